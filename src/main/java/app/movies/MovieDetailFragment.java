/*
 * Shows one movie's details. newInstance packs name, stream id and category name into the
 * arguments and onCreate reads them back and registers creditLauncher. onCreateView looks the
 * movie up in AppRepository, fills title, poster and background, builds the empty cast row and
 * calls refreshContent, which asks the server for the VOD info that showMovieInfo fills in and
 * asks for the cast that onCastLoaded lists. Play picks an external player, VLC or the app's own
 * player; the favourite button changes the stored movie and reloadContent then redraws the mark
 * from it.
 */
package app.movies;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.internal.play_billing.ImageLoader;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

import adapter.ContentAdapter;
import api.ApiClient;
import app.databinding.MovieDetailBinding;
import app.handlers.ActionDispatcher;
import network.ApiRequest;
import player.ExternalPlayer;
import utils.DeviceInfo;

import ytv.fourk.base.BaseFragment;
import ytv.fourk.base.CategoryHelper;
import ytv.fourk.base.Marker;
import ytv.fourk.base.helper.AppHelper;
import ytv.fourk.base.helper.AppRepository;
import ytv.fourk.base.helper.ReloadListener;
import ytv.fourk.models.CastModel;
import ytv.fourk.models.MovieInfo;
import ytv.fourk.models.MovieInfoResponse;
import ytv.fourk.models.MovieModel;
import ytv.fourk.pages.movie.MovieMobilePlayerActivity;
import ytv.fourk.pages.movie.MoviePlayerActivity;

/**
 * Movie detail screen: the server's VOD info, the cast row (a cast member opens their credits),
 * play and favourite. A movie picked in the credits comes back through creditLauncher and opens
 * its own detail screen.
 *
 * MovieDetailBindingImpl hands the views to MovieDetailBinding in the order of their ids, so some
 * fields hold the view of another name: tvRelease the title, tvYear the top bar title, tvTitle
 * the year, tvRate the duration, tvAge the rating, tvDurationCountSeason the age, imGenre the
 * poster and imGradient the favourite mark.
 */
