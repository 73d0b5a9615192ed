package adapter;

import android.view.View;
import android.widget.TextView;

import java.io.Serializable;

import androidx.recyclerview.widget.RecyclerView;

import app.handlers.ActionDispatcher;
import app.handlers.ChannelSelectionListener;
import app.home.RowCallback;
import app.home.VideoAdapter;
import app.home.VideoViewHolder;
import search.listeners.SearchItemCallback;
import kotlin.jvm.functions.Function3;
import tracks.TrackLabels;

import ytv.fourk.R;
import ytv.fourk.models.BaseModel;
import ytv.fourk.models.CastModel;
import ytv.fourk.models.CatchUpEpg;
import ytv.fourk.models.CategoryModel;
import ytv.fourk.models.EPGChannel;
import ytv.fourk.models.EpisodeModel;
import ytv.fourk.models.MovieModel;
import ytv.fourk.models.Season;
import ytv.fourk.models.SeriesModel;
import ytv.fourk.pages.LabelHolder;
import ytv.fourk.pages.MainActivityState;
import ytv.fourk.pages.series.SeasonListener;

/**
 * One focus listener serves many adapters. The type value picks the branch and fixes how owner,
 * item and extra are cast, so a wrong type or argument order throws ClassCastException on the
 * first focus change.
 */
public final class ItemFocusListener implements View.OnFocusChangeListener {
    public final int type;
    public final RecyclerView.Adapter owner;
    public final Object item;
    public final int position;
    public final Object extra;

