package adapter;

import android.view.View;
import android.widget.TextView;

import y3.RecyclerHolder;

/**
 * Both fields start null; the creator must assign them.
 */
public final class TextHolder extends RecyclerHolder {
   public TextView title;
   public TextView subtitle;

   public TextHolder(View view) {
      super(view);
   }
}
