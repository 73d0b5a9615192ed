package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import y3.RecyclerHolder;

/**
 * title and icon start null; the creator must assign them before binding.
 */
public final class SeriesHolder extends RecyclerHolder {
   public TextView title;
   public ImageView icon;

   public SeriesHolder(View view) {
      super(view);
   }

}
