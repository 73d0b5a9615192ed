package ytv.fourk.base;

import io.realm.y_2;
import io.realm.z_2;

import listener.InterceptListener;

/**
 * Type has no effect on behavior; every type makes the same realm.j() call.
 */
public final class FlushRealmTransaction implements y_2, InterceptListener {

    public final int type;

    public FlushRealmTransaction(int type) {
        this.type = type;
    }


    @Override
    public void c(z_2 realm) {
        switch (this.type) {
            case 0:
               realm.j();
                return;
            case 1:
                realm.j();
                return;
            default:
                realm.j();
        }
    }

    @Override
    public boolean onIntercept(int i, int i1, int i2, int i3, int i4) {
        return false;
    }
}
