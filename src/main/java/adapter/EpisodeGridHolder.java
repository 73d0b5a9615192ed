/*
 * Holds the views of an episode grid tile; the constructor looks none of them up, so each stays
 * null until the creating adapter assigns it.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class EpisodeGridHolder extends RecyclerView.ViewHolder {
   public TextView title;
   public TextView labelText;
   public TextView durationText;
   public ImageView poster;
   public ProgressBar progress;
   public ImageView playIcon;

   public EpisodeGridHolder(View view) {
      super(view);
   }
}
