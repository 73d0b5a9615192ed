/*
 * Holds a credit row's name label and poster image, found by id in the inflated view; credit lists
 * and the touch listener's default branch read them.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ytv.fourk.R;

public final class CreditHolder extends RecyclerView.ViewHolder {
   public final TextView nameText;
   public final ImageView poster;

   public CreditHolder(View view) {
      super(view);
      nameText = (TextView)view.findViewById(R.id.txt_name);
      poster = (ImageView)view.findViewById(R.id.image_logo);
   }
}
