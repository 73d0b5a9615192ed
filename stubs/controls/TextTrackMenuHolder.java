// Stand-in for media3's PlayerControlView.TextTrackSelectionAdapter (private in media3-ui): controls is the owning
// view.
package controls;

import androidx.recyclerview.widget.RecyclerView;

public abstract class TextTrackMenuHolder extends RecyclerView.Adapter {
    public PlayerControlsView controls;
}
