/*
 * Handles stream responses for series, live and VOD through a short retry chain kept apart from
 * the host's own fetch path. A failure sleeps one second, then enqueues a fresh clone of retryCall
 * with a new callback carrying the next attempt number. Once three attempts are reached, it asks
 * the host to fetch again with call and attempt 0. A response that is unsuccessful, empty or holds
 * a single item is handed straight back to the host the same way, with no pause. A list of two or
 * more items is written to the default Realm, saved flags and resume entries are reapplied, and
 * the shared latch is counted down once.
 */
package ytv.fourk.base;

import com.google.gson.internal.RestoreFlagTransaction;

import io.realm.Realm;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.playback.events.RealmWriteTask;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ytv.fourk.models.ResumeModel;
import ytv.fourk.models.ResumeSeriesModel;

/**
 * Callback for stream fetches that re-enqueues a clone of {@code retryCall} after a failure,
 * up to three attempts, and then hands {@code call} back to the host's fetch method with attempt 0.
 * {@code variant} selects behavior:
 *   0 = fetchSeriesStreamsData, 1 = fetchLiveStreamsData, 2 = fetchVodStreamsData
 */
public final class RetryCountingCallback implements Callback {
    public final BaseActivity host;
    /**
     * call is only ever handed back to the host; retryCall is the template cloned for each retry,
     * since a Retrofit call can be enqueued only once.
     */
    public final Call call, retryCall;
    public final CountDownLatch latch;
    /**
     * variant here maps 0 to series, 1 to live and any other value to VOD, a different numbering
     * from FetchCallback.
     */
    public final int attempt, variant;

    public RetryCountingCallback(BaseActivity host, Call call, CountDownLatch latch, Call retryCall, int attempt, int variant) {
        this.host = host;
        this.call = call;
        this.latch = latch;

        this.retryCall = retryCall;
        this.attempt = attempt;
        this.variant = variant;
    }

    @Override
    public final void onFailure(final Call call, final Throwable throwable) {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Starting from attempt 0, the first two failures give 1 and 2 and are re-enqueued, and
        // the third failure reaches 3 and falls back, so three failures come before the hand-back.
        int attempt = this.attempt + 1;
        if (attempt >= 3) {
            switch (variant) {
	            // The fallback uses the stored call and latch, not the call parameter that just
	            // failed, and restarts the host's attempt count at 0.
	            case 0: host.fetchSeriesStreamsData(this.call, this.latch,0); break;
	            case 1: host.fetchLiveStreamsData(this.call, this.latch,0); break;
	            default:host.fetchVodStreamsData(this.call, this.latch,0); break;
            }
            return;
        }
        // Each retry gets a new callback with the same host, call, latch and retryCall; only the
        // attempt number changes.
        this.retryCall.clone().enqueue(new RetryCountingCallback(host, this.call, this.latch, this.retryCall, attempt, variant));
    }

    @Override
    public final void onResponse(final Call call, final Response response) {
        switch (variant) {
            case 0:
                // Unlike onFailure, an unusable response goes back to the host at once, without
                // sleeping or re-enqueueing.
                if (!response.isSuccessful() || response.body() == null || ((List) response.body()).isEmpty()) { 
                    host.fetchSeriesStreamsData(this.call, this.latch,0);
                } else {
                    List seriesStreams = (List) response.body();
                    List<String> favoriteNames = host.prefs.getFavoriteSeriesNames();

                    List<ResumeSeriesModel> resumeSeries = host.prefs.getSeriesResumeList();
                    // A single-item response is handed back to the host's fetch method
                    if (seriesStreams.size() == 1) {
                        host.fetchSeriesStreamsData(this.call, this.latch,0);
                    } else {
                        try {
                            Realm realm = Realm.getDefaultInstance();
                            // Only lists of at least two items reach this write, and the latch is
                            // counted down in this path and never on a hand-back.
                            realm.executeTransaction(new RealmWriteTask(4, seriesStreams));

                            if (! favoriteNames.isEmpty()) {
                                for (String name : favoriteNames) {
                                    realm.executeTransaction(new RestoreFlagTransaction(name, 9));
                                }
                            }


                            if (! resumeSeries.isEmpty()) {
                                for (ResumeSeriesModel resume : resumeSeries) {
                                    // These resume writes run asynchronously with no callback and
                                    // may still be pending when the latch advances.
                                    realm.executeTransactionAsync(new ResumeSeriesTransaction(resume, 1), null);
                                }
                            }

                            realm.close();
                        } catch (Exception ignored) {
                        }
                        latch.countDown();
                        host.checkStreamsLoaded(latch);

                    }
                }
                break;
            case 1:
                if (!response.isSuccessful() || response.body() == null || ((List) response.body()).isEmpty()) { 
                    host.fetchLiveStreamsData(this.call, this.latch,0);
                } else {
                    List<String> favoriteNames = host.prefs.getFavoriteLiveNames();
                    List<String> recentNames = host.prefs.getRecentLiveNames();
                    List liveStreams = (List) response.body();
                    // A single live item is handed back to the host, just as in the series branch.
                    if (liveStreams.size() == 1) {
                        host.fetchLiveStreamsData(this.call, this.latch,0);
                    } else {
                        try {
                            Realm realm = Realm.getDefaultInstance();
                            realm.executeTransaction(new RealmWriteTask(6, liveStreams));
                            if (! favoriteNames.isEmpty()) {
                                for (String name : favoriteNames) {
                                    realm.executeTransaction(new RestoreFlagTransaction(name, 11));
                                }
                            }
                            // Recent live names are reapplied after the favourites, each in its
                            // own transaction.
                            if (! recentNames.isEmpty()) {
                                for (String name : recentNames) {
                                    realm.executeTransaction(new RestoreFlagTransaction(name, 12));
                                }
                            }
                            realm.close();
                        } catch (Exception ignored) {
                        }
                        latch.countDown();
                        host.checkStreamsLoaded(latch);

                    }
                }
                break;
            default:
                // Any variant other than 0 or 1 lands in this VOD branch.
                if (!response.isSuccessful() || response.body() == null || ((List) response.body()).isEmpty()) { 
                    host.fetchVodStreamsData(this.call, this.latch,0);
                } else {
                    List<String> favoriteNames = host.prefs.getFavoriteVodNames();


                    List<ResumeModel> resumeMovies = host.prefs.getVodResumeList();

                    List vodStreams = (List) response.body();
                    if (vodStreams.size() == 1) {
                        host.fetchVodStreamsData(this.call, this.latch,0);
                    } else {
                        try {
                            Realm realm = Realm.getDefaultInstance();
                            realm.executeTransaction(new RealmWriteTask(7, vodStreams));

                            if (! favoriteNames.isEmpty()) {
                                for (String name : favoriteNames) {
                                    realm.executeTransaction(new RestoreFlagTransaction(name, 15));
                                }
                            }


                            if (! resumeMovies.isEmpty()) {
                                for (ResumeModel resume : resumeMovies) {
                                    // Movie resume entries are written synchronously, each in its
                                    // own transaction, unlike the asynchronous series resume
                                    // writes.
                                    realm.executeTransaction(new ResumeMovieTransaction(resume, 2));
                                }
                            }

                            realm.close();
                        } catch (Exception ignored) {
                        }
                        latch.countDown();
                        host.checkStreamsLoaded(latch);

                    }
                }
                break;
        }
    }
}
