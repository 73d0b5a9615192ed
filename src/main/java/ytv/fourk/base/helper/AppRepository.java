/*
 * Reads and writes the app's settings and kept lists as JSON strings in the "PREF" preferences,
 * and queries the stored catalogue through Realm. Only getInstance sets realm; the constructor
 * form leaves it null, so the methods that query or write the store need the getInstance form.
 * Each change to a favourite, recent or resume flag runs first as a store transaction, and the
 * matching preference list is then rebuilt from the store. Category order and hidden lists carry
 * the user name as a key suffix, so each account keeps its own.
 */
package ytv.fourk.base.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.realm.Case;
import io.realm.RealmQuery;
import io.realm.Sort;
import io.realm.RealmResults;
import io.realm.Realm;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utils.DeviceInfo;
import ytv.fourk.R;
import ytv.fourk.models.CategoryModel;
import ytv.fourk.models.EPGChannel;
import ytv.fourk.models.LanguageModel;
import ytv.fourk.models.MovieModel;
import ytv.fourk.models.ResumeModel;
import ytv.fourk.models.ResumeSeriesModel;
import ytv.fourk.models.SeriesModel;

/**
 * The app's settings and lists over the preferences ({@code new AppRepository(context, 0)}), and,
 * from {@link #getInstance(Context)}, the same over the stored catalogue as well.
 * Favourites, recents, locks and resume positions are kept by name, in the store and, so that a
 * catalogue refresh can replay them, in the preferences.
 */
public class AppRepository {
    private static final Gson GSON = new Gson();
    /**
     * Cached instance, replaced when a call brings a different application context.
     */
    private static AppRepository instance;

    public final Context context;
    public final SharedPreferences preferences;
    public final Gson gson = new Gson();
    // The store; null in the preferences form
    public Realm realm;

    public AppRepository(Context context, int mode) {
        // The application context is kept so the repository does not hold on to an activity; the
        // given context is used only when it has no application context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // The same "PREF" file that DeviceInfo and AppHelper read, so a setting written in any of
        // them is seen here.
        preferences = this.context.getSharedPreferences("PREF", Context.MODE_PRIVATE);
    }

