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

/**
 * Lists live categories with a channel count per row. How the count is found depends on the row's
 * position band.
 */
public final class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final AppRepository channelHelper;
    public final Context context;
    public List items;
    public final Function3 listener;
    public final boolean showHidden;
    /**
     * The row at this position gets white text and a visible selection marker. Other rows are
     * dimmed.
     */
    public int selectedPosition;

    public CategoryAdapter(Context context, List list, boolean showHidden, int selectedPosition, Function3 listener) {
        this.context = context;
        this.items = list;
        this.listener = listener;
        this.showHidden = showHidden;
        this.selectedPosition = selectedPosition;
        // Group names come from this private repository, while the counts use the shared
        // getInstance repository.
        this.channelHelper = new AppRepository(context, 0);
    }

    @Override
    public final int getItemCount() {
        List list = this.items;
        return list == null ? 0 : list.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder recyclerHolder, int position) {
        long count;
        CategoryHolder2 categoryHolder = (CategoryHolder2) recyclerHolder;
        CategoryModel categoryModel = (CategoryModel) this.items.get(position);
        TextView textView = categoryHolder.nameText;
        View view = categoryHolder.selectedView;
        View view2 = categoryHolder.itemView;
        TextView textView2 = categoryHolder.countText;
        textView.setText(categoryModel.getName());
        // Rows split into three bands: the first `offset` rows, then one row per group name, then
        // the rest. For example, with offset 3 and 2 group names, rows 0–2 and 5+ use
        // queryChannels, and rows 3–4 read group names 0–1.
        int offset = MyApp.FIXED_LIVE_CATEGORIES;
        Context context = this.context;
        if (position <= offset - 1) {
            count = AppRepository.getInstance(context).queryChannels(categoryModel, "", this.showHidden, 0, false).count();
        } else {
            AppRepository repository = this.channelHelper;
            if (position >= repository.getLiveGroupNames().size() + offset) {
                count = AppRepository.getInstance(context).queryChannels(categoryModel, "", this.showHidden, 0, false).count();
            } else if (!repository.getLiveGroupNames().isEmpty()) {
                // position - offset maps the row onto the group-name index.
                List groupChannels = repository.getGroupChannels((String) repository.getLiveGroupNames().get(position - offset));
                count = AppRepository.getInstance(context).queryChannels("", groupChannels).count();
            } else {
                count = 10;
            }
        }
        textView2.setText(String.valueOf(count));
        textView2.setVisibility(0);
        view2.setOnFocusChangeListener(new ItemFocusListener(this, categoryHolder, categoryModel, position, 4));
        view2.setOnClickListener(new ItemClickListener(this, position, categoryModel, 7));
        // Both branches set the colours and marker so recycled rows never keep another row's
        // selection.
        if (this.selectedPosition == position) {
            textView.setTextColor(context.getResources().getColor(R.color.white));
            textView2.setTextColor(context.getResources().getColor(R.color.white));
            view.setVisibility(0);
            return;
        }
        textView.setTextColor(context.getResources().getColor(R.color.white_60));
        textView2.setTextColor(context.getResources().getColor(R.color.white_60));
        view.setVisibility(8);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new CategoryHolder2(FragmentHelper.inflate(viewGroup, R.layout.item_live_category, viewGroup, false));
    }
}
