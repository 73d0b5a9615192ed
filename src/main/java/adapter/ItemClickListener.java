/*
 * Routes a click on a RecyclerView row to the owning adapter's callback, with the behaviour chosen
 * by the integer type fixed at construction. Each instance holds its adapter, the row's model and
 * the position it was given. onClick casts owner and item to the classes that type expects, so
 * pairing a type with another adapter or model throws a ClassCastException. The selection types
 * first move the adapter's selectedPosition or focusedPosition and redraw the old and new rows,
 * and only then call back. Most callbacks get Boolean.TRUE here, while ItemFocusListener hands
 * several of the same callbacks Boolean.FALSE. Types 14 and 15 act on the hosting fragment
 * directly, opening details or starting playback.
 */
package adapter;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.io.Serializable;

import androidx.recyclerview.widget.RecyclerView;

import actions.MovieUnlockAction;
import app.handlers.ActionDispatcher;
import app.handlers.ChannelSelectionListener;
import app.home.VideoAdapter;
import app.keynav.LockDialogFragment;
import app.movies.CreditListCallback;
import app.movies.MoviesFragment;
import callback.IntCallback;
import y1.SeriesItemHandler;
import player.ExternalPlayer;
import kotlin.jvm.functions.Function3;
import search.listeners.SearchItemCallback;
import g9.MovieItemHandler;
import tracks.MainMenuAdapter;
import ytv.fourk.base.CategoryHelper;
import ytv.fourk.base.helper.AppHelper;

import ytv.fourk.R;
import ytv.fourk.models.BaseModel;
import ytv.fourk.models.CastModel;
import ytv.fourk.models.CatchUpEpg;
import ytv.fourk.models.CatchupModel;
import ytv.fourk.models.CategoryModel;
import ytv.fourk.models.EPGChannel;
import ytv.fourk.models.EpisodeModel;
import ytv.fourk.models.MovieCreditModel;
import ytv.fourk.models.MovieModel;
import ytv.fourk.models.Season;
import ytv.fourk.models.SeriesModel;
import ytv.fourk.pages.MainActivityState;
import ytv.fourk.pages.movie.MovieMobilePlayerActivity;
import ytv.fourk.pages.movie.MoviePlayerActivity;
import ytv.fourk.pages.series.SeasonListener;
import ytv.fourk.pages.series.SeriesDetailsFragment;
import ytv.fourk.pages.series.SeriesFragment;

/**
 * All four fields are final and set only in the constructors. position is the value the caller
 * passed in and is not read again from the view when the click arrives.
 */
