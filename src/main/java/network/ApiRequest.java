package network;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import app.movies.MovieDetailFragment;
import callbacks.SubtitleListCallback;
import callbacks.SubtitleLinkAction;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import ytv.fourk.pages.movie.MovieCreditActivity;

/**
 * Loads one JSON object from the subtitle or cast service in the background and hands it, or null
 * on any failure, to {@code callback} on the main thread: kind 11 a movie's subtitle list, 13 a
 * movie's cast (MovieDetailFragment), 14 a cast member's movies (MovieCreditActivity), any other kind the
 * link of one subtitle. The flag is not used.
 */
public final class ApiRequest implements Runnable {
    public final int kind;
    // a SubtitleListCallback for kind 11, MovieDetailFragment for 13, MovieCreditActivity for 14, else a SubtitleLinkAction
    public Object callback;
    private String url;
    private String category;
    private JSONObject result;

    public ApiRequest(int kind, boolean post) {
        this.kind = kind;
    }

    public void load(String url, String category) {
        this.url = url;
        this.category = category;
        new Thread(this).start();
    }

    @Override
    public void run() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            try {
                Request request = new Request.Builder().url(url).tag(category).build();
                try (Response response = new OkHttpClient().newCall(request).execute()) {
                    if (response.isSuccessful() && response.body() != null) {
                        result = new JSONObject(response.body().string());
                    }
                }
            } catch (Exception e) {
                result = null;
            }
            new Handler(Looper.getMainLooper()).post(this);
        } else if (callback != null) {
            if (kind == 11) {
                ((SubtitleListCallback) callback).onSubtitlesLoaded(result);
            } else if (kind == 13) {
                ((MovieDetailFragment) callback).onCastLoaded(result);
            } else if (kind == 14) {
                ((MovieCreditActivity) callback).onCreditsLoaded(result);
            } else {
                ((SubtitleLinkAction) callback).onSubtitleLinkLoaded(result);
            }
        }
    }
}
