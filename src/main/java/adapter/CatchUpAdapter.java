/*
 * Shows catch-up programmes as rows of fixed height. Each row shows a formatted title, start and
 * end times, an optional duration with a clock icon, an archive icon and a live marker.
 * onCreateViewHolder inflates the row, sets its height and looks up the child views once per
 * holder. onBindViewHolder then fills those views from the CatchUpEpg at that position. It also
 * attaches focus and click listeners that carry the adapter, the item and the position.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.handlers.FragmentHelper;
import kotlin.jvm.functions.Function3;
import androidx.recyclerview.widget.RecyclerView;
import utils.DeviceInfo;

import ytv.fourk.R;
import ytv.fourk.models.CatchUpEpg;

public final class CatchUpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;

    public List items;

    public final Function3 listener;
    /**
     * Position whose row shows the live marker. -1 matches no position, so no row shows the marker
     * until this is set. Only onBindViewHolder reads it, so a change appears only after the old
     * and new rows are rebound.
     */
    public int selectedPosition = -1;
    /**
     * Picks the taller of the two row heights in onCreateViewHolder.
     */
    public final boolean useLargeSize;

    public CatchUpAdapter(Context context, boolean useLargeSize, ArrayList items, Function3 listener) {
        this.context = context;
        this.useLargeSize = useLargeSize;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Keeps the given list reference rather than copying it, then rebinds every row. A null list
     * gives zero rows.
     */
    public final void setItems(List list) {
        this.items = list;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        List list = this.items;
        return list == null ? 0 : list.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder recyclerHolder, int position) {
        CatchUpProgramHolder programHolder = (CatchUpProgramHolder) recyclerHolder;
        // The cast fails if the list holds anything other than CatchUpEpg.
        CatchUpEpg catchUpEpg = (CatchUpEpg) this.items.get(position);
        TextView programText = programHolder.programText;
        ImageView clockIcon = programHolder.clockIcon;
        TextView durationText = programHolder.durationText;
        View liveView = programHolder.liveView;
        ImageView catchUpIcon = programHolder.catchUpIcon;
        View itemView = programHolder.itemView;
        programText.setText(DeviceInfo.formatTitle(catchUpEpg.getTitle()));
        // Timestamps are multiplied by 1000 to give milliseconds, so a start of 1,000,000 becomes
        // 1,000,000,000. The 1000L literal makes the product a long.
        programHolder.startTimeText.setText(DeviceInfo.formatTime(catchUpEpg.getStart_timestamp() * 1000L, this.context));
        programHolder.endTimeText.setText(DeviceInfo.formatTime(catchUpEpg.getStop_timestamp() * 1000L, this.context));
        // Only a has_archive value of exactly 1 shows the catch-up icon. Any other value hides it
        // with GONE, so the row closes up the gap.
        if (catchUpEpg.getHas_archive() == 1) {
            catchUpIcon.setVisibility(View.VISIBLE);
        } else {
            catchUpIcon.setVisibility(View.GONE);
        }
        // Both branches set visibility because holders are recycled. Setting only one would leave
        // a stale marker on a reused row.
        if (this.selectedPosition == position) {
            liveView.setVisibility(View.VISIBLE);
        } else {
            liveView.setVisibility(View.GONE);
        }
        String readableDuration = catchUpEpg.getReadableDuration();
        // A null or empty duration blanks the text and hides the clock icon, so no clock appears
        // without a duration beside it.
        if (readableDuration == null || readableDuration.isEmpty()) {
            durationText.setText("");
            clockIcon.setVisibility(View.GONE);
        } else {
            durationText.setText(readableDuration);
            clockIcon.setVisibility(View.VISIBLE);
        }
        // New listeners are created on each bind so they capture the current item and position,
        // not those of the row's previous item. Codes 3 and 6 select the branch each listener
        // runs.
        itemView.setOnFocusChangeListener(new ItemFocusListener(this, catchUpEpg, position, programHolder, 3));
        itemView.setOnClickListener(new ItemClickListener(this, catchUpEpg, position, 6));
        // Opacity is reset to full on each bind, so a reused row does not keep an alpha set on it
        // earlier.
        itemView.setAlpha(1.0f);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        CatchUpProgramHolder programHolder = new CatchUpProgramHolder(FragmentHelper.inflate(viewGroup, R.layout.item_program_vertical, viewGroup, false));
        // Height is chosen per adapter, not per item: useLargeSize picks _68sdp, otherwise _52sdp,
        // converted to whole pixels.
        int rowHeight = this.context.getResources().getDimensionPixelSize(this.useLargeSize ? R.dimen._68sdp : R.dimen._52sdp);
        View view = programHolder.itemView;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The inflated layout params are changed and set back, so the new height applies before
        // the row is measured.
        layoutParams.height = rowHeight;
        view.setLayoutParams(layoutParams);
        // Child views are looked up once per holder here, so binding calls no findViewById.
        programHolder.durationText = (TextView) view.findViewById(R.id.tv_duration);
        programHolder.liveView = (TextView) view.findViewById(R.id.txt_live);
        programHolder.programText = (TextView) view.findViewById(R.id.txt_program);
        programHolder.startTimeText = (TextView) view.findViewById(R.id.txt_start_time);
        programHolder.endTimeText = (TextView) view.findViewById(R.id.txt_end_time);
        programHolder.catchUpIcon = (ImageView) view.findViewById(R.id.catch_image);
        programHolder.clockIcon = (ImageView) view.findViewById(R.id.im_clock);
        return programHolder;
    }
}
