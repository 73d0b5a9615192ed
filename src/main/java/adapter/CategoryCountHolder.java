/*
 * Holds a category row's name label, count label and selection marker, each looked up once by id
 * in the inflated row so binding code can set them directly.
 */
package adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ytv.fourk.R;

public final class CategoryCountHolder extends RecyclerView.ViewHolder {
   public final TextView nameText;
   public final TextView countText;
   public final View selectedView;

   public CategoryCountHolder(View view) {
      super(view);
      nameText = (TextView)view.findViewById(R.id.txt_name);
      countText = (TextView)view.findViewById(R.id.txt_count);
      selectedView = view.findViewById(R.id.view_selected);
   }

}
