/*
 * Shows one of two lists, chosen by the constructor's viewType. Type 0 lists LanguageModel names
 * as checkable rows, and any other value shows colour swatches parsed from strings. The row at
 * selectedPosition is checked or marked with a check image. callback, selectedPosition and items
 * are public fields set by the caller. items must be a List of LanguageModel for type 0 and a
 * String[] otherwise, because each callback casts it by viewType.
 */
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

public final class SettingsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Function2 callback;
    /**
     * An index outside the list simply leaves no row selected.
     */
    public int selectedPosition;
    public Object items;
    public final int viewType;

    public SettingsListAdapter(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public final int getItemCount() {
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
    public final void onBindViewHolder(RecyclerView.ViewHolder recyclerHolder, int position) {
        switch (viewType) {

            case 0: {
                LanguageHolder languageHolder = (LanguageHolder) recyclerHolder;
                CheckedTextView checkedTextView = languageHolder.nameView;
                View view = languageHolder.itemView;
                checkedTextView.setText(((LanguageModel) ((List) items).get(position)).getName());
                checkedTextView.setChecked(selectedPosition == position);
                view.setOnClickListener(new ClickListener(this, position, 2));
                view.setOnFocusChangeListener(new widgets.HolderFocusListener(3, languageHolder));
                // Only the selected language row requests focus. Unlike the colour branch, nothing
                // is reset on the other rows.
                if (selectedPosition == position) {
                    view.requestFocus();
                    return;
                }
                return;
            }

            default: {
                ColorHolder holder = (ColorHolder) recyclerHolder;
                ImageView colorView = holder.colorView;
                ImageView checkView = holder.checkView;
                // The swatch is tinted by Color.parseColor, which accepts forms such as "#RRGGBB"
                // or "#AARRGGBB" and throws IllegalArgumentException on anything unparseable. For
                // example, "#FF0000" tints the swatch red.
                colorView.setColorFilter(Color.parseColor(((String[]) items)[position]));
                View view = holder.itemView;
                view.setOnClickListener(new ClickListener(this, position, 6));
                view.setOnFocusChangeListener(new FocusListener(this, holder, position, 6));
                // The check image is set both ways because colour holders are recycled.
                if (selectedPosition == position) {
                    checkView.setVisibility(View.VISIBLE);
                    return;
                }
                checkView.setVisibility(View.GONE);
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        switch (viewType) {

            case 0: {
                // Language rows share the item_hide_category layout, and nameView is assigned here
                // because LanguageHolder's constructor leaves it null.
                View itemView = FragmentHelper.inflate(parent, R.layout.item_hide_category, parent, false);
                LanguageHolder languageHolder = new LanguageHolder(itemView);
                languageHolder.nameView = (CheckedTextView) itemView.findViewById(R.id.txt_name);
                return languageHolder;
            }

            default: {
                // Colour rows use their own layout, and both ColorHolder image fields are looked
                // up here.
                View itemView = FragmentHelper.inflate(parent, R.layout.item_subtitle_color, parent, false);
                ColorHolder colorHolder = new ColorHolder(itemView);
                colorHolder.colorView = (ImageView) itemView.findViewById(R.id.image_color);
                colorHolder.checkView = (ImageView) itemView.findViewById(R.id.image_check);
                return colorHolder;
            }
        }
    }
}
