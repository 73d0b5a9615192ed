/*
 * Swaps a stored table for the body of a Retrofit response in one transaction: type 0 replaces
 * every MovieModel, and any other type replaces every EPGChannel. Because the delete and the copy
 * share one transaction, readers see either the old list or the new one.
 */
package ytv.fourk.base;

import io.realm.Realm;

import retrofit2.Response;

import ytv.fourk.models.EPGChannel;
import ytv.fourk.models.MovieModel;

public final class ReplaceListTransaction implements Realm.Transaction {
    public final int type;
    public final Response response;
    public ReplaceListTransaction(final Response response, int type) {
        this.type = type;
        this.response = response;
    }
    @Override
    public final void execute(final Realm realm) {
        switch (this.type) {
            case 0:
                realm.where(MovieModel.class).findAll().deleteAllFromRealm();
                realm.copyToRealm((Iterable)this.response.body());
                return;
            default:
                realm.where(EPGChannel.class).findAll().deleteAllFromRealm();
                realm.copyToRealm((Iterable)this.response.body());
        }
    }
}
