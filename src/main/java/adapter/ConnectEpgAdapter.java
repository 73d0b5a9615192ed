/*
 * Serves one of two lists, chosen by the viewType given at construction. With 0 it lists
 * CategoryEntry names and reports clicks through a dispatcher. With any other value it lists EPG
 * programmes with a title and time range, highlighting and focusing the first. The two untyped
 * fields change meaning with viewType, so the caller must fill them with matching objects before
 * the list is shown.
 */
package adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.handlers.FragmentHelper;
import androidx.recyclerview.widget.RecyclerView;
import utils.DeviceInfo;

import ytv.fourk.R;
import ytv.fourk.base.CategoryEntry;
import ytv.fourk.models.CatchUpEpg;

public final class ConnectEpgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Type 0 keeps the ArrayList of CategoryEntry here. Other types keep the Context used for
     * formatting and colours.
     */
    public Object dataOrContext;
    /**
     * Type 0 keeps the ActionDispatcher that ClickListener calls. Other types keep a List of
     * CatchUpEpg, where null counts as empty.
     */
    public Object items;

    /**
     * Fixed per instance, so every row of one adapter is the same kind. The type argument of
     * onCreateViewHolder is ignored in favour of this.
     */
    public final int viewType;

    public ConnectEpgAdapter(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public final int getItemCount() {
        switch (viewType) {
            case 0:
                return ((ArrayList) dataOrContext).size();
            default:
                List list = (List) items;
                return list == null ? 0 : list.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder recyclerHolder, int position) {
        switch (viewType) {
            case 0:
                ConnectViewHolder connectViewHolder = (ConnectViewHolder) recyclerHolder;
                // A new ClickListener per bind captures the current position. Code 0 selects the
                // ConnectEpgAdapter branch.
                connectViewHolder.nameView.setText(((CategoryEntry) ((ArrayList) dataOrContext).get(position)).name);
                ((ConnectViewHolder) recyclerHolder).itemView.setOnClickListener(new ClickListener(this, position, 0));
                return;

            default:
                EpgItemHolder epgItemHolder = (EpgItemHolder) recyclerHolder;
                Context context = (Context) dataOrContext;
                CatchUpEpg catchUpEpg = (CatchUpEpg) ((List) items).get(position);
                TextView nameText = epgItemHolder.nameText;
                TextView timeText = epgItemHolder.timeText;
                nameText.setText(DeviceInfo.formatTitle(catchUpEpg.getTitle()));
                // Times in seconds become milliseconds and are joined as start ~ end. If
                // formatting throws, the exception is dropped and the label keeps whatever text it
                // had.
                try {
                    timeText.setText(DeviceInfo.formatShortTime(catchUpEpg.getStart_timestamp() * 1000L, context) + " ~ " + DeviceInfo.formatShortTime(catchUpEpg.getStop_timestamp() * 1000L, context));
                } catch (Exception ignored) {
                }
                // The first programme is drawn in yellow and requests focus. The return skips the
                // white colours below; every other row gets white, so reused rows lose the yellow.
                if (position == 0) {
                    nameText.setTextColor(context.getResources().getColor(R.color.yellow));
                    timeText.setTextColor(context.getResources().getColor(R.color.yellow));
                    epgItemHolder.itemView.requestFocus();
                    return;
                }
                nameText.setTextColor(context.getResources().getColor(R.color.white));
                timeText.setTextColor(context.getResources().getColor(R.color.white));

        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        switch (viewType) {
            case 0:

                ConnectViewHolder connectViewHolder = new ConnectViewHolder(FragmentHelper.inflate(viewGroup, R.layout.item_connect, viewGroup, false));
                connectViewHolder.nameView = connectViewHolder.itemView.findViewById(R.id.txt_name);
                return connectViewHolder;
            default:
                EpgItemHolder epgItemHolder = new EpgItemHolder(FragmentHelper.inflate(viewGroup, R.layout.item_epg, viewGroup, false));

                epgItemHolder.timeText = epgItemHolder.itemView.findViewById(R.id.txt_time);
                epgItemHolder.nameText = epgItemHolder.itemView.findViewById(R.id.txt_name);
                return epgItemHolder;
        }
    }
}