    // One per application
    public static synchronized AppRepository getInstance(Context context) {
        // Callers usually pass an activity, so it is compared through its application context; any
        // activity of the same application gets the same instance back.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new AppRepository(context, 1);
            // A Realm instance is confined to the thread that opens it, so the cached repository
            // belongs to the thread of its first call.
            instance.realm = Realm.getDefaultInstance();
        }
        return instance;
    }

    private <T> List<T> readList(String key, Type type) {
        // A missing key reads as "[]" and gives an empty list; a stored JSON null makes Gson
        // return null, which also becomes an empty list.
        List<T> list = GSON.fromJson(preferences.getString(key, "[]"), type);
        return list == null ? new ArrayList<T>() : list;
    }

    private List<String> readNames(String key) {
        return readList(key, new TypeToken<List<String>>() {}.getType());
    }

    /**
     * apply() writes to disk in the background, but later reads of the preferences already see the
     * new value.
     */
    private void write(String key, Object value) {
        preferences.edit().putString(key, GSON.toJson(value)).apply();
    }

    // ---- the connected playlist ----

    public void saveLogin(String serverUrl, String username, String password, boolean m3u) {
        // A single editor, so the server, user name, password and M3U flag are applied together.
        preferences.edit().putString("server_url", serverUrl).putString("username", username)
                .putString("password", password).putBoolean("is_m3u", m3u).apply();
    }

    public String getServerUrl() {
        return preferences.getString("server_url", "");
    }

    public String getUsername() {
        return preferences.getString("username", "");
    }

    public String getPassword() {
        return preferences.getString("password", "");
    }

    /**
     * Example: with user "abc", the hidden live categories are kept under
     * "hidden_live_categoriesabc".
     */
    public String getKeySuffix() {
        return getUsername();
    }

    // An M3U playlist: categories and items go by name, streams by their own address
    public boolean isM3uMode() {
        return preferences.getBoolean("is_m3u", false);
    }

    public long getLastUpdateTime() {
        // Seconds since the epoch, as the callers store them; 0 means the catalogue was never
        // stored.
        return preferences.getLong("last_update", 0L);
    }

    public void setLastUpdateTime(long seconds) {
        preferences.edit().putLong("last_update", seconds).apply();
    }

    // ---- categories ----

    private List<CategoryModel> categories(String key) {
        return readList(key, new TypeToken<List<CategoryModel>>() {}.getType());
    }

    public void saveLiveCategories(List<CategoryModel> categories) {
        write("live_categories", categories);
    }

    public void saveVodCategories(List<CategoryModel> categories) {
        write("vod_categories", categories);
    }

    public void saveSeriesCategories(List<CategoryModel> categories) {
        write("series_categories", categories);
    }

    public List<CategoryModel> getLiveCategories() {
        return categories("live_categories");
    }

    public List<CategoryModel> getVodCategories() {
        return categories("vod_categories");
    }

    public List<CategoryModel> getSeriesCategories() {
        return categories("series_categories");
    }

    public List<String> getLiveCategoryOrder() {
        return readNames("live_custom_categories_ids" + getKeySuffix());
    }

    public List<String> getVodCategoryOrder() {
        return readNames("vod_custom_categories_ids" + getKeySuffix());
    }

    public List<String> getSeriesCategoryOrder() {
        return readNames("series_custom_categories_ids" + getKeySuffix());
    }

    // The live categories the user hid
    public List<String> getHiddenLiveCategories() {
        return readNames("hidden_live_categories" + getKeySuffix());
    }

    // The movie and series categories the user hid (ButtonFocusFragment)
    public List<String> getHiddenVodCategories() {
        return readNames("hidden_vod_categories" + getKeySuffix());
    }

    public List<String> getHiddenSeriesCategories() {
        return readNames("hidden_series_categories" + getKeySuffix());
    }

    // The user's own live groups and the channels in each
    public List<String> getLiveGroupNames() {
        // Not suffixed with the user name, so these groups are shared by all accounts.
        return readNames("live_groups");
    }

    public List<String> getGroupChannels(String group) {
        // One preference per group: group "Sports" is kept under "live_group_Sports".
        return readNames("live_group_" + group);
    }

    // ---- favourites, recents, locks and resume positions kept for a refresh ----

    public List<String> getFavoriteLiveNames() {
        return readNames("fav_live");
    }

    public void setFavoriteChannels(List<String> names) {
        write("fav_live", names);
    }

    public List<String> getRecentLiveNames() {
        return readNames("recent_live");
    }

    public void setLockedChannels(List<String> names) {
        write("locked_live", names);
    }

    // Over the store: the locked channels there; over the preferences: the kept list
    public List<String> getLockedChannels() {
        // The store answers only in the getInstance form; otherwise the list kept by
        // setLockedChannels is returned.
        if (realm != null) {
            // Flags are stored as the strings "true" and "false", so they are matched as strings.
            return names(realm.where(EPGChannel.class).equalTo("is_locked", "true").findAll());
        }
        return readNames("locked_live");
    }

    public List<String> getFavoriteChannels() {
        // Reads the store directly, so it needs the getInstance form.
        return names(realm.where(EPGChannel.class).equalTo("is_favorite", "true").findAll());
    }

    public List<String> getFavoriteVodNames() {
        return readNames("fav_vod");
    }

    public void setFavoriteMovies(List<String> favoriteMovies) {
        write("fav_vod", favoriteMovies);
    }

    // The favourite movies in the store
    public List<String> getFavoriteMovies() {
        ArrayList<String> names = new ArrayList<>();
        for (Object movie : realm.where(MovieModel.class).equalTo("is_favorite", "true").findAll()) {
            names.add(((MovieModel) movie).getName());
        }
        return names;
    }

    public List<ResumeModel> getVodResumeList() {
        // Entries are kept by movie name; saveWatchProgress keeps at most one entry for each name.
        return readList("resume_vod", new TypeToken<List<ResumeModel>>() {}.getType());
    }

    public List<String> getFavoriteSeriesNames() {
        return readNames("fav_series");
    }

    public List<ResumeSeriesModel> getSeriesResumeList() {
        return readList("resume_series", new TypeToken<List<ResumeSeriesModel>>() {}.getType());
    }

    private static List<String> names(List channels) {
        ArrayList<String> names = new ArrayList<>();
        for (Object channel : channels) {
            // Each row is cast to EPGChannel, so this helper is given channel results only.
            names.add(((EPGChannel) channel).getName());
        }
        return names;
    }

    // ---- positions and settings ----

    public void setCategoryPosition(int position) {
        preferences.edit().putInt("category_position", position).apply();
    }

    public void setChannelPosition(int position) {
        preferences.edit().putInt("channel_position", position).apply();
    }

    public int getLastChannelPosition() {
        return preferences.getInt("channel_position", 0);
    }

    public int getLiveSort() {
        return preferences.getInt("live_sort", 0);
    }

    public int getMovieCategoryIndex() {
        // 1 when nothing is stored, for the movie rows on the home screen.
        return preferences.getInt("home_vod_category", 1);
    }

    public int getSeriesCategoryIndex() {
        return preferences.getInt("home_series_category", 1);
    }

    public String getParentalPin() {
        // "0000" until the user sets a PIN.
        return preferences.getString("parent_password", "0000");
    }

    // The device as the portal knows it
    public String getMacAddress() {
        return DeviceInfo.getMacAddress(context);
    }

    public String getAppType() {
        return "android";
    }

    public int getPlayerType() {
        return preferences.getInt("player_type", 0);
    }

    public boolean isProtocolAllowed() {
        return preferences.getBoolean("allow_protocol", false);
    }

    /** The automatic update choice of the settings, counted in steps of 72,000 s by the cache-age checks. */
    public int getAutoUpdateMode() {
        return preferences.getInt("auto_update", 0);
    }

    public String getSubtitleTextColor() {
        return preferences.getString("subtitle_text_color", "#FFFFFF");
    }

    public String getSubtitleBackgroundColor() {
        return preferences.getString("subtitle_background_color", "#00000000");
    }

    public int getSubtitleTextSize() {
        return preferences.getInt("subtitle_text_size", 20);
    }

    public boolean isSubtitleEnabled() {
        return preferences.getBoolean("subtitle_enabled", true);
    }

    public String getSubtitleLanguage() {
        // With no choice stored, subtitles follow the interface language.
        return preferences.getString("subtitle_language", getLanguageCode());
    }

    public Map<String, String> getPlayerHeaders() {
        // A new empty map on each call, so a caller may add headers to it freely.
        return new HashMap<>();
    }

    public String getLanguageCode() {
        return preferences.getString("language", "en");
    }

    public void setLanguageCode(String code) {
        preferences.edit().putString("language", code).apply();
    }

    // The interface languages and their texts (res/raw/languages.json)
    public List<LanguageModel> getLanguages() {
        // try-with-resources closes the reader; any failure, such as an unreadable resource or
        // malformed JSON, gives an empty list, and getWordModels then falls back to empty texts.
        try (Reader reader = new InputStreamReader(context.getResources().openRawResource(R.raw.languages), StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, new TypeToken<List<LanguageModel>>() {}.getType());
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    // ---- the stored catalogue ----

    // Rows of one category: the fixed ones by flag, the rest by category name (M3U) or id
    private RealmQuery category(Class clazz, CategoryModel category, String search, boolean byName) {
        RealmQuery query = realm.where(clazz);
        String id = category.getId();
        // The fixed categories select by flag and "all_id" adds no filter; any other id filters by
        // its category.
        if ("fav_id".equals(id)) {
            query.equalTo("is_favorite", "true");
        } else if ("resume_id".equals(id)) {
            query.equalTo("is_recent", "true");
        } else if ("lock_id".equals(id)) {
            query.equalTo("is_locked", "true");
        } else if (!"all_id".equals(id)) {
            // byName is used for M3U playlists, whose categories are group titles.
            if (byName) {
                query.equalTo("category_name", category.getName());
            } else {
                query.equalTo("category_id", id);
            }
        }
        // A null or empty search adds no filter; otherwise the name must contain the text,
        // ignoring case.
        if (search != null && !search.isEmpty()) {
            query.contains("name", search, Case.INSENSITIVE);
        }
        return query;
    }

    // Channel order: 0 the server's, 1 A-Z, 2 Z-A
    public RealmQuery queryChannels(CategoryModel category, String search, boolean byName, int sortMode, boolean archiveOnly) {
        RealmQuery query = category(EPGChannel.class, category, search, byName);
        if (archiveOnly) {
            query.equalTo("tv_archive", "1");
        }
        // Any other sortMode, 0 included, keeps the rows in the server's order.
        if (sortMode == 1 || sortMode == 2) {
            query.sort("name", sortMode == 1 ? Sort.ASCENDING : Sort.DESCENDING);
        }
        return query;
    }

    // Movie and series order: 0 the server's, 1 latest added first, 2 A-Z, 3 Z-A
    private static RealmQuery sorted(RealmQuery query, int sortMode) {
        // Example: sortMode 3 sorts by name, descending; 0 or an unknown value leaves the query
        // unsorted.
        if (sortMode == 1) {
            query.sort("added", Sort.DESCENDING);
        } else if (sortMode == 2 || sortMode == 3) {
            query.sort("name", sortMode == 2 ? Sort.ASCENDING : Sort.DESCENDING);
        }
        return query;
    }

    public RealmResults getChannels(CategoryModel category, String search, boolean byName, int sortMode, boolean archiveOnly) {
        return queryChannels(category, search, byName, sortMode, archiveOnly).findAll();
    }

    public RealmResults getChannelsByCategory(CategoryModel category, String search, boolean byName, int sortMode, boolean archiveOnly) {
        // findAllAsync gives results that fill in later, so callers wait for the change listener
        // before reading them.
        return queryChannels(category, search, byName, sortMode, archiveOnly).findAllAsync();
    }

    // The channels of a user group, by name
    public RealmQuery queryChannels(String search, List names) {
        // The names are copied into a String array, which in() needs; only channels with exactly
        // these names match.
        RealmQuery query = realm.where(EPGChannel.class).in("name", (String[]) names.toArray(new String[0]));
        if (search != null && !search.isEmpty()) {
            query.contains("name", search, Case.INSENSITIVE);
        }
        return query;
    }

    public RealmResults getChannelsFromList(String search, List names) {
        return queryChannels(search, names).findAllAsync();
    }

    public RealmQuery queryMovies(CategoryModel category, String search, boolean byName, int sortMode) {
        return sorted(category(MovieModel.class, category, search, byName), sortMode);
    }

    public RealmQuery querySeries(CategoryModel category, String search, boolean byName, int sortMode) {
        return sorted(category(SeriesModel.class, category, search, byName), sortMode);
    }

    public MovieModel getMovieByName(String name) {
        return (MovieModel) realm.where(MovieModel.class).equalTo("name", name).findFirst();
    }

    public MovieModel getMovieById(String streamId) {
        return (MovieModel) realm.where(MovieModel.class).equalTo("stream_id", streamId).findFirst();
    }

    // A channel was opened: it joins the recently viewed, in the store and in the kept list
    public void markChannel(String name, boolean recent, SelectionCallback callback) {
        // The transaction runs before the query below, so the list written to "recent_live"
        // already includes this channel.
        realm.executeTransaction(new ColorTarget(name, recent, 0));
        write("recent_live", names(realm.where(EPGChannel.class).equalTo("is_recent", "true").findAll()));
        callback.onConfirmed();
    }

    public void setFavorite(String name, boolean favorite, Realm.Transaction.OnSuccess callback) {
        realm.executeTransaction(new ColorTarget(name, favorite, 3));
        // "fav_vod" is rebuilt from every movie flagged in the store, not only the one that
        // changed.
        setFavoriteMovies(getFavoriteMovies());
        callback.onSuccess();
    }

    public void setMovieFavorite(String name, boolean favorite, ReloadListener callback) {
        realm.executeTransaction(new ColorTarget(name, favorite, 3));
        // Only the store changes here; no kept list is rewritten before the reload.
        callback.reloadContent();
    }

    public void setSeriesFavorite(String name, boolean favorite, ReloadListener callback) {
        // Kind 4 is used for series where the movie methods use kind 3; "fav_series" is then
        // rebuilt from all flagged series.
        realm.executeTransaction(new ColorTarget(name, favorite, 4));
        ArrayList<String> names = new ArrayList<>();
        for (Object series : realm.where(SeriesModel.class).equalTo("is_favorite", "true").findAll()) {
            names.add(((SeriesModel) series).getName());
        }
        write("fav_series", names);
        callback.reloadContent();
    }

    // Keeps (or, when not watching, drops) a movie's resume position, in the store and in the kept list
    public void saveWatchProgress(String streamId, final String tmdbId, final boolean watching, final long position,
                                  final int percent, Realm.Transaction.OnSuccess callback) {
        // An unknown stream id stores nothing, but the callback below still runs.
        final MovieModel movie = getMovieById(streamId);
        if (movie != null) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm store) {
                    // The row is looked up again by stream id through the transaction's own Realm
                    // before it is changed.
                    MovieModel row = (MovieModel) store.where(MovieModel.class).equalTo("stream_id", movie.getStream_id()).findFirst();
                    row.setIs_recent(watching);
                    row.setTime(position);
                    row.setPro(percent);
                    row.setTmdb_id(tmdbId);
                }
            });
            List<ResumeModel> resumeList = getVodResumeList();
            // Walks backwards so that removing an entry does not skip the next one; every entry
            // with this name goes.
            for (int i = resumeList.size() - 1; i >= 0; i--) {
                if (resumeList.get(i).getName().equals(movie.getName())) {
                    resumeList.remove(i);
                }
            }
            // Example: watching false removes the movie's entry and adds none back, so the movie
            // leaves the resume list.
            if (watching) {
                resumeList.add(new ResumeModel(movie.getName(), tmdbId, percent, position));
            }
            write("resume_vod", resumeList);
        }
        // Runs whether or not a movie was found.
        callback.onSuccess();
    }
}
