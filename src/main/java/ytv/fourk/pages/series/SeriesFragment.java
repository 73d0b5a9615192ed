/*
 * Drives the series browsing screen: a category list, a five-column grid of series, a sort spinner
 * and a detail panel with a backdrop. Creating the view builds the binding once, picks the first
 * category holding series, and starts an asynchronous Realm query whose results reach the grid
 * through a change listener. Category choices and the "series_order" preference both flow into
 * loadSeries, so each call replaces seriesList with a new query. Key handling moves focus between
 * the lists and the spinner using seriesPosition and categoryPosition. onPause and onResume block
 * and re-enable focus, and restoreFocus reselects the last focused list.
 */
package ytv.fourk.pages.series;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.net.ping.RefreshAction;

import app.handlers.ActionDispatcher;

import app.movies.ApiResponseCallback;
import app.movies.FocusRestoreTask;
import app.movies.OrderSpinnerListener;
import app.movies.RealmChangeListener;

import com.bumptech.glide.Glide;

import io.realm.RealmResults;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import adapter.VodCategoryAdapter;
import adapter.SortListAdapter;
import adapter.VodAdapter;

import api.ApiClient;

import app.handlers.FragmentHelper;

import app.databinding.MovieListVariantBinding;

import y1.ItemSelectAction;

import ytv.fourk.app.MyApp;
import ytv.fourk.base.BaseFragment;
import ytv.fourk.base.helper.AppHelper;
import ytv.fourk.base.helper.AppRepository;
import ytv.fourk.models.CategoryModel;
import ytv.fourk.models.InfoSerie;
import ytv.fourk.models.SeriesModel;
import ytv.fourk.pages.MainActivity;
import ytv.fourk.pages.catchup.DelayedActionTask;

public class SeriesFragment extends BaseFragment {

    /**
     * Index into categories. loadSeries reads categories at this index, so it must always be a
     * valid position in that list.
     */
    public int selectedCategory = 0;

    public MainActivity mainActivity;
    /**
     * Null until onCreateView builds it; refreshCategoryList checks for that, so it can run before
     * the adapter exists.
     */
    public VodCategoryAdapter categoryAdapter;
    public VodAdapter seriesAdapter;

    /**
     * Holds CategoryModel items copied from MyApp.seriesCategories; refreshCategoryList swaps in a
     * new copy rather than editing this one, so this class never changes the cache itself.
     */
    public ArrayList categories = new ArrayList<>();
    public ArrayList sortOptions = new ArrayList<>();
    /**
     * Null until the first loadSeries call, then the live result of an asynchronous query, so it
     * can be empty while the query is still running.
     */
    public RealmResults seriesList = null;

    public androidx.media3.common.FocusedItemTask pendingInfoTask;

    /**
     * Static, so it outlives the fragment. It holds the cache's own reference, so onResume() sees a size
     * difference only after MyApp.seriesCategories is replaced by another list.
     */
    public static ArrayList allCategories = new ArrayList<>();

