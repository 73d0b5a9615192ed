/*
 * Holds the swatch image and the check image of a colour row. SettingsListAdapter assigns both
 * after construction.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class ColorHolder extends RecyclerView.ViewHolder {

    public ImageView colorView;
    public ImageView checkView;

    public ColorHolder(View view) {
        super(view);
    }
}
