/*
 * Holds a row's title and icon views; the constructor leaves both null, so its creator must assign
 * them.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ChannelHolder extends RecyclerView.ViewHolder {
   public TextView title;
   public ImageView icon;

   public ChannelHolder(View view) {
      super(view);
   }

}
