/*
 * Lets the user pick which categories of one section to hide and saves the picks as a JSON list of
 * ids in the repository's preferences. onCreateView picks the header, the category list and the
 * count of fixed leading categories by type, drops the fixed ones, and ticks the rows whose ids
 * are already saved. The checkedStates array is shared with the adapter, so onClick reads the
 * ticks by the same index as categories. context and type must be set before the view is built,
 * because the repository and the word list come from context.
 */
package app.keynav;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import adapter.ContentAdapter;
import kotlin.jvm.functions.Function2;
import ytv.fourk.app.MyApp;
import ytv.fourk.base.CategoryHelper;
import ytv.fourk.base.helper.AppHelper;
import ytv.fourk.base.helper.AppRepository;
import ytv.fourk.models.CategoryModel;
import ytv.fourk.models.WordModels;

/**
 * The categories of one section (type 0 live, 1 movies, 2 series) as a checklist (ContentAdapter
 * type 1): a ticked category is hidden. OK keeps the hidden ids and loads the section's categories
 * again without them. Left and right from the list go to OK and Cancel (KeyNavigationListener
 * kind 1).
 */
public class ButtonFocusFragment extends DialogFragment implements View.OnClickListener, Function2 {
    public Context context;
    /**
     * Any value other than 0 or 1 is treated as series, both in onCreateView and in hiddenKey.
     */
    public int type;
    public AppRepository repository;
    // The section's categories after the fixed ones (all, favourites, recent ...), as the
    // repository keeps them
    public List<CategoryModel> categories;
    /**
     * Parallel to categories: index i ticks categories.get(i). The adapter is given this same
     * array object.
     */
    public boolean[] checkedStates;
    /**
     * The OK button, the list and Cancel, which KeyNavigationListener kind 1 uses to move focus.
     */
    public View leftView, middleView, rightView;
    public WordModels words = new WordModels();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ytv.fourk.R.layout.dialog_option_list, container, false);
        repository = new AppRepository(context, 0);
        words = AppHelper.getWordModels(context);

        TextView headerView = view.findViewById(ytv.fourk.R.id.txt_header);
        RecyclerView recyclerView = view.findViewById(ytv.fourk.R.id.recyclerGroups);
        Button okButton = view.findViewById(ytv.fourk.R.id.btn_ok);
        Button cancelButton = view.findViewById(ytv.fourk.R.id.btn_cancel);

        List<CategoryModel> all;
        int fixed;
        if (type == 0) {
            headerView.setText(words.getHide_live_category());
            all = repository.getLiveCategories();
            fixed = MyApp.FIXED_LIVE_CATEGORIES;
        } else if (type == 1) {
            headerView.setText(words.getHide_vod_category());
            all = repository.getVodCategories();
            fixed = MyApp.FIXED_VOD_CATEGORIES;
        } else {
            headerView.setText(words.getHide_series_category());
            all = repository.getSeriesCategories();
            fixed = MyApp.FIXED_SERIES_CATEGORIES;
        }
        // subList is a view over all, not a copy. For example, with 3 fixed and 10 categories the
        // rows are indexes 3 to 9, which is 7 rows. all must hold at least fixed entries, or
        // subList throws.
        categories = all.subList(fixed, all.size());
        List<String> hidden = hiddenIds();
        String[] labels = new String[categories.size()];
        checkedStates = new boolean[categories.size()];
        for (int i = 0; i < categories.size(); i++) {
            labels[i] = categories.get(i).getName();
            // Ids are compared with equals against the saved strings, so a category whose id
            // changed shows unticked.
            checkedStates[i] = hidden.contains(categories.get(i).getId());
        }

        okButton.setText(words.getOk());
        cancelButton.setText(words.getCancel());
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new ContentAdapter(labels, checkedStates, this));
        // The list takes focus first; left and right from it reach the buttons.
        recyclerView.requestFocus();

        leftView = okButton;
        middleView = recyclerView;
        rightView = cancelButton;
        getDialog().setOnKeyListener(new KeyNavigationListener(this, 1));
        return view;
    }

    // The key of the section's hidden category ids, one list per playlist user
    public final String hiddenKey() {
        String section = type == 0 ? "live" : type == 1 ? "vod" : "series";
        // For type 1 the key is "hidden_vod_categories" followed by the repository's suffix, so
        // each user keeps a separate list.
        return "hidden_" + section + "_categories" + repository.getKeySuffix();
    }

    public final List<String> hiddenIds() {
        // When nothing is saved yet, the "[]" default gives an empty list and no row is ticked.
        String json = repository.preferences.getString(hiddenKey(), "[]");
        return repository.gson.fromJson(json, List.class);
    }

    // A row was ticked or unticked; the adapter keeps the state in checkedStates, which OK reads.
    @Override
    public final Object invoke(Object position, Object checked) {
        return null;
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == ytv.fourk.R.id.btn_ok) {
            // The list is built fresh from the ticks in row order, so an unticked category is left
            // out and is shown again.
            ArrayList<String> hidden = new ArrayList<>();
            for (int i = 0; i < categories.size(); i++) {
                if (checkedStates[i]) {
                    hidden.add(categories.get(i).getId());
                }
            }
            // The ids are saved before the section is rebuilt; apply writes in the background.
            repository.preferences.edit().putString(hiddenKey(), repository.gson.toJson(hidden)).apply();
            if (type == 0) {
                CategoryHelper.loadLiveCategories(hidden, context, repository);
            } else if (type == 1) {
                CategoryHelper.loadVodCategories(hidden, repository);
            } else {
                CategoryHelper.loadSeriesCategories(hidden, repository);
            }
        }
        // Reached by both OK and Cancel. Cancel saves nothing.
        dismiss();
    }
}
