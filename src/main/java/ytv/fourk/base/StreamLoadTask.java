/*
 * Runs one step of the catalog download on a worker thread, chosen by type. Types 0, 1 and 2 fetch
 * live channels, movies and series unless the copy stored in Realm is still fresh, while 3, 4 and
 * any higher value fetch live, movie and series categories through the owner's fetch methods. All
 * steps share one CountDownLatch with the owner. A content step either counts the latch down
 * itself and calls onLoadFinished, or hands it to the RetryCountingCallback it enqueues. Movie and
 * series steps, for content and categories alike, sleep 1 and 2 seconds first, so parallel steps
 * reach the server staggered.
 */
package ytv.fourk.base;

import io.realm.Realm;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import retrofit2.Call;

import api.ApiClient;
import ytv.fourk.models.EPGChannel;
import ytv.fourk.models.MovieModel;
import ytv.fourk.models.SeriesModel;

public final class StreamLoadTask implements Runnable {
    public final CountDownLatch latch;
    public final BaseActivity owner;
    public final int type;

    public StreamLoadTask(BaseActivity baseActivity, CountDownLatch countDownLatch, int type) {
        this.type = type;
        this.owner = baseActivity;
        this.latch = countDownLatch;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                Realm realmInstance;
                boolean isEmpty;
                try {
                    // If Realm.getDefaultInstance() or the query throws, the task returns without counting down the
                    // latch.
                    realmInstance = Realm.getDefaultInstance();
                    // An empty table skips the age check below and forces a download.
                    isEmpty = realmInstance.where(EPGChannel.class).findAll().isEmpty();
                } catch (Exception e) {
                    return;
                }
                BaseActivity owner = this.owner;
                CountDownLatch latch = this.latch;
                try {
                    // Stored data is reused until the update interval has passed
                    boolean cacheExpired = true;
                    if (!isEmpty && !BaseActivity.forceRefresh) {
                        long now = System.currentTimeMillis() / 1000L;
                        long lastUpdate = owner.prefs.getLastUpdateTime();
                        // Times are in seconds. With autoUpdateMode 2 the data stays fresh for
                        // 144000 seconds, so a last update at 1,000,000 is reused through
                        // 1,144,000 and refetched from 1,144,001. forceRefresh skips the check and
                        // always downloads.
                        cacheExpired = now > owner.prefs.getAutoUpdateMode() * 72000L + lastUpdate;
                    }
                    if (cacheExpired) {
                        Call<List<EPGChannel>> epgCall = ApiClient.getService(owner.prefs.getServerUrl())
                                .getLiveStreams(owner.username, owner.password);
                        Call<List<EPGChannel>> fallbackCall = ApiClient.getService(owner.prefs.getServerUrl())
                                .getLiveStreamsFallback(owner.username, owner.password);
                        // A clone is enqueued so the original epgCall stays unexecuted and can go
                        // to the callback along with the fallback, since Retrofit runs each Call
                        // object only once. The last argument is 1 here, 2 for movies and 0 for
                        // series.
                        epgCall.clone().enqueue(new RetryCountingCallback(owner, fallbackCall, latch, epgCall, 0, 1));
                    } else {
                        // Counting down before onLoadFinished lets the owner see this step already
                        // deducted from the latch.
                        latch.countDown();
                        owner.onLoadFinished(latch);
                    }
                    // The instance is closed on the thread that opened it, as Realm requires,
                    // without waiting for the enqueued response.
                    realmInstance.close();
                } catch (Exception ignored) {
                    // A load that cannot start is passed over like stored data, so the download
                    // still ends.
                    realmInstance.close();
                    latch.countDown();
                    owner.onLoadFinished(latch);
                }
                return;
            }

