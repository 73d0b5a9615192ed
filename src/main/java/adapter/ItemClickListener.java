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
import app.handlers.FragmentHelper;
import app.home.VideoAdapter;
import app.keynav.LockDialogFragment;
import app.movies.CreditListCallback;
import app.movies.MoviesFragment;
import callback.IntCallback;
import navigation.SeriesListCallback;
import player.ExternalPlayer;
import kotlin.jvm.functions.Function3;
import search.listeners.SearchItemCallback;
import selection.MovieListCallback;
import tracks.TrackLabels;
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
 * Click counterpart of ItemFocusListener. The type picks the branch and fixes the casts, and the
 * position is the one captured at bind time.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int type;
    public final RecyclerView.Adapter owner;
    public final Object item;
    public final int position;

    /**
     * Note the argument order (owner, position, item, type); the Serializable constructor takes
     * item before position.
     */
    public ItemClickListener(
            RecyclerView.Adapter owner,
            int p, Object item, int p6) {
        this.type = p6;
        this.owner = owner;
        this.item = item;
        this.position = p;
    }

    @Override
    public final void onClick(View view) {
        int p3;
        int p2;
        int p;
        int tmp;
        switch (this.type){
            case 0:
                ChannelAction channelAction0 = (ChannelAction) this.owner;
                CastModel castModel = (CastModel)this.item;
                ((ActionDispatcher) channelAction0.callback).invoke(castModel, this.position, Boolean.TRUE);
                return;
            case 1:
                MultiTypeAdapter multiTypeAdapter0 = (MultiTypeAdapter) this.owner;
                CatchupModel catchupModel = (CatchupModel)this.item;
                // selectedPosition is updated before notifying, so the rebinds see the new value.
                // The old row is redrawn only when it is not -1, and -1 means nothing was
                // selected.
                int o = multiTypeAdapter0.selectedPosition;
                p2 = this.position;
                multiTypeAdapter0.selectedPosition = p2;
                if (o != -1) {
                    multiTypeAdapter0.notifyItemChanged(o);
                }
                multiTypeAdapter0.notifyItemChanged(multiTypeAdapter0.selectedPosition);
                ((Function3) multiTypeAdapter0.listener).invoke(catchupModel, p2, Boolean.TRUE);
                return;
            case 2:
                EpisodeGridAdapter episodeGridAdapter0 = (EpisodeGridAdapter) this.owner;
                EpisodeModel episodeModel0 = (EpisodeModel)this.item;
                episodeGridAdapter0.listener.invoke(episodeModel0, this.position, Boolean.TRUE);
                return;
            case 3:
                EpisodePlayAdapter episodePlayAdapter0 = (EpisodePlayAdapter) this.owner;
                EpisodeModel episodeModel = (EpisodeModel)this.item;
                ((ActionDispatcher) episodePlayAdapter0.listener).invoke(episodeModel, this.position, Boolean.TRUE);
                return;
            case 4:
                MultiTypeAdapter multiTypeAdapter2 = (MultiTypeAdapter) this.owner;
                MovieCreditModel movieCreditModel = (MovieCreditModel) this.item;
                tmp = multiTypeAdapter2.selectedPosition;
                multiTypeAdapter2.selectedPosition = this.position;
                multiTypeAdapter2.notifyItemChanged(tmp);
                multiTypeAdapter2.notifyItemChanged(multiTypeAdapter2.selectedPosition);
                ((CreditListCallback)multiTypeAdapter2.listener).activity.onCreditSelected(movieCreditModel);
                return;
            case 5:
                EpisodePlayAdapter episodePlayAdapter2 = (EpisodePlayAdapter) this.owner;
                EpisodeModel episodeModel2 = (EpisodeModel)this.item;
                ((IntCallback) episodePlayAdapter2.listener).invoke(episodeModel2, this.position);
                return;
            case 6:
                CatchUpAdapter catchUpAdapter = (CatchUpAdapter) this.owner;
                CatchUpEpg catchUpEpg = (CatchUpEpg)this.item;
                catchUpAdapter.listener.invoke(catchUpEpg, this.position, Boolean.TRUE);
                return;
            case 7:
                CategoryAdapter categoryAdapter = (CategoryAdapter) this.owner;
                CategoryModel categoryModel = (CategoryModel)this.item;
                p = categoryAdapter.selectedPosition;
                categoryAdapter.selectedPosition = this.position;
                categoryAdapter.notifyItemChanged(p);
                categoryAdapter.notifyItemChanged(categoryAdapter.selectedPosition);
                categoryAdapter.listener.invoke(categoryModel, this.position, Boolean.TRUE);
                return;
            case 8:
                MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) this.owner;
                EPGChannel ePGChannel = (EPGChannel)this.item;
                p2 = multiTypeAdapter.selectedPosition;
                multiTypeAdapter.selectedPosition = this.position;
                multiTypeAdapter.notifyItemChanged(p2);
                multiTypeAdapter.notifyItemChanged(multiTypeAdapter.selectedPosition);
                ((ChannelSelectionListener) multiTypeAdapter.listener).onChannelAction(ePGChannel, this.position, Boolean.TRUE, Boolean.FALSE);
                return;
            case 9:
                ChannelAction channelAction = (ChannelAction) this.owner;
                EPGChannel ePGChannel2 = (EPGChannel)this.item;
                ((SearchItemCallback) channelAction.callback).invoke(ePGChannel2, this.position, Boolean.TRUE);
                return;
            case 10:
                ChannelAction channelAction2 = (ChannelAction) this.owner;
                SeriesModel seriesModel = (SeriesModel)this.item;
                ((SearchItemCallback) channelAction2.callback).invoke(seriesModel, this.position, Boolean.TRUE);
                return;
            case 11:
                CategoryAdapter2 categoryAdapter2 = (CategoryAdapter2) this.owner;
                CategoryModel categoryModel2 = (CategoryModel)this.item;
                p = categoryAdapter2.selectedPosition;
                categoryAdapter2.selectedPosition = this.position;
                categoryAdapter2.notifyItemChanged(p);
                categoryAdapter2.notifyItemChanged(categoryAdapter2.selectedPosition);
                categoryAdapter2.listener.invoke(categoryModel2, this.position, Boolean.TRUE);
                return;
            case 12:
                ChannelAction channelAction3 = (ChannelAction) this.owner;
                MovieModel movieModel = (MovieModel)this.item;
                ((SearchItemCallback) channelAction3.callback).invoke(movieModel, this.position, Boolean.TRUE);
                return;
            case 13:
                MultiTypeAdapter multiTypeAdapter3 = (MultiTypeAdapter) this.owner;
                Season season = (Season)this.item;
                p3 = multiTypeAdapter3.selectedPosition;
                multiTypeAdapter3.selectedPosition = this.position;
                if (p3 != -1) {
                    multiTypeAdapter3.notifyItemChanged(p3);
                }
                multiTypeAdapter3.notifyItemChanged(multiTypeAdapter3.selectedPosition);
                ((SeasonListener)multiTypeAdapter3.listener).invoke(season, this.position, Boolean.TRUE);
                return;
            case 14:
                VodAdapter vodAdapter = (VodAdapter) this.owner;
                SeriesModel seriesModel2 = (SeriesModel)this.item;
                // The highlight moves first: both the old and new rows are redrawn before the
                // detail screen opens.
                p3 = vodAdapter.focusedPosition;
                vodAdapter.focusedPosition = this.position;
                vodAdapter.notifyItemChanged(p3);
                vodAdapter.notifyItemChanged(this.position);
                SeriesFragment seriesFragment = (SeriesFragment) ((SeriesListCallback) vodAdapter.extra).fragment;
                // In M3U mode the category name comes from the model; otherwise it is looked up by
                // id.
                String categoryName = (seriesFragment.prefs).isM3uMode()
                        ? seriesModel2.getCategory_name() :
                        CategoryHelper.getSeriesCategoryName(seriesModel2.getCategory_id());
                SeriesDetailsFragment detailFragment = SeriesDetailsFragment.newInstance(
                        seriesModel2.getName(),
                        seriesModel2.getSeries_id(),
                        categoryName,
                        seriesFragment.mainActivity);
                FragmentManager manager = seriesFragment.getParentFragmentManager();
                FragmentTransaction aVar = manager.beginTransaction();
                aVar.replace(R.id.frameLayout, detailFragment, null);
                aVar.addToBackStack(null);
                aVar.commit();
                return;
            case 15:
                VodAdapter vodAdapter2 = (VodAdapter) this.owner;
                MovieModel movieModel2 = (MovieModel)this.item;
                tmp = vodAdapter2.focusedPosition;
                vodAdapter2.focusedPosition = this.position;
                vodAdapter2.notifyItemChanged(tmp);
                vodAdapter2.notifyItemChanged(vodAdapter2.focusedPosition);
                MoviesFragment moviesFragment = (MoviesFragment) ((MovieListCallback) vodAdapter2.extra).fragment;
                // The lock check applies only when selectedCategoryIndex is 0 or 1; other
                // categories skip straight to the resume check.
                if (moviesFragment.selectedCategoryIndex <= 1) {
                    // Only M3U mode reads the category name; the server's movies may carry none.
                    String categoryName2 = moviesFragment.prefs.isM3uMode() ? movieModel2.getCategory_name().toLowerCase() : "";
                    String category_id = movieModel2.getCategory_id();
                    // Adult categories require unlocking first
                    if (moviesFragment.prefs.isM3uMode()
                            ? categoryName2.contains("xxx")
                            || categoryName2.contains("porn")
                            || categoryName2.contains("adult")
                            : CategoryHelper.adultVodCategoryIds.contains(category_id)) {
                        FragmentManager manager2 = moviesFragment.getChildFragmentManager();
                        FragmentTransaction transaction = FragmentHelper.beginTransaction(manager2, manager2);
                        // A dialog already tagged "fragment_lock" is reused rather than stacking a
                        // second one. Either way the click ends here, and playback is left to
                        // MovieUnlockAction with this position and movie.
                        Fragment lockFragment = manager2.findFragmentByTag("fragment_lock");
                        if (lockFragment != null) {
                            io.realm.internal.t_2.i(transaction, lockFragment, null, false);
                            return;
                        } else {
                            LockDialogFragment f = LockDialogFragment.newInstance(moviesFragment.prefs.getParentalPin());
                            f.listener = new MovieUnlockAction(moviesFragment, this.position, movieModel2);
                            f.show(manager2, "fragment_lock");
                            return;
                        }
                    }
                }
                // Only a category whose id equals "resume_id" (ignoring case) plays directly;
                // every other category opens the movie detail. selectedCategoryIndex must be
                // within categories.
                if (((CategoryModel) moviesFragment.categories.get(moviesFragment.selectedCategoryIndex))
                        .getId().equalsIgnoreCase("resume_id")) {
                    int playerType = moviesFragment.prefs.getPlayerType();
                    // M3U mode plays the model's own URL; otherwise the URL is built from host,
                    // credentials, stream id and extension.
                    String url = moviesFragment.prefs.isM3uMode()
                            ? movieModel2.getUrl() : AppHelper.buildMovieUrl(moviesFragment.prefs.getServerUrl(),
                            moviesFragment.prefs.getUsername(),
                            moviesFragment.prefs.getPassword(),
                            movieModel2.getStream_id(), movieModel2.getExtension());
                    // Player type 0 opens the app's own player activity, 1 the package named
                    // below, and 2 the stored external player. Any other value does nothing.
                    if (playerType != 0) {
                        if (playerType != 1) {
                            if (playerType == 2) {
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
                                        intent.setClassName(packageName, className);
                                        // The stream is always typed as an HLS playlist, whatever
                                        // the movie's extension.
                                        intent.setDataAndType(parse, "application/x-mpegURL");
                                        moviesFragment.startActivity(intent);
                                    } catch (ActivityNotFoundException unused) {
                                        moviesFragment.showExternalPlayerDialog(2);
                                    }
                                } else {
                                    // With no stored external player, the dialog for choice 2 is
                                    // shown instead of launching anything.
                                    moviesFragment.showExternalPlayerDialog(2);
                                }
                            }
                        } else {
                            if (CategoryHelper.getVlcInfo(moviesFragment.getContext()) != null) {
                                String vlcPkg = "org.videolan.vlc";
                                String name = movieModel2.getName();
                                Uri uri = Uri.parse(url);
                                Intent intent2 = new Intent("android.intent.action.VIEW");
                                intent2.setPackage(vlcPkg);
                                // setDataAndTypeAndNormalize lowercases the URI scheme and MIME
                                // type before launching.
                                intent2.setDataAndTypeAndNormalize(uri, "video/*");
                                intent2.putExtra("title", name);
                                intent2.putExtra("from_start", true);
                                intent2.putExtra("position", 90000L);
                                intent2.setComponent(new ComponentName(vlcPkg, "org.videolan.vlc.gui.video.VideoPlayerActivity"));
                                moviesFragment.startActivity(intent2);
                            } else {
                                moviesFragment.showExternalPlayerDialog( 1);
                            }
                        }
                    } else {
                        Intent intent3;
                        // TV devices get MoviePlayerActivity and others MovieMobilePlayerActivity.
                        // The description extra is always empty.
                        if (AppHelper.isTvDevice(moviesFragment.getContext())) {
                            intent3 = new Intent(moviesFragment.getContext(), MoviePlayerActivity.class);
                        } else {
                            intent3 = new Intent(moviesFragment.getContext(), MovieMobilePlayerActivity.class);
                        }
                        intent3.putExtra("name", movieModel2.getName());
                        intent3.putExtra("stream_id", movieModel2.getStream_id());
                        intent3.putExtra("description", "");
                        intent3.putExtra("category_name",
                                moviesFragment.prefs.isM3uMode()
                                        ? movieModel2.getCategory_name()
                                        : CategoryHelper.getMovieCategoryName(movieModel2.getCategory_id()));
                        moviesFragment.startActivity(intent3);
                    }
                    return;
                }
                MoviesFragment.openMovieDetail(moviesFragment, movieModel2);
                return;
            case 16:
                TrackLabels trackLabels = (TrackLabels) this.owner;
                MainActivityState mainActivityState = (MainActivityState)this.item;
                ((ActionDispatcher) trackLabels.itemListener).invoke(this.position, mainActivityState, Boolean.TRUE);
                return;
            case 17:
                TrackLabels trackLabels2 = (TrackLabels) this.owner;
                MainActivityState mainActivityState2 = (MainActivityState)this.item;
                ((ActionDispatcher) trackLabels2.selectListener).invoke(this.position, mainActivityState2, Boolean.TRUE);
                // selectListener runs before selectedId changes, so it still sees the old id. The
                // full refresh then lets every row recheck its selection.
                trackLabels2.selectedId = mainActivityState2.id;
                trackLabels2.notifyDataSetChanged();
                return;
            default:
                VideoAdapter videoAdapter = (VideoAdapter) this.owner;
                BaseModel baseModel = (BaseModel)this.item;
                // Reached by any type not listed above; the position is autoboxed to match the
                // Integer parameter the focus path passes.
                videoAdapter.itemClickCallback.invoke(this.position, Boolean.TRUE, baseModel);
        }
    }

    /**
     * Variant for items typed as Serializable; position and item are stored exactly as in the
     * other constructor.
     */
    public ItemClickListener(
            RecyclerView.Adapter k,
            Serializable f,
            int p,
            int p6
    ) {
        this.type = p6;

        this.owner = k;
        this.item = f;
        this.position = p;
    }
}