public class MovieDetailFragment extends BaseFragment implements View.OnClickListener, ReloadListener,
        ActivityResultCallback<ActivityResult> {

    public MovieDetailBinding binding;
    public MovieModel movie;
    public Marker menuListener;
    /**
     * Start as empty strings, but Bundle.getString returns null for a missing key, so after
     * onCreate they can still be null.
     */
    public String name = "", streamId = "", categoryName = "", description = "";
    /**
     * Starts with an empty list and is filled by onCastLoaded.
     */
    public ContentAdapter castAdapter;
    public ActivityResultLauncher<Intent> creditLauncher;

    /**
     * menuListener is set on the instance, not in the Bundle, so only the arguments come back if
     * the system recreates the fragment.
     */
    public static MovieDetailFragment newInstance(String name, String streamId, String categoryName, Marker mainActivity) {
        MovieDetailFragment fragment = new MovieDetailFragment();
        Bundle args = new Bundle();
        args.putString("name", name);
        args.putString("stream_id", streamId);
        args.putString("category_name", categoryName);
        fragment.setArguments(args);
        fragment.menuListener = mainActivity;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            name = getArguments().getString("name");
            streamId = getArguments().getString("stream_id");
            categoryName = getArguments().getString("category_name");
        }
        // Registration has to happen in onCreate, before the fragment is started, as the Activity
        // Result API requires; this fragment is the result callback.
        creditLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = androidx.databinding.DataBindingUtil.inflate(inflater, ytv.fourk.R.layout.fragment_movie_detail, container, false, null);
        // The movie must be found before the lines below, which read its icon, favourite flag and
        // ids.
        movie = findMovie();

        binding.tvRelease.setText(name);
        binding.tvYear.setText(categoryName);
        ImageLoader.loadRounded(getContext(), binding.imGenre, movie.getStreamIcon(), ytv.fourk.R.drawable.media_placeholder,
                ytv.fourk.R.drawable.media_error_bg, 670, 1000, 40);
        com.bumptech.glide.Glide.with(getContext()).load(movie.getStreamIcon()).into(binding.imBackground);
        // Sets the favourite mark from the stored movie before any click.
        reloadContent();

        castAdapter = new ContentAdapter(0);
        castAdapter.contextOrLabels = getContext();
        // An empty list gives the row a working adapter before the cast arrives.
        castAdapter.itemsOrListener = new ArrayList<CastModel>();
        // Cast item clicks go to an ActionDispatcher of kind 2 that holds this fragment.
        castAdapter.callback = new ActionDispatcher(2, this);
        // On TV the cast view is set to a single row that does not loop and keeps focus across
        // relayouts, so the D-pad position survives when cast items arrive; other devices get a
        // horizontal LinearLayoutManager.
        if (AppHelper.isTvDevice(getContext())) {
            binding.recyclerCast.setNumRows(1);
            binding.recyclerCast.setLoop(false);
            binding.recyclerCast.setPreserveFocusAfterLayout(true);
        } else {
            binding.recyclerCast.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
        binding.recyclerCast.setAdapter(castAdapter);
        // Stays hidden until onCastLoaded finds at least one cast member.
        binding.castTitle.setVisibility(View.GONE);

        // The trailer button is hidden on every movie this screen shows.
        binding.btnTrailer.setVisibility(View.GONE);
        binding.btnPlay.setOnClickListener(this);
        binding.btnFav.setOnClickListener(this);
        binding.btnBack.setOnClickListener(this);

        // Runs after castAdapter exists, because the cast answer fills it.
        refreshContent();
        binding.btnPlay.requestFocus();
        return binding.getRoot();
    }

    /**
     * In M3U mode the movie is looked up by name, otherwise by stream id.
     */
    public MovieModel findMovie() {
        AppRepository repository = AppRepository.getInstance(getContext());
        return prefs.isM3uMode() ? repository.getMovieByName(name) : repository.getMovieById(streamId);
    }

    /**
     * Asks the server for the VOD info (shown by showMovieInfo through ScreenResultCallback kind 2) and
     * the cast service for the cast of the movie's TMDB id.
     */
    @Override
    public void refreshContent() {
        try {
            // Only exceptions thrown while building or starting the request reach the catch;
            // showMovieInfo(null) then returns at once and the screen keeps what onCreateView set.
            ApiClient.getService(prefs.getServerUrl())
                    .getVodInfo(prefs.getUsername(), prefs.getPassword(), movie.getStream_id())
                    .enqueue(new ApiResponseCallback(new ScreenResultCallback(2, this), 0));
        } catch (Exception e) {
            showMovieInfo(null);
        }
        // Without a TMDB id no cast is requested, so the cast title stays hidden.
        if (movie.getTmdb_id() != null && !movie.getTmdb_id().isEmpty()) {
            ApiRequest castRequest = new ApiRequest(13, false);
            castRequest.load(CategoryHelper.castUrl + movie.getTmdb_id(), null);
            // The fragment is the request's callback, and the cast answer reaches onCastLoaded.
            castRequest.callback = this;
        }
    }

    public void showMovieInfo(MovieInfoResponse response) {
        // A missing response or info block leaves the screen as it is.
        if (response == null || response.getInfo() == null) {
            return;
        }
        MovieInfo info = response.getInfo();
        // Only the first backdrop URL is used.
        if (info.getBackdropPath() != null && !info.getBackdropPath().isEmpty()) {
            com.bumptech.glide.Glide.with(binding.imBackground).load(info.getBackdropPath().get(0)).into(binding.imBackground);
        }
        description = info.getPlot();
        binding.description.setText(info.getPlot());
        if (info.getGenre() == null || info.getGenre().isEmpty()) {
            binding.layGenre.setVisibility(View.GONE);
        } else {
            binding.layGenre.setVisibility(View.VISIBLE);
            binding.genre.setText(info.getGenre());
        }
        // A release date of "2019-05-21" puts "2019" into tvTitle; with no date an empty string is
        // passed.
        MoviesFragment.setTextOrHide(binding.tvTitle, info.getReleasedate() != null ? info.getReleasedate().split("-")[0] : "");
        // A duration of "01:45:30" splits into three parts and shows "1h 45m": parseInt drops the
        // leading zero and the seconds are not shown. Any value with fewer than three parts, such
        // as "105 min", is shown as it is. A non-numeric hour or minute part throws
        // NumberFormatException.
        String[] durationParts = info.getDuration() != null ? info.getDuration().split(":") : new String[]{};
        if (durationParts.length > 2) {
            MoviesFragment.setTextOrHide(binding.tvRate, Integer.parseInt(durationParts[0]) + "h " + Integer.parseInt(durationParts[1]) + "m");
        } else {
            MoviesFragment.setTextOrHide(binding.tvRate, info.getDuration());
        }
        MoviesFragment.setTextOrHide(binding.tvDurationCountSeason, info.getAge());
        MoviesFragment.setTextOrHide(binding.tvAge, info.getRating());
        MoviesFragment.setTextOrHide(binding.actor, info.getActors());
        MoviesFragment.setTextOrHide(binding.director, info.getDirector());
        // The certificate icon comes from DeviceInfo for the MPAA value and is hidden when there
        // is none.
        if (info.getRatingMpaa() == null) {
            binding.imCertificate.setVisibility(View.GONE);
        } else {
            binding.imCertificate.setImageResource(DeviceInfo.getRatingIcon(info.getRatingMpaa()));
            binding.imCertificate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The cast service's answer for the movie (network.ApiRequest kind 13): {"cast": [...]}.
     */
    public void onCastLoaded(JSONObject response) {
        // Guards both a null response and a missing "cast" key; an empty array leaves the row
        // empty and its title hidden.
        JSONArray cast = response == null ? null : response.optJSONArray("cast");
        if (cast == null || cast.length() == 0) {
            return;
        }
        // Gson maps each array element to a CastModel, and the new list replaces the adapter's
        // list outright.
        castAdapter.itemsOrListener = new ArrayList<>(Arrays.asList(new Gson().fromJson(cast.toString(), CastModel[].class)));
        castAdapter.notifyDataSetChanged();
        binding.castTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ytv.fourk.R.id.btn_play) {
            playMovie();
        } else if (view.getId() == ytv.fourk.R.id.btn_fav) {
            AppRepository repository = AppRepository.getInstance(getContext());
            if (movie.isIs_favorite()) {
                // Passing this fragment as the listener lets the repository call reloadContent
                // after the change, which redraws the favourite mark.
                repository.setMovieFavorite(movie.getName(), false, this);
            } else if (!CategoryHelper.adultVodCategoryIds.contains(movie.getCategory_id())) {
                // Movies of hidden categories are not added to the favourites
                repository.setMovieFavorite(movie.getName(), true, this);
            }
        } else if (view.getId() == ytv.fourk.R.id.btn_back) {
            // Pops the parent manager's back stack, as onActivityResult adds each new detail
            // screen to it.
            getParentFragmentManager().popBackStack();
        }
    }

    /**
     * Player type 1 plays in the video player app and 2 in the stored external player, when there
     * is one; otherwise the app's own player for the device type plays.
     */
    public void playMovie() {
        // In M3U mode the stored URL is played; otherwise the URL is built from the server,
        // credentials, stream id and file extension.
        String url = prefs.isM3uMode() ? movie.getUrl() : AppHelper.buildMovieUrl(prefs.getServerUrl(),
                prefs.getUsername(), prefs.getPassword(), movie.getStream_id(), movie.getExtension());
        int playerType = prefs.getPlayerType();
        // The external player is looked up only for type 2; a null result falls through to the
        // checks below.
        ExternalPlayer externalPlayer = playerType == 2 ? CategoryHelper.getExternalPlayer(getContext()) : null;
        try {
            if (externalPlayer != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setClassName(externalPlayer.packageName, externalPlayer.activityName);
                // The external player gets the HLS MIME type whatever the file extension is.
                intent.setDataAndType(Uri.parse(url), "application/x-mpegURL");
                startActivity(intent);
                return;
            }
            // VLC is started with an explicit component, and only when CategoryHelper.getVlcInfo
            // returns a result.
            if (playerType == 1 && CategoryHelper.getVlcInfo(getContext()) != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndTypeAndNormalize(Uri.parse(url), "video/*");
                intent.putExtra("title", movie.getName());
                intent.setComponent(new ComponentName("org.videolan.vlc", "org.videolan.vlc.gui.video.VideoPlayerActivity"));
                startActivity(intent);
                return;
            }
        } catch (ActivityNotFoundException ignored) {
        }
        // An ActivityNotFoundException from either launch ends up here too, so a missing player
        // falls back to the app's own player. TV devices get MoviePlayerActivity, others
        // MovieMobilePlayerActivity. description is still "" if the VOD info has not arrived.
        Intent intent = new Intent(getContext(), AppHelper.isTvDevice(getContext()) ? MoviePlayerActivity.class : MovieMobilePlayerActivity.class);
        intent.putExtra("name", movie.getName());
        intent.putExtra("stream_id", movie.getStream_id());
        intent.putExtra("description", description);
        intent.putExtra("category_name", categoryName);
        intent.putExtra("tmdb_id", movie.getTmdb_id());
        startActivity(intent);
    }

    /**
     * After a favourite change: the favourite mark follows the stored movie.
     */
    @Override
    public void reloadContent() {
        // The movie is read again because the favourite change is made in the repository, not on
        // this object.
        movie = findMovie();
        binding.imGradient.setVisibility(movie.isIs_favorite() ? View.VISIBLE : View.GONE);
    }

    /**
     * A movie picked in the credits (MovieCreditActivity) opens its own detail screen.
     */
    @Override
    public void onActivityResult(ActivityResult result) {
        // A cancelled result or one without data is ignored.
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) {
            return;
        }
        // The picked movie is looked up by name even outside M3U mode; its category name comes
        // from the movie in M3U mode and from DeviceInfo by category id otherwise.
        MovieModel picked = AppRepository.getInstance(getContext()).getMovieByName(result.getData().getStringExtra("name"));
        MovieDetailFragment fragment = newInstance(picked.getName(), picked.getStream_id(),
                prefs.isM3uMode() ? picked.getCategory_name() : DeviceInfo.getCategoryName(picked.getCategory_id()),
                menuListener);
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        // replace plus addToBackStack lets Back return to this detail screen.
        transaction.replace(ytv.fourk.R.id.frameLayout, fragment, null);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public boolean restoreFocus() {
        // Returns false: this fragment restores no focus itself.
        return false;
    }

    @Override
    public boolean handleKeyEvent(KeyEvent event) {
        // Returns false for every key, leaving each one unhandled here.
        return false;
    }

    @Override
    public void reloadTexts() {
    }
}
