// Stand-in for media3-ui's PlayerControlView.SettingViewHolder (private there): playerControlView is the owning view.
package controls;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SettingViewHolder extends RecyclerView.ViewHolder {
    public PlayerControlView playerControlView;

    public SettingViewHolder(View itemView) {
        super(itemView);
    }
}
