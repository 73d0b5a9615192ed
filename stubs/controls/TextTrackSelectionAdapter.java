// Stand-in for media3-ui's PlayerControlView.TextTrackSelectionAdapter (private there): playerControlView is the
// owning view.
package controls;

import androidx.recyclerview.widget.RecyclerView;

public abstract class TextTrackSelectionAdapter extends RecyclerView.Adapter {
    public PlayerControlView playerControlView;
}
