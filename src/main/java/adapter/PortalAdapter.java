/*
 * Lists portal URLs from items as selectable rows. Unless hideAddItem is set, one trailing row
 * labelled with addLabel follows them. View type 0 is that add row and type 1 a portal row. The
 * add row sits at index items.size(), so it can only be last. A portal row shows its check image
 * when its position equals selectedIndex. Clicks go to PortalClickListener, with code 0 for the
 * add row and 1 for portal rows. Focus goes to FocusListener, with code 2 for the add row and 3
 * for portal rows.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import app.handlers.ActionDispatcher;
import app.handlers.FragmentHelper;

import ytv.fourk.R;
import ytv.fourk.models.AppInfoModel;

public final class PortalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ActionDispatcher callback;
    public List items;
    /**
     * The position of the portal shown with a check mark. No row is marked while it matches no
     * portal position.
     */
    public int selectedIndex;
    public String addLabel;
    public boolean hideAddItem;

    @Override
    public final int getItemCount() {
        List list = items;
        // A null list yields zero rows, so neither the add row nor any portal row is bound.
        if (list == null) return 0;
        // One extra row for the "add" entry unless it is hidden
        return list.size() + (hideAddItem ? 0 : 1);
    }

    @Override
    public final int getItemViewType(int position) {
        // With 3 items, positions 0 to 2 are portal rows and position 3 is the add row. With
        // hideAddItem set, position 3 is never requested.
        return position == items.size() ? 0 : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType != 0) {
            // View types other than 0 and 1 are bound with nothing attached.
            if (viewType != 1) return;
        } else {
            PortalAddHolder addHolder = (PortalAddHolder)holder;
            View addView = addHolder.itemView;
            addHolder.labelText.setText(addLabel);
            addView.setOnClickListener(new PortalClickListener(this, position, 0));
            addView.setOnFocusChangeListener(new FocusListener(this, position, addHolder, 2));
            return;
        }
        PortalHolder portalHolder = (PortalHolder) holder;
        View view = portalHolder.itemView;
        ImageView checkImage = portalHolder.checkImage;
        AppInfoModel.UrlModel urlModel = (AppInfoModel.UrlModel) items.get(position);
        portalHolder.nameText.setText(urlModel.getName());
        // GONE rather than INVISIBLE, so an unselected row reserves no space for the check.
        if (selectedIndex == position) checkImage.setVisibility(View.VISIBLE);
        else checkImage.setVisibility(View.GONE);
        view.setOnClickListener(new PortalClickListener(this, position, 1));
        view.setOnFocusChangeListener(new FocusListener(this, position, portalHolder, 3));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Add rows are inflated without looking up child views here. Portal rows get their four
        // views looked up once, at creation.
        if (viewType == 0)
            return new PortalAddHolder(
                    FragmentHelper.inflate(parent, R.layout.portal_item_add, parent, false)
            );
        View itemView = FragmentHelper.inflate(parent, R.layout.portal_item, parent, false);
        PortalHolder holder = new PortalHolder(itemView);
        holder.nameText = itemView.findViewById(R.id.txt_name);
        holder.checkImage = itemView.findViewById(R.id.img_check);
        holder.iconImage = itemView.findViewById(R.id.img_icon);
        holder.cardView = itemView.findViewById(R.id.card_view);
        return holder;
    }
}
