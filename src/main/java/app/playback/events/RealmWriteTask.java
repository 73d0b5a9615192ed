package app.playback.events;

import androidx.media3.common.util.ListenerSet;

import io.realm.Realm;

import java.util.List;

import ytv.fourk.models.EPGChannel;
import ytv.fourk.models.EpisodeModel;
import ytv.fourk.models.MovieModel;
import ytv.fourk.models.SeriesModel;

/**
 * Runs against the realm passed to execute. taskType picks which model tables are emptied and which
 * write call receives models.
 */
public final class RealmWriteTask implements ListenerSet.Event<Object>, Realm.Transaction {
    public final List models;
    public final int taskType;

    /**
     * Ignores eventTime and always uses type 0, which is handled by the default branch.
     */
    public RealmWriteTask(PeriodSnapshot eventTime, List models) {
        this.taskType = 0;
        this.models = models;
    }

    public RealmWriteTask(int taskType, List models) {
        this.taskType = taskType;
        this.models = models;
    }

    // Clears the stored models of the task's kind, then writes the new list.
    @Override
    public void execute(Realm realm) {
        // Type 0 and any unlisted value clear MovieModel and write through copyToRealm. Type 2
        // clears the same table but writes through insert.
        switch (taskType) {
            default:
                realm.where(MovieModel.class).findAll().deleteAllFromRealm();
                realm.copyToRealm(models, new io.realm.ImportFlag[0]);
                break;
            case 1:
                realm.where(EPGChannel.class).findAll().deleteAllFromRealm();
                realm.insert(models);
                break;
            case 2:
                realm.where(MovieModel.class).findAll().deleteAllFromRealm();
                realm.insert(models);
                break;
            case 3:
                realm.where(EpisodeModel.class).findAll().deleteAllFromRealm();
                // Type 3 empties both the episode and the series tables before a single write of
                // models.
                realm.where(SeriesModel.class).findAll().deleteAllFromRealm();
                realm.insert(models);
                break;
            case 4:
                realm.where(SeriesModel.class).findAll().deleteAllFromRealm();
                realm.copyToRealm(models, new io.realm.ImportFlag[0]);
                break;
            case 5:
                realm.where(SeriesModel.class).findAll().deleteAllFromRealm();
                realm.copyToRealm(models, new io.realm.ImportFlag[0]);
                break;
            case 6:
                realm.where(EPGChannel.class).findAll().deleteAllFromRealm();
                realm.copyToRealm(models, new io.realm.ImportFlag[0]);
                break;
        }
    }

    @Override
    public void invoke(Object rawListener) {
        // A non-AnalyticsListener fails the cast with ClassCastException. The getClass call then
        // only checks for null.
        final AnalyticsListener listener = (AnalyticsListener) rawListener;
        listener.getClass();
    }
}
