/*
 * Realm transaction that deletes every object of every model from the Realm it is executed on, run
 * through executeTransaction like the other transactions here; as an InterceptListener it declines
 * every call by returning false.
 */
package ytv.fourk.base;

import io.realm.Realm;

import listener.InterceptListener;

/**
 * Type has no effect on behavior; every type makes the same realm.deleteAll() call.
 */
public final class FlushRealmTransaction implements Realm.Transaction, InterceptListener {

    public final int type;

    public FlushRealmTransaction(int type) {
        this.type = type;
    }


    @Override
    public void execute(Realm realm) {
        switch (this.type) {
            case 0:
               realm.deleteAll();
                return;
            case 1:
                realm.deleteAll();
                return;
            default:
                realm.deleteAll();
        }
    }

    @Override
    public boolean onIntercept(int i, int i1, int i2, int i3, int i4) {
        return false;
    }
}
