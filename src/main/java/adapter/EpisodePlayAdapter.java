/*
 * Lists a season's episodes in one of two layouts, chosen by the constructor's viewType. Type 0
 * uses EpisodePlayHolder and shows a play icon on the focused row. Any other value uses
 * EpisodeVideoHolder and marks the focused row with a leading play drawable and a selected
 * background. Both branches label rows by season and episode number and load a rounded thumbnail
 * whose URL depends on the "is_m3u" preference. Callers set episodes, context, season,
 * focusedPosition and listener through public fields. Type 0 casts context to
 * SeriesPlayerActivity, so that mode needs that activity as its context.
 */
package adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.internal.play_billing.ImageLoader;

import java.util.List;

import kotlin.Function;

import androidx.recyclerview.widget.RecyclerView;

import app.handlers.FragmentHelper;

import ytv.fourk.R;
import ytv.fourk.models.EpisodeModel;
import ytv.fourk.pages.series.SeriesPlayerActivity;

public final class EpisodePlayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List episodes;
    public Context context;
    public int focusedPosition;
    public Function listener;
    public int season;
    /**
     * Fixed at construction. All three adapter callbacks switch on it instead of the type argument
     * RecyclerView passes.
     */
    public final int viewType;

    public EpisodePlayAdapter(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public final int getItemCount() {
        // Both branches count the same way, with a null list giving zero rows.
        switch (viewType) {

            case 0: {
                if (episodes == null) {
                    return 0;
                }
                return episodes.size();
            }

            default: {
                if (episodes == null) {
                    return 0;
                }
                return episodes.size();
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder recyclerHolder, int position) {
        boolean isM3u;
        switch (viewType) {

            case 0: {
                EpisodePlayHolder holder = (EpisodePlayHolder) recyclerHolder;
                EpisodeModel episodeModel = (EpisodeModel) episodes.get(position);
                TextView titleText = holder.title;
                ImageView playIcon = holder.playIcon;
                View view = holder.itemView;
                // season is zero-based, so season 1 at position 0 shows "S2 .E1".
                int seasonNumber = season + 1;
                titleText.setText(String.format("S%d .E%d", Integer.valueOf(seasonNumber), Integer.valueOf(position + 1)));
                // Throws ClassCastException if context is not a SeriesPlayerActivity.
                Context context = (SeriesPlayerActivity) this.context;
                new com.google.gson.Gson();
                SharedPreferences preferences = context.getSharedPreferences("PREF", Context.MODE_PRIVATE);
                isM3u = false;
                try {
                    // Any exception while reading the flag leaves isM3u false.
                    isM3u = preferences.getBoolean("is_m3u", isM3u);
                } catch (Exception unused) {
                }
                // Uses the stream icon in M3U mode or when info is null, and the info's movie
                // image otherwise.
                String imageUrl = isM3u
                        ? episodeModel.getStream_icon()
                        : episodeModel.getInfo() != null
                            ? episodeModel.getInfo().getMovie_image()
                            : episodeModel.getStream_icon();
                // The same episode_error_bg drawable is passed for both drawable arguments.
                ImageLoader.loadRounded((SeriesPlayerActivity) this.context,
                        holder.thumbnail, imageUrl, R.drawable.episode_error_bg, R.drawable.episode_error_bg,
                        1100, 550, 60);
                view.setOnClickListener(new ItemClickListener(this, episodeModel, position, 3));
                view.setOnFocusChangeListener(new ItemFocusListener(this, episodeModel, position, holder, 2));
                // The play icon is shown or hidden on every bind, so a recycled row never keeps a
                // stale icon.
                if (focusedPosition == position) {
                    view.requestFocus();
                    playIcon.setVisibility(View.VISIBLE);
                    return;
                }
                playIcon.setVisibility(View.GONE);
                return;
            }

            default: {
                // This branch sets only a click listener and no focus listener, so its selected
                // look comes solely from focusedPosition at bind time.
                EpisodeVideoHolder holder = (EpisodeVideoHolder) recyclerHolder;
                EpisodeModel episodeModel = (EpisodeModel) episodes.get(position);
                TextView titleText = holder.title;
                View view = holder.itemView;
                int seasonNumber = season + 1;
                titleText.setText(String.format("S%d .E%d", Integer.valueOf(seasonNumber), Integer.valueOf(position + 1)));
                Context context = this.context;
                new com.google.gson.Gson();
                SharedPreferences preferences = context.getSharedPreferences("PREF", Context.MODE_PRIVATE);
                isM3u = false;
                try {
                    isM3u = preferences.getBoolean("is_m3u", isM3u);
                } catch (Exception unused) {
                }
                String imageUrl = isM3u
                        ? episodeModel.getStream_icon()
                        : episodeModel.getInfo() != null
                            ? episodeModel.getInfo().getMovie_image()
                            : episodeModel.getStream_icon();
                ImageLoader.loadRounded(this.context, holder.thumbnail, imageUrl, R.drawable.episode_error_bg,
                        R.drawable.episode_error_bg, 1100, 550, 60);
                view.setOnClickListener(new ItemClickListener(this, episodeModel, position, 5));
                // The focused row gets ic_play on its left and video_selected_bg. Other rows are
                // reset to no drawable and video_bg so that recycled rows lose the mark.
                if (focusedPosition == position) {
                    titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_play, 0, 0, 0);
                    view.requestFocus();
                    view.setBackgroundResource(R.drawable.video_selected_bg);
                    return;
                }
                titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                view.setBackgroundResource(R.drawable.video_bg);
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        switch (viewType) {

            case 0: {
                View itemView = FragmentHelper.inflate(viewGroup, R.layout.item_episode_play, viewGroup, false);
                EpisodePlayHolder playHolder = new EpisodePlayHolder(itemView);
                playHolder.title = (TextView) itemView.findViewById(R.id.txt_name);
                playHolder.thumbnail = (ImageView) itemView.findViewById(R.id.image_episode);
                playHolder.playIcon = (ImageView) itemView.findViewById(R.id.image_play);
                return playHolder;
            }

            default: {
                // Only the title and thumbnail views are looked up for this holder, and no play
                // icon view is bound.
                View itemView = FragmentHelper.inflate(viewGroup, R.layout.item_episode_play, viewGroup, false);
                EpisodeVideoHolder videoHolder = new EpisodeVideoHolder(itemView);
                videoHolder.title = (TextView) itemView.findViewById(R.id.txt_name);
                videoHolder.thumbnail = (ImageView) itemView.findViewById(R.id.image_episode);
                return videoHolder;
            }
        }
    }
}