    /**
     * The models and holders go in different slots per type. Types 0-3 and 8 take the model as
     * item and the holder as extra; types 4-7 and 9-11 take the holder as item and the model or
     * state as extra.
     */
    public ItemFocusListener(
            RecyclerView.Adapter owner,
            Object item, int position, Object extra, int type) {
        this.type = type;
        this.owner = owner;
        this.item = item;
        this.position = position;
        this.extra = extra;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        View view;
        switch (this.type){
            case 0:
                int p6 = this.position;
                ContentAdapter castAdapter = (ContentAdapter) this.owner;
                CastModel castModel = (CastModel) this.item;
                View view2 = (((CastHolder) this.extra).checkImage);
                if (hasFocus){
                    ((ActionDispatcher) castAdapter.callback).invoke(castModel, p6, Boolean.FALSE);
                    // The focused image is drawn at full size; on blur it drops to 0.9, so focus
                    // grows it by about 11%.
                    view2.setScaleX(1f);
                    view2.setScaleY(1f);
                    view2.setBackgroundResource(R.drawable.circle_bg_white_border);

                    return;
                }
                view2.setScaleX(0.9f);
                view2.setScaleY(0.9f);
                view2.setBackgroundResource(R.color.trans_parent);
                return;
            case 1:
                EpisodeGridAdapter episodeGridAdapter = (EpisodeGridAdapter) this.owner;
                EpisodeModel episodeModel2 = (EpisodeModel) this.item;
                EpisodeGridHolder detailHolder = (EpisodeGridHolder) this.extra;
                TextView textView2 = detailHolder.title;
                View view3 = detailHolder.poster;
                if (hasFocus){
                    episodeGridAdapter.listener.invoke(episodeModel2, this.position, Boolean.FALSE);
                    view3.setBackgroundResource(R.drawable.video_selected_bg);
                    // setSelected drives the selected state, which a marquee-ellipsized TextView
                    // needs before it will scroll.
                    textView2.setSelected(true);
                    return;
                }
                view3.setBackgroundResource(R.drawable.video_bg);
                textView2.setSelected(false);
                return;
            case 2:
                EpisodePlayAdapter episodePlayAdapter = (EpisodePlayAdapter) this.owner;
                EpisodeModel episodeModel = (EpisodeModel) this.item;
                View view4 = (((EpisodePlayHolder) this.extra).itemView);
                if (hasFocus){
                    ((ActionDispatcher) episodePlayAdapter.listener).invoke(episodeModel, this.position, Boolean.FALSE);
                    view4.setBackgroundResource(R.drawable.video_selected_bg);
                    return;
                }
                view4.setBackgroundResource(R.drawable.video_bg);
                return;
            case 3:
                CatchUpAdapter catchUpAdapter = (CatchUpAdapter) this.owner;
                CatchUpEpg catchUpEpg = (CatchUpEpg) this.item;
                TextView textView = (((CatchUpProgramHolder) this.extra).programText);
                if (hasFocus){
                    catchUpAdapter.listener.invoke(catchUpEpg, this.position, Boolean.FALSE);
                    textView.setSelected(true);
                    return;
                }
                textView.setSelected(false);
                return;
            case 4:
                CategoryAdapter categoryAdapter = (CategoryAdapter) this.owner;
                CategoryCountHolder categoryHolder2 = (CategoryCountHolder) this.item;
                View view5 = categoryHolder2.itemView;
                TextView textView3 = categoryHolder2.nameText;
                CategoryModel categoryModel = (CategoryModel) this.extra;
                Function3 callback = categoryAdapter.listener;
                if (hasFocus){
                    textView3.setSelected(true);
                    // The text is marked selected before the callback runs, so the listener
                    // already sees the selected state.
                    callback.invoke(categoryModel, this.position, Boolean.FALSE);
                    view5.setBackgroundResource(R.drawable.live_item_focus_bg);
                    return;
                }
                view5.setBackgroundResource(android.R.color.transparent);
                textView3.setSelected(false);
                return;
            case 5:
                MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) this.owner;
                LiveChannelHolder programViewHolder = (LiveChannelHolder) this.item;
                TextView textView4 = programViewHolder.durationView;
                View view6 = programViewHolder.itemView;
                EPGChannel ePGChannel = (EPGChannel) this.extra;
                if (hasFocus){
                    view6.setBackgroundResource(R.drawable.live_item_focus_bg);
                    ((ChannelSelectionListener) multiTypeAdapter.listener).onChannelAction(ePGChannel, this.position, Boolean.FALSE, Boolean.FALSE);
                    textView4.setSelected(true);
                    return;
                }
                view6.setBackgroundResource(android.R.color.transparent);
                textView4.setSelected(false);
                return;
            case 6:
                ChannelHolder channelHolder = (ChannelHolder) this.item;
                TextView textView5 = channelHolder.title;
                int p3 = this.position;
                View channelView = channelHolder.itemView;
                ContentAdapter liveAdapter = (ContentAdapter) this.owner;
                EPGChannel epgChannel = (EPGChannel) this.extra;
                if (hasFocus){
                    // Focus restores full size; blur shrinks to 95%, so 1.0 / 0.95 is roughly a 5%
                    // growth.
                    channelView.setScaleX(1f);
                    channelView.setScaleY(1f);
                    textView5.setSelected(true);
                    ((SearchItemCallback)liveAdapter.callback).invoke(epgChannel, p3, Boolean.FALSE);
                    return;
                }
                channelView.setScaleX(0.95f);
                channelView.setScaleY(0.95f);
                textView5.setSelected(false);
                // Only the blur path sets this background; the focus path leaves whatever
                // background the view already has.
                channelView.setBackgroundResource(R.drawable.video_selector_colored);
                return;
            case 7:
                ContentAdapter seriesAdapter = (ContentAdapter) this.owner;
                SeriesHolder seriesHolder = (SeriesHolder) this.item;
                TextView textView6 = seriesHolder.title;
                int p4 = this.position;
                View view7 = seriesHolder.icon;
                SeriesModel seriesModel = (SeriesModel) this.extra;
                if (hasFocus){
                    view7.setScaleX(1f);
                    view7.setScaleY(1f);
                    textView6.setSelected(true);
                    view7.setBackgroundResource(R.drawable.video_selected_bg);
                    ((SearchItemCallback) seriesAdapter.callback).invoke(seriesModel, p4, Boolean.FALSE);
                    return;
                }
                view7.setScaleX(0.95f);
                view7.setScaleY(0.95f);
                textView6.setSelected(false);
                view7.setBackgroundResource(R.drawable.video_bg);
                return;
            case 8:
                VodCategoryAdapter categoryAdapter2 = (VodCategoryAdapter) this.owner;
                CategoryModel categoryModel2 = (CategoryModel) this.item;
                CategoryCountHolder categoryHolder22 = (CategoryCountHolder) this.extra;
                TextView textView7 = categoryHolder22.nameText;
                View view8 = categoryHolder22.itemView;
                if (hasFocus){
                    categoryAdapter2.listener.invoke(categoryModel2, this.position, Boolean.FALSE);
                    view8.setBackgroundResource(R.drawable.live_item_focus_bg);
                    textView7.setSelected(true);
                    return;
                }
                view8.setBackgroundResource(android.R.color.transparent);
                textView7.setSelected(false);
                return;
            case 9:
                ContentAdapter movieAdapter = (ContentAdapter) this.owner;
                CreditHolder creditHolder = (CreditHolder) this.item;
                TextView textView8 = creditHolder.nameText;
                int p5 = this.position;
                View view9 = creditHolder.logo;
                MovieModel movieModel = (MovieModel) this.extra;
                if (hasFocus){
                    view9.setScaleX(1f);
                    view9.setScaleY(1f);
                    textView8.setSelected(true);
                    view9.setBackgroundResource(R.drawable.video_selected_bg);
                    ((SearchItemCallback) movieAdapter.callback).invoke(movieModel, p5, Boolean.FALSE);
                    return;
                }
                view9.setScaleX(0.95f);
                view9.setScaleY(0.95f);
                textView8.setSelected(false);
                view9.setBackgroundResource(R.drawable.video_bg);
                return;
            case 10:
                MultiTypeAdapter multiTypeAdapter2 = (MultiTypeAdapter) this.owner;
                DateHolder seasonHolder = (DateHolder) this.item;
                Season season = (Season) this.extra;
                View view10 = seasonHolder.itemView;
                // The background follows focus both ways, but the listener below hears only about
                // focus gain.
                if (hasFocus){
                    view10.setBackgroundResource(R.color.white_20);
                }else {
                    view10.setBackgroundResource(R.color.trans_parent);
                }
                if (hasFocus){
                    ((SeasonListener)multiTypeAdapter2.listener).invoke(season, this.position, Boolean.FALSE);
                    return;
                }
                return;
            case 11:
                TrackLabels trackLabels = (TrackLabels) this.owner;
                LabelHolder labelHolder = (LabelHolder) this.item;
                MainActivityState mainActivityState = (MainActivityState) this.extra;
                // TrackLabels is told about both gain and loss before the label's selected state
                // changes.
                trackLabels.updateFocus(hasFocus, labelHolder);
                TextView textView9 = labelHolder.labelText;
                if (hasFocus){
                    textView9.setSelected(true);
                    ((ActionDispatcher) trackLabels.itemListener).invoke(this.position, mainActivityState, Boolean.FALSE);
                    return;
                }
                textView9.setSelected(false);
                return;
            // Reached by type 12 from the VideoAdapter constructor and by any type not listed
            // above.
            default:
                VideoAdapter videoAdapter = (VideoAdapter) this.owner;
                View view11 = (((VideoViewHolder) this.item).itemView);
                BaseModel baseModel = (BaseModel) this.extra;
                int v2 = this.position;
                // Reports true only while the first item (position 0) has focus; any focus loss
                // reports false.
                videoAdapter.startReachedCallback.invoke(hasFocus && v2 == 0);
                RowCallback rowCallback = videoAdapter.endReachedCallback;
                // True on any focus gain while the adapter's rowPosition is 0, whatever the item
                // position; false on every loss.
                boolean z = false;
                if (hasFocus) {
                    view = view11;
                    if (videoAdapter.rowPosition == 0) z = true;
                } else view = view11;
                rowCallback.invoke(z);
                if (hasFocus){
                    view.setScaleX(1f);
                    view.setScaleY(1f);
                    // The argument order here is position, flag, model, unlike the model-first
                    // calls in the other branches.
                    videoAdapter.itemClickCallback.invoke(
                            Integer.valueOf(v2),
                            Boolean.FALSE,
                            baseModel
                    );
                    return;
                }
                view.setScaleX(0.95f);
                view.setScaleY(0.95f);
                return;
        }
    }

    /**
     * Fixes type 12 so these events land in the default branch; the holder goes in item and the
     * model in extra.
     */
    public ItemFocusListener(
            VideoAdapter videoAdapter, int p, VideoViewHolder holder, BaseModel item) {
        this.type = 12;

        this.owner = videoAdapter;
        this.position = p;
        this.item = holder;
        this.extra = item;
    }

    /**
     * For types whose item is a holder; the Serializable model or state becomes extra.
     */
    public ItemFocusListener(
            RecyclerView.Adapter k,
            RecyclerView.ViewHolder holder,
            Serializable f,
            int p,
            int p6
    ) {
        this.type = p6;

        this.owner = k;
        this.item = holder;
        this.extra = f;
        this.position = p;
    }
}
