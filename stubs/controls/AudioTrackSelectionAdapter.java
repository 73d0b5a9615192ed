// Stand-in for media3-ui's PlayerControlView.AudioTrackSelectionAdapter (private there): playerControlView is the
// owning view.
package controls;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AudioTrackSelectionAdapter extends RecyclerView.Adapter {
    public PlayerControlView playerControlView;
}