    /**
     * TextUtils.isEmpty counts null as empty, so a missing value hides the view instead of showing
     * blank text.
     */
    public static void setTextOrHide(TextView textView, String value) {
        if (!TextUtils.isEmpty(value)) {
            textView.setText(value);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    public MovieListVariantBinding binding;

    /**
     * Read by the paging keys in handleKeyEvent and moved by them in steps of ten; the DPAD_LEFT
     * and DPAD_UP edge checks rely on seriesPosition matching the focused grid item.
     */
    public int categoryPosition = 0;
    public int seriesPosition = 0;

    public Handler handler;

    /**
     * Replaced wholesale by bindSeriesDetails with the backdrop paths of the series being shown;
     * it may be empty.
     */
    public ArrayList backdrops = new ArrayList<>();

    /**
     * The backdrop shown by the slideshow (DelayedActionTask kind 1), which moves on to the next of
     * backdrops every 10 s.
     */
    public String tag = "";

    public String currentSeriesId = "";

    /**
     * Always empty, so loadSeries runs its query with no text filter.
     */
    public final String filter = "";


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // If "tag" is missing, Bundle.getString returns null, which then replaces the "" default.
        Bundle arguments = getArguments();
        if (arguments != null) {
            tag = arguments.getString("tag");
        }
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A retained binding is returned as is, so the inflation, adapters, spinner setup and
        // slideshow post below run once per fragment instance, not on every view recreation.
        if (binding != null) {
            return binding.getRoot();
        }

        binding = ViewDataBinding.inflateInternal(inflater, ytv.fourk.R.layout.fragment_series, container, false, null);
        // Must come right after the binding exists: it writes the title into the binding and loads
        // wordModels, which getOrderOptions below needs.
        reloadTexts();

        // Both branches use five grid columns, which handleKeyEvent assumes when it tests
        // seriesPosition % 5 and seriesPosition < 5.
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

        // Runs before the adapters are built, so categories, selectedCategory and seriesList are
        // filled when the adapters take them. categoryAdapter is still null here, so
        // refreshCategoryList skips notifying it.
        reloadCategories();

        categoryAdapter = new VodCategoryAdapter(getContext(), categories, selectedCategory, prefs.isM3uMode(), false, new ActionDispatcher(10, this));
        binding.recyclerCategory.setAdapter(categoryAdapter);
        binding.recyclerCategory.setSelectedPosition(selectedCategory);
        binding.recyclerCategory.requestFocus();

        // seriesList may still be loading at this point, since loadSeries uses an asynchronous
        // query.
        seriesAdapter = new VodAdapter(seriesList, 0);
        seriesAdapter.focusedPosition = -1;
        seriesAdapter.context = getContext();
        seriesAdapter.extra = new ItemSelectAction(10, this);

        binding.recyclerMovie.setAdapter(seriesAdapter);

        // Built from the word set that reloadTexts just loaded, so the sort labels come from that
        // set.
        sortOptions = AppHelper.getOrderOptions(wordModels);
        SortListAdapter sortAdapter = new SortListAdapter(getContext(), sortOptions);
        binding.sortSpinner.setAdapter(sortAdapter);
        // The "series_order" key and its default of 1 are the same ones loadSeries uses, so the
        // spinner and the query stay in step.
        binding.sortSpinner.setSelection(prefs.preferences.getInt("series_order", 1));
        binding.sortSpinner.setOnItemSelectedListener(new OrderSpinnerListener(2, this));

        handler = new Handler(Looper.getMainLooper());
        // Posted only once, because later onCreateView calls return the retained binding before
        // reaching this line.
        handler.post(new DelayedActionTask(1, this));

        return binding.getRoot();
    }


    /**
     * Sends the request with the stored server URL and credentials, and the answer reaches
     * callback through ApiResponseCallback kind 2. If building or enqueuing the request throws,
     * callback is invoked at once with null, so callers must accept a null result.
     */
    public final void fetchSeriesInfo(String seriesId, Function1 callback) {
        try {
            ApiClient.getService(prefs.getServerUrl()).getSeriesInfo(prefs.getUsername(), prefs.getPassword(), seriesId)
                    .enqueue(new ApiResponseCallback(callback, 2));
        } catch (Exception e) {
            callback.invoke(null);
            return;
        }


    }

    /**
     * Runs one query per category after index 0, so its cost grows with the category count. If no
     * category has series, selectedCategory is 0.
     */
    public final void reloadCategories() {
        // Refreshes the list first, so the search below and the query in loadSeries both see the
        // current cache.
        refreshCategoryList();
        if (!categories.isEmpty()) {
            selectedCategory = 0;
            // Select the first category (after the leading one) that has any series
            for (int i = 1; i < categories.size(); i++) {
                CategoryModel category = (CategoryModel) categories.get(i);
                long count = AppRepository.getInstance(getContext())
                        .querySeries(category, "", prefs.isM3uMode(), 0)
                        .count();
                // Example: with categories [X, A, B], where A has no series and B has three, the
                // loop stops at index 2.
                if (count > 0L) {
                    selectedCategory = i;
                    break;
                }
            }
        }
        // loadSeries reads categories.get(selectedCategory), so this call needs a non-empty
        // category list.
        loadSeries(new RefreshAction(10, this));

    }

    /**
     * Fills the detail panel for one series; response is the optional server info and may be null.
     * Backdrops come from the response first, then the series image, then its stream icon; when
     * there are none, the splash drawable is shown.
     */
    public final void bindSeriesDetails(InfoSerie response, SeriesModel series) {

        ArrayList backdropList = new ArrayList<String>();

        if (series != null) {
            if (response != null) {
                backdropList.addAll(response.getInfo().getBackdrop_path());
            }

            if (backdropList.isEmpty()) {
                if (series.getImage() != null && !series.getImage().isEmpty()) {
                    backdropList.add(series.getImage());
                } else if (series.getStream_icon() != null && !series.getStream_icon().isEmpty()) {
                    backdropList.add(series.getStream_icon());
                }
            }
        }

        // Assigned even when empty, so the previous series' backdrops are not kept.
        backdrops = backdropList;


        // Skipped when the fragment has no context, since Glide.with needs one; the rest of the
        // panel is still updated.
        if (getContext() != null) {
            if (!backdropList.isEmpty()) {
                Glide.with(getContext())
                        .load((String) backdropList.get(0))
                        .into(binding.imBackground);
            } else {
                binding.imBackground.setImageResource(ytv.fourk.R.drawable.background_splash);
            }
        }

        binding.imClock.setVisibility(View.GONE);

        // With no series, only the background and clock change; the title, plot and other fields
        // keep the last series' values.
        if (series == null) {
            return;
        }

        if (series.isIs_favorite()) {
            binding.imGenre.setVisibility(View.VISIBLE);
        } else {
            binding.imGenre.setVisibility(View.GONE);
        }

        binding.movieTitle.setText(series.getName());
        binding.description.setText(series.getPlot());

        if (series.getGenre().isEmpty()) {
            binding.layBtnVod.setVisibility(View.GONE);
        } else {
            binding.layBtnVod.setVisibility(View.VISIBLE);
            binding.genre.setText(series.getGenre());
        }

        // Keeps the year part of the date: "2019-05-01" becomes "2019 •", while null or a date
        // starting with "-" gives an empty string.
        binding.tvRelease.setText(
                series.getReleaseDate() == null || series.getReleaseDate().split("-")[0].isEmpty()
                        ? ""
                        : series.getReleaseDate().split("-")[0] + " •"
        );

        // Missing season data counts as one season; otherwise the label is built from the number
        // of seasons in the response.
        if (response == null || response.getSeasons() == null || response.getSeasons().isEmpty()) {
            binding.tvDuration.setVisibility(View.VISIBLE);
            binding.tvDuration.setText("1 " + wordModels.getSeason());
        } else {
            binding.tvDuration.setVisibility(View.VISIBLE);
            binding.tvDuration.setText(
                    FragmentHelper.plural(
                            " " + wordModels.getSeason(),
                            response.getSeasons().size(),
                            " " + wordModels.getSeasons()
                    )
            );
        }

        binding.tvCodec.setText("HD");

        setTextOrHide(binding.tvAge, series.getAge());
        setTextOrHide(binding.tvRate, String.valueOf(series.getRating()));
        setTextOrHide(binding.actor, series.getCast());
        setTextOrHide(binding.director, series.getDirector());
    }

    /**
     * allCategories takes the cache's reference while categories gets a copy; an existing adapter
     * is handed the new copy and fully redrawn.
     */
    public final void refreshCategoryList() {
        allCategories = MyApp.seriesCategories;
        categories = new ArrayList<>(allCategories);
        if (categoryAdapter != null) {
            categoryAdapter.categories = categories;
            categoryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs an asynchronous query for the selected category, ordered by the "series_order"
     * preference with a default of 1, and assigns the result to seriesList before any data
     * arrives. The RealmChangeListener built with action handles the results once Realm delivers
     * them.
     */
    public final void loadSeries(RefreshAction action) {

        seriesList = AppRepository.getInstance(getContext())
                .querySeries((CategoryModel) categories.get(selectedCategory),
                        filter,
                        prefs.isM3uMode(),
                        prefs.preferences.getInt("series_order", 1))
                .findAllAsync();

        seriesList.addChangeListener(new RealmChangeListener(this, action, 1));
    }

    /**
     * Turns focus back on in both lists, which onPause() blocked. restoreFocus runs last, so the selection
     * restore is posted only after focus is allowed again.
     */
    @Override
    public final void onResume() {
        super.onResume();

        // A size change is the only trigger for picking the category again; a replaced list of
        // equal size is not reloaded.
        if (allCategories.size() != MyApp.seriesCategories.size()) {
            reloadCategories();
        }

        categoryAdapter.notifyItemChanged(0);
        categoryAdapter.notifyItemChanged(2);

        binding.recyclerMovie.setFocusable(true);
        binding.recyclerMovie.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);

        binding.recyclerCategory.setFocusable(true);
        binding.recyclerCategory.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);

        restoreFocus();
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Blocks focus in both lists until onResume() enables it again.
        binding.recyclerMovie.setFocusable(false);
        binding.recyclerMovie.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        binding.recyclerCategory.setFocusable(false);
        binding.recyclerCategory.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * Handles only key-down events and returns true when it moved focus itself; the paging keys
     * and unhandled cases return false.
     */
    @Override
    public final boolean handleKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {

                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // && binds tighter than ||, so this fires from the grid's leftmost column, or
                    // from the spinner at any time. Example: seriesPosition 10 is column 0 and
                    // jumps to the categories, while 7 is column 2 and is left alone.
                    if (binding.recyclerMovie.hasFocus() && seriesPosition % 5 == 0 || binding.sortSpinner.hasFocus()) {
                        binding.recyclerCategory.requestFocus();
                        return true;
                    }
                    break;

                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (binding.recyclerCategory.hasFocus()) {
                        // With no series loaded, focus moves to the sort spinner instead of the
                        // grid.
                        if (binding.recyclerMovie.getAdapter().getItemCount() > 0) {
                            binding.recyclerMovie.requestFocus();
                        } else {
                            binding.sortSpinner.requestFocus();
                        }
                        return true;
                    }
                    break;

                // Rewind and fast-forward page through the focused list by ten items
                case KeyEvent.KEYCODE_MEDIA_REWIND:
                    if (binding.recyclerCategory.hasFocus()) {
                        // Pages back only from above 10, so paging never goes below index 1: 15
                        // becomes 5, 11 becomes 1, and 10 stays put.
                        if (categoryPosition > 10) {
                            categoryPosition -= 10;
                            binding.recyclerCategory.setSelectedPosition(categoryPosition);
                        }
                    } else if (binding.recyclerMovie.hasFocus()) {
                        if (seriesPosition > 10) {
                            seriesPosition -= 10;
                            binding.recyclerMovie.setSelectedPosition(seriesPosition);
                        }
                    }
                    // Paging does not return true, so the event still reaches the final return
                    // false.
                    break;

                case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                    if (binding.recyclerCategory.hasFocus()) {
                        // Pages forward only while the jump lands at least one before the last
                        // index: with 25 categories, 13 moves to 23 but 14 stays.
                        if (categoryPosition < categories.size() - 11) {
                            categoryPosition += 10;
                            binding.recyclerCategory.setSelectedPosition(categoryPosition);
                        }
                    } else if (binding.recyclerMovie.hasFocus()) {
                        // seriesList must be non-null here. The same bound applies: with 30 items,
                        // 18 jumps to 28.
                        if (seriesPosition < seriesList.size() - 11) {
                            seriesPosition += 10;
                            binding.recyclerMovie.setSelectedPosition(seriesPosition);
                        }
                    }
                    break;

                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // From the spinner, down always goes to the grid, even when the grid is empty.
                    if (binding.sortSpinner.hasFocus()) {
                        binding.recyclerMovie.requestFocus();
                        return true;
                    }
                    break;

                case KeyEvent.KEYCODE_DPAD_UP:
                    // Positions 0 to 4 are the top row of the five-column grid, so pressing up
                    // from there reaches the spinner.
                    if (binding.recyclerMovie.hasFocus() && seriesPosition < 5) {
                        binding.sortSpinner.requestFocus();
                        return true;
                    }
                    break;
            }
        }
        return false;
    }

