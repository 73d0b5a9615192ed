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
    * type picks the branch: 0 channel row, 1 series, any other value a movie credit. The holder
    * and item must match it, or the casts throw.
    */
   public final int type;
   /**
    * Must be a ContentAdapter in every branch; its callback receives the released item.
    */
   public final RecyclerView.Adapter owner;
      public final io.realm.RealmObject item;
      public final int position;

   public FocusTouchListener(RecyclerView.Adapter owner, RecyclerView.ViewHolder holder, io.realm.RealmObject item, int position, int type) {
      this.type = type;
      this.owner = owner;
      this.holder = holder;
      this.item = item;
      this.position = position;
   }

      public final RecyclerView.ViewHolder holder;

   @Override
   public final boolean onTouch(View view, MotionEvent motionEvent) {
      switch (type) {
         case 0:
         {
            ContentAdapter contentAdapter = (ContentAdapter) owner;
            ChannelHolder channelHolder = (ChannelHolder) holder;
            final TextView textView = channelHolder.title;
            final View itemView = channelHolder.itemView;
            final EPGChannel channel = (EPGChannel) item;
            boolean result = false;
            boolean bool = true;

            // Action 3 is ACTION_CANCEL. The item shrinks to 95% and loses its selected look. It
            // can never be 0 or 1, so only this block runs.
            if (motionEvent.getAction() == 3) {
               itemView.setScaleX(0.95F);
               itemView.setScaleY(0.95F);
               textView.setSelected(false);
               itemView.setBackgroundResource(R.drawable.video_selector_colored);
            }
            // ACTION_DOWN returns true so this view keeps getting the rest of the gesture. With
            // false, no UP or CANCEL would arrive.
            if (motionEvent.getAction() == 0) {
               itemView.setScaleX(1.0F);
               itemView.setScaleY(1.0F);
               textView.setSelected(bool);
               itemView.setBackgroundResource(R.drawable.video_colored_selected_bg);
               result = true;
            } else if (motionEvent.getAction() == 1) {
               itemView.setScaleX(1.0F);
               itemView.setScaleY(1.0F);
               textView.setSelected(bool);
               itemView.setBackgroundResource(R.drawable.video_colored_selected_bg);
               ((SearchItemCallback)contentAdapter.callback).onItemSelected(channel, position, Boolean.TRUE);
            }
            return result;
            }


         case 1:
         {
            ContentAdapter contentAdapter = (ContentAdapter) owner;
            SeriesHolder seriesHolder = (SeriesHolder) holder;
            final TextView textView = seriesHolder.title;
            // Unlike the channel branch, this scales and restyles only the icon, not the whole
            // row, and uses the plain video backgrounds.
            final View itemView = seriesHolder.icon;
            final SeriesModel item = (SeriesModel) this.item;
            boolean result = false;
            boolean bool = true;

            if (motionEvent.getAction() == 3) {
               itemView.setScaleX(0.95F);
               itemView.setScaleY(0.95F);
               textView.setSelected(false);
               itemView.setBackgroundResource(R.drawable.video_bg);
            }
            if (motionEvent.getAction() == 0) {
               itemView.setScaleX(1.0F);
               itemView.setScaleY(1.0F);
               textView.setSelected(bool);
               itemView.setBackgroundResource(R.drawable.video_selected_bg);
               result = true;
            } else if (motionEvent.getAction() == 1) {
               itemView.setScaleX(1.0F);
               itemView.setScaleY(1.0F);
               textView.setSelected(bool);
               itemView.setBackgroundResource(R.drawable.video_selected_bg);
               ((SearchItemCallback)contentAdapter.callback).onItemSelected(item, position, Boolean.TRUE);
            }
            return result;
            }


         default:
         {
            ContentAdapter contentAdapter = (ContentAdapter) owner;
            CreditHolder creditHolder = (CreditHolder) holder;
            final TextView textView = creditHolder.nameText;
            final View itemView = creditHolder.logo;
            // Every type other than 0 and 1 lands here, so the item must be a MovieModel.
            final MovieModel item = (MovieModel) this.item;
            boolean result = false;
            boolean bool = true;

            if (motionEvent.getAction() == 3) {
               itemView.setScaleX(0.95F);
               itemView.setScaleY(0.95F);
               textView.setSelected(false);
               itemView.setBackgroundResource(R.drawable.video_bg);
            }
            if (motionEvent.getAction() == 0) {
               itemView.setScaleX(1.0F);
               itemView.setScaleY(1.0F);
               textView.setSelected(bool);
               itemView.setBackgroundResource(R.drawable.video_selected_bg);
               result = true;
            } else if (motionEvent.getAction() == 1) {
               itemView.setScaleX(1.0F);
               itemView.setScaleY(1.0F);
               textView.setSelected(bool);
               itemView.setBackgroundResource(R.drawable.video_selected_bg);
               ((SearchItemCallback)contentAdapter.callback).onItemSelected(item, position, Boolean.TRUE);
            }
            return result;
            }

      }
   }
}
