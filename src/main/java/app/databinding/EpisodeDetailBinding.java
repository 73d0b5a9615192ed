/*
 * Binds the episode detail layout by taking its views already found and passing them unchanged, in
 * the same order, to DetailBindingBase. A static table maps the layout's view ids to slot numbers.
 * Pending state is one long of dirty bits guarded by the instance lock. executeBindings only
 * clears it and hasPendingBindings reports whether any bit remains, so running the bindings
 * changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import ytv.fourk.R;
import ytv.fourk.base.view.LiveHorizontalGridView;

public final class EpisodeDetailBinding extends DetailBindingBase {

    /**
     * Maps each layout view id to a slot from 1 to 30, leaving slot 0 free; the static block fills
     * it once when the class loads, and every instance shares it.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.im_background, 1);
        sViewsWithIds.put(R.id.im_gradient_vertical, 2);
        sViewsWithIds.put(R.id.vertical_guideline_menuview, 3);
        sViewsWithIds.put(R.id.lay_top, 4);
        sViewsWithIds.put(R.id.btn_back, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.horizontal_guideline_recyclerview, 7);
        sViewsWithIds.put(R.id.image_logo, 8);
        sViewsWithIds.put(R.id.title, 9);
        sViewsWithIds.put(R.id.img_fav, 10);
        sViewsWithIds.put(R.id.tv_release, 11);
        sViewsWithIds.put(R.id.im_certificate, 12);
        sViewsWithIds.put(R.id.im_clock, 13);
        sViewsWithIds.put(R.id.tv_duration_count_season, 14);
        sViewsWithIds.put(R.id.tv_codec, 15);
        sViewsWithIds.put(R.id.tv_rate, 16);
        sViewsWithIds.put(R.id.tv_age, 17);
        sViewsWithIds.put(R.id.scrollview_description, 18);
        sViewsWithIds.put(R.id.description, 19);
        sViewsWithIds.put(R.id.lay_genre, 20);
        sViewsWithIds.put(R.id.im_genre, 21);
        sViewsWithIds.put(R.id.genre, 22);
        sViewsWithIds.put(R.id.actor, 23);
        sViewsWithIds.put(R.id.director, 24);
        sViewsWithIds.put(R.id.lay_btn_vod, 25);
        sViewsWithIds.put(R.id.btn_play, 26);
        sViewsWithIds.put(R.id.btn_trailer, 27);
        sViewsWithIds.put(R.id.btn_fav, 28);
        sViewsWithIds.put(R.id.recycler_seasons, 29);
        sViewsWithIds.put(R.id.recycler_episodes, 30);
    }

    /**
     * Every view must be found by the caller, and the argument order must match DetailBindingBase
     * exactly; many neighbouring parameters share a type, so swapping two of them still compiles
     * but binds the wrong view.
     */
    public EpisodeDetailBinding(View root, TextView titleText
            , ImageButton backButton
            , AppCompatButton playButton
            , AppCompatButton trailerButton
            , AppCompatButton favButton
            , TextView releaseText
            , TextView durationText
            , TextView codecText
            , ImageView backgroundImage
            , ImageView certificateImage
            , ImageView clockImage
            , ImageView genreImage
            , ImageView gradientImage
            , LinearLayout genreLayout
            , LiveHorizontalGridView seasonsList
            , LiveHorizontalGridView episodesList
            , ScrollView descriptionScroll
            , TextView descriptionText
            , TextView genreText
            , TextView actorText
            , TextView directorText
            , TextView ratingText
            , TextView ageText
            , TextView logoText
    ) {
        super(root, titleText, backButton, playButton, trailerButton, favButton, releaseText, durationText, codecText, backgroundImage, certificateImage, clockImage, genreImage, gradientImage, genreLayout, seasonsList, episodesList, descriptionScroll, descriptionText, genreText, actorText, directorText, ratingText, ageText, logoText);
    }

    /**
     * Clears every dirty bit under the instance lock, so a later hasPendingBindings call on another thread sees 0.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    /**
     * Reads under the same lock that executeBindings writes under, so a thread never sees stale
     * flags after a clear on another thread; for example, flags of 0x4 give true, and after
     * executeBindings the same call gives false.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    /**
     * Starts at the default 0, unlike SeriesDetailBinding, so hasPendingBindings returns false until a bit is set.
     */
    public long mDirtyFlags;
}
