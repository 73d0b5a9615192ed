package ytv.fourk.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.playback.events.RealmWriteTask;
import playlist.PlaylistEntry;
import retrofit2.Call;
import retrofit2.Response;
import task.LoadTask;
import task.ResultListener;
import ytv.fourk.R;
import ytv.fourk.app.MyApp;
import ytv.fourk.base.helper.AppHelper;
import ytv.fourk.base.helper.AppRepository;
import ytv.fourk.models.CategoryModel;
import ytv.fourk.models.MovieModel;
import ytv.fourk.models.WordModels;
import ytv.fourk.pages.playlist.PlaylistActivity;

/**
 * The base of the app's activities: the interface texts, the settings and the store, and
 * connecting a playlist. An Xtream-style server is asked whether the user may log in, then its
 * categories and streams are downloaded (six jobs sharing one latch) and stored; an M3U playlist
 * is downloaded, split into live, movies and series, stored, and its groups become the categories.
 * Either way {@link #onLoginResult(boolean)} tells the outcome.
 */
public class BaseActivity extends AppCompatActivity implements ResultListener {
    // Ask the server again even when the stored catalogue is recent enough
    public static boolean forceRefresh;
    // A playlist is being connected
    public static boolean loading;

    public boolean destroyed;
    public WordModels wordModels = new WordModels();
    public Realm realm;
    public AppRepository prefs;
    public String username = "";
    public String password = "";
    public LoadTask loadTask;
    // The latch of the download under way; it finishes the login once
    private CountDownLatch downloadLatch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new AppRepository(this, 0);
        wordModels = AppHelper.getWordModels(this);
        realm = Realm.getDefaultInstance();
        utils.DeviceInfo.initialize(this);
        username = prefs.getUsername();
        password = prefs.getPassword();
        CategoryHelper.imageBaseUrl = getString(R.string.image_base_url);
        CategoryHelper.castUrl = getString(R.string.cast_url);
        CategoryHelper.creditsUrl = getString(R.string.credits_url);
        CategoryHelper.subtitleUrl = getString(R.string.subtitle_url);
        CategoryHelper.subtitleLinkUrl = getString(R.string.subtitle_link_url);
        CategoryHelper.subtitleCategory = getString(R.string.subtitle_category);
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        realm.close();
        super.onDestroy();
    }

    public static void setLoading(boolean loading) {
        BaseActivity.loading = loading;
    }

    // ---- the device's link to the portal: the playlists the portal keeps for it ----

    /** The link in the app: the playlist screen, opened from here. */
    public void openLinkScreen() {
        Intent intent = new Intent(this, PlaylistActivity.class);
        intent.putExtra("is_home", true);
        startActivity(intent);
    }

    /** The portal learns the device by its request and the playlist screen shows what it keeps. */
    public void linkDevice() {
        openLinkScreen();
    }

    /** The connected playlist is forgotten and the playlist screen opens to pick another. */
    public void unlinkDevice() {
        prefs.preferences.edit().remove("playlist_id").apply();
        openLinkScreen();
    }

    /**
     * Connects a playlist: an M3U address, or an Xtream-style server with a user name and password.
     * Another playlist than the stored one is always downloaded anew.
     */
    public void login(String serverUrl, String username, String password, boolean m3u) {
        forceRefresh = forceRefresh || !serverUrl.equals(prefs.getServerUrl()) || !username.equals(prefs.getUsername());
        prefs.saveLogin(serverUrl, username, password, m3u);
        this.username = username;
        this.password = password;
        setLoading(true);
        LoadTask task = new LoadTask(this, m3u ? 2 : 3);
        task.resultListener = m3u ? new ResultCallback(this, 3) : this;
        task.finishListener = new ResultCallback(this, 0);
        loadTask = task;
        task.execute();
    }

    /** Whether the Xtream-style server let the user in: if so, its catalogue is downloaded. */
    @Override
    public void onResult(Object loggedIn) {
        if (!Boolean.TRUE.equals(loggedIn)) {
            new ResultCallback(this, 3).onFinished();
            return;
        }
        CountDownLatch latch = startDownload(6);
        for (int type = 0; type < 6; type++) {
            new Thread(new StreamLoadTask(this, latch, type)).start();
        }
    }

    private synchronized CountDownLatch startDownload(int jobs) {
        downloadLatch = new CountDownLatch(jobs);
        return downloadLatch;
    }

    private synchronized boolean endDownload(CountDownLatch latch) {
        if (latch.getCount() != 0 || latch != downloadLatch) {
            return false;
        }
        downloadLatch = null;
        return true;
    }

    public void onLoginResult(boolean success) {
    }

    public void onTaskCancelled() {
        setLoading(false);
    }

    public void onTaskFailed() {
        setLoading(false);
    }

    // ---- the Xtream-style download: each fetch runs a fresh copy of the call ----

    public void fetchVodStreamsData(Call call, CountDownLatch latch, int attempt) {
        call.clone().enqueue(new FetchCallback(this, latch, attempt, 0));
    }

    public void fetchSeriesStreamsData(Call call, CountDownLatch latch, int attempt) {
        call.clone().enqueue(new FetchCallback(this, latch, attempt, 1));
    }

    public void fetchLiveCategoryData(Call call, CountDownLatch latch, int attempt) {
        call.clone().enqueue(new FetchCallback(this, latch, attempt, 2));
    }

    public void fetchVodCategoryData(Call call, CountDownLatch latch, int attempt) {
        call.clone().enqueue(new FetchCallback(this, latch, attempt, 3));
    }

    public void fetchSeriesCategoryData(Call call, CountDownLatch latch, int attempt) {
        call.clone().enqueue(new FetchCallback(this, latch, attempt, 4));
    }

    public void fetchLiveStreamsData(Call call, CountDownLatch latch, int attempt) {
        call.clone().enqueue(new FetchCallback(this, latch, attempt, 5));
    }

    // A stream list was downloaded and stored
    public void checkStreamsLoaded(CountDownLatch latch) {
        prefs.setLastUpdateTime(System.currentTimeMillis() / 1000L);
        onLoadFinished(latch);
    }

    public void checkCategoriesLoaded(CountDownLatch latch) {
        onLoadFinished(latch);
    }

    // One job of the download is done; after the last the login succeeds
    public void onLoadFinished(CountDownLatch latch) {
        if (endDownload(latch)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    forceRefresh = false;
                    new ResultCallback(BaseActivity.this, 2).onFinished();
                }
            });
        }
    }

    // ---- the M3U playlist: channels, then movies, then series and the categories ----

    public void onChannelsLoaded(List channels) {
        LoadTask task = new LoadTask(this, 1);
        task.resultListener = new ChannelListResult(this, realm.where(MovieModel.class).findAll(),
                prefs.getFavoriteVodNames(), prefs.getVodResumeList(), 1);
        task.finishListener = new ResultCallback(this, 0);
        loadTask = task;
        task.execute();
    }

    public void onMoviesLoaded(List movies) {
        MyApp app = (MyApp) getApplicationContext();
        realm.executeTransaction(new RealmWriteTask(3, LoadTask.toSeries(app.series)));
        prefs.setLastUpdateTime(System.currentTimeMillis() / 1000L);
        // The groups go through the same steps as a server's categories
        CountDownLatch latch = startDownload(3);
        new FetchCallback(this, latch, 0, 2).onResponse(null, Response.success(groups(app.liveChannels, ContentType.LIVE)));
        new FetchCallback(this, latch, 0, 3).onResponse(null, Response.success(groups(app.movies, ContentType.VOD)));
        new FetchCallback(this, latch, 0, 4).onResponse(null, Response.success(groups(app.series, ContentType.SERIES)));
    }

    // The M3U groups as categories, named and known by the group title
    private static List<CategoryModel> groups(List entries, ContentType type) {
        ArrayList<String> names = new ArrayList<>();
        ArrayList<CategoryModel> categories = new ArrayList<>();
        for (Object item : entries) {
            String group = ((PlaylistEntry) item).group;
            if (group != null && !names.contains(group)) {
                names.add(group);
                categories.add(new CategoryModel(group, group, type));
            }
        }
        return categories;
    }
}
