/*
 * Receives a freshly loaded list and, when its size differs from what Realm already holds,
 * rewrites the stored list and reapplies the saved favourite and recent marks before handing the
 * list to the owning activity. Type 0 handles live channels with String recents, and any other
 * type handles movies with ResumeModel recents. ResultCallback builds it with type 0 after
 * starting a channel load.
 */
package ytv.fourk.base;

import io.realm.RealmResults;

import java.util.List;

import app.playback.events.RealmWriteTask;
import task.ResultListener;
import ytv.fourk.models.ResumeModel;

public final class ChannelListResult implements ResultListener {
    public final RealmResults existingResults;
    public final List recentEntries;
    public final List favoriteNames;

    public final int type;

    public ChannelListResult(BaseActivity baseActivity, RealmResults results, List favoriteNames, List recentEntries, int type) {
        this.type = type;
        this.owner = baseActivity;
        this.existingResults = results;
        this.favoriteNames = favoriteNames;
        this.recentEntries = recentEntries;
    }


    public final BaseActivity owner;

    @Override
    public final void onResult(Object result) {
        switch (this.type) {
           case 0:
            List channels = (List) result;
            // Only a change in count triggers the rewrite: with 120 rows stored and 120 fetched,
            // nothing is written even if the contents differ, yet the list is still passed on
            // below.
            if (this.existingResults.size() != channels.size()) {
                // The list is written first, then each favourite name and each recent name gets its
                // own transaction, in that order.
                this.owner.realm.executeTransaction(new RealmWriteTask(1, channels));
                if (!this.favoriteNames.isEmpty()) {
                    for (String name : (List<String>) this.favoriteNames) {
                        this.owner.realm.executeTransaction(new com.google.gson.internal.RestoreFlagTransaction(name, 4));
                    }
                }
                if (!this.recentEntries.isEmpty()) {
                    for (String name : (List<String>) this.recentEntries) {
                        this.owner.realm.executeTransaction(new com.google.gson.internal.RestoreFlagTransaction(name, 5));
                    }
                }
            }
            // The Realm writes above run even after the activity is destroyed; only the callback
            // into it is skipped.
            if (!this.owner.destroyed) {
                this.owner.onChannelsLoaded(channels);
            }
                return;
            default:
                List movies = (List) result;
                if (this.existingResults.size() != movies.size()) {
                    this.owner.realm.executeTransaction(new RealmWriteTask(2, movies));
                    if (!this.favoriteNames.isEmpty()) {
                        for (String name : (List<String>) this.favoriteNames) {
                            this.owner.realm.executeTransaction(new com.google.gson.internal.RestoreFlagTransaction(name, 6));
                        }
                    }
                    if (!this.recentEntries.isEmpty()) {
                        // In this branch recentEntries must hold ResumeModel objects, not Strings,
                        // or the loop throws ClassCastException.
                        for (ResumeModel resume : (List<ResumeModel>) this.recentEntries) {
                            // Each resume entry goes through ResumeMovieTransaction type 0, which
                            // restores the recent flag, progress and position but leaves the tmdb
                            // id unchanged.
                            this.owner.realm.executeTransaction(new ResumeMovieTransaction(resume, 0));
                        }
                    }
                }
                if (!this.owner.destroyed) {
                    this.owner.onMoviesLoaded(movies);
                }
                return;
        }
    }
}