public final class ItemClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: values 0 to 17 have their own case, and any other value falls
     * to the VideoAdapter default.
     */
    public final int type;
    public final RecyclerView.Adapter owner;
    public final Object item;
    public final int position;

    /**
     * Takes position before item. The constructor further down takes them the other way round, but
     * both fill the same fields.
     */
    public ItemClickListener(
            RecyclerView.Adapter owner,
            int position, Object item, int type) {
        this.type = type;
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Scratch variables that several cases share. Each case assigns them before reading them.
        int previousRow;
        int changedPosition;
        int previousCategory;
        int previousPosition;
        switch (this.type){
            // Cast row: hands the CastModel and position to ContentAdapter.callback, which must be
            // an ActionDispatcher.
            case 0:
                ContentAdapter castAdapter = (ContentAdapter) this.owner;
                CastModel castModel = (CastModel)this.item;
                ((ActionDispatcher) castAdapter.callback).invoke(castModel, this.position, Boolean.TRUE);
                return;
            case 1:
                // Date list: moves the single selection. For example, with row 2 selected, a click
                // on row 5 sets selectedPosition to 5, redraws rows 2 and 5, then tells the
                // listener (model, 5, TRUE).
                MultiTypeAdapter dateAdapter = (MultiTypeAdapter) this.owner;
                CatchupModel catchupModel = (CatchupModel)this.item;
                int previous = dateAdapter.selectedPosition;
                changedPosition = this.position;
                dateAdapter.selectedPosition = changedPosition;
                // -1 means nothing was selected yet, so only the new row is redrawn.
                if (previous != -1) {
                    dateAdapter.notifyItemChanged(previous);
                }
                dateAdapter.notifyItemChanged(dateAdapter.selectedPosition);
                ((Function3) dateAdapter.listener).invoke(catchupModel, changedPosition, Boolean.TRUE);
                return;
            case 2:
                EpisodeGridAdapter episodeGridAdapter = (EpisodeGridAdapter) this.owner;
                EpisodeModel gridEpisode = (EpisodeModel)this.item;
                episodeGridAdapter.listener.invoke(gridEpisode, this.position, Boolean.TRUE);
                return;
            case 3:
                EpisodePlayAdapter episodePlayAdapter = (EpisodePlayAdapter) this.owner;
                EpisodeModel episodeModel = (EpisodeModel)this.item;
                ((ActionDispatcher) episodePlayAdapter.listener).invoke(episodeModel, this.position, Boolean.TRUE);
                return;
            // Credit list: the same selection move as the date list. The chosen credit then goes
            // to onCreditSelected on the activity held by the CreditListCallback.
            case 4:
                MultiTypeAdapter creditAdapter = (MultiTypeAdapter) this.owner;
                MovieCreditModel movieCreditModel = (MovieCreditModel) this.item;
                previousPosition = creditAdapter.selectedPosition;
                creditAdapter.selectedPosition = this.position;
                creditAdapter.notifyItemChanged(previousPosition);
                creditAdapter.notifyItemChanged(creditAdapter.selectedPosition);
                ((CreditListCallback)creditAdapter.listener).activity.onCreditSelected(movieCreditModel);
                return;
            // Episode list variant: IntCallback gets only the model and position, with no click
            // flag.
            case 5:
                EpisodePlayAdapter episodeListAdapter = (EpisodePlayAdapter) this.owner;
                EpisodeModel listEpisode = (EpisodeModel)this.item;
                ((IntCallback) episodeListAdapter.listener).invoke(listEpisode, this.position);
                return;
            // Catch-up programme: passes the CatchUpEpg to CatchUpAdapter.listener with TRUE.
            case 6:
                CatchUpAdapter catchUpAdapter = (CatchUpAdapter) this.owner;
                CatchUpEpg catchUpEpg = (CatchUpEpg)this.item;
                catchUpAdapter.listener.invoke(catchUpEpg, this.position, Boolean.TRUE);
                return;
            // Category list: sets the new selectedPosition, redraws the previous and new rows,
            // then reports the category.
            case 7:
                CategoryAdapter categoryAdapter = (CategoryAdapter) this.owner;
                CategoryModel categoryModel = (CategoryModel)this.item;
                previousCategory = categoryAdapter.selectedPosition;
                categoryAdapter.selectedPosition = this.position;
                categoryAdapter.notifyItemChanged(previousCategory);
                categoryAdapter.notifyItemChanged(categoryAdapter.selectedPosition);
                categoryAdapter.listener.invoke(categoryModel, this.position, Boolean.TRUE);
                return;
            // Channel list: after the selection move, onChannelAction gets TRUE as its first flag
            // and FALSE as its second.
            case 8:
                MultiTypeAdapter channelAdapter = (MultiTypeAdapter) this.owner;
                EPGChannel channel = (EPGChannel)this.item;
                changedPosition = channelAdapter.selectedPosition;
                channelAdapter.selectedPosition = this.position;
                channelAdapter.notifyItemChanged(changedPosition);
                channelAdapter.notifyItemChanged(channelAdapter.selectedPosition);
                ((ChannelSelectionListener) channelAdapter.listener).onChannelAction(channel, this.position, Boolean.TRUE, Boolean.FALSE);
                return;
            // Search results: cases 9, 10 and 12 all pass their model (channel, series or movie)
            // to the ContentAdapter's SearchItemCallback.
            case 9:
                ContentAdapter liveAdapter = (ContentAdapter) this.owner;
                EPGChannel searchChannel = (EPGChannel)this.item;
                ((SearchItemCallback) liveAdapter.callback).invoke(searchChannel, this.position, Boolean.TRUE);
                return;
            case 10:
                ContentAdapter seriesAdapter = (ContentAdapter) this.owner;
                SeriesModel seriesModel = (SeriesModel)this.item;
                ((SearchItemCallback) seriesAdapter.callback).invoke(seriesModel, this.position, Boolean.TRUE);
                return;
            case 11:
                VodCategoryAdapter vodCategoryAdapter = (VodCategoryAdapter) this.owner;
                CategoryModel vodCategory = (CategoryModel)this.item;
                previousCategory = vodCategoryAdapter.selectedPosition;
                vodCategoryAdapter.selectedPosition = this.position;
                vodCategoryAdapter.notifyItemChanged(previousCategory);
                vodCategoryAdapter.notifyItemChanged(vodCategoryAdapter.selectedPosition);
                vodCategoryAdapter.listener.invoke(vodCategory, this.position, Boolean.TRUE);
                return;
            case 12:
                ContentAdapter movieAdapter = (ContentAdapter) this.owner;
                MovieModel movieModel = (MovieModel)this.item;
                ((SearchItemCallback) movieAdapter.callback).invoke(movieModel, this.position, Boolean.TRUE);
                return;
            // Season list: -1 is guarded here as in the date list, so the first pick redraws only
            // one row.
            case 13:
                MultiTypeAdapter seasonAdapter = (MultiTypeAdapter) this.owner;
                Season season = (Season)this.item;
                previousRow = seasonAdapter.selectedPosition;
                seasonAdapter.selectedPosition = this.position;
                if (previousRow != -1) {
                    seasonAdapter.notifyItemChanged(previousRow);
                }
                seasonAdapter.notifyItemChanged(seasonAdapter.selectedPosition);
                ((SeasonListener)seasonAdapter.listener).invoke(season, this.position, Boolean.TRUE);
                return;
            // Series grid: moves focusedPosition, then opens a SeriesDetailsFragment built from
            // the SeriesFragment that VodAdapter.extra holds.
            case 14:
                VodAdapter vodAdapter = (VodAdapter) this.owner;
                SeriesModel seriesItem = (SeriesModel)this.item;
                previousRow = vodAdapter.focusedPosition;
                vodAdapter.focusedPosition = this.position;
                vodAdapter.notifyItemChanged(previousRow);
                vodAdapter.notifyItemChanged(this.position);
                SeriesFragment seriesFragment = (SeriesFragment) ((SeriesItemHandler) vodAdapter.extra).fragment;
                // In M3U mode the category name comes from the model. Otherwise CategoryHelper
                // looks it up by the series category id.
                String categoryName = (seriesFragment.prefs).isM3uMode()
                        ? seriesItem.getCategory_name() :
                        CategoryHelper.getSeriesCategoryName(seriesItem.getCategory_id());
                SeriesDetailsFragment detailFragment = SeriesDetailsFragment.newInstance(
                        seriesItem.getName(),
                        seriesItem.getSeries_id(),
                        categoryName,
                        seriesFragment.mainActivity);
                // Replaces the content of R.id.frameLayout through the parent fragment manager.
                // Adding the transaction to the back stack lets Back pop the details and show the
                // grid again.
                FragmentManager manager = seriesFragment.getParentFragmentManager();
                FragmentTransaction detailTransaction = manager.beginTransaction();
                detailTransaction.replace(R.id.frameLayout, detailFragment, null);
                detailTransaction.addToBackStack(null);
                detailTransaction.commit();
                return;
            // Movie grid: moves focusedPosition the same way, then decides among the lock dialog,
            // direct playback and the detail page.
            case 15:
                VodAdapter movieGridAdapter = (VodAdapter) this.owner;
                MovieModel movieItem = (MovieModel)this.item;
                previousPosition = movieGridAdapter.focusedPosition;
                movieGridAdapter.focusedPosition = this.position;
                movieGridAdapter.notifyItemChanged(previousPosition);
                movieGridAdapter.notifyItemChanged(movieGridAdapter.focusedPosition);
                MoviesFragment moviesFragment = (MoviesFragment) ((MovieItemHandler) movieGridAdapter.extra).fragment;
                // The adult check runs only when selectedCategoryIndex is 1 or lower. A movie
                // clicked under index 5, for example, skips straight to the resume check.
                if (moviesFragment.selectedCategoryIndex <= 1) {
                    // Only M3U mode reads the category name; the server's movies may carry none.
                    String lowerCategoryName = moviesFragment.prefs.isM3uMode() ? movieItem.getCategory_name().toLowerCase() : "";
                    // Outside M3U mode, adult status comes from membership of this id in
                    // CategoryHelper.adultVodCategoryIds.
                    String categoryId = movieItem.getCategory_id();
                    // Adult categories require unlocking first
                    if (moviesFragment.prefs.isM3uMode()
                            ? lowerCategoryName.contains("xxx")
                            || lowerCategoryName.contains("porn")
                            || lowerCategoryName.contains("adult")
                            : CategoryHelper.adultVodCategoryIds.contains(categoryId)) {
                        // If a dialog tagged fragment_lock is already attached, this click removes
                        // it and opens nothing. Otherwise a new LockDialogFragment gets the stored
                        // parental PIN, plus a MovieUnlockAction holding the fragment, position
                        // and movie.
                        FragmentManager childManager = moviesFragment.getChildFragmentManager();
                        FragmentTransaction transaction = childManager.beginTransaction();
                        Fragment lockFragment = childManager.findFragmentByTag("fragment_lock");
                        if (lockFragment != null) {
                            io.realm.internal.TransactionHelper.removeAndCommit(transaction, lockFragment, null, false);
                            return;
                        } else {
                            LockDialogFragment lockDialog = LockDialogFragment.newInstance(moviesFragment.prefs.getParentalPin());
                            lockDialog.listener = new MovieUnlockAction(moviesFragment, this.position, movieItem);
                            lockDialog.show(childManager, "fragment_lock");
                            return;
                        }
                    }
                }
                // A selected category whose id equals "resume_id", ignoring case, plays the movie
                // at once. Any other category falls through to the detail page.
                // selectedCategoryIndex must be a valid index into categories.
                if (((CategoryModel) moviesFragment.categories.get(moviesFragment.selectedCategoryIndex))
                        .getId().equalsIgnoreCase("resume_id")) {
                    // 0 starts the built-in player and 1 the getVlcInfo branch. 2 uses the stored
                    // external player. Any other value starts nothing, but the click still returns
                    // here.
                    int playerType = moviesFragment.prefs.getPlayerType();
                    // M3U mode plays the model's own URL. Otherwise the URL is built from the
                    // stored server, username and password together with the stream id and
                    // extension.
                    String url = moviesFragment.prefs.isM3uMode()
                            ? movieItem.getUrl() : AppHelper.buildMovieUrl(moviesFragment.prefs.getServerUrl(),
                            moviesFragment.prefs.getUsername(),
                            moviesFragment.prefs.getPassword(),
                            movieItem.getStream_id(), movieItem.getExtension());
                    if (playerType != 0) {
                        if (playerType != 1) {
                            if (playerType == 2) {
                                // With no stored external player, or one whose activity cannot be
                                // started, showExternalPlayerDialog(2) runs instead.
                                ExternalPlayer externalPlayer = CategoryHelper.getExternalPlayer(moviesFragment.getContext());
                                if (externalPlayer != null) {
                                    String packageName = externalPlayer.packageName;
                                    String className = externalPlayer.activityName;
                                    // A stored player that can no longer be started asks for
                                    // one again, as when none is stored.
                                    try {
                                        Uri parse = Uri.parse(url);
                                        Intent intent = new Intent("android.intent.action.VIEW");
                                        intent.setPackage(packageName);
                                        // setClassName follows setPackage so the intent goes to
                                        // the stored activity only.
                                        intent.setClassName(packageName, className);
                                        // The MIME type is always application/x-mpegURL, whatever
                                        // extension the movie has.
                                        intent.setDataAndType(parse, "application/x-mpegURL");
                                        moviesFragment.startActivity(intent);
                                    } catch (ActivityNotFoundException unused) {
                                        moviesFragment.showExternalPlayerDialog(2);
                                    }
                                } else {
                                    moviesFragment.showExternalPlayerDialog(2);
                                }
                            }
                        } else {
                            // When getVlcInfo returns null, showExternalPlayerDialog(1) runs
                            // instead of a launch.
                            if (CategoryHelper.getVlcInfo(moviesFragment.getContext()) != null) {
                                String vlcPkg = "org.videolan.vlc";
                                String name = movieItem.getName();
                                Uri uri = Uri.parse(url);
                                Intent vlcIntent = new Intent("android.intent.action.VIEW");
                                vlcIntent.setPackage(vlcPkg);
                                // setDataAndTypeAndNormalize lowercases the URI scheme and the
                                // MIME type before they are set.
                                vlcIntent.setDataAndTypeAndNormalize(uri, "video/*");
                                vlcIntent.putExtra("title", name);
                                vlcIntent.putExtra("from_start", true);
                                vlcIntent.putExtra("position", 90000L);
                                // setComponent names the exact activity inside vlcPkg, so the
                                // intent does not fall back to a chooser.
                                vlcIntent.setComponent(new ComponentName(vlcPkg, "org.videolan.vlc.gui.video.VideoPlayerActivity"));
                                moviesFragment.startActivity(vlcIntent);
                            } else {
                                moviesFragment.showExternalPlayerDialog( 1);
                            }
                        }
                    } else {
                        Intent playerIntent;
                        // TV devices get MoviePlayerActivity and other devices
                        // MovieMobilePlayerActivity. Both receive the same extras.
                        if (AppHelper.isTvDevice(moviesFragment.getContext())) {
                            playerIntent = new Intent(moviesFragment.getContext(), MoviePlayerActivity.class);
                        } else {
                            playerIntent = new Intent(moviesFragment.getContext(), MovieMobilePlayerActivity.class);
                        }
                        playerIntent.putExtra("name", movieItem.getName());
                        playerIntent.putExtra("stream_id", movieItem.getStream_id());
                        // The description extra is always sent empty from this path.
                        playerIntent.putExtra("description", "");
                        playerIntent.putExtra("category_name",
                                moviesFragment.prefs.isM3uMode()
                                        ? movieItem.getCategory_name()
                                        : CategoryHelper.getMovieCategoryName(movieItem.getCategory_id()));
                        moviesFragment.startActivity(playerIntent);
                    }
                    return;
                }
                // Any category other than resume opens the movie detail page through the static
                // MoviesFragment.openMovieDetail.
                MoviesFragment.openMovieDetail(moviesFragment, movieItem);
                return;
            case 16:
                // Main menu: this ActionDispatcher takes the position first and then the state,
                // the reverse of the model-first callbacks above.
                MainMenuAdapter menuAdapter = (MainMenuAdapter) this.owner;
                MainActivityState mainActivityState = (MainActivityState)this.item;
                ((ActionDispatcher) menuAdapter.itemListener).invoke(this.position, mainActivityState, Boolean.TRUE);
                return;
            // Menu choice: selectListener runs first. Then selectedId becomes the state's id, and
            // notifyDataSetChanged rebinds every label against it.
            case 17:
                MainMenuAdapter chosenLabels = (MainMenuAdapter) this.owner;
                MainActivityState chosenState = (MainActivityState)this.item;
                ((ActionDispatcher) chosenLabels.selectListener).invoke(this.position, chosenState, Boolean.TRUE);
                chosenLabels.selectedId = chosenState.id;
                chosenLabels.notifyDataSetChanged();
                return;
            default:
                // Video rows: itemClickCallback takes (position, TRUE, model) in that order.
                VideoAdapter videoAdapter = (VideoAdapter) this.owner;
                BaseModel baseModel = (BaseModel)this.item;
                videoAdapter.itemClickCallback.invoke(this.position, Boolean.TRUE, baseModel);
        }
    }

    /**
     * Takes item before position and requires a Serializable item. It fills the same fields as the
     * first constructor.
     */
    public ItemClickListener(
            RecyclerView.Adapter owner,
            Serializable item,
            int position,
            int type
    ) {
        this.type = type;

        this.owner = owner;
        this.item = item;
        this.position = position;
    }
}
