/*
 * Lets the user pick how live categories are sorted and, for a custom order, rearrange them.
 * onCreateView shows four sort options with the stored live_category_order preselected. It also
 * builds two parallel lists, categoryIds and categoryNames, from the live categories that follow
 * the fixed ones. onClick handles the four move buttons, which reorder both lists in step around
 * categoryAdapter's selected position and refresh the adapter. Its OK branch saves the ids as
 * JSON, reloads the live categories and notifies reloadListener. context and reloadListener must
 * be set before the view is created or OK is handled.
 */
package app.keynav;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import adapter.ChoiceListAdapter;
import bb.CategorySelectCallback;
import callback.IntCallback;
import listener.CategoryOrderListener;
import ytv.fourk.app.MyApp;
import ytv.fourk.base.CategoryHelper;
import ytv.fourk.base.helper.AppHelper;
import ytv.fourk.base.helper.AppRepository;
import ytv.fourk.models.CategoryModel;
import ytv.fourk.models.WordModels;

public class SortCategoriesFragment extends DialogFragment implements View.OnClickListener {

    public TextView headerText;
    public RecyclerView recyclerView;
    public Button okButton, cancelButton;
    public ImageView moveTopButton, moveUpButton, moveDownButton, moveBottomButton;
    public LinearLayout actionButtonsLayout;
    public ChoiceListAdapter categoryAdapter;
    /**
     * Wraps the shared preferences that supply the saved order and receive the custom id list.
     */
    public AppRepository prefsStore;

    public List<String> categoryNames;
    /**
     * This list is kept index-aligned with categoryNames: position i in both lists describes the
     * same category, because every move applies the same operation to both.
     */
    public List<String> categoryIds = new ArrayList<>();
    public WordModels words = new WordModels();
    public Context context;
    public CategoryOrderListener reloadListener;
    public int selectionIndex = 0;
    public int savedOrder;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(ytv.fourk.R.layout.fragment_custom_sort_categories, container, false);

        headerText = view.findViewById(ytv.fourk.R.id.txt_header);
        recyclerView = view.findViewById(ytv.fourk.R.id.recyclerGroups);
        okButton = view.findViewById(ytv.fourk.R.id.btn_ok);
        cancelButton = view.findViewById(ytv.fourk.R.id.btn_cancel);

        moveTopButton = view.findViewById(ytv.fourk.R.id.btn_move_top);
        moveUpButton = view.findViewById(ytv.fourk.R.id.btn_move_up);
        moveDownButton = view.findViewById(ytv.fourk.R.id.btn_move_down);
        moveBottomButton = view.findViewById(ytv.fourk.R.id.btn_move_bottom);
        actionButtonsLayout = view.findViewById(ytv.fourk.R.id.ly_action_buttons);

        moveTopButton.setOnClickListener(this);
        moveUpButton.setOnClickListener(this);
        moveDownButton.setOnClickListener(this);
        moveBottomButton.setOnClickListener(this);

        prefsStore = new AppRepository(context, 0);
        words = AppHelper.getWordModels(context);

        okButton.setText(words.getOk());
        cancelButton.setText(words.getCancel());

        actionButtonsLayout.setVisibility(View.GONE);

        ArrayList<String> optionList = new ArrayList<>();
        optionList.add(words.getStringDefault());
        optionList.add(words.getSort_a_z());
        optionList.add(words.getSort_z_a());
        optionList.add(words.getCustom());

        String title = words.getLiveCategorySort();

        // The stored value, 0 when absent, is both the preselected option and the scroll target; 0
        // matches the first entry, the default order.
        savedOrder = prefsStore.preferences.getInt("live_category_order", 0);

        headerText.setText(title);

        // adapter for the sort options; the category list adapter is kept in categoryAdapter
        ChoiceListAdapter optionAdapter = new ChoiceListAdapter(getContext(), optionList, savedOrder, new IntCallback(2, this));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(optionAdapter);

        recyclerView.smoothScrollToPosition(savedOrder);
        recyclerView.requestFocus();

