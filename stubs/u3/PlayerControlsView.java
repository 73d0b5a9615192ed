// Stand-in for media3's PlayerControlView under the name u3.PlayerControlsView: a thin name of
// controls.PlayerControlsView.
package u3;

import android.content.Context;

public abstract class PlayerControlsView extends controls.PlayerControlsView {
    public PlayerControlsView(Context context) {
        super(context);
    }
}
