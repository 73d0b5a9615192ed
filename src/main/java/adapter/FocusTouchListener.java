/*
 * Gives touch feedback on one search result row, with type choosing which holder and model classes
 * are cast to. Cancel shrinks the view to 95% and clears its selected look; down and up both
 * restore full scale and the selected background. Up also hands the item and its bound position to
 * the owning ContentAdapter's callback, which is cast to SearchItemCallback. Only down returns
 * true, which claims the gesture so this touch's later events keep arriving; every other action
 * returns false, so the view's own touch handling still runs.
 */
package adapter;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import search.listeners.SearchItemCallback;

import androidx.recyclerview.widget.RecyclerView;

import ytv.fourk.R;
import ytv.fourk.models.EPGChannel;
import ytv.fourk.models.MovieModel;
import ytv.fourk.models.SeriesModel;

// Scales and highlights an item while it is touched; releasing the touch reports the item to the callback.
public final class FocusTouchListener implements View.OnTouchListener {
   /**
    * Picks the branch in onTouch: 0 for a channel, 1 for a series, any other value for a movie;
    * the holder and item given to the constructor must match it, or the casts throw
    * ClassCastException.
    */
   public final int type;
   /**
    * Must be a ContentAdapter in every branch; its callback receives the released item.
    */
   public final RecyclerView.Adapter owner;
      /**
       * Reported on release, and cast to EPGChannel, SeriesModel or MovieModel according to type.
       */
      public final io.realm.RealmObject item;
      /**
       * Captured when the listener is built and passed unchanged to the callback; it is not read
       * again from the holder.
       */
      public final int position;

   public FocusTouchListener(RecyclerView.Adapter owner, RecyclerView.ViewHolder holder, io.realm.RealmObject item, int position, int type) {
      this.type = type;
      this.owner = owner;
      this.holder = holder;
      this.item = item;
      this.position = position;
   }

      /**
       * Must be a ChannelHolder, a SeriesHolder or a CreditHolder, matching type.
       */
      public final RecyclerView.ViewHolder holder;

   @Override
   public final boolean onTouch(View view, MotionEvent motionEvent) {
      switch (type) {
         // Channel rows scale and recolor the whole item view and use the colored selector
         // backgrounds.
         case 0:
         {
            ContentAdapter contentAdapter = (ContentAdapter) owner;
            ChannelHolder channelHolder = (ChannelHolder) holder;
            final TextView titleText = channelHolder.title;
            final View itemView = channelHolder.itemView;
            final EPGChannel channel = (EPGChannel) item;
            // Set to true only for ACTION_DOWN.
            boolean result = false;

            // On ACTION_CANCEL the item shrinks to 95% and loses its selected look.
            if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
               itemView.setScaleX(0.95F);
               itemView.setScaleY(0.95F);
               titleText.setSelected(false);
               itemView.setBackgroundResource(R.drawable.video_selector_colored);
            }
            // This is a separate if rather than an else of the cancel check, but an event carries
            // a single action, so at most one of the three blocks runs.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
               itemView.setScaleX(1.0F);
               itemView.setScaleY(1.0F);
               titleText.setSelected(true);
               itemView.setBackgroundResource(R.drawable.video_colored_selected_bg);
               // Claiming the down keeps the later events of this touch coming here, including the
               // up that reports the item.
               result = true;
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
               itemView.setScaleX(1.0F);
               itemView.setScaleY(1.0F);
               titleText.setSelected(true);
               itemView.setBackgroundResource(R.drawable.video_colored_selected_bg);
               ((SearchItemCallback)contentAdapter.callback).onItemSelected(channel, position, Boolean.TRUE);
            }
            // False for up, cancel and moves, so the view's own onTouchEvent also handles them.
            return result;
            }


         // Series rows scale only the icon, not the whole row, and use the plain video
         // backgrounds.
         case 1:
         {
            ContentAdapter contentAdapter = (ContentAdapter) owner;
            SeriesHolder seriesHolder = (SeriesHolder) holder;
            final TextView titleText = seriesHolder.title;
            final View iconView = seriesHolder.icon;
            final SeriesModel item = (SeriesModel) this.item;
            boolean result = false;

            if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
               iconView.setScaleX(0.95F);
               iconView.setScaleY(0.95F);
               titleText.setSelected(false);
               iconView.setBackgroundResource(R.drawable.video_bg);
            }
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
               iconView.setScaleX(1.0F);
               iconView.setScaleY(1.0F);
               titleText.setSelected(true);
               iconView.setBackgroundResource(R.drawable.video_selected_bg);
               result = true;
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
               iconView.setScaleX(1.0F);
               iconView.setScaleY(1.0F);
               titleText.setSelected(true);
               iconView.setBackgroundResource(R.drawable.video_selected_bg);
               ((SearchItemCallback)contentAdapter.callback).onItemSelected(item, position, Boolean.TRUE);
            }
            return result;
            }


         // Any other type is handled as a MovieModel shown in a CreditHolder, and its poster gets
         // the same treatment as the series icon.
         default:
         {
            ContentAdapter contentAdapter = (ContentAdapter) owner;
            CreditHolder creditHolder = (CreditHolder) holder;
            final TextView titleText = creditHolder.nameText;
            final View posterView = creditHolder.poster;
            final MovieModel item = (MovieModel) this.item;
            boolean result = false;

            if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
               posterView.setScaleX(0.95F);
               posterView.setScaleY(0.95F);
               titleText.setSelected(false);
               posterView.setBackgroundResource(R.drawable.video_bg);
            }
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
               posterView.setScaleX(1.0F);
               posterView.setScaleY(1.0F);
               titleText.setSelected(true);
               posterView.setBackgroundResource(R.drawable.video_selected_bg);
               result = true;
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
               posterView.setScaleX(1.0F);
               posterView.setScaleY(1.0F);
               titleText.setSelected(true);
               posterView.setBackgroundResource(R.drawable.video_selected_bg);
               ((SearchItemCallback)contentAdapter.callback).onItemSelected(item, position, Boolean.TRUE);
            }
            return result;
            }

      }
   }
}
