/*
 * Lists channel categories with a channel count beside each name and marks the selected category.
 * On each bind it works out a count. Rows outside the group band query channels by category
 * through AppRepository.getInstance. Rows inside the band look up a group name in groupRepository,
 * fetch that group's channels and count them. Selection is shown by text colour and a marker view.
 * Focus and click listeners receive the adapter, the row and the position.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import app.handlers.FragmentHelper;
import kotlin.jvm.functions.Function3;
import androidx.recyclerview.widget.RecyclerView;

import ytv.fourk.R;
import ytv.fourk.app.MyApp;
import ytv.fourk.base.helper.AppRepository;
import ytv.fourk.models.CategoryModel;

public final class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * A separate repository, built with flag 0 in the constructor. It supplies the group names and
     * group channels, while the counts themselves go through AppRepository.getInstance.
     */
    public final AppRepository groupRepository;
    public final Context context;
    public List items;
    public final Function3 listener;
    /**
     * Passed to the count queries: categories are matched by name rather than by id (M3U
     * playlists).
     */
    public final boolean byName;
    /**
     * Row drawn as selected. Only onBindViewHolder reads it, so a change appears once those rows
     * are rebound.
     */
    public int selectedPosition;

    public CategoryAdapter(Context context, List list, boolean byName, int selectedPosition, Function3 listener) {
        this.context = context;
        this.items = list;
        this.listener = listener;
        this.byName = byName;
        this.selectedPosition = selectedPosition;
        this.groupRepository = new AppRepository(context, 0);
    }

    @Override
    public final int getItemCount() {
        List list = this.items;
        return list == null ? 0 : list.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder recyclerHolder, int position) {
        long count;
        CategoryCountHolder categoryHolder = (CategoryCountHolder) recyclerHolder;
        CategoryModel categoryModel = (CategoryModel) this.items.get(position);
        TextView nameText = categoryHolder.nameText;
        View selectedView = categoryHolder.selectedView;
        View itemView = categoryHolder.itemView;
        TextView countText = categoryHolder.countText;
        nameText.setText(categoryModel.getName());
        // Rows split into three bands: the first `offset` rows, then one row per group name, then
        // the rest. For example, with offset 3 and 2 group names, rows 0–2 and 5+ use
        // queryChannels, and rows 3–4 read group names 0–1.
        int offset = MyApp.FIXED_LIVE_CATEGORIES;
        Context context = this.context;
        // Rows below the offset count channels by category with an empty filter string. With an
        // offset of 3, that covers rows 0 to 2.
        if (position <= offset - 1) {
            count = AppRepository.getInstance(context).queryChannels(categoryModel, "", this.byName, 0, false).count();
        } else {
            AppRepository repository = this.groupRepository;
            // Group names are read again on each bind. A row at or past the end of the group band
            // falls back to the category query.
            if (position >= repository.getLiveGroupNames().size() + offset) {
                count = AppRepository.getInstance(context).queryChannels(categoryModel, "", this.byName, 0, false).count();
            } else if (!repository.getLiveGroupNames().isEmpty()) {
                // Subtracting the offset turns the row into a group index: with offset 3, row 4
                // reads group name 1.
                List groupChannels = repository.getGroupChannels((String) repository.getLiveGroupNames().get(position - offset));
                count = AppRepository.getInstance(context).queryChannels("", groupChannels).count();
            } else {
                count = 10;
            }
        }
        // The count is a long and is shown as its plain decimal value.
        countText.setText(String.valueOf(count));
        countText.setVisibility(View.VISIBLE);
        itemView.setOnFocusChangeListener(new ItemFocusListener(this, categoryHolder, categoryModel, position, 4));
        itemView.setOnClickListener(new ItemClickListener(this, position, categoryModel, 7));
        // Both branches set the name colour, the count colour and the marker, so a recycled row
        // never keeps the previous row's look. The selected row returns early to skip the dimmed
        // colours.
        if (this.selectedPosition == position) {
            nameText.setTextColor(context.getResources().getColor(R.color.white));
            countText.setTextColor(context.getResources().getColor(R.color.white));
            selectedView.setVisibility(View.VISIBLE);
            return;
        }
        nameText.setTextColor(context.getResources().getColor(R.color.white_60));
        countText.setTextColor(context.getResources().getColor(R.color.white_60));
        selectedView.setVisibility(View.GONE);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new CategoryCountHolder(FragmentHelper.inflate(viewGroup, R.layout.item_live_category, viewGroup, false));
    }
}
