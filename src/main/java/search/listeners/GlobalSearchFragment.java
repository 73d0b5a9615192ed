/*
 * Searches the local Realm database for live channels, movies and series whose names contain the
 * typed text, and shows each kind in its own horizontal grid. searchAll starts three asynchronous
 * queries and attaches a ResultListener to each. Each listener fills its adapter, shows or hides
 * its row, appends its grid to focusableViews and sets its loaded flag; checkNoResults shows a
 * toast once all three rows have arrived empty. SearchItemCallback records the row and item that
 * last held focus, restoreFocus brings focus back to them in onResume, and handleKeyEvent moves
 * focus up and down the D-pad through focusableViews. onCreateView must have built the binding
 * before any search runs, because every step reads it.
 */
package search.listeners;

import app.handlers.ControlClickListener;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import adapter.ContentAdapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.SearchBinding;

import app.movies.MovieDetailFragment;
import app.movies.FocusRestoreTask;

import io.realm.Case;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.Locale;

import utils.DeviceInfo;

import ytv.fourk.base.BaseFragment;
import ytv.fourk.base.CategoryHelper;
import ytv.fourk.base.Marker;
import ytv.fourk.base.helper.AppHelper;
import ytv.fourk.base.helper.AppRepository;
import ytv.fourk.base.view.LiveHorizontalGridView;
import ytv.fourk.models.EPGChannel;
import ytv.fourk.models.MovieModel;
import ytv.fourk.models.SeriesModel;
import ytv.fourk.pages.MainActivity;

public class GlobalSearchFragment extends BaseFragment {
    /**
     * Results of the latest live, movie and series queries. searchAll assigns all three in the
     * same call, so whenever liveResults is non-null the other two are non-null as well.
     */
    public RealmResults liveResults;
    public RealmResults movieResults;
    public RealmResults seriesResults;
    public ContentAdapter liveAdapter;
    public ContentAdapter movieAdapter;
    public ContentAdapter seriesAdapter;
    public Marker activity;
    public SearchBinding binding;
    /**
     * One saved item position per row: index 0 is live, 1 is movies and 2 is series. A value of -1
     * means no item in that row has been selected yet.
     */
    public final int[] selectedIndices = {-1, -1, -1};
    /**
     * D-pad order for handleKeyEvent. The first entry is the back button or the search box, and
     * each grid follows in the order its results arrive, which is not necessarily the order on
     * screen.
     */
    public final ArrayList focusableViews = new ArrayList();
    /**
     * Row that last held focus, or -1 when none. restoreFocus uses it to restore focus.
     */
    public int focusedRow = -1;
    /**
     * Set when the fragment is opened with a non-empty "search_key" argument. In that case Back
     * pops this fragment instead of being left to the host.
     */
    public boolean hasInitialQuery = false;
    /**
     * searchAll resets these to false, and each ResultListener delivery sets its own flag, so
     * checkNoResults waits until every row of the current search has reported.
     */
    public boolean liveLoaded = false;
    public boolean movieLoaded = false;
    public boolean seriesLoaded = false;

