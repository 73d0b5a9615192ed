/*
 * Handles the responses of six kinds of fetch made by the host activity: streams for VOD, series
 * and live, and categories for live, VOD and series. A failed or unusable response waits one
 * second and asks the host to fetch again with the attempt number raised by one, passing the same
 * call and latch along. A usable stream list is written to the default Realm, and the favourites,
 * recents and resume entries saved in preferences are then reapplied on top. A usable category
 * list has fixed entries inserted at its front and is saved to preferences. Each success counts
 * the shared latch down once and asks the host to check loading progress with it.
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

import ytv.fourk.models.CategoryModel;
import ytv.fourk.models.ResumeModel;
import ytv.fourk.models.ResumeSeriesModel;

/**
 * Callback for the host's fetch requests; after a failure it waits one second and
 * calls the matching fetch method again with the next attempt number.
 * {@code variant} selects behavior:
 *   0 = fetchVodStreamsData, 1 = fetchSeriesStreamsData,
 *   2 = fetchLiveCategoryData, 3 = fetchVodCategoryData,
 *   4 = fetchSeriesCategoryData, 5 = fetchLiveStreamsData
 */
public final class FetchCallback implements Callback {

    /**
     * attempt is the try number this callback belongs to and only grows through retries; variant
     * chooses the branch, and any value other than 0 to 4 falls to the live streams branch.
     */
    public final int attempt, variant;
    /**
     * host supplies the fetch methods used for retries, the prefs store, the localized words for
     * fixed category names and the progress checks.
     */
    public final BaseActivity host;
    /**
     * One latch is shared by the callbacks of one loading round; it is counted down once per
     * successful branch and passed on unchanged by every retry.
     */
    public final CountDownLatch latch;

    public FetchCallback(BaseActivity host, CountDownLatch latch, int attempt, int variant) {
        this.host = host;
        this.latch = latch;

        this.attempt = attempt;
        this.variant = variant;
    }

    @Override
    public final void onFailure(final Call call, final Throwable throwable) {
        // The one-second pause blocks whichever thread runs this callback before the retry is
        // issued; if interrupted, the flag is set again and the retry still happens.
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // The local shadows the field, so a callback created with attempt 2 asks the host for
        // attempt 3, passing along the call that just failed.
        final int attempt = this.attempt + 1;
        switch (variant) {
            case 0: host.fetchVodStreamsData(call, latch,attempt); break;
            case 1: host.fetchSeriesStreamsData(call, latch,attempt); break;
            case 2: host.fetchLiveCategoryData(call, latch,attempt); break;
            case 3: host.fetchVodCategoryData(call, latch,attempt); break;
            case 4: host.fetchSeriesCategoryData(call, latch,attempt); break;
            default:host.fetchLiveStreamsData(call, latch,attempt); break;
        }
    }