    /**
     * Last selected position per list, with index 0 for categories and 1 for the grid; -1 means
     * there is nothing to restore.
     */
    public final int[] selectedPositions = {-1, -1};

    /**
     * Which list had focus last, as an index into selectedPositions; -1 makes restoreFocus do
     * nothing.
     */
    public int focusedColumn = -1;

    // Restores the selection of the last focused list (0: categories, 1: series grid)
    @Override
    public final boolean restoreFocus() {
        int column = focusedColumn;
        if (column == -1) return false;

        int position = selectedPositions[column];
        if (position == -1) return false;

        View target = null;

        switch (column) {
            case 0:
                target = binding.recyclerCategory;
                break;
            case 1:
                target = binding.recyclerMovie;
                break;
        }

        if (target != null) {
            // The restore runs 100 ms later on the target view's queue; the method returns true
            // once it is scheduled.
            target.postDelayed(new FocusRestoreTask(this, target, position, 5), 100L);
        }

        return true;
    }

    @Override
    public final void refreshContent() {
        // Re-runs the query for the current category, so a changed "series_order" takes effect.
        loadSeries(new RefreshAction(10, this));
    }

    @Override
    public final void reloadTexts() {
        // Replaces wordModels, so labels read later, such as the season words in
        // bindSeriesDetails, use the reloaded set; the title changes at once.
        wordModels = AppHelper.getWordModels(getContext());
        binding.tvTitle.setText(wordModels.getSeries());
    }
}
