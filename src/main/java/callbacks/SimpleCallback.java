package callbacks;

import ytv.fourk.base.helper.SelectionCallback;

/**
 * The search screen's callback for marking a channel as recently viewed: nothing follows the store,
 * since the player opens right after. kind names the one case the code builds (4).
 */
public final class SimpleCallback implements SelectionCallback {
    public final int kind;

    public SimpleCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onConfirmed() {
    }
}