    /**
     * Does nothing until all three loaded flags are set, and treats a null result set as empty.
     * For example, if live and series are empty but movies has 3 hits, no toast appears. Only when
     * all three are empty does it move focus to the search box and show the localized no-result
     * text.
     */
    public static void checkNoResults(GlobalSearchFragment globalSearchFragment) {
        if (globalSearchFragment.liveLoaded && globalSearchFragment.movieLoaded && globalSearchFragment.seriesLoaded) {
            RealmResults liveResults = globalSearchFragment.liveResults;
            if (liveResults == null || liveResults.isEmpty()) {
                RealmResults movieResults = globalSearchFragment.movieResults;
                if (movieResults == null || movieResults.isEmpty()) {
                    RealmResults seriesResults = globalSearchFragment.seriesResults;
                    if (seriesResults == null || seriesResults.isEmpty()) {
                        globalSearchFragment.binding.searchEditText.requestFocus();
                        Toast.makeText(globalSearchFragment.getContext(), globalSearchFragment.wordModels.getNo_result(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs restoreFocus for its side effect: it schedules focus back onto the last selected item
        // when this screen returns.
        restoreFocus();
    }

    /**
     * Only key-down events are handled. The method first finds the first entry of focusableViews
     * that has focus, counting focus held by a child of that entry, and uses -1 when none has it.
     */
    @Override
    public final boolean handleKeyEvent(KeyEvent keyEvent) {
        boolean handled = false;
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        int focusedIndex = -1;
        int index = 0;
        ArrayList views = this.focusableViews;
        while (true) {
            if (index >= views.size()) {
                break;
            }
            if (((View) views.get(index)).hasFocus()) {
                focusedIndex = index;
                break;
            }
            index++;
        }
        switch (keyEvent.getKeyCode()) {
            // Back is consumed only when the fragment was opened with an initial query. Otherwise
            // false lets the caller handle it.
            case KeyEvent.KEYCODE_BACK:
                if (this.hasInitialQuery) {
                    requireActivity().getSupportFragmentManager().popBackStack();
                    return true;
                }
                return false;
            // From index 0, or when nothing in the list has focus, Up goes to the search box. For
            // example, with [search box, channelsGrid, vodGrid] and focus in vodGrid (index 2), Up
            // moves to channelsGrid.
            case KeyEvent.KEYCODE_DPAD_UP:
                if (focusedIndex > 0) {
                    ((View) views.get(focusedIndex - 1)).requestFocus();
                } else {
                    this.binding.searchEditText.requestFocus();
                }
                return true;
            // Down moves to the next entry. On the last entry it is still consumed but focus stays
            // where it is, and with no focused entry it goes to the search box.
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (focusedIndex != -1 && focusedIndex < views.size() - 1) {
                    ((View) views.get(focusedIndex + 1)).requestFocus();
                }
                if (focusedIndex == -1) {
                    this.binding.searchEditText.requestFocus();
                }
                return true;
            // Left is consumed only from the first entry or from outside the list. Inside a later
            // grid it returns false, so the grid can handle the key itself.
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (focusedIndex < 1) {
                    this.binding.searchEditText.requestFocus();
                    handled = true;
                }
                return handled;
            default:
                return false;
        }
    }

    /**
     * Runs the search again with whatever text the search box holds now.
     */
    @Override // ytv.fourk.base.BaseFragment
    public final void refreshContent() {
        searchAll(this.binding.searchEditText.getText().toString());
    }

    @Override // ytv.fourk.base.BaseFragment
    public final boolean restoreFocus() {
        View view;
        int row = this.focusedRow;
        if (row == -1 || this.selectedIndices[row] == -1) {
            return false;
        }
        if (row == 0) {
            view = this.binding.channelsGrid;
        } else if (row == 1) {
            view = this.binding.vodGrid;
        } else {
            view = row == 2 ? this.binding.seriesGrid : null;
        }
        if (view != null) {
            // The FocusRestoreTask receives the saved item position and runs 100 ms after this
            // call rather than immediately.
            view.postDelayed(new FocusRestoreTask(this, view, this.selectedIndices[this.focusedRow], 1), 100L);
        }
        return true;
    }

    /**
     * Loads the localized word models again and applies them to the row labels, the title and the
     * search hint. The binding must already exist when this runs.
     */
    @Override // ytv.fourk.base.BaseFragment
    public final void reloadTexts() {
        this.wordModels = AppHelper.getWordModels(getContext());
        this.binding.liveText.setText(this.wordModels.getLive_tv());
        this.binding.moviesText.setText(this.wordModels.getMovies());
        this.binding.seriesText.setText(this.wordModels.getSeries());
        this.binding.searchEditText.setHint(this.wordModels.getSearch_by_title());
        this.binding.titleText.setText(this.wordModels.getSearch());
    }

    /**
     * The category name passed on comes from the model when isM3uMode is true; otherwise
     * DeviceInfo looks it up from the category id.
     */
    public final void openMovieDetails(MovieModel movieModel) {
        MovieDetailFragment movieFragment = MovieDetailFragment.newInstance(movieModel.getName(), movieModel.getStream_id(), this.prefs.isM3uMode() ? movieModel.getCategory_name() : DeviceInfo.getMovieCategoryName(movieModel.getCategory_id()), this.activity);
        FragmentManager fragmentManager = getParentFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(ytv.fourk.R.id.frameLayout, movieFragment, null);
        // Adding the replace to the back stack lets Back return to this search screen, where
        // onCreateView reuses the existing binding.
        transaction.addToBackStack(null);
        transaction.commit();
        // All three grids are switched to FOCUS_BEFORE_DESCENDANTS, so each grid itself takes
        // focus before any of its children do.
        this.binding.channelsGrid.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        this.binding.seriesGrid.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        this.binding.vodGrid.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
    }

    /**
     * Resets the focus list and the loaded flags, then starts the three queries. findAllAsync
     * returns right away, and the rows are filled later by the ResultListeners attached at the
     * end.
     */
    public final void searchAll(String text) {
        ArrayList views = this.focusableViews;
        views.clear();
        // Each search waits for its own three deliveries before it can report that nothing was
        // found.
        this.liveLoaded = false;
        this.movieLoaded = false;
        this.seriesLoaded = false;
        // The back button is the first D-pad stop when it is visible; otherwise the search box is.
        if (this.binding.backButton.getVisibility() == View.VISIBLE) {
            views.add(this.binding.backButton);
        } else {
            views.add(this.binding.searchEditText);
        }
        // The previous search's results stop filling the rows.
        if (this.liveResults != null) {
            // Removing the old listeners stops a previous search's deliveries from refilling the
            // rows or appending grids to focusableViews.
            this.liveResults.removeAllChangeListeners();
            this.movieResults.removeAllChangeListeners();
            this.seriesResults.removeAllChangeListeners();
        }
        AppRepository repository = AppRepository.getInstance(getContext());
        boolean useNames = this.prefs.isM3uMode();
        Realm realm = repository.realm;
        String emptyId = "";
        String categoryField = "category_name";
        // With category names (isM3uMode), the live query drops channels whose category name
        // contains "xxx", "adult" or "porn". Each not() negates only the contains that follows it.
        if (useNames) {
            RealmQuery query = realm.where(EPGChannel.class);
            query.contains("name", text.toLowerCase(Locale.ROOT), Case.INSENSITIVE);
            query.not();
            query.contains("category_name", "xxx", Case.INSENSITIVE);
            query.not();
            query.contains("category_name", "adult", Case.INSENSITIVE);
            query.not();
            query.contains("category_name", "porn", Case.INSENSITIVE);
            this.liveResults = query.findAllAsync();
        } else {
            RealmQuery query = realm.where(EPGChannel.class);
            query.contains("name", text.toLowerCase(Locale.ROOT), Case.INSENSITIVE);
            // With category ids, only the first id in adultLiveCategoryIds is excluded from the
            // live results.
            query.notEqualTo("category_id", CategoryHelper.adultLiveCategoryIds.size() > 0 ? (String) CategoryHelper.adultLiveCategoryIds.get(0) : "");
            this.liveResults = query.findAllAsync();
        }
        AppRepository movieRepository = AppRepository.getInstance(getContext());
        boolean movieUseNames = this.prefs.isM3uMode();
        Realm movieRealm = movieRepository.realm;
        // categoryField becomes "category_id" here, but the name-based branch below runs only when
        // it is still "category_name".
        if (!movieUseNames) {
            categoryField = "category_id";
        }
        if (movieUseNames) {
            RealmQuery query = movieRealm.where(MovieModel.class);
            query.contains("name", text.toLowerCase(Locale.ROOT), Case.INSENSITIVE);
            query.not();
            query.contains(categoryField, "xxx", Case.INSENSITIVE);
            query.not();
            query.contains(categoryField, "adult", Case.INSENSITIVE);
            query.not();
            query.contains(categoryField, "porn", Case.INSENSITIVE);
            this.movieResults = query.findAllAsync();
        } else {
            RealmQuery query = movieRealm.where(MovieModel.class);
            query.contains("name", text.toLowerCase(Locale.ROOT), Case.INSENSITIVE);
            query.notEqualTo("category_id", CategoryHelper.adultVodCategoryIds.size() > 0 ? (String) CategoryHelper.adultVodCategoryIds.get(0) : emptyId);
            this.movieResults = query.findAllAsync();
        }
        RealmQuery seriesQuery = AppRepository.getInstance(getContext()).realm.where(SeriesModel.class);
        seriesQuery.contains("name", text.toLowerCase(Locale.ROOT), Case.INSENSITIVE);
        // The series query filters by name only and applies no category exclusion.
        this.seriesResults = seriesQuery.findAllAsync();
        // Listeners are attached only after all three result fields are assigned. The variant
        // numbers 0, 1 and 2 match the row indices used by selectedIndices and restoreFocus.
        this.liveResults.addChangeListener(new ResultListener(this, 0));
        this.movieResults.addChangeListener(new ResultListener(this, 1));
        this.seriesResults.addChangeListener(new ResultListener(this, 2));
    }

    /**
     * Creates the preferences repository and the localized word models, and keeps the optional
     * "tag" argument as sectionTag.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.prefs = new AppRepository(getContext(), 0);
        this.wordModels = AppHelper.getWordModels(getContext());
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.sectionTag = arguments.getString("tag");
        }
    }

    /**
     * The view is built only once per binding. The wiring below therefore runs again only if
     * binding has been reset to null.
     */
    @Override // ytv.fourk.base.BaseFragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        SearchBinding currentBinding = this.binding;
        // Returning the existing root keeps the adapters, results and focus state when the user
        // comes back from a detail screen through the back stack.
        if (currentBinding != null) {
            return currentBinding.getRoot();
        }
        this.binding = DataBindingUtil.inflate(layoutInflater, ytv.fourk.R.layout.fragment_global_search, viewGroup, false, null);
        reloadTexts();
        try {
            MainActivity mainActivity = (MainActivity) getActivity();
            // The back button is hidden when the activity's current tag is "search". Any exception
            // here, for example from a host that is not a MainActivity, leaves the button visible.
            if (mainActivity != null && mainActivity.currentTag.equals("search")) {
                this.binding.backButton.setVisibility(View.GONE);
            }
        } catch (Exception unused) {
            // host is not a MainActivity
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.hasInitialQuery = arguments.getString("search_key") != null && !getArguments().getString("search_key").isEmpty();
        }
        this.binding.backButton.setOnClickListener(new ControlClickListener(3, this));
        this.binding.backButton.setOnFocusChangeListener(new FocusListener(this, 0));
        // On TV devices each grid stops looping and keeps focus across layouts. On other devices
        // it gets a plain horizontal LinearLayoutManager.
        for (LiveHorizontalGridView liveHorizontalGridView : new LiveHorizontalGridView[]{this.binding.channelsGrid, this.binding.vodGrid, this.binding.seriesGrid}) {
            if (AppHelper.isTvDevice(getContext())) {
                liveHorizontalGridView.setLoop(false);
                liveHorizontalGridView.setPreserveFocusAfterLayout(true);
            } else {
                liveHorizontalGridView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            }
        }
        this.binding.searchEditText.setOnFocusChangeListener(new FocusListener(this, 1));
        // The watcher is registered before the initial query text is set below, so setText itself
        // starts the first search.
        this.binding.searchEditText.addTextChangedListener(new SearchTextWatcher(0, this));
        ContentAdapter liveAdapter = new ContentAdapter(2);
        liveAdapter.contextOrLabels = getContext();
        liveAdapter.itemsOrListener = new ArrayList();
        liveAdapter.callback = new SearchItemCallback(this, 0);
        this.liveAdapter = liveAdapter;
        this.binding.channelsGrid.setAdapter(liveAdapter);
        ContentAdapter movieAdapter = new ContentAdapter(4);
        movieAdapter.contextOrLabels = getContext();
        movieAdapter.itemsOrListener = new ArrayList();
        movieAdapter.callback = new SearchItemCallback(this, 1);
        this.movieAdapter = movieAdapter;
        this.binding.vodGrid.setAdapter(movieAdapter);
        ContentAdapter seriesAdapter = new ContentAdapter(3);
        seriesAdapter.contextOrLabels = getContext();
        // The series adapter starts with whatever seriesResults holds at this moment.
        // ResultListener replaces the adapter's items on every delivery.
        seriesAdapter.itemsOrListener = this.seriesResults;
        seriesAdapter.callback = new SearchItemCallback(this, 2);
        this.seriesAdapter = seriesAdapter;
        this.binding.seriesGrid.setAdapter(seriesAdapter);
        Bundle initialArguments = getArguments();
        if (initialArguments != null) {
            String searchKey = initialArguments.getString("search_key");
            // With an initial query, focus goes to the movie grid and the search box is made
            // unfocusable. Otherwise the search box gets focus.
            if (searchKey != null && !searchKey.isEmpty()) {
                this.binding.searchEditText.setText(searchKey);
                this.binding.vodGrid.requestFocus();
                this.binding.searchEditText.setFocusable(false);
            } else {
                this.binding.searchEditText.requestFocus();
            }
        }
        return this.binding.getRoot();
    }
}
