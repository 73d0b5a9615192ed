package app.playback.events;

import androidx.media3.common.util.ListenerSet;

import io.realm.Realm;

import java.util.List;

import ytv.fourk.models.EPGChannel;
import ytv.fourk.models.EpisodeModel;
import ytv.fourk.models.MovieModel;
import ytv.fourk.models.SeriesModel;

/**
 * Runs against the realm passed to c. taskType picks which model tables are emptied and which
 * write call receives modelClasses.
 */
public final class RealmWriteTask implements ListenerSet.Event<Object>, Realm.Transaction {
    public final List modelClasses;
    public final int taskType;

    /**
     * Ignores request and always uses type 0, which is handled by the default branch.
     */
    public RealmWriteTask(PeriodSnapshot request, List modelClasses) {
        this.taskType = 0;
        this.modelClasses = modelClasses;
    }

    public RealmWriteTask(int taskType, List modelClasses) {
        this.taskType = taskType;
        this.modelClasses = modelClasses;
    }

    // Clears the stored models of the task's kind, then writes the new list.
    @Override
    public void execute(Realm realm) {
        // Type 0 and any unlisted value clear MovieModel and write through B. Type 2 clears the
        // same table but writes through H.
        switch (taskType) {
            default:
                realm.where(MovieModel.class).findAll().deleteAllFromRealm();
                final io.realm.ImportFlag[] movieCallbacks = new io.realm.ImportFlag[0];
                realm.copyToRealm(modelClasses, movieCallbacks);
                break;
            case 1:
                realm.where(EPGChannel.class).findAll().deleteAllFromRealm();
                realm.insert(modelClasses);
                break;
            case 2:
                realm.where(MovieModel.class).findAll().deleteAllFromRealm();
                realm.insert(modelClasses);
                break;
            case 3:
                realm.where(EpisodeModel.class).findAll().deleteAllFromRealm();
                // Type 3 empties both the episode and the series tables before a single write of
                // modelClasses.
                realm.where(SeriesModel.class).findAll().deleteAllFromRealm();
                realm.insert(modelClasses);
                break;
            case 4:
                realm.where(SeriesModel.class).findAll().deleteAllFromRealm();
                final io.realm.ImportFlag[] seriesCallbacks = new io.realm.ImportFlag[0];
                realm.copyToRealm(modelClasses, seriesCallbacks);
                break;
            case 5:
                realm.where(SeriesModel.class).findAll().deleteAllFromRealm();
                final io.realm.ImportFlag[] seriesTreeCallbacks = new io.realm.ImportFlag[0];
                realm.copyToRealm(modelClasses, seriesTreeCallbacks);
                break;
            case 6:
                realm.where(EPGChannel.class).findAll().deleteAllFromRealm();
                final io.realm.ImportFlag[] epgCallbacks = new io.realm.ImportFlag[0];
                realm.copyToRealm(modelClasses, epgCallbacks);
                break;
        }
    }

    @Override
    public void invoke(Object l) {
        // A non-AnalyticsListener fails the cast with ClassCastException. The getClass call then
        // only checks for null.
        final AnalyticsListener listener = (AnalyticsListener) l;
        listener.getClass();
    }
}
