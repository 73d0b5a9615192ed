package adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import java.util.List;

import kotlin.jvm.functions.Function2;

import androidx.recyclerview.widget.RecyclerView;

import app.handlers.FragmentHelper;

import ytv.fourk.R;
import ytv.fourk.models.LanguageModel;

/**
 * viewType 0 lists languages from a List of LanguageModel. Any other type lists colors from a
 * String array.
 */
public final class SettingsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Function2 callback;
    public int selectedPosition;
    public Object items;
    public final int viewType;

    public SettingsListAdapter(int i) {
        viewType = i;
    }

    @Override
    public final int getItemCount() {
        // items must match viewType, because the other shape fails the cast. A null in either
        // shape counts as empty.
        switch (viewType) {

            case 0: {
                List list = (List) items;
                if (list == null) {
                    return 0;
                }
                return list.size();
            }

            default: {
                String[] colors = (String[]) items;
                if (colors == null) {
                    return 0;
                }
                return colors.length;
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder recyclerHolder, int i) {
        switch (viewType) {

            case 0: {
                HideCategoryHolder categoryHolder = (HideCategoryHolder) recyclerHolder;
                CheckedTextView checkedTextView = categoryHolder.nameView;
                View view = categoryHolder.itemView;
                checkedTextView.setText(((LanguageModel) ((List) items).get(i)).getName());
                // The selected language is shown checked and also requests focus.
                checkedTextView.setChecked(selectedPosition == i);
                view.setOnClickListener(new ClickListener(this, i, 2));
                view.setOnFocusChangeListener(new widgets.HolderFocusListener(3, categoryHolder));
                if (selectedPosition == i) {
                    view.requestFocus();
                    return;
                }
                return;
            }

            default: {
                ColorHolder holder = (ColorHolder) recyclerHolder;
                ImageView imageView = holder.colorView;
                ImageView imageView2 = holder.checkView;
                // Each entry must be a color that Color.parseColor accepts, such as "#FFFFFF" or
                // "red". Anything else throws IllegalArgumentException.
                imageView.setColorFilter(Color.parseColor(((String[]) items)[i]));
                View view = holder.itemView;
                view.setOnClickListener(new ClickListener(this, i, 6));
                view.setOnFocusChangeListener(new FocusListener(this, holder, i, 6));
                // Only the selected color shows the check mark. Recycled views are reset to
                // hidden.
                if (selectedPosition == i) {
                    imageView2.setVisibility(View.VISIBLE);
                    return;
                }
                imageView2.setVisibility(View.GONE);
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        switch (viewType) {

            case 0: {
                View viewInflate = FragmentHelper.inflate(recyclerView, R.layout.item_hide_category, recyclerView, false);
                HideCategoryHolder recyclerHolder = new HideCategoryHolder(viewInflate);
                recyclerHolder.nameView = (CheckedTextView) viewInflate.findViewById(R.id.txt_name);
                return recyclerHolder;
            }

            default: {
                View viewInflate = FragmentHelper.inflate(recyclerView, R.layout.item_subtitle_color, recyclerView, false);
                ColorHolder recyclerHolder = new ColorHolder(viewInflate);
                recyclerHolder.colorView = (ImageView) viewInflate.findViewById(R.id.image_color);
                recyclerHolder.checkView = (ImageView) viewInflate.findViewById(R.id.image_check);
                return recyclerHolder;
            }
        }
    }
}
