/*
 * Shows a home screen of at most two category rows, one from MyApp.vodCategories and one from
 * MyApp.seriesCategories, at the indexes stored in prefs. The rows sit in a vertical RecyclerView
 * driven by HomeRowAdapter. onCreate loads the category list, onCreateView builds the binding and
 * adapter once, and refreshContent pushes a reloaded list into that adapter. The focused cell
 * lives in selectedRow and selectedColumn. onPause copies it to savedRow and savedColumn, and
 * onResume passes those to focusCell, which posts a FocusRestoreTask 100 ms later. setHeaderTitle
 * builds the header text from the category type of a row.
 */
package app.home;

import app.databinding.VodDetailBinding;
import app.handlers.ChannelSelectionListener;
import app.movies.FocusRestoreTask;
import app.movies.ScreenResultCallback;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import callbacks.ViewCallback;

import java.util.ArrayList;

import listeners.ResultListener;

import ytv.fourk.app.MyApp;
import ytv.fourk.base.BaseFragment;
import ytv.fourk.base.helper.AppHelper;
import ytv.fourk.models.CategoryModel;
import ytv.fourk.pages.MainActivity;
import ytv.fourk.pages.catchup.DelayedActionTask;

public class HomeFragment extends BaseFragment {
    public VodDetailBinding binding;
    public Handler handler;
    /**
     * Posted on each resume. onPause and the next onResume remove it if it has not run yet.
     */
    public DelayedActionTask scrollRunnable;
    public int selectedRow = 0;
    public int selectedColumn = 0;
    /**
     * Position copied at pause and restored on resume. A savedRow of -1 makes reloadTexts fall
     * back to selectedRow, and focusCell ignores a row or column of -1.
     */
    public int savedRow = 0;
    public int savedColumn = 0;
    public ArrayList<CategoryModel> categories = new ArrayList<>();
    public HomeRowAdapter rowAdapter;
    public MainActivity mainActivity;
    public Runnable pendingRunnable;
    public String title = "";
    /**
     * Last list passed to setBackgroundImages. It is stored even when there is no view to draw on.
     */
    public ArrayList<String> imageUrls = new ArrayList<>();
    
    @Override
    public final void onPause() {
        super.onPause();
        
        // The null checks cover a pause that comes before any onResume has created the handler and
        // task.
        if (handler != null && scrollRunnable != null) {
            handler.removeCallbacks(scrollRunnable);
        }
        
        // Snapshot of the focused cell, which onResume passes to focusCell.
        savedRow = selectedRow;
        savedColumn = selectedColumn;
    }
    
    @Override
    public final void onResume() {
        super.onResume();
        
        // Removing the old task first means repeated onResume() calls never leave two tasks queued on the
        // main looper.
        if (handler != null && scrollRunnable != null) {
            handler.removeCallbacks(scrollRunnable);
        }
        handler = new Handler(Looper.getMainLooper());
        scrollRunnable = new DelayedActionTask(7, this);
        handler.post(scrollRunnable);
        
        // This replaces the categories field only. rowAdapter keeps its earlier list until
        // refreshContent runs.
        categories = loadCategories();
        
        reloadTexts();
        // Example: a saved row of 1 with a freshly loaded list of one row refocuses row 0, because
        // focusCell clamps rows past the end to 0.
        focusCell(savedRow, savedColumn);
    }
    
