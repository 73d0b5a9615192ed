/*
 * Holds title and subtitle labels, both left null by the constructor for the creating code to
 * assign.
 */
package adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextHolder extends RecyclerView.ViewHolder {
   public TextView title;
   public TextView subtitle;

   public TextHolder(View view) {
      super(view);
   }
}
