package movies;

import io.realm.Realm;

/**
 * Runs when a player's change to the stored movie is written: kind 0 the saved position, 1 its
 * removal, 2 the removal from the favourites, 3 the addition. The player has already shown the
 * change, and the movie lists follow the store on their own, so nothing is left to do.
 */
public final class MovieCallback implements Realm.Transaction.OnSuccess {
    public final Object activity;
    public final int kind;

    public MovieCallback(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSuccess() {
        // Nothing to do
    }
}
