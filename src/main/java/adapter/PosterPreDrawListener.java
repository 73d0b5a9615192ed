/*
 * Works as a one-time pre-draw hook: it unregisters itself first, then loads the image only if the
 * poster already has a width and height above zero, passing those as the load size along with the
 * episode error drawable as both placeholder and fallback.
 */
package adapter;

import android.content.Context;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.google.android.gms.internal.play_billing.ImageLoader;

import ytv.fourk.R;

// Loads the poster once the view has been measured, so the image is sized to it.
public final class PosterPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
   public final EpisodeGridAdapter adapter;
   public final EpisodeGridHolder holder;
   public final String imageUrl;

   public PosterPreDrawListener(EpisodeGridAdapter adapter, EpisodeGridHolder holder, String imageUrl) {
      this.adapter = adapter;
      this.holder = holder;
      this.imageUrl = imageUrl;
   }

   @Override
   public final boolean onPreDraw() {
      var holder = this.holder;
      // Removing first keeps this from running before every frame, so a poster still sized zero at
      // this point never gets an image from this listener.
      holder.poster.getViewTreeObserver().removeOnPreDrawListener(this);
      if (holder.poster.getWidth() > 0 && holder.poster.getHeight() > 0) {
         Context context = adapter.context;
         ImageView poster = holder.poster;
         int width = poster.getWidth();
         int height = holder.poster.getHeight();
         ImageLoader.loadRounded(context, poster, imageUrl, R.drawable.episode_error_bg, R.drawable.episode_error_bg, width, height, 12);
      }

      // Returning true lets the current draw go ahead.
      return true;
   }
}
