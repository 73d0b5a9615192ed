/*
 * Holds a series tile's title and icon, both null until its creator assigns them;
 * FocusTouchListener reads them for type 1.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SeriesHolder extends RecyclerView.ViewHolder {
   public TextView title;
   public ImageView icon;

   public SeriesHolder(View view) {
      super(view);
   }

}
