/*
 * Holds a row's text label and bottom bar, found by id; catch-up date rows and season rows both
 * reuse it and toggle the bar to mark selection.
 */
package adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ytv.fourk.R;

public final class DateHolder extends RecyclerView.ViewHolder {
   public final TextView dateText;
   public final View bottomBar;

   public DateHolder(View view) {
      super(view);
      dateText = (TextView)view.findViewById(R.id.txt_date);
      bottomBar = view.findViewById(R.id.bottom_bar);
   }
}
