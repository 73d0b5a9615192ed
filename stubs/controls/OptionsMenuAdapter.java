// Stand-in for media3's PlayerControlView.SettingViewHolder (private in media3-ui): controls is the owning view,
// getSelectedPosition = getBindingAdapterPosition.
package controls;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class OptionsMenuAdapter extends RecyclerView.ViewHolder {
    public PlayerControlsView controls;

    public OptionsMenuAdapter(View itemView) {
        super(itemView);
    }

    public int getSelectedPosition() {
        return getBindingAdapterPosition();
    }
}
