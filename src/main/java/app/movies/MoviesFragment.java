/*
 * Drives a TV-style movie browser with a category list, a five-column movie grid, a sort spinner
 * and a details panel for one movie. When the view is first created it picks a starting category,
 * starts an asynchronous Realm query for that category's movies and attaches adapters and
 * listeners that call back into this fragment. handleKeyEvent moves D-pad focus among the three
 * controls and lets the rewind and fast-forward keys jump ten rows. Movie details are requested
 * from the server through fetchMovieInfo and drawn by showMovieDetails. The remembered focus in
 * focusedColumn and selectedPositions is restored on resume, and both lists are kept out of focus
 * while the fragment is paused.
 */
package app.movies;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.realm.RealmResults;

import java.util.ArrayList;

import adapter.VodCategoryAdapter;
import adapter.SortListAdapter;
import adapter.VodAdapter;

import api.ApiClient;
import callbacks.Action;
import callbacks.ResultCallback;
import app.databinding.MovieListBinding;
import events.ItemEventListener;
import app.handlers.ActionDispatcher;
import listeners.CancelClickListener;
import listeners.ConfirmClickListener;
import ping.MoviesLoadedCallback;

import utils.DeviceInfo;

import ytv.fourk.app.MyApp;
import ytv.fourk.base.BaseFragment;
import ytv.fourk.base.helper.AppHelper;
import ytv.fourk.base.helper.AppRepository;
import ytv.fourk.models.CategoryModel;
import ytv.fourk.models.MovieInfo;
import ytv.fourk.models.MovieModel;
import ytv.fourk.models.WordModels;
import ytv.fourk.pages.MainActivity;

public class MoviesFragment extends BaseFragment {
    public MovieListBinding binding;
    public VodCategoryAdapter categoryAdapter;
    public VodAdapter movieAdapter;
    public ArrayList<CategoryModel> categories = new ArrayList<>();
    public RealmResults<MovieModel> movies = null;
    public ArrayList<String> orderOptions = new ArrayList<>();
    /**
     * Static, so every instance shares it; onResume compares its size with MyApp.vodCategories and
     * reloads the default category when the two differ.
     */
    public static ArrayList<CategoryModel> cachedCategories = new ArrayList<>();
    /**
     * Index into categories read by queryMovies; it must be valid whenever a query runs, because
     * categories.get throws on an empty list.
     */
    public int selectedCategoryIndex = 0;
    public Handler handler;
    /**
     * categoryPosition and moviePosition drive the ten-row jumps and the grid edge tests in
     * handleKeyEvent.
     */
    public int categoryPosition = 0;
    public int moviePosition = 0;
    public androidx.media3.common.FocusedItemTask player;
    /**
     * Column 0 is the category list and column 1 the movie grid; selectedPositions is indexed by
     * this value, so only -1, 0 and 1 are usable.
     */
    public int focusedColumn = -1; // Default to invalid focus
    public final int[] selectedPositions = {-1, -1}; // {Category, Movie}
    /**
     * Replaced as a whole by showMovieDetails each time a movie is shown.
     */
    public ArrayList<String> backdropUrls = new ArrayList<>();
    public MainActivity mainActivity;
    public String keyword = "";
    /**
     * Final and empty, so queryMovies always searches without any text filter.
     */
    public final String query = "";
    @Override
    public void onPause() {
        super.onPause();
        // onPause() takes both lists out of focus traversal; onResume() gives it back
        // with FOCUS_BEFORE_DESCENDANTS.
        binding.recyclerMovie.setFocusable(false);
        binding.recyclerMovie.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        binding.recyclerCategory.setFocusable(false);
        binding.recyclerCategory.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (cachedCategories.size() != MyApp.vodCategories.size()) {
            loadDefaultCategory();
        }
        // Rebinds rows 0 and 2 of the category list so that they redraw on resume.
        categoryAdapter.notifyItemChanged(0);
        categoryAdapter.notifyItemChanged(2);
        binding.recyclerMovie.setFocusable(true);
        binding.recyclerMovie.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);

