package app.handlers;

import io.realm.i0_2;
import io.realm.t0_2;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class CallbackListener implements i0_2 {
    public final int kind;
    public final Function0 action;

    public CallbackListener(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    /**
     * Runs the action and then calls e() on the results in both branches.
     */
    @Override
    public final void a(Object obj) {
        Function0 action = this.action;
        t0_2 results = (t0_2) obj;
        switch (this.kind){
            case 0: {
                ArrayList cached = PlayerFragment.cachedChannels;
                // Only kind 0 accepts a null action; the default branch invokes it
                // unconditionally.
                if (action != null) {
                    action.invoke();
                }
                results.e();
                return;
            }
            default: {
                action.invoke();
                results.e();
                return;
            }
        }
    }
}
