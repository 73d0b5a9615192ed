/*
 * Handles focus on a credit row of MultiTypeAdapter. Gaining focus resets the poster to full size,
 * gives it the selected background and marks the name selected. Losing focus undoes all three.
 */
package adapter;

import android.view.View;

import ytv.fourk.R;
import ytv.fourk.models.MovieCreditModel;

// Grows a credit's poster and runs its title while the credit has focus.
public final class CreditFocusListener implements View.OnFocusChangeListener {
   public final MultiTypeAdapter owner;
   public final CreditHolder holder;
   public final MovieCreditModel item;
   public final int position;

   public CreditFocusListener(MultiTypeAdapter owner, CreditHolder holder, MovieCreditModel item, int position) {
      this.owner = owner;
      this.holder = holder;
      this.item = item;
      this.position = position;
   }

   @Override
   public final void onFocusChange(View view, boolean hasFocus) {
      final View poster = holder.poster;
      if (hasFocus) {
         poster.setScaleX(1.0F);
         poster.setScaleY(1.0F);
         holder.nameText.setSelected(true);
         poster.setBackgroundResource(R.drawable.video_selected_bg);
         return;
      }
      // 0.95 is the resting scale. CreditTouchListener restores the same values on ACTION_CANCEL,
      // so focus and touch leave the poster in the same state.
      poster.setScaleX(0.95F);
      poster.setScaleY(0.95F);
      holder.nameText.setSelected(false);
      poster.setBackgroundResource(R.drawable.video_bg);
   }
}