    @Override
    public final void onResponse(final Call call, final Response response) {
        switch (variant) {
	        case 0:
                // A failed status, a missing body or an empty list all count as unusable for VOD
                // streams and lead to the same delayed retry as onFailure.
                if (!response.isSuccessful() || response.body() == null || ((List) response.body()).isEmpty()) { 
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                    host.fetchVodStreamsData(call, latch, attempt + 1);
                } else {
                    // Favourite names and resume entries are read from preferences before the
                    // Realm is touched, so they can be reapplied onto the freshly replaced VOD
                    // rows.
                    List<String> favoriteNames = host.prefs.getFavoriteVodNames();


                    List<ResumeModel> resumeMovies = host.prefs.getVodResumeList();
                    try {
                        Realm realm = Realm.getDefaultInstance();
                        // The list is replaced first; each flag and resume step that follows runs
                        // as its own transaction, one per saved name or entry, in list order.
                        realm.executeTransaction(new ReplaceListTransaction(response, 0));
                        if (! favoriteNames.isEmpty()) {
                            for (String name : favoriteNames) {
                                realm.executeTransaction(new RestoreFlagTransaction(name, 8));
                            }
                        }
                        if (! resumeMovies.isEmpty()) {
                            for (ResumeModel resume : resumeMovies) {
                                realm.executeTransaction(new ResumeMovieTransaction(resume, 1));
                            }
                        }
                        realm.close();
                    } catch (Exception ignored) {
                    }
                    // Any exception from the Realm steps is caught above, so the count-down and
                    // progress check are reached either way.
                    latch.countDown();
                    host.checkStreamsLoaded(latch);

                }
                break;
	        case 1:
                if (!response.isSuccessful() || response.body() == null || ((List) response.body()).isEmpty()) { 
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                    host.fetchSeriesStreamsData(call, latch, attempt + 1);
                } else {
                    // Series data is handed to the write task as the body list itself rather than
                    // the whole response.
                    List seriesStreams = (List) response.body();
                    List<String> favoriteNames = host.prefs.getFavoriteSeriesNames();

                    List<ResumeSeriesModel> resumeSeries = host.prefs.getSeriesResumeList();
                    try {
                        Realm realm = Realm.getDefaultInstance();
                        realm.executeTransaction(new RealmWriteTask(5, seriesStreams));

                        if (! favoriteNames.isEmpty()) {
                            for (String name : favoriteNames) {
                                realm.executeTransaction(new RestoreFlagTransaction(name, 10));
                            }
                        }


                        if (! resumeSeries.isEmpty()) {
                            for (ResumeSeriesModel resume : resumeSeries) {
                                // Resume entries are written asynchronously with no callback, so
                                // they may still be pending when the latch is counted down below.
                                realm.executeTransactionAsync(new ResumeSeriesTransaction(resume, 2), null);
                            }
                        }

                        realm.close();
                    } catch (Exception ignored) {
                    }
                    latch.countDown();
                    host.checkStreamsLoaded(latch);

                }
                break;
	        case 2:
                // Category branches accept an empty list and retry only on a failed status or a
                // missing body.
                if (!response.isSuccessful() || response.body() == null) { 
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                    host.fetchLiveCategoryData(call, latch, attempt + 1);
                } else {
                    // The body list is changed in place: every server category is marked LIVE
                    // before the fixed entries are inserted ahead of it.
                    List<CategoryModel> liveStreamCategories = (List<CategoryModel>) response.body();
                    for (int i = 0; i < liveStreamCategories.size(); i++) {
                        liveStreamCategories.get(i).setType(ContentType.LIVE);
                    }

                    // Fixed entries take positions 0 to 3 and push the server categories back;
                    // their display names come from the host's localized words.
                    liveStreamCategories.add(0, new CategoryModel("resume_id", host.wordModels.getRecently_viewed(), ContentType.LIVE));
                    liveStreamCategories.add(1, new CategoryModel("all_id", host.wordModels.getAll(), ContentType.LIVE));
                    liveStreamCategories.add(2, new CategoryModel("fav_id", host.wordModels.getFavorite(), ContentType.LIVE));
                    liveStreamCategories.add(3, new CategoryModel("lock_id", host.wordModels.getLock(), ContentType.LIVE));

                    // Extra live groups get the ids 6000, 7000, ...
                    List<String> groupNames = host.prefs.getLiveGroupNames();
                    int categoryId = 6000;
                    for (int i = 0; i < groupNames.size(); i++) {
                        // Groups start at position 4, after the fixed entries: with two saved
                        // group names, "6000" sits at 4, "7000" at 5, and the first server
                        // category moves to 6.
                        liveStreamCategories.add(i + 4, new CategoryModel(String.valueOf(categoryId), groupNames.get(i), ContentType.LIVE));
                        categoryId += 1000;
                    }

                    // Every entry, including the fixed ones and the groups, is tested by its
                    // lowercased name; a name such as "XXX Movies" matches, and its id joins the
                    // static live id collection.
                    for (CategoryModel category : liveStreamCategories) {
                        String categoryName = category.getName().toLowerCase();
                        if (categoryName.contains("adult") || categoryName.contains("xxx") || categoryName.contains("porn")) {
                            CategoryHelper.adultLiveCategoryIds.add(category.getId());
                        }
                    }

                    host.prefs.saveLiveCategories(liveStreamCategories);
                    latch.countDown();
                    // Category branches report through checkCategoriesLoaded and stream branches
                    // through checkStreamsLoaded, each with the latch this callback was given.
                    host.checkCategoriesLoaded(latch);
                }
                break;

            case 3:
                if (!response.isSuccessful() || response.body() == null) { 
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                    host.fetchVodCategoryData(call, latch, attempt + 1);
                } else {
                    // As with live categories, the list is modified in place and every server
                    // entry is marked VOD first.
                    List<CategoryModel> vodCategories = (List<CategoryModel>) response.body();
                    for (int i = 0; i < vodCategories.size(); i++) {
                        vodCategories.get(i).setType(ContentType.VOD);
                    }

                    // Only three fixed entries are added here, with no lock entry, and the first
                    // one uses the resume-to-watch word rather than recently viewed.
                    vodCategories.add(0, new CategoryModel("resume_id", host.wordModels.getResume_to_watch(), ContentType.VOD));
                    vodCategories.add(1, new CategoryModel("all_id", host.wordModels.getAll(), ContentType.VOD));
                    vodCategories.add(2, new CategoryModel("fav_id", host.wordModels.getFavorite(), ContentType.VOD));
                    // The list is saved before the name scan, which only reads it, so the saved
                    // content is the same either way.
                    host.prefs.saveVodCategories(vodCategories);

                    // Same lowercase substring test as the live branch, recording matching ids in
                    // the VOD collection.
                    for (CategoryModel category : vodCategories) {
                        String categoryName = category.getName().toLowerCase();
                        if (categoryName.contains("adult") || categoryName.contains("xxx") || categoryName.contains("porn")) {
                            CategoryHelper.adultVodCategoryIds.add(category.getId());
                        }
                    }
                    latch.countDown();
                    host.checkCategoriesLoaded(latch);
                }
                break;

            case 4:
                if (!response.isSuccessful() || response.body() == null) { 
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                    host.fetchSeriesCategoryData(call, latch, attempt + 1);
                } else {
                    List<CategoryModel> seriesCategories = (List<CategoryModel>) response.body();
                    for (int i = 0; i < seriesCategories.size(); i++) {
                        seriesCategories.get(i).setType(ContentType.SERIES);
                    }

                    // Series categories get three fixed entries and are saved without any name
                    // scan.
                    seriesCategories.add(0, new CategoryModel("resume_id", host.wordModels.getRecently_viewed(), ContentType.SERIES));
                    seriesCategories.add(1, new CategoryModel("all_id", host.wordModels.getAll(), ContentType.SERIES));
                    seriesCategories.add(2, new CategoryModel("fav_id", host.wordModels.getFavorite(), ContentType.SERIES));
                    host.prefs.saveSeriesCategories(seriesCategories);
                    latch.countDown();
                    host.checkCategoriesLoaded(latch);
                }
                break;

            default:
                // Reached for variant 5 and for any other value outside 0 to 4.
                if (!response.isSuccessful() || response.body() == null || ((List) response.body()).isEmpty()) { 
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                    host.fetchLiveStreamsData(call, latch, attempt + 1);
                } else {
                    List<String> favoriteNames = host.prefs.getFavoriteLiveNames();
                    // Recent live names are reapplied after the favourites, each in its own
                    // transaction.
                    List<String> recentNames = host.prefs.getRecentLiveNames();
                    try {
                        Realm realm = Realm.getDefaultInstance();
                        realm.executeTransaction(new ReplaceListTransaction(response, 1));
                        if (! favoriteNames.isEmpty()) {
                            for (String name : favoriteNames) {
                                realm.executeTransaction(new RestoreFlagTransaction(name, 13));
                            }
                        }
                        if (! recentNames.isEmpty()) {
                            for (String name : recentNames) {
                                realm.executeTransaction(new RestoreFlagTransaction(name, 14));
                            }
                        }
                        realm.close();
                    } catch (Exception ignored) {
                    }
                    latch.countDown();
                    host.checkStreamsLoaded(latch);
                }
                break;
        }
    }
}
