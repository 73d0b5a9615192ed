// Stand-in for media3's PlayerControlView.AudioTrackSelectionAdapter (private in media3-ui): controls is the owning
// view.
package controls;

import androidx.recyclerview.widget.RecyclerView;

public abstract class TrackMenuHolder extends RecyclerView.Adapter {
    public PlayerControlsView controls;
}
