/*
 * Runs one connection step off the main thread and returns an Object whose type depends on kind.
 * Kinds 0 and 1 convert entries already held by the application object, kind 2 downloads and
 * parses the playlist, and kind 3 returns a Boolean login check. onPostExecute and onCancelled
 * both mark the task finished, then notify resultListener or finishListener respectively. toSeries
 * is a static conversion the task itself does not run.
 */
package task;

import android.os.AsyncTask;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import api.ApiClient;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import playlist.PlaylistEntry;
import ytv.fourk.app.MyApp;
import ytv.fourk.base.BaseActivity;
import ytv.fourk.base.ResultCallback;
import ytv.fourk.models.EPGChannel;
import ytv.fourk.models.MovieModel;
import ytv.fourk.models.SeriesModel;

/**
 * One background job of connecting a playlist; its result goes to {@code resultListener}, a
 * cancellation to {@code finishListener}. Kind: 0 the M3U live entries as channels, 1 the M3U
 * movie entries as movies, 2 the M3U playlist's entries (empty when it can't be had), 3 whether
 * the Xtream-style server accepts the user name and password.
 */
public class LoadTask extends AsyncTask<Object, Void, Object> {
    /**
     * Matches key="value" pairs whose key holds word characters and hyphens, e.g.
     * group-title="News" gives group 1 group-title and group 2 News.
     */
    private static final Pattern ATTRIBUTE = Pattern.compile("([\\w-]+)=\"([^\"]*)\"");

    public final BaseActivity owner;
    public final int kind;
    public ResultListener resultListener;
    public ResultCallback finishListener;
    public boolean finished;
    public boolean cancelled;

    public LoadTask(BaseActivity owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Kinds 0 and 1 iterate lists held by the application object, so those lists must be
        // filled before the task runs or the loop throws.
        MyApp app = (MyApp) owner.getApplicationContext();
        switch (kind) {
            case 0: {
                ArrayList<EPGChannel> channels = new ArrayList<>();
                for (Object item : app.liveChannels) {
                    PlaylistEntry entry = (PlaylistEntry) item;
                    EPGChannel channel = new EPGChannel();
                    // Numbers count from 1 in list order, so the third entry becomes channel 3.
                    channel.setNum(String.valueOf(channels.size() + 1));
                    // The entry's place names the channel, as the server's stream id does
                    channel.setStream_id(channel.getNum());
                    channel.setName(entry.name);
                    channel.setUrl(entry.url);
                    channel.setStream_icon(entry.logo);
                    channel.setCategory_name(entry.group);
                    channels.add(channel);
                }
                return channels;
            }
            case 1: {
                // Movies get no number or stream id, only the entry's name, address, logo and
                // group.
                ArrayList<MovieModel> movies = new ArrayList<>();
                for (Object item : app.movies) {
                    PlaylistEntry entry = (PlaylistEntry) item;
                    MovieModel movie = new MovieModel();
                    movie.setName(entry.name);
                    movie.setUrl(entry.url);
                    movie.setStreamIcon(entry.logo);
                    movie.setCategory_name(entry.group);
                    movies.add(movie);
                }
                return movies;
            }
            case 2:
                // The saved server URL is used directly as the playlist address.
                return download(owner.prefs.getServerUrl());
            default:
                try {
                    // Every kind above 2 takes this login path; the blocking execute is allowed
                    // because doInBackground runs off the main thread.
                    JsonObject account = ApiClient.getService(owner.prefs.getServerUrl())
                            .login(owner.username, owner.password).execute().body();
                    // A missing auth field or a non-numeric value throws, and the catch below
                    // turns that into false.
                    return account != null && account.has("user_info")
                            && account.getAsJsonObject("user_info").get("auth").getAsInt() == 1;
                } catch (Exception e) {
                    // Network errors and parse failures both report a rejected login.
                    return false;
                }
        }
    }

    // The M3U series entries as series
    public static List<SeriesModel> toSeries(List entries) {
        // Same mapping as kind 1, but the logo goes through setStream_icon.
        ArrayList<SeriesModel> series = new ArrayList<>();
        for (Object item : entries) {
            PlaylistEntry entry = (PlaylistEntry) item;
            SeriesModel model = new SeriesModel();
            model.setName(entry.name);
            model.setUrl(entry.url);
            model.setStream_icon(entry.logo);
            model.setCategory_name(entry.group);
            series.add(model);
        }
        return series;
    }

    // #EXTINF:-1 tvg-logo="..." group-title="...",Name followed by the stream address
    private static List<PlaylistEntry> download(String url) {
        ArrayList<PlaylistEntry> entries = new ArrayList<>();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return entries;
            }
            PlaylistEntry entry = null;
            // An optional carriage return before each newline accepts both Windows and Unix line
            // ends.
            for (String line : response.body().string().split("\r?\n")) {
                line = line.trim();
                if (line.startsWith("#EXTINF")) {
                    entry = new PlaylistEntry();
                    // For #EXTINF:-1 tvg-logo="a.png" group-title="News",BBC One the quote-comma
                    // pair wins and the name is BBC One. Without quotes, the first comma is used.
                    // With no comma at all, substring(0, -1) below throws and the catch empties
                    // the whole list.
                    int comma = line.lastIndexOf("\",");
                    comma = comma >= 0 ? comma + 1 : line.indexOf(',');
                    entry.name = line.substring(comma + 1).trim();
                    // Attributes are only read before that comma, so text in the title is never
                    // taken as an attribute.
                    Matcher matcher = ATTRIBUTE.matcher(line.substring(0, comma));
                    while (matcher.find()) {
                        if (matcher.group(1).equals("tvg-logo")) {
                            entry.logo = matcher.group(2);
                        } else if (matcher.group(1).equals("group-title")) {
                            entry.group = matcher.group(2);
                        }
                    }
                } else if (entry != null && !line.isEmpty() && !line.startsWith("#")) {
                    entry.url = line;
                    entries.add(entry);
                    // Clearing entry makes a second address line after one entry get skipped
                    // instead of overwriting it.
                    entry = null;
                }
            }
        } catch (Exception e) {
            // Any failure drops entries already parsed, so the caller gets either the full list or
            // an empty one.
            entries.clear();
        }
        return entries;
    }

    @Override
    protected void onPostExecute(Object result) {
        // finished is set before the listener runs, so the listener sees the task as done.
        finished = true;
        if (resultListener != null) {
            resultListener.onResult(result);
        }
    }

    @Override
    protected void onCancelled() {
        finished = true;
        if (finishListener != null) {
            finishListener.onFinished();
        }
    }
}