        binding.recyclerCategory.setFocusable(true);
        binding.recyclerCategory.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        // Runs after focusability is restored, because FOCUS_BLOCK_DESCENDANTS would stop the list
        // items from taking the posted focus request.
        restoreFocus();
    }

    /**
     * Returns true only when it moves focus itself. The rewind and fast-forward cases change the
     * selection and then fall through to return false, so the event keeps propagating.
     */
    @Override
    public boolean handleKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (binding.sortSpinner.hasFocus()) {
                        binding.recyclerMovie.requestFocus();
                        return true;
                    }
                    break;

                case KeyEvent.KEYCODE_DPAD_UP:
                    // With five columns, positions 0 to 4 form the top row; from position 3 Up
                    // goes to the spinner, but from 7 it stays in the grid.
                    if (binding.recyclerMovie.hasFocus() && moviePosition < 5) {
                        binding.sortSpinner.requestFocus();
                        return true;
                    }
                    break;

                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (binding.recyclerCategory.hasFocus()) {
                        // An empty grid cannot take focus, so Right goes to the spinner instead.
                        if (binding.recyclerMovie.getAdapter().getItemCount() > 0) {
                            binding.recyclerMovie.requestFocus();
                        } else {
                            binding.sortSpinner.requestFocus();
                        }
                        return true;
                    }
                    break;

                case KeyEvent.KEYCODE_DPAD_LEFT:

                    // && binds tighter than ||, so this reads as (grid focused and in the first
                    // column) or spinner focused; position 10 gives 10 % 5 == 0 and moves focus to
                    // the categories.
                    if (binding.recyclerMovie.hasFocus() && moviePosition % 5 == 0 || binding.sortSpinner.hasFocus()) {

                        binding.recyclerCategory.requestFocus();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_MEDIA_REWIND:
                    if (binding.recyclerCategory.hasFocus()) {
                        // The jump only happens when the position is above 10, so position 10
                        // stays where it is instead of going to 0.
                        if (categoryPosition > 10) {
                            categoryPosition -= 10;
                            binding.recyclerCategory.setSelectedPosition(categoryPosition);
                        }
                    } else if (binding.recyclerMovie.hasFocus()) {
                        if (moviePosition > 10) {
                            moviePosition -= 10;
                            binding.recyclerMovie.setSelectedPosition(moviePosition);
                        }
                    }
                    break;

                case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                    if (binding.recyclerCategory.hasFocus()) {
                        // With 30 categories the limit is 19, so position 18 jumps to 28 while 19
                        // does not move, which keeps the target inside the list.
                        if (categoryPosition < categories.size() - 11) {
                            categoryPosition += 10;
                            binding.recyclerCategory.setSelectedPosition(categoryPosition);
                        }
                    } else if (binding.recyclerMovie.hasFocus()) {
                        if (moviePosition < movies.size() - 11) {
                            moviePosition += 10;
                            binding.recyclerMovie.setSelectedPosition(moviePosition);
                        }
                    }
                    break;
            }
        }
        return false;
    }

    @Override
    public void refreshContent() {
        loadMovies(null);
    }

    @Override
    public boolean restoreFocus() {
        // Returns false when no column has been recorded or the column has no saved position;
        // otherwise it schedules the restore 100 ms later and reports success.
        if (focusedColumn == -1 || selectedPositions[focusedColumn] == -1)
            return false;
        View targetView =
                focusedColumn == 0 ? binding.recyclerCategory :
                        focusedColumn == 1 ? binding.recyclerMovie : null;
        if (targetView != null) {
            targetView.postDelayed(new FocusRestoreTask(this, targetView, selectedPositions[focusedColumn], 0), 100);
        }
        return true;
    }

    @Override
    public void reloadTexts() {
        wordModels = AppHelper.getWordModels(getContext());
        binding.tvTitle.setText(wordModels.getMovies());
    }

    /**
     * The request runs asynchronously through enqueue. Only exceptions thrown while building or
     * enqueuing it reach the catch, which passes null to the callback, so callers must accept a
     * null result.
     */
    public void fetchMovieInfo(String movieId, ResultCallback callback) {
        try {
            ApiClient.getService(prefs.getServerUrl())
                    .getVodInfo(prefs.getUsername(), prefs.getPassword(), movieId).enqueue(new ApiResponseCallback(callback, 0));
        } catch (Exception e) {
            callback.invoke(null);
        }
    }

    /**
     * movies must already hold a query result. A non-empty result loads the first movie's details
     * and selects row 0. An empty one resets the details panel to the splash image and blank or
     * hidden fields.
     */
    public void loadFirstMovieInfo() {
        if (!movies.isEmpty()) {
            fetchMovieInfo(movies.get(0).getStream_id(), new ScreenResultCallback(1, this));
            binding.recyclerMovie.setSelectedPosition(0);
        } else {
            binding.imBackground.setImageResource(ytv.fourk.R.drawable.background_splash);
            binding.imClock.setVisibility(View.GONE);
            binding.movieTitle.setText("");
            binding.description.setText("");
            binding.layBtnVod.setVisibility(View.GONE);
            binding.tvRelease.setText("");
            binding.tvCodec.setText("");
            binding.tvDuration.setText("");
            binding.tvAge.setText("");
            binding.tvRate.setText("");
            binding.actor.setText("");
            binding.director.setText("");
            binding.imCertificate.setVisibility(View.GONE);
        }
    }

    public void showExternalPlayerDialog(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(wordModels.getInstall_external_player());
        builder.setMessage(wordModels.getWant_external_player());
        builder.setCancelable(false);
        builder.setPositiveButton(wordModels.getOk(), new ConfirmClickListener(this, position, 2));
        builder.setNegativeButton(wordModels.getCancel(), new CancelClickListener(2));
        builder.create().show();
    }

    /**
     * Backdrops are chosen in order: the full backdrop list, then the big cover, then the movie
     * image. Without info only the model's stream icon is used, and with info but none of these
     * the splash drawable is shown.
     */
    public void showMovieDetails(MovieInfo movieInfo, MovieModel movieModel) {
        ArrayList<String> backdropList = new ArrayList<>();
        if (movieInfo != null) {
            if (movieInfo.getBackdropPath() != null && !movieInfo.getBackdropPath().isEmpty()) {
                backdropList.addAll(movieInfo.getBackdropPath());
            } else if (movieInfo.getCoverBig() != null && !movieInfo.getCoverBig().isEmpty()) {
                backdropList.add(movieInfo.getCoverBig());
            } else if (movieInfo.getMovieImage() != null && !movieInfo.getMovieImage().isEmpty()) {
                backdropList.add(movieInfo.getMovieImage());
            }
        } else {
            backdropList.add(movieModel.getStreamIcon());
        }
        backdropUrls = backdropList;

        // The image load is skipped when getContext() is null, but the text fields below are still updated.
        if (getContext() != null) {
            if (!backdropList.isEmpty()) {
                com.bumptech.glide.Glide.with(getContext()).load(backdropList.get(0))
                        .into(binding.imBackground);
            } else {
                binding.imBackground.setImageResource(ytv.fourk.R.drawable.background_splash);
            }
        }

        if (movieModel.isIs_favorite()) {
            binding.imGenre.setVisibility(View.VISIBLE);
        } else {
            binding.imGenre.setVisibility(View.GONE);
        }
        binding.imClock.setVisibility(View.VISIBLE);
        binding.movieTitle.setText(movieModel.getName());
        // When movieInfo is null only the image, favorite mark, clock and title change, and the
        // other fields keep the previous movie's values.
        if (movieInfo == null)
            return;
        binding.description.setText(movieInfo.getPlot());

        if (movieInfo.getGenre().isEmpty()) {
            binding.layBtnVod.setVisibility(View.GONE);
        } else {
            binding.layBtnVod.setVisibility(View.VISIBLE);
            binding.genre.setText(movieInfo.getGenre());
        }

        // Takes the text before the first '-', so "2019-05-03" becomes "2019"; a date with no '-'
        // is used whole.
        String releaseYear = movieInfo.getReleasedate() != null && !movieInfo.getReleasedate().split("-")[0].isEmpty() ? movieInfo.getReleasedate().split("-")[0] : "";
        binding.tvRelease.setText(releaseYear);

        String[] durationParts = new String[]{};
        if (movieInfo.getDuration() != null) {
            durationParts = movieInfo.getDuration().split(":");
        }
        // Three or more parts are read as hours and minutes, so "01:45:30" shows "1h 45m" with the
        // seconds dropped; "95:00" has two parts and is shown as given. Non-numeric parts make
        // parseInt throw NumberFormatException.
        if (durationParts.length > 2) {
            int hours = Integer.parseInt(durationParts[0]);
            int minutes = Integer.parseInt(durationParts[1]);
            setTextOrHide(binding.tvDuration, hours + "h " + minutes + "m");
        } else {
            setTextOrHide(binding.tvDuration, movieInfo.getDuration());
        }

        setTextOrHide(binding.tvAge, movieInfo.getAge());
        setTextOrHide(binding.tvRate, String.valueOf(movieInfo.getRating()));
        setTextOrHide(binding.actor, movieInfo.getActors());
        setTextOrHide(binding.director, movieInfo.getDirector());

        if (movieInfo.getRatingMpaa() == null) {
            binding.imCertificate.setVisibility(View.GONE);
        } else {
            binding.imCertificate.setImageResource(DeviceInfo.getRatingIcon(movieInfo.getRatingMpaa()));
            binding.imCertificate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The detail screen gets the model's own category name in M3U mode, and otherwise a name
     * looked up by category id. It replaces this fragment in frameLayout and goes on the back
     * stack, so Back comes back here.
     */
    public static void openMovieDetail(MoviesFragment fragment, MovieModel movie) {
        MovieDetailFragment detailFragment = MovieDetailFragment.newInstance(movie.getName(), movie.getStream_id(), fragment.prefs.isM3uMode() ? movie.getCategory_name() : DeviceInfo.getCategoryName(movie.getCategory_id()), fragment.mainActivity);
        FragmentTransaction transaction = fragment.getParentFragmentManager().beginTransaction();
        transaction.replace(ytv.fourk.R.id.frameLayout, detailFragment, null);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Null or empty text only hides the view and leaves its old text in place.
     */
    public static void setTextOrHide(TextView textView, String text) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    public void refreshCategories() {
        // cachedCategories becomes the same list object as MyApp.vodCategories. categories is a
        // shallow copy, so the adapter's list can be replaced without touching the shared one.
        cachedCategories = MyApp.vodCategories;
        categories = new ArrayList<>(cachedCategories);
        // The adapter is still null during the first onCreateView, because loadDefaultCategory
        // runs before the adapter is built.
        if (categoryAdapter != null) {
            categoryAdapter.categories = categories;
            categoryAdapter.notifyDataSetChanged();
        }
    }

    public void loadMovies(Action onLoad) {
        queryMovies(new MoviesLoadedCallback(this, 5, onLoad));
    }

    public void queryMovies(MoviesLoadedCallback onLoadMovies) {
        AppRepository repository = AppRepository.getInstance(getContext());
        // Throws when categories is empty, which loadDefaultCategory does not guard against before
        // it calls loadMovies.
        CategoryModel category = categories.get(selectedCategoryIndex);
        boolean isShowFavorite = prefs.isM3uMode();
        SharedPreferences preferences = prefs.preferences;
        // Reads the same "vod_order" key, default 1, that onCreateView uses to set the spinner's
        // selection.
        int sortOrder = preferences.getInt("vod_order", 1);
        // findAllAsync returns at once with results that stay empty until loaded; the change
        // listener registered next receives them once the load finishes. Each call replaces the
        // field with a new result set.
        movies = repository.queryMovies(category, query, isShowFavorite, sortOrder).findAllAsync();
        movies.addChangeListener(new RealmChangeListener(this, onLoadMovies, 0));
    }

    public void loadDefaultCategory() {
        refreshCategories();
        if (!categories.isEmpty()) {
            // The search starts at index 1, so index 0 is chosen only when no later category has
            // movies. The count uses order 0 and an empty query, whatever sort is stored.
            selectedCategoryIndex = 0;
            for (int i = 1; i < categories.size(); i++) {
                // Each count() here runs synchronously, so the cost grows with the number of empty
                // categories before the first one that has movies.
                if (AppRepository.getInstance(getContext()).queryMovies(categories.get(i), "", prefs.isM3uMode(), 0).count() > 0) {
                    selectedCategoryIndex = i;
                    break;
                }
            }
        }
        loadMovies(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // sectionTag is only set when arguments were supplied, under the key "tag".
            sectionTag = getArguments().getString("tag");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // After returning from the back stack the existing binding is reused, so the adapters, the
        // default category search and the first query are not run again.
        if (binding != null) {
            return binding.getRoot();
        }
        binding = androidx.databinding.DataBindingUtil.inflate(inflater, ytv.fourk.R.layout.fragment_movies, container, false, null);

        reloadTexts();
        // Both branches give the grid five columns, which the % 5 and < 5 tests in handleKeyEvent
        // depend on.
        if (AppHelper.isTvDevice(getContext())) {
            binding.recyclerCategory.setNumColumns(1);
            binding.recyclerCategory.setLoop(false);
            binding.recyclerCategory.setPreserveFocusAfterLayout(true);

            binding.recyclerMovie.setNumColumns(5);
            binding.recyclerMovie.setLoop(false);
            binding.recyclerMovie.setPreserveFocusAfterLayout(true);
        } else {
            binding.recyclerCategory.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            binding.recyclerMovie.setLayoutManager(new GridLayoutManager(getContext(), 5));
        }
        // Runs before the category adapter is created so that selectedCategoryIndex is already
        // chosen when it is passed in; it also starts the first movie query, whose results are
        // handed to the grid adapter below.
        loadDefaultCategory();
        categoryAdapter = new VodCategoryAdapter(getContext(), categories, selectedCategoryIndex, prefs.isM3uMode()
                , true, new ActionDispatcher(3, this));
        binding.recyclerCategory.setAdapter(categoryAdapter);
        binding.recyclerCategory.setSelectedPosition(selectedCategoryIndex);
        binding.recyclerCategory.requestFocus();
        VodAdapter vodAdapter = new VodAdapter(movies, 1);
        vodAdapter.focusedPosition = -1;
        vodAdapter.context = getContext();
        movieAdapter = vodAdapter;
        vodAdapter.extra = new ItemEventListener(21, this);
        binding.recyclerMovie.setAdapter(vodAdapter);
        orderOptions = AppHelper.getOrderOptions(wordModels);
        binding.sortSpinner.setAdapter(new SortListAdapter(getContext(), orderOptions));
        // The stored sort order is used as the spinner index, so the order options and the stored
        // values must line up one to one.
        binding.sortSpinner.setSelection(prefs.preferences.getInt("vod_order", 1));
        binding.sortSpinner.setOnItemSelectedListener(new OrderSpinnerListener(0, this));
        handler = new Handler(Looper.getMainLooper());
        handler.post(new androidx.activity.HandlerTask(10, this));
        return binding.getRoot();
    }
}
