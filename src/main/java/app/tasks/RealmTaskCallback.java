package app.tasks;

import kotlin.jvm.functions.Function0;
import io.realm.Realm;

import ytv.fourk.base.helper.SelectionCallback;

/**
 * Runs a screen's follow-up once an async Realm write has committed: kind 12 invokes a Function0
 * (the catch-up list's CatchUpCallback), any other kind confirms a SelectionCallback (the live
 * list's CategoryActionCallback).
 */
public final class RealmTaskCallback implements Realm.Transaction.OnSuccess {
    public final int kind;
    public final Object callback;

    public RealmTaskCallback(int kind, Object callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onSuccess() {
        switch (kind) {
            case 12:
                ((Function0) callback).invoke();
                return;
            default:
                ((SelectionCallback) callback).onConfirmed();
                return;
        }
    }
}
