/*
 * Turns a Realm change notification into a one-shot Kotlin callback. The first onChange runs the
 * action and then detaches every change listener on the delivered RealmResults, not only this one,
 * so later changes reach none of them.
 */
package app.handlers;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import kotlin.jvm.functions.Function0;

public final class CallbackListener implements RealmChangeListener {
    public final int kind;
    public final Function0 action;

    public CallbackListener(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    /**
     * Runs the action and then calls removeAllChangeListeners() on the results in both branches.
     */
    @Override
    public final void onChange(Object result) {
        RealmResults results = (RealmResults) result;
        switch (this.kind){
            case 0: {
                if (action != null) {
                    action.invoke();
                }
                results.removeAllChangeListeners();
                return;
            }
            default: {
                // Unlike kind 0 there is no null check, so a null action throws here before any
                // listener is removed.
                action.invoke();
                results.removeAllChangeListeners();
                return;
            }
        }
    }
}
