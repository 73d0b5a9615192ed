// Stand-in for media3's PlayerControlView under the name player.PlayerControlsView: a thin name of
// controls.PlayerControlsView.
package player;

import android.content.Context;

public abstract class PlayerControlsView extends controls.PlayerControlsView {
    public PlayerControlsView(Context context) {
        super(context);
    }
}
