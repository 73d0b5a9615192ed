/*
 * Reacts to the outcome of login and of channel loading for a BaseActivity. onResult takes the
 * playlist entries returned at login, splits them into live, movie and series lists stored on
 * MyApp, then either reuses channels stored in Realm or starts a LoadTask whose result goes to
 * ChannelListResult. onFinished maps its type to the owner's cancelled, failed, login-success or
 * login-failure handling. The loading indicator is cleared on each path through onResult.
 */
package ytv.fourk.base;

import android.widget.Toast;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import playlist.PlaylistEntry;
import task.LoadTask;
import task.ResultListener;
import ytv.fourk.app.MyApp;
import ytv.fourk.models.EPGChannel;

public final class ResultCallback implements ResultListener {
    public final BaseActivity owner;
    public final int type;

    public ResultCallback(BaseActivity baseActivity, int type) {
        this.type = type;
        this.owner = baseActivity;
    }

    public void onFinished() {
        // Type 0 reports cancellation, 1 failure and 2 a good login; any other value is a rejected
        // login with the user_incorrect toast. Type 2 hides loading before calling back, while the
        // rejected case hides it afterwards.
        switch (this.type) {
            case 0:
                this.owner.onTaskCancelled();
                return;

            case 1:
                this.owner.onTaskFailed();
                return;

            case 2:
                BaseActivity.setLoading(false);
                if (!this.owner.destroyed) {
                    this.owner.onLoginResult(true);
                }
                return;

            default:
                if (!this.owner.destroyed) {
                    this.owner.onLoginResult(false);
                    Toast.makeText(this.owner.getApplicationContext(), this.owner.wordModels.getUser_incorrect(), Toast.LENGTH_SHORT).show();
                }
                BaseActivity.setLoading(false);
                return;
        }
    }

    @Override
    public void onResult(final Object result) {
        List entries = (List) result;

        if (entries.isEmpty()) {
            this.owner.onLoginResult(false);
            Toast.makeText(this.owner.getApplicationContext(), this.owner.wordModels.getUser_incorrect(), Toast.LENGTH_SHORT).show();
        } else if (!this.owner.destroyed) {
            ArrayList liveList = new ArrayList();
            ArrayList movieList = new ArrayList();
            ArrayList seriesList = new ArrayList();

            // Sort entries into live, movie and series by their url and name
            for (PlaylistEntry entry : (List<PlaylistEntry>) entries) {
                String url = entry.url;
                // The name is lowercased but the url is not, so "Movie/" in a url goes unmatched
                // while "Movie" in a name matches.
                String name = entry.getName().toLowerCase();
                int category = -1;
                if (url != null && !url.isEmpty()) {
                    if (url.contains("movie/") || url.contains("=movie") || url.contains("==movie")
                            || url.contains("movies/") || url.contains("vod/") || url.contains("video/")
                            || name.contains("vod") || name.contains("movie")) {
                        category = 1;
                    } else if (url.contains("series/") || name.contains("series")) {
                        category = 2;
                    } else {
                        category = 0;
                    }
                }

                if (category != -1) {
                    if (category == 0) {
                        liveList.add(entry);
                    } else if (category == 1) {
                        movieList.add(entry);
                    } else {
                        seriesList.add(entry);
                    }
                }
            }

            ((MyApp) this.owner.getApplicationContext()).liveChannels = liveList;
            ((MyApp) this.owner.getApplicationContext()).movies = movieList;
            ((MyApp) this.owner.getApplicationContext()).series = seriesList;

            RealmResults storedChannels = this.owner.realm.where(EPGChannel.class).findAll();
            List favoriteNames = this.owner.prefs.getFavoriteLiveNames();
            List recentNames = this.owner.prefs.getRecentLiveNames();

            boolean epgCacheValid = false;
            // Stored channels count only if some exist and no forced refresh is set. maxAge is
            // autoUpdateMode times 72000, compared in epoch seconds: with mode 1 and a last update
            // at 1,000,000, the cache is valid at 1,072,000 and stale at 1,072,001. With mode 0 it
            // is valid only while the current second is not past the last update.
            if (!storedChannels.isEmpty() && !BaseActivity.forceRefresh) {
                long currentTime = System.currentTimeMillis() / 1000;
                long lastUpdate = this.owner.prefs.getLastUpdateTime();
                long maxAge = this.owner.prefs.getAutoUpdateMode() * 72000L;
                if (currentTime > lastUpdate + maxAge) {
                    epgCacheValid = false;
                } else {
                    epgCacheValid = true;
                }
            }

            if (epgCacheValid) {
                if (!this.owner.destroyed) {
                    // The live results are copied into an ArrayList before being handed over.
                    this.owner.onChannelsLoaded(new ArrayList(storedChannels));
                }
                BaseActivity.setLoading(false);
                return;
            }

            LoadTask runningTask = this.owner.loadTask;
            // A task still running is flagged and cancelled first, so owner.loadTask refers only
            // to the new task.
            if (runningTask != null && !runningTask.finished) {
                runningTask.cancelled = true;
                runningTask.cancel(true);
            }
            LoadTask task = new LoadTask(this.owner, 0);
            this.owner.loadTask = task;
            // ChannelListResult gets the stored rows so it can skip the rewrite when the fetched
            // count matches; the finish listener's type 0 routes onFinished to onTaskCancelled.
            task.resultListener = new ChannelListResult(this.owner, storedChannels, favoriteNames, recentNames, 0);
            task.finishListener = new ResultCallback(this.owner, 0);
            task.execute(null, null);
        }
        BaseActivity.setLoading(false);
    }
}
