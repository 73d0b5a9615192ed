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

/**
 * Lists catch-up programme entries. Only the row at selectedPosition shows the live marker.
 */
public final class CatchUpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;

    public List items;

    public final Function3 listener;
    /**
     * -1 marks no row, because bound positions are never negative.
     */
    public int selectedPosition = -1;
    public final boolean useLargeSize;

    public CatchUpAdapter(Context context, boolean useLargeSize, ArrayList items, Function3 listener) {
        this.context = context;
        this.useLargeSize = useLargeSize;
        this.items = items;
        this.listener = listener;
    }

    public final void setItems(List list) {
        this.items = list;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        List list = this.items;
        // A null list gives zero rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder recyclerHolder, int position) {
        CatchUpProgramHolder detailHolder = (CatchUpProgramHolder) recyclerHolder;
        CatchUpEpg catchUpEpg = (CatchUpEpg) this.items.get(position);
        TextView textView = detailHolder.programText;
        ImageView imageView = detailHolder.clockIcon;
        TextView textView2 = detailHolder.durationText;
        View view = detailHolder.liveView;
        ImageView imageView2 = detailHolder.catchUpIcon;
        View view2 = detailHolder.itemView;
        textView.setText(DeviceInfo.formatTitle(catchUpEpg.getTitle()));
        // The timestamps are in seconds and are scaled to milliseconds, so 90 becomes 90000. The
        // long literal keeps the product in long arithmetic.
        detailHolder.startTimeText.setText(DeviceInfo.formatTime(catchUpEpg.getStart_timestamp() * 1000L, this.context));
        detailHolder.endTimeText.setText(DeviceInfo.formatTime(catchUpEpg.getStop_timestamp() * 1000L, this.context));
        // Only a has_archive value of exactly 1 shows the catch-up icon. Every other value hides
        // it.
        if (catchUpEpg.getHas_archive() == 1) {
            // 0 is View.VISIBLE and 8 is View.GONE.
            imageView2.setVisibility(0);
        } else {
            imageView2.setVisibility(8);
        }
        // Both branches set visibility so a recycled row never keeps another row's marker.
        if (this.selectedPosition == position) {
            view.setVisibility(0);
        } else {
            view.setVisibility(8);
        }
        String readableDuration = catchUpEpg.getReadableDuration();
        // A null or empty duration clears the text and hides the clock icon rather than leaving
        // the old row's values.
        if (readableDuration == null || readableDuration.isEmpty()) {
            textView2.setText("");
            imageView.setVisibility(8);
        } else {
            textView2.setText(readableDuration);
            imageView.setVisibility(0);
        }
        // The listeners are rebuilt on every bind so they capture this row's item and position.
        view2.setOnFocusChangeListener(new ItemFocusListener(this, catchUpEpg, position, detailHolder, 3));
        view2.setOnClickListener(new ItemClickListener(this, catchUpEpg, position, 6));
        // Alpha is reset on every bind so a reused view always starts fully opaque.
        view2.setAlpha(1.0f);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        CatchUpProgramHolder detailHolder = new CatchUpProgramHolder(FragmentHelper.inflate(viewGroup, R.layout.item_program_vertical, viewGroup, false));
        // The row height is fixed here from a dimension chosen by useLargeSize. Every row of one
        // adapter gets the same height.
        int dimensionPixelSize = this.context.getResources().getDimensionPixelSize(this.useLargeSize ? R.dimen._68sdp : R.dimen._52sdp);
        View view = detailHolder.itemView;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = dimensionPixelSize;
        view.setLayoutParams(layoutParams);
        detailHolder.durationText = (TextView) view.findViewById(R.id.tv_duration);
        detailHolder.liveView = (TextView) view.findViewById(R.id.txt_live);
        detailHolder.programText = (TextView) view.findViewById(R.id.txt_program);
        detailHolder.startTimeText = (TextView) view.findViewById(R.id.txt_start_time);
        detailHolder.endTimeText = (TextView) view.findViewById(R.id.txt_end_time);
        detailHolder.catchUpIcon = (ImageView) view.findViewById(R.id.catch_image);
        detailHolder.clockIcon = (ImageView) view.findViewById(R.id.im_clock);
        return detailHolder;
    }
}
