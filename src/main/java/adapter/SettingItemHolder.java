/*
 * Holds the title, icon and mark views of a settings row. The fields start null until the creator
 * assigns them.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SettingItemHolder extends RecyclerView.ViewHolder {

    public TextView title;
    public ImageView iconImage;
    public ImageView markIcon;

    public SettingItemHolder(View view) {
        super(view);
    }
}