            case 1: {
                Realm moviesRealm;
                boolean isMoviesEmpty;
                try {
                    moviesRealm = Realm.getDefaultInstance();
                    isMoviesEmpty = moviesRealm.where(MovieModel.class).findAll().isEmpty();
                } catch (Exception e) {
                    return;
                }
                BaseActivity owner = this.owner;
                CountDownLatch latch = this.latch;
                try {
                    boolean cacheExpired = true;
                    if (!isMoviesEmpty && !BaseActivity.forceRefresh) {
                        long now = System.currentTimeMillis() / 1000L;
                        long lastUpdate = owner.prefs.getLastUpdateTime();
                        cacheExpired = now > owner.prefs.getAutoUpdateMode() * 72000L + lastUpdate;
                    }
                    if (cacheExpired) {
                        try {
                            // Delays the movie request by one second; an interrupt only restores
                            // the interrupt flag, and the request still goes out.
                            Thread.sleep(1000L);
                        } catch (InterruptedException ignored) {
                            Thread.currentThread().interrupt();
                        }
                        Call<List<MovieModel>> moviesCall = ApiClient.getService(owner.prefs.getServerUrl())
                                .getMovies(owner.username, owner.password);
                        Call<List<MovieModel>> fallbackMoviesCall = ApiClient.getService(owner.prefs.getServerUrl())
                                .getMoviesFallback(owner.username, owner.password);
                        moviesCall.clone().enqueue(new RetryCountingCallback(owner, fallbackMoviesCall, latch, moviesCall, 0, 2));
                    } else {
                        latch.countDown();
                        owner.onLoadFinished(latch);
                    }
                    moviesRealm.close();
                } catch (Exception ignored) {
                    // A load that cannot start is passed over like stored data, so the download
                    // still ends.
                    moviesRealm.close();
                    latch.countDown();
                    owner.onLoadFinished(latch);
                }
                return;
            }

            case 2: {
                Realm seriesRealm;
                boolean isSeriesEmpty;
                try {
                    seriesRealm = Realm.getDefaultInstance();
                    isSeriesEmpty = seriesRealm.where(SeriesModel.class).findAll().isEmpty();
                } catch (Exception e) {
                    return;
                }
                BaseActivity owner = this.owner;
                CountDownLatch latch = this.latch;
                try {
                    boolean cacheExpired = true;
                    if (!isSeriesEmpty && !BaseActivity.forceRefresh) {
                        long now = System.currentTimeMillis() / 1000L;
                        long lastUpdate = owner.prefs.getLastUpdateTime();
                        cacheExpired = now > owner.prefs.getAutoUpdateMode() * 72000L + lastUpdate;
                    }
                    if (cacheExpired) {
                        try {
                            // A two-second delay puts the series request after the movie request.
                            Thread.sleep(2000L);
                        } catch (InterruptedException ignored) {
                            Thread.currentThread().interrupt();
                        }
                        Call<List<SeriesModel>> seriesCall = ApiClient.getService(owner.prefs.getServerUrl())
                                .getSeries(owner.username, owner.password);
                        Call<List<SeriesModel>> fallbackSeriesCall = ApiClient.getService(owner.prefs.getServerUrl())
                                .getSeriesFallback(owner.username, owner.password);
                        seriesCall.clone().enqueue(new RetryCountingCallback(owner, fallbackSeriesCall, latch, seriesCall, 0, 0));
                    } else {
                        latch.countDown();
                        owner.onLoadFinished(latch);
                    }
                    seriesRealm.close();
                } catch (Exception ignored) {
                    // A load that cannot start is passed over like stored data, so the download
                    // still ends.
                    seriesRealm.close();
                    latch.countDown();
                    owner.onLoadFinished(latch);
                }
                return;
            }

            case 3: {
                Call call = ApiClient.getService(this.owner.prefs.getServerUrl())
                        .getLiveCategories(this.owner.username, this.owner.password);
                // Category steps use no Realm instance and no age check; they pass the unstarted
                // call and the shared latch to the owner, with a trailing 0.
                this.owner.fetchLiveCategoryData(call, this.latch, 0);
                return;
            }

            case 4: {
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException ignored) {
                    Thread.currentThread().interrupt();
                }
                Call call = ApiClient.getService(this.owner.prefs.getServerUrl())
                        .getMovieCategories(this.owner.username, this.owner.password);
                this.owner.fetchVodCategoryData(call, this.latch, 0);
                return;
            }

            // Type 5 and any higher value land here.
            default: {
                try {
                    Thread.sleep(2000L);
                } catch (InterruptedException ignored) {
                    Thread.currentThread().interrupt();
                }
                Call call = ApiClient.getService(this.owner.prefs.getServerUrl())
                        .getSeriesCategories(this.owner.username, this.owner.password);
                this.owner.fetchSeriesCategoryData(call, this.latch, 0);
                return;
            }
        }
    }
}
