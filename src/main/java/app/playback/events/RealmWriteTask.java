package app.playback.events;

import androidx.media3.common.util.ListenerSet;

import io.realm.y_2;
import io.realm.z_2;

import java.util.List;

import ytv.fourk.models.EPGChannel;
import ytv.fourk.models.EpisodeModel;
import ytv.fourk.models.MovieModel;
import ytv.fourk.models.SeriesModel;

/**
 * Runs against the realm passed to c. taskType picks which model tables are emptied and which
 * write call receives modelClasses.
 */
public final class RealmWriteTask implements ListenerSet.Event<Object>, y_2 {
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
    public void c(z_2 realm) {
        // Type 0 and any unlisted value clear MovieModel and write through B. Type 2 clears the
        // same table but writes through H.
        switch (taskType) {
            default:
                realm.I(MovieModel.class).f().d();
                final io.realm.l_2[] movieCallbacks = new io.realm.l_2[0];
                realm.B(modelClasses, movieCallbacks);
                break;
            case 1:
                realm.I(EPGChannel.class).f().d();
                realm.H(modelClasses);
                break;
            case 2:
                realm.I(MovieModel.class).f().d();
                realm.H(modelClasses);
                break;
            case 3:
                realm.I(EpisodeModel.class).f().d();
                // Type 3 empties both the episode and the series tables before a single write of
                // modelClasses.
                realm.I(SeriesModel.class).f().d();
                realm.H(modelClasses);
                break;
            case 4:
                realm.I(SeriesModel.class).f().d();
                final io.realm.l_2[] seriesCallbacks = new io.realm.l_2[0];
                realm.B(modelClasses, seriesCallbacks);
                break;
            case 5:
                realm.I(SeriesModel.class).f().d();
                final io.realm.l_2[] seriesTreeCallbacks = new io.realm.l_2[0];
                realm.B(modelClasses, seriesTreeCallbacks);
                break;
            case 6:
                realm.I(EPGChannel.class).f().d();
                final io.realm.l_2[] epgCallbacks = new io.realm.l_2[0];
                realm.B(modelClasses, epgCallbacks);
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
