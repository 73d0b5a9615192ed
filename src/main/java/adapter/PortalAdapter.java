package adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import app.handlers.ActionDispatcher;
import app.handlers.FragmentHelper;

import ytv.fourk.R;
import ytv.fourk.models.AppInfoModel;

/**
 * Shows the portal list followed by one trailing "add" row, unless hideAddItem is set.
 */
public final class PortalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ActionDispatcher callback;
    public List items;
    public int selectedIndex;
    public String addLabel;
    public boolean hideAddItem;

    @Override
    public final int getItemCount() {
        List list = items;
        // A null list yields no rows at all, including no add row.
        if (list == null) return 0;
        // One extra row for the "add" entry unless it is hidden
        return list.size() + (hideAddItem ? 0 : 1);
    }

    @Override
    public final int getItemViewType(int pos) {
        // The position just past the list is the add row (type 0); all others are portal rows
        // (type 1). items must be non-null here.
        return pos == items.size() ? 0 : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        int viewType = holder.getItemViewType();
        if (viewType != 0) {
            // Unknown view types are left unbound.
            if (viewType != 1) return;
        } else {
            PortalAddHolder holder2 = (PortalAddHolder)holder;
            View v = holder2.itemView;
            holder2.labelText.setText(addLabel);
            // The add row uses click mode 0 and focus mode 2; portal rows use 1 and 3.
            v.setOnClickListener(new PortalClickListener(this, i, 0));
            v.setOnFocusChangeListener(new FocusListener(this, i, holder2, 2));
            return;
        }
        PortalHolder portalHolder = (PortalHolder) holder;
        View view = portalHolder.itemView;
        ImageView imageView = portalHolder.checkImage;
        PortalHolder holder2 = portalHolder;
        AppInfoModel.UrlModel urlModel = (AppInfoModel.UrlModel) items.get(i);
        holder2.nameText.setText(urlModel.getName());
        // Both branches are needed because holders are recycled. GONE rather than INVISIBLE also
        // removes the check mark's space.
        if (selectedIndex == i) imageView.setVisibility(View.VISIBLE);
        else imageView.setVisibility(View.GONE);
        view.setOnClickListener(new PortalClickListener(this, i, 1));
        view.setOnFocusChangeListener(new FocusListener(this, i, holder2, 3));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0)
            return new PortalAddHolder(
                    FragmentHelper.inflate(parent, R.layout.portal_item_add, parent, false)
            );
        View inflate = FragmentHelper.inflate(parent, R.layout.portal_item, parent, false);
        PortalHolder holder = new PortalHolder(inflate);
        holder.nameText = inflate.findViewById(R.id.txt_name);
        TextView expText = inflate.findViewById(R.id.txt_expired);
        holder.checkImage = inflate.findViewById(R.id.img_check);
        holder.iconImage = inflate.findViewById(R.id.img_icon);
        holder.cardView = inflate.findViewById(R.id.card_view);
        return holder;
    }
}