        // The list for the custom order: the live categories after the fixed ones, in the order
        // they are shown now
        List<CategoryModel> shown = MyApp.liveCategories.subList(MyApp.FIXED_LIVE_CATEGORIES, MyApp.liveCategories.size());
        categoryNames = new ArrayList<>();
        for (CategoryModel category : shown) {
            categoryIds.add(category.getId());
            categoryNames.add(category.getName());
        }
        // The adapter gets the names as a new array, and later moves pass the updated list through
        // setCategories.
        categoryAdapter = new ChoiceListAdapter(context, categoryNames.toArray(new String[0]), new CategorySelectCallback());

        okButton.setOnClickListener(new SortCategoriesClickListener(this, 0));
        cancelButton.setOnClickListener(new SortCategoriesClickListener(this, 1));

        return view;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == ytv.fourk.R.id.btn_ok) {
            // store the custom order, then reload the live categories
            SharedPreferences.Editor editor = prefsStore.preferences.edit();
            // The key is the fixed name plus whatever getKeySuffix returns. The value is a JSON
            // array of id strings, for example ["12","7"] for two categories.
            editor.putString("live_custom_categories_ids" + prefsStore.getKeySuffix(),
                    prefsStore.gson.toJson(categoryIds));
            editor.apply();
            // Saving comes first so the reload can read the new order, and the listener is told
            // only after the reload call returns.
            CategoryHelper.loadLiveCategories(prefsStore.getHiddenLiveCategories(), context, prefsStore);
            reloadListener.onReload();
            dismiss();
        } else if (v.getId() == ytv.fourk.R.id.btn_cancel) {
            dismiss();
        } else if (v.getId() == ytv.fourk.R.id.btn_move_top) {
            int position = categoryAdapter.selectedPosition;
            // -1 (no selected position) and 0 (already at the top) both leave the lists unchanged.
            if (position != -1 && position != 0) {
                // The others shift down: selecting index 3 of [A, B, C, D] gives [D, A, B, C].
                categoryIds.add(0, categoryIds.remove(position));
                categoryNames.add(0, categoryNames.remove(position));
                categoryAdapter.setCategories(categoryNames);
                recyclerView.scrollToPosition(0);
                // The selection follows the moved item, so repeated presses keep acting on the
                // same category.
                categoryAdapter.setSelectedPosition(0);
            }
        } else if (v.getId() == ytv.fourk.R.id.btn_move_up) {
            int position = categoryAdapter.selectedPosition;
            // position > 0 rules out both -1 and the first row. Example: moving index 2 of [A, B,
            // C, D] gives [A, C, B, D] and selects index 1.
            if (position > 0) {
                Collections.swap(categoryIds, position, position - 1);
                Collections.swap(categoryNames, position, position - 1);
                categoryAdapter.setCategories(categoryNames);
                recyclerView.scrollToPosition(position - 1);
                categoryAdapter.setSelectedPosition(position - 1);
            }
        } else if (v.getId() == ytv.fourk.R.id.btn_move_down) {
            int position = categoryAdapter.selectedPosition;
            // The last row cannot move down: with 4 entries, position 3 does nothing and position
            // 1 swaps with 2.
            if (position != -1 && position < categoryNames.size() - 1) {
                Collections.swap(categoryIds, position, position + 1);
                Collections.swap(categoryNames, position, position + 1);
                categoryAdapter.setCategories(categoryNames);
                recyclerView.scrollToPosition(position + 1);
                categoryAdapter.setSelectedPosition(position + 1);
            }
        } else if (v.getId() == ytv.fourk.R.id.btn_move_bottom) {
            int position = categoryAdapter.selectedPosition;
            // If the last row is selected or nothing is selected, the lists stay as they are.
            if (position != -1 && position != categoryNames.size() - 1) {
                // The others shift up: with [A, B, C, D] and index 0 selected, the result is
                // [B, C, D, A].
                categoryIds.add(categoryIds.remove(position));
                categoryNames.add(categoryNames.remove(position));
                categoryAdapter.setCategories(categoryNames);
                // The selection follows the moved item to its new last index.
                recyclerView.scrollToPosition(categoryNames.size() - 1);
                categoryAdapter.setSelectedPosition(categoryNames.size() - 1);
            }
        }
    }
}
