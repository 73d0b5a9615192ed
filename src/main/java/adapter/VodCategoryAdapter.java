/*
 * Lists VOD categories with an item count beside each name and highlights the one at
 * selectedPosition. Each bind queries AppRepository for the category's movies or series, as
 * countMovies decides, with an empty search string and the byName flag, and shows the size of the
 * result. Rows get focus and click listeners that hold this adapter, the category and its
 * position. Every bind sets both colors and the marker, so recycled rows do not keep an old
 * highlight.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.handlers.FragmentHelper;

import kotlin.jvm.functions.Function3;

import androidx.recyclerview.widget.RecyclerView;

import ytv.fourk.R;
import ytv.fourk.base.helper.AppRepository;
import ytv.fourk.models.CategoryModel;

public final class VodCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
      public final Context context;
      /**
       * Raw list that must hold CategoryModel entries; a null list shows no rows.
       */
      public List categories;
      public final Function3 listener;
      /**
       * The row drawn in white with its marker visible; every other row is dimmed to white_60.
       */
      public int selectedPosition;
      /**
       * Chooses which repository query supplies the count: movies when true, series otherwise;
       * byName is passed to both queries.
       */
      public final boolean countMovies;

      public VodCategoryAdapter(Context context, ArrayList categories, int selectedPosition, boolean byName, boolean countMovies, Function3 listener) {
          super();
          this.context = context;
          this.categories = categories;
          this.listener = listener;
          this.selectedPosition = selectedPosition;
          this.countMovies = countMovies;
          this.byName = byName;
      }

      /**
       * Passed unchanged to whichever count query runs.
       */
      public final boolean byName;

      @Override
      public int getItemCount() {
          List<CategoryModel> categories = this.categories;
          return categories == null ? 0 : categories.size();
      }

      @Override
      public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
          Context context = this.context;
          CategoryCountHolder holder = (CategoryCountHolder)viewHolder;
          CategoryModel category = (CategoryModel)this.categories.get(position);
          TextView nameText = holder.nameText;
          View selectedView = holder.selectedView;
          final var itemView = holder.itemView;
          final var countText = holder.countText;
          nameText.setText(category.getName());
          if (countMovies) {
              // The count query runs on every bind, and appending to "" turns the number into
              // text: a category with 12 matching movies shows "12".
              countText.setText(new StringBuilder().append("").append(AppRepository.getInstance(context).queryMovies(category, "", byName, 0).count()).toString());
          } else
              countText.setText(new StringBuilder().append("").append(AppRepository.getInstance(context).querySeries(category, "", byName, 0).count()).toString());

          itemView.setOnFocusChangeListener(new ItemFocusListener(this, category, position, holder, 8));
          itemView.setOnClickListener(new ItemClickListener(this, position, category, 11));
          if (selectedPosition == position) {
              nameText.setTextColor(context.getResources().getColor(R.color.white));
              countText.setTextColor(context.getResources().getColor(R.color.white));
              selectedView.setVisibility(View.VISIBLE);
          } else {
              nameText.setTextColor(context.getResources().getColor(R.color.white_60));
              countText.setTextColor(context.getResources().getColor(R.color.white_60));
              selectedView.setVisibility(View.GONE);
          }
      }

      @Override
      public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
          // Reuses the live category row layout, which provides the name, count and selection
          // views the holder looks up.
          return new CategoryCountHolder(FragmentHelper.inflate(viewGroup, R.layout.item_live_category, viewGroup, false));
      }
}
