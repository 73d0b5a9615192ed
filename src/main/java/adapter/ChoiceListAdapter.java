/*
 * Shows a list of checkable rows in which the row at selectedPosition is drawn checked. viewType
 * is fixed by the constructor, and getItemCount, onBindViewHolder and onCreateViewHolder all
 * switch on it rather than on the type argument RecyclerView passes. Each bind sets the row's
 * text, its check state and its background through highlightFocusedItem. setSelectedPosition moves
 * the check and asks RecyclerView to rebind only the old row and the new row.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Function;
import kotlin.jvm.functions.Function2;

import androidx.recyclerview.widget.RecyclerView;

import app.handlers.FragmentHelper;

import ytv.fourk.R;
import ytv.fourk.base.helper.AppHelper;
import ytv.fourk.models.CategoryModel;

/**
 * Checkable list with one checked row, in two shapes. viewType 0 holds a List (tracks, options)
 * with a given selection, and viewType 1 holds a String array (the custom category order) that
 * starts with nothing selected.
 */
public final class ChoiceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds a List when viewType is 0 and a String[] when it is 1. Every access casts by viewType,
     * so the constructor that was called decides which cast succeeds.
     */
    public final Object items;
    public final Function listener;
    /**
     * Index of the checked row, where -1 means no row is checked. No bound position ever equals
     * -1, and setSelectedPosition skips notifying it.
     */
    public int selectedPosition;
    /**
     * Read once at construction. It decides whether highlightFocusedItem takes focus into account
     * at all.
     */
    public final boolean isTelevision;
    public final int viewType;

    /**
     * This builds viewType 0, and selected is the index shown checked at first.
     */
    public ChoiceListAdapter(Context context, ArrayList list, int selected, Function2 selectListener) {
        viewType = 0;
        selectedPosition = 0;
        isTelevision = AppHelper.isTvDevice(context);
        items = list;
        selectedPosition = selected;
        listener = selectListener;
    }

    @Override
    public final int getItemCount() {
        switch (viewType) {

            // A null list counts as zero rows, so nothing is bound.
            case 0: {
                List list = (List) items;
                if (list == null) {
                    return 0;
                }
                return list.size();
            }

            // For viewType 1 the row count is the length of the names array.
            default: {
                return ((String[]) items).length;
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder recyclerHolder, int position) {
        switch (viewType) {

            case 0: {
                ChoiceHolder choiceHolder = (ChoiceHolder) recyclerHolder;
                CheckedTextView checkedTextView = choiceHolder.nameView;
                View view = choiceHolder.itemView;
                // Each list element is cast to CharSequence, so a type 0 list must hold Strings or
                // other CharSequences, or binding throws ClassCastException.
                checkedTextView.setText((CharSequence) ((List) items).get(position));
                // Exactly one row matches selectedPosition when it is in range, so a recycled
                // holder has its check cleared as well as set.
                checkedTextView.setChecked(selectedPosition == position);
                // The background reflects whether the view is focused at the moment of binding.
                highlightFocusedItem(view, position);
                view.setOnClickListener(new ClickListener(this, position, 3));
                view.setOnFocusChangeListener(new FocusListener(this, choiceHolder, position, 1));
                return;
            }

            default: {
                CheckedItemHolder itemHolder = (CheckedItemHolder) recyclerHolder;
                CheckedTextView checkedTextView = itemHolder.nameView;
                View view = itemHolder.itemView;
                checkedTextView.setText(((String[]) items)[position]);
                checkedTextView.setChecked(position == selectedPosition);
                highlightFocusedItem(view, position);
                view.setOnClickListener(new ClickListener(this, position, 5));
                view.setOnFocusChangeListener(new FocusListener(this, itemHolder, position, 5));
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        switch (viewType) {

            case 0: {
                // Both shapes inflate the same row layout. The type 0 holder has nameView assigned
                // here, because ChoiceHolder's constructor leaves it null, while CheckedItemHolder
                // finds the view itself.
                View view = FragmentHelper.inflate(viewGroup, R.layout.item_hide_category, viewGroup, false);
                ChoiceHolder choiceHolder = new ChoiceHolder(view);
                choiceHolder.nameView = (CheckedTextView) view.findViewById(R.id.txt_name);
                return choiceHolder;
            }

            default: {
                View view = FragmentHelper.inflate(viewGroup, R.layout.item_hide_category, viewGroup, false);
                return new CheckedItemHolder(view);
            }
        }
    }

    /**
     * Chooses the row background. On TV, a selected and focused row gets live_item_focus_bg, a
     * selected unfocused row gets the no_border variant, an unselected focused row gets the border
     * variant, and any other row is transparent. Off TV, focus is ignored: the selected row gets
     * live_item_focus_bg and every other row is transparent. For example, on TV with
     * selectedPosition 2, an unfocused row 2 gets live_item_focus_bg_no_border.
     */
    public void highlightFocusedItem(View view, int position) {
        if (isTelevision) {
            if (position == selectedPosition) {
                if (view.isFocused()) {
                    view.setBackgroundResource(R.drawable.live_item_focus_bg);
                } else {
                    view.setBackgroundResource(R.drawable.live_item_focus_bg_no_border);
                }
            } else if (view.isFocused()) {
                view.setBackgroundResource(R.drawable.live_item_focus_bg_border);
            } else {
                view.setBackgroundResource(R.color.trans_parent);
            }
        } else if (position == selectedPosition) {
            view.setBackgroundResource(R.drawable.live_item_focus_bg);
        } else {
            view.setBackgroundResource(R.color.trans_parent);
        }
    }

    /**
     * Does nothing when the position is already selected. Otherwise it rebinds the new row and the
     * previous row so both redraw their check state. Moving from 1 to 4 notifies rows 4 and 1,
     * while moving from -1 to 0 notifies only row 0.
     */
    public void setSelectedPosition(int position) {
        int previousSelectedPosition = selectedPosition;
        if (previousSelectedPosition != position) {
            selectedPosition = position;
            notifyItemChanged(position);
            if (previousSelectedPosition != -1) {
                notifyItemChanged(previousSelectedPosition);
            }
            // fails when the listener is missing or of another type
            ((bb.CategorySelectCallback) listener).getClass();
        }
    }

    /**
     * Copies the categories in order into the existing names array, overwriting it in place
     * without resizing it, so the array must be at least as long as the list. The copy only works
     * in viewType 1, where items is a String[]. All rows are then refreshed.
     */
    public void setCategories(List categories) {
        for (int i = 0; i < categories.size(); i++) {
            ((String[]) items)[i] = (String) categories.get(i);
        }
        notifyDataSetChanged();
    }

    /**
     * Builds viewType 1, which starts at -1 so that no row is checked until setSelectedPosition is
     * called.
     */
    public ChoiceListAdapter(Context context, String[] names, bb.CategorySelectCallback categoryListener) {
        viewType = 1;
        selectedPosition = -1;
        isTelevision = AppHelper.isTvDevice(context);
        items = names;
        listener = categoryListener;
    }
}