    // Consumes UP on the first row and DOWN on the last row
    @Override
    public final boolean handleKeyEvent(KeyEvent event) {
        // Only key-down events are handled.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                if (selectedRow == 0) {
                    return true;
                }
            }
            // Example: with two rows, selectedRow 1 consumes DOWN. With an empty list the bound is
            // -1, so DOWN is not consumed from row 0.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && selectedRow == categories.size() - 1) {
                return true;
            }
            // false hands every other key, including UP or DOWN away from the edge rows, back to
            // the caller.
            return false;
        }
        return false;
    }
    
    @Override
    public final void refreshContent() {
        // Reloads from the caches with the current prefs indexes. The same list object then goes
        // to the adapter, and notifyDataSetChanged rebinds every row, so each row runs its query
        // again.
        categories = loadCategories();
        if (rowAdapter != null)
        {
            rowAdapter.items = categories;
            rowAdapter.notifyDataSetChanged();
        }
    }
    
    @Override
    public final boolean restoreFocus() {
        // Succeeds only when focusCell queued a FocusRestoreTask, which needs a view and no -1
        // index in the current cell.
        if (!focusCell(selectedRow, selectedColumn))
        {
            return false;
        }
        return true;
    }
    
    @Override
    public final void reloadTexts() {
        wordModels = AppHelper.getWordModels(getContext());
        // The title follows the saved row unless savedRow is -1, in which case the live selection
        // is used.
        setHeaderTitle(savedRow == -1 ? selectedRow : savedRow);
    }
    
    /**
     * Builds at most two rows, movies from vodCategories and series from seriesCategories. An index
     * at or past a cache's size drops that row. Indexes must not be negative, or get throws.
     */
    public final ArrayList<CategoryModel> loadCategories() {
        ArrayList<CategoryModel> categories = new ArrayList<>();
        int movieCategoryIndex = this.prefs.getMovieCategoryIndex();
        int seriesCategoryIndex = this.prefs.getSeriesCategoryIndex();
        
        // Example: vodCategories of size 3 with index 3 adds no movie row. A series row, if
        // present, then becomes row 0, and position 0 means series everywhere else.
        if (MyApp.vodCategories.size() > movieCategoryIndex)
        {
            categories.add((CategoryModel) MyApp.vodCategories.get(movieCategoryIndex));
        }
        if (MyApp.seriesCategories.size() > seriesCategoryIndex) {
            categories.add((CategoryModel) MyApp.seriesCategories.get(seriesCategoryIndex));
        }
        return categories;
    }
    
    // A row index past the current list falls back to the first row
    public final boolean focusCell(int rowIndex, int columnIndex) {
        if (!(rowIndex == -1 || columnIndex == -1)) {
            // Example: with one row, rowIndex 1 becomes 0, while columnIndex is passed on
            // unchanged.
            int row = this.categories.size() <= rowIndex ? 0 : rowIndex;
            int[] column = new int[]{columnIndex};
            VodDetailBinding binding = this.binding;
            // Returns false when no view exists. Otherwise it returns the result of postDelayed,
            // which is true when the task was queued to run 100 ms later on the UI thread.
            return binding != null && binding.videoRecycler.postDelayed(new FocusRestoreTask(this, row, column, 6), 100L);
        }
        return false;
    }
    
    public final void setHeaderTitle(int position) {
        // A position at or past the list size leaves the title as it was, and a negative position
        // reaches get and throws. binding must be set, because the text view is written without a
        // check.
        if(position < this.categories.size()) {
            // Ordinal 0 gives the channels title, 1 the movies title and 2 the series title. Any
            // other ordinal leaves the text unchanged.
            switch(this.categories.get(position).getType().ordinal()) {
                case 0: {
                    this.binding.categoryTitleText.setText(String.format("%s %s", this.wordModels.getLatest(), this.wordModels.getChannels().toLowerCase()));
                    return;
                }
                case 1: {
                    // A stored index of 1 uses the localized movies word. Any other index looks up
                    // the category name in the cache, which must hold that index.
                    int categoryIndex = this.prefs.getMovieCategoryIndex();
                    this.binding.categoryTitleText.setText(String.format("%s %s", this.wordModels.getLatest()
                            , categoryIndex == 1 ? this.wordModels.getMovies().toLowerCase() : ((CategoryModel) MyApp.vodCategories.get(categoryIndex)).getName()));
                    return;
                }
                case 2: {
                    int categoryIndex = this.prefs.getSeriesCategoryIndex();
                    this.binding.categoryTitleText.setText(String.format("%s %s", this.wordModels.getLatest()
                            , categoryIndex == 1 ? this.wordModels.getSeries().toLowerCase() : ((CategoryModel) MyApp.seriesCategories.get(categoryIndex)).getName()));
                }
            }
        }
    }
    
    public final void setBackgroundImages(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
        // Without a context or a view, only the field changes.
        if(getContext() == null || binding == null) return;
        
        // Only the first URL is drawn. An empty list shows the splash drawable instead.
        if(!imageUrls.isEmpty())
        {
            Glide.with(getContext()).load(imageUrls.get(0)).into(binding.backgroundImage);
        } else {
            binding.backgroundImage.setImageResource(ytv.fourk.R.drawable.background_splash);
        }
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            this.sectionTag = getArguments().getString("tag");
        }
        // Loaded here so the adapter created in onCreateView starts with rows.
        categories = loadCategories();
    }
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the existing binding so the view tree and adapter survive view recreation.
        // onDestroyView() clears it.
        if (binding != null) return binding.getRoot();
        
        binding = androidx.databinding.DataBindingUtil.inflate(inflater, ytv.fourk.R.layout.fragment_home, container, false, null);
        RecyclerView recyclerView = binding.videoRecycler;
        // Throws IllegalStateException here if the fragment is not attached to a context.
        requireContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        
        Context context = getContext();
        
        ChannelSelectionListener itemClickCallback = new ChannelSelectionListener(3, this);
        ScreenResultCallback rowActionCallback = new ScreenResultCallback(11, this);
        ViewCallback rowCallback = new ViewCallback(3);
        
        // The adapter shares this list object until refreshContent assigns a new one to both.
        rowAdapter = new HomeRowAdapter(this, context, categories, itemClickCallback, rowActionCallback, rowCallback);
        binding.videoRecycler.setAdapter(rowAdapter);
        // Results posted under the key "refresh" reach a ResultListener bound to this fragment.
        // Passing the fragment as lifecycle owner ties the listener to the fragment's lifecycle.
        getParentFragmentManager().setFragmentResultListener("refresh", this, new ResultListener(16, this));
        
        return binding.getRoot();
    }
    
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Without a binding, focusCell and setBackgroundImages do nothing until onCreateView()
        // inflates again.
        binding = null;
    }
}
