/*
 * Applies focus styling to RecyclerView rows and reports focus gains to the owning adapter's
 * callbacks, with the type choosing the branch. Gaining focus usually enlarges or highlights the
 * row, sets a TextView selected and calls the callback that ItemClickListener uses, here with
 * Boolean.FALSE. Losing focus restores the resting look, often a 0.95 or 0.9 scale. On loss, only
 * type 11 and the VideoAdapter default still call out. What item and extra hold depends on type.
 * For types 0–3 and 8, item is the model and extra the holder. For types 4–7, 9–11 and the
 * default, item is the holder and extra the model.
 */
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
import tracks.MainMenuAdapter;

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
 * The fields are final and set only by the three constructors. The type decides how onFocusChange
 * casts owner, item and extra.
 */
public final class ItemFocusListener implements View.OnFocusChangeListener {
    public final int type;
    public final RecyclerView.Adapter owner;
    public final Object item;
    public final int position;
    /**
     * Holds either the view holder or the model, depending on type.
     */
    public final Object extra;

    /**
     * The caller must place the model and holder in item and extra in the order its type reads
     * them.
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
                // Cast photo: on focus the callback gets FALSE, the photo returns to full scale
                // and a white circle border is drawn. On loss it shrinks to 0.9 with a transparent
                // background.
                int castPosition = this.position;
                ContentAdapter castAdapter = (ContentAdapter) this.owner;
                CastModel castModel = (CastModel) this.item;
                View photoImage = (((CastHolder) this.extra).photoImage);
                if (hasFocus){
                    ((ActionDispatcher) castAdapter.callback).invoke(castModel, castPosition, Boolean.FALSE);
                    photoImage.setScaleX(1f);
                    photoImage.setScaleY(1f);
                    photoImage.setBackgroundResource(R.drawable.circle_bg_white_border);

                    return;
                }
                photoImage.setScaleX(0.9f);
                photoImage.setScaleY(0.9f);
                photoImage.setBackgroundResource(R.color.trans_parent);
                return;
            // Episode grid: focus swaps the poster to the selected background and marks the title
            // selected. Loss reverses both.
            case 1:
                EpisodeGridAdapter episodeGridAdapter = (EpisodeGridAdapter) this.owner;
                EpisodeModel gridEpisode = (EpisodeModel) this.item;
                EpisodeGridHolder episodeHolder = (EpisodeGridHolder) this.extra;
                TextView titleText = episodeHolder.title;
                View posterView = episodeHolder.poster;
                if (hasFocus){
                    episodeGridAdapter.listener.invoke(gridEpisode, this.position, Boolean.FALSE);
                    posterView.setBackgroundResource(R.drawable.video_selected_bg);
                    titleText.setSelected(true);
                    return;
                }
                posterView.setBackgroundResource(R.drawable.video_bg);
                titleText.setSelected(false);
                return;
            // Episode list: only the whole row's background changes, after the ActionDispatcher is
            // told of the focus.
            case 2:
                EpisodePlayAdapter episodePlayAdapter = (EpisodePlayAdapter) this.owner;
                EpisodeModel episodeModel = (EpisodeModel) this.item;
                View episodeView = (((EpisodePlayHolder) this.extra).itemView);
                if (hasFocus){
                    ((ActionDispatcher) episodePlayAdapter.listener).invoke(episodeModel, this.position, Boolean.FALSE);
                    episodeView.setBackgroundResource(R.drawable.video_selected_bg);
                    return;
                }
                episodeView.setBackgroundResource(R.drawable.video_bg);
                return;
            // Catch-up programme: focus reports the CatchUpEpg and marks the programme text
            // selected. Loss only clears the selection.
            case 3:
                CatchUpAdapter catchUpAdapter = (CatchUpAdapter) this.owner;
                CatchUpEpg catchUpEpg = (CatchUpEpg) this.item;
                TextView programText = (((CatchUpProgramHolder) this.extra).programText);
                if (hasFocus){
                    catchUpAdapter.listener.invoke(catchUpEpg, this.position, Boolean.FALSE);
                    programText.setSelected(true);
                    return;
                }
                programText.setSelected(false);
                return;
            // Category row: item is the holder and extra the model. The name is marked selected
            // before the callback runs, and the background is set after it.
            case 4:
                CategoryAdapter categoryAdapter = (CategoryAdapter) this.owner;
                CategoryCountHolder categoryHolder = (CategoryCountHolder) this.item;
                View categoryView = categoryHolder.itemView;
                TextView categoryNameText = categoryHolder.nameText;
                CategoryModel categoryModel = (CategoryModel) this.extra;
                Function3 callback = categoryAdapter.listener;
                if (hasFocus){
                    categoryNameText.setSelected(true);
                    callback.invoke(categoryModel, this.position, Boolean.FALSE);
                    categoryView.setBackgroundResource(R.drawable.live_item_focus_bg);
                    return;
                }
                categoryView.setBackgroundResource(android.R.color.transparent);
                categoryNameText.setSelected(false);
                return;
            // Live channel row: focus calls onChannelAction with FALSE for both flags, so the
            // listener can tell it from a click, which sends TRUE first.
            case 5:
                MultiTypeAdapter channelAdapter = (MultiTypeAdapter) this.owner;
                LiveChannelHolder channelRowHolder = (LiveChannelHolder) this.item;
                TextView channelNameText = channelRowHolder.nameText;
                View channelRowView = channelRowHolder.itemView;
                EPGChannel channel = (EPGChannel) this.extra;
                if (hasFocus){
                    channelRowView.setBackgroundResource(R.drawable.live_item_focus_bg);
                    ((ChannelSelectionListener) channelAdapter.listener).onChannelAction(channel, this.position, Boolean.FALSE, Boolean.FALSE);
                    channelNameText.setSelected(true);
                    return;
                }
                channelRowView.setBackgroundResource(android.R.color.transparent);
                channelNameText.setSelected(false);
                return;
            // Channel search result: on focus the view returns to full scale and no background is
            // set. On loss it shrinks to 0.95 and gets video_selector_colored.
            case 6:
                ChannelHolder channelHolder = (ChannelHolder) this.item;
                TextView channelTitleText = channelHolder.title;
                int channelPosition = this.position;
                View channelView = channelHolder.itemView;
                ContentAdapter liveAdapter = (ContentAdapter) this.owner;
                EPGChannel epgChannel = (EPGChannel) this.extra;
                if (hasFocus){
                    channelView.setScaleX(1f);
                    channelView.setScaleY(1f);
                    channelTitleText.setSelected(true);
                    ((SearchItemCallback)liveAdapter.callback).invoke(epgChannel, channelPosition, Boolean.FALSE);
                    return;
                }
                channelView.setScaleX(0.95f);
                channelView.setScaleY(0.95f);
                channelTitleText.setSelected(false);
                channelView.setBackgroundResource(R.drawable.video_selector_colored);
                return;
            // Series search result: scaling and background apply to the icon, not the whole row.
            case 7:
                ContentAdapter seriesAdapter = (ContentAdapter) this.owner;
                SeriesHolder seriesHolder = (SeriesHolder) this.item;
                TextView seriesTitleText = seriesHolder.title;
                int seriesPosition = this.position;
                View seriesIcon = seriesHolder.icon;
                SeriesModel seriesModel = (SeriesModel) this.extra;
                if (hasFocus){
                    seriesIcon.setScaleX(1f);
                    seriesIcon.setScaleY(1f);
                    seriesTitleText.setSelected(true);
                    seriesIcon.setBackgroundResource(R.drawable.video_selected_bg);
                    ((SearchItemCallback) seriesAdapter.callback).invoke(seriesModel, seriesPosition, Boolean.FALSE);
                    return;
                }
                seriesIcon.setScaleX(0.95f);
                seriesIcon.setScaleY(0.95f);
                seriesTitleText.setSelected(false);
                seriesIcon.setBackgroundResource(R.drawable.video_bg);
                return;
            // VOD category row: item is the model and extra the holder, the reverse of the
            // category row branch.
            case 8:
                VodCategoryAdapter vodCategoryAdapter = (VodCategoryAdapter) this.owner;
                CategoryModel vodCategory = (CategoryModel) this.item;
                CategoryCountHolder vodCategoryHolder = (CategoryCountHolder) this.extra;
                TextView vodCategoryNameText = vodCategoryHolder.nameText;
                View vodCategoryView = vodCategoryHolder.itemView;
                if (hasFocus){
                    vodCategoryAdapter.listener.invoke(vodCategory, this.position, Boolean.FALSE);
                    vodCategoryView.setBackgroundResource(R.drawable.live_item_focus_bg);
                    vodCategoryNameText.setSelected(true);
                    return;
                }
                vodCategoryView.setBackgroundResource(android.R.color.transparent);
                vodCategoryNameText.setSelected(false);
                return;
            // Movie search result: a CreditHolder supplies the views, and the MovieModel in extra
            // goes to the SearchItemCallback.
            case 9:
                ContentAdapter movieAdapter = (ContentAdapter) this.owner;
                CreditHolder creditHolder = (CreditHolder) this.item;
                TextView movieNameText = creditHolder.nameText;
                int moviePosition = this.position;
                View moviePoster = creditHolder.poster;
                MovieModel movieModel = (MovieModel) this.extra;
                if (hasFocus){
                    moviePoster.setScaleX(1f);
                    moviePoster.setScaleY(1f);
                    movieNameText.setSelected(true);
                    moviePoster.setBackgroundResource(R.drawable.video_selected_bg);
                    ((SearchItemCallback) movieAdapter.callback).invoke(movieModel, moviePosition, Boolean.FALSE);
                    return;
                }
                moviePoster.setScaleX(0.95f);
                moviePoster.setScaleY(0.95f);
                movieNameText.setSelected(false);
                moviePoster.setBackgroundResource(R.drawable.video_bg);
                return;
            // Season row: the background toggles on both gain and loss. The SeasonListener hears
            // only the gain.
            case 10:
                MultiTypeAdapter seasonAdapter = (MultiTypeAdapter) this.owner;
                DateHolder seasonHolder = (DateHolder) this.item;
                Season season = (Season) this.extra;
                View seasonView = seasonHolder.itemView;
                if (hasFocus){
                    seasonView.setBackgroundResource(R.color.white_20);
                }else {
                    seasonView.setBackgroundResource(R.color.trans_parent);
                }
                if (hasFocus){
                    ((SeasonListener)seasonAdapter.listener).invoke(season, this.position, Boolean.FALSE);
                    return;
                }
                return;
            case 11:
                MainMenuAdapter menuAdapter = (MainMenuAdapter) this.owner;
                LabelHolder labelHolder = (LabelHolder) this.item;
                MainActivityState mainActivityState = (MainActivityState) this.extra;
                // MainMenuAdapter is told about both gain and loss before the label's selected state
                // changes.
                menuAdapter.updateFocus(hasFocus, labelHolder);
                // On focus the label is marked selected before itemListener gets (position, state,
                // FALSE). On loss the selection is only cleared.
                TextView labelText = labelHolder.labelText;
                if (hasFocus){
                    labelText.setSelected(true);
                    ((ActionDispatcher) menuAdapter.itemListener).invoke(this.position, mainActivityState, Boolean.FALSE);
                    return;
                }
                labelText.setSelected(false);
                return;
            // Video row: it tells the adapter whether focus sits at an edge, then scales the row
            // and reports the focus.
            default:
                VideoAdapter videoAdapter = (VideoAdapter) this.owner;
                View videoView = (((VideoViewHolder) this.item).itemView);
                BaseModel baseModel = (BaseModel) this.extra;
                int itemPosition = this.position;
                // True only while focus is gained on position 0. Position 3 gaining focus, or any
                // loss, sends false.
                videoAdapter.startReachedCallback.invoke(hasFocus && itemPosition == 0);
                RowCallback rowCallback = videoAdapter.endReachedCallback;
                boolean firstRowFocused = false;
                if (hasFocus) {
                    view = videoView;
                    // endReachedCallback gets true only while focus is gained in an adapter whose
                    // rowPosition is 0. Whichever row it is, it always gets a value.
                    if (videoAdapter.rowPosition == 0) firstRowFocused = true;
                } else view = videoView;
                rowCallback.invoke(firstRowFocused);
                if (hasFocus){
                    view.setScaleX(1f);
                    view.setScaleY(1f);
                    videoAdapter.itemClickCallback.invoke(
                            Integer.valueOf(itemPosition),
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
     * Fixes type at 12, which no case matches, so onFocusChange always takes the VideoAdapter
     * default.
     */
    public ItemFocusListener(
            VideoAdapter videoAdapter, int position, VideoViewHolder holder, BaseModel model) {
        this.type = 12;

        this.owner = videoAdapter;
        this.position = position;
        this.item = holder;
        this.extra = model;
    }

    /**
     * Stores the holder in item and the model in extra, the layout that types 4–7, 9–11 and the
     * default read.
     */
    public ItemFocusListener(
            RecyclerView.Adapter owner,
            RecyclerView.ViewHolder holder,
            Serializable model,
            int position,
            int type
    ) {
        this.type = type;

        this.owner = owner;
        this.item = holder;
        this.extra = model;
        this.position = position;
    }
}
