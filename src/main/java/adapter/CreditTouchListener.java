package adapter;

import android.view.MotionEvent;
import android.view.View;

import app.movies.CreditListCallback;

import ytv.fourk.R;
import ytv.fourk.models.MovieCreditModel;

// Scales and highlights a credit while it is touched; releasing the touch selects it and hands it
// to the credits screen, as a click does (ItemClickListener type 4).
public final class CreditTouchListener implements View.OnTouchListener {
   public final MultiTypeAdapter owner;
   public final CreditHolder holder;
   public final MovieCreditModel item;
   public final int position;

   public CreditTouchListener(MultiTypeAdapter owner, CreditHolder holder, MovieCreditModel item, int position) {
      this.owner = owner;
      this.holder = holder;
      this.item = item;
      this.position = position;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent motionEvent) {
      final View poster = holder.poster;
      if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
         poster.setScaleX(0.95F);
         poster.setScaleY(0.95F);
         holder.nameText.setSelected(false);
         poster.setBackgroundResource(R.drawable.video_bg);
      }
      // ACTION_DOWN returns true so this view keeps getting the rest of the gesture.
      if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
         poster.setScaleX(1.0F);
         poster.setScaleY(1.0F);
         holder.nameText.setSelected(true);
         poster.setBackgroundResource(R.drawable.video_selected_bg);
         return true;
      }
      if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
         int previous = owner.selectedPosition;
         owner.selectedPosition = position;
         owner.notifyItemChanged(previous);
         owner.notifyItemChanged(position);
         ((CreditListCallback) owner.listener).activity.onCreditSelected(item);
      }
      return false;
   }
}
