// Stand-in for media3's PlayerControlView under the name u3.ControlView: a thin name of controls.PlayerControlsView.
package u3;

import android.content.Context;

public abstract class ControlView extends controls.PlayerControlsView {
    public ControlView(Context context) {
        super(context);
    }
}
