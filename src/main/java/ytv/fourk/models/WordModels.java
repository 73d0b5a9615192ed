/*
 * Holds the interface texts of one language as 113 private String fields, each with one plain
 * getter and no setter. A field can therefore change only by reflection, as a JSON reader does,
 * and otherwise keeps its starting value. LanguageModel carries one instance per language, and
 * MainActivity reads several of them for its menu labels and its exit prompt.
 */
package ytv.fourk.models;

/**
 * The texts of one interface language, as the language list (res/raw/languages.json) gives them;
 * each getter is named for its JSON key.
 */
public class WordModels {
    /**
     * Every field starts as an empty string, so an instance whose text was never filled returns ""
     * rather than null. A reader that writes an explicit null over a field still makes that getter
     * return null.
     */
    private String add_playlist = "";
    private String all = "";
    private String allow_protocol = "";
    private String app_is_up_to_date = "";
    private String audio_track = "";
    /**
     * Four auto_update_ keys follow. Each is read on its own, and nothing in this class ties one
     * of them to any setting value.
     */
    private String auto_update_2day = "";
    private String auto_update_every_hour = "";
    private String auto_update_everyday = "";
    private String auto_update_everytime = "";
    private String automatic = "";
    private String cancel = "";
    private String cant_add_this_movie = "";
    private String catch_up = "";
    /**
     * changeLayout is one of six camelCase names among the underscore ones, with homeSeries,
     * homeVod, liveCategorySort, stringDefault and stringDefaultAlt. The class comment ties each
     * name to its JSON key, so the names stay as they stand, and each getter copies its field's
     * form.
     */
    private String changeLayout = "";
    private String change_language = "";
    private String change_playlist = "";
    private String channel_added_to_fav = "";
    private String channel_locked = "";
    private String channel_locked_default = "";
    private String channel_removed_from_fav = "";
    private String channel_unlocked = "";
    private String channels = "";
    /**
     * The three clear_history_ keys split channels, movies and series, as do the three
     * no_recently_ keys further down.
     */
    private String clear_history_channels = "";
    private String clear_history_movies = "";
    private String clear_history_series = "";
    private String confirm_pass_cant_empty = "";
    private String confirm_pass_not_matched = "";
    private String custom = "";
    private String delete_playlist = "";
    private String deny = "";
    private String external_player = "";
    private String favorite = "";
    private String grid_layout = "";
    /**
     * Seven hide_ keys and four show_ keys exist. Only the hide_ group has category variants, for
     * live, series and vod.
     */
    private String hide_clock = "";
    private String hide_live = "";
    private String hide_live_category = "";
    private String hide_movies = "";
    private String hide_series = "";
    private String hide_series_category = "";
    private String hide_vod_category = "";
    private String homeSeries = "";
    private String homeVod = "";
    private String install_external_player = "";
    private String latest = "";
    private String list_layout = "";
    private String liveCategorySort = "";
    private String live_sort = "";
    private String live_stream_format = "";
    private String live_tv = "";
    private String lock = "";
    private String movie_ended = "";
    private String movies = "";
    private String mx_player = "";
    private String new_pass_cant_empty = "";
    private String new_pass_length = "";
    private String new_software_update_available = "";
    private String no = "";
    private String no_audio = "";
    private String no_channels = "";
    private String no_connection = "";
    private String no_epg_avaliable = "";
    private String no_recently_channels = "";
    private String no_recently_movies = "";
    private String no_recently_series = "";
    private String no_result = "";
    private String no_subtitle = "";
    private String ok = "";
    private String parent_control = "";
    private String parent_pass_cant_empty = "";
    private String pass_incorrect = "";
    private String play_back_error = "";
    private String play_back_error_description = "";
    private String playback_description = "";
    private String playlist_protected = "";
    private String rate_us = "";
    private String recently_viewed = "";
    private String resolution = "";
    private String resume = "";
    private String resume_plyaback_from_ast_position = "";
    private String resume_to_watch = "";
    private String retry = "";
    private String search = "";
    private String search_by_title = "";
    private String season = "";
    private String seasons = "";
    private String see_all = "";
    private String select_device_type = "";
    private String series = "";
    private String show_clock = "";
    private String show_live = "";
    private String show_movies = "";
    private String show_series = "";
    private String sort_a_z = "";
    private String sort_z_a = "";
    private String stop_playback = "";
    private String str_more_episodes = "";
    private String str_no_lock_channels = "";
    private String str_yes = "";
    private String stringDefault = "";
    private String stringDefaultAlt = "";
    private String subtitel_background = "";
    private String subtitel_color = "";
    private String subtitle = "";
    private String subtitle_settings = "";
    private String time_format = "";
    private String update = "";
    private String update_now = "";
    private String user_incorrect = "";
    private String vlc_player = "";
    private String want_delete_playlist = "";
    private String want_external_player = "";
    /**
     * A Java name cannot begin with a digit, so the 12 and 24 hour texts carry a leading
     * underscore. Their getters become get_12_hour_format and get_24_hour_format.
     */
    private String _12_hour_format = "";
    private String _24_hour_format = "";

    /**
     * Each getter returns its field as stored. A String cannot be changed, so callers cannot alter
     * this language's copy through it.
     */
    public String getAdd_playlist() {
        return add_playlist;
    }

    public String getAll() {
        return all;
    }

    public String getAllow_protocol() {
        return allow_protocol;
    }

    public String getApp_is_up_to_date() {
        return app_is_up_to_date;
    }

    public String getAudio_track() {
        return audio_track;
    }

    public String getAuto_update_2day() {
        return auto_update_2day;
    }

    public String getAuto_update_every_hour() {
        return auto_update_every_hour;
    }

    public String getAuto_update_everyday() {
        return auto_update_everyday;
    }

    public String getAuto_update_everytime() {
        return auto_update_everytime;
    }

    public String getAutomatic() {
        return automatic;
    }

    public String getCancel() {
        return cancel;
    }

    public String getCant_add_this_movie() {
        return cant_add_this_movie;
    }

    /**
     * MainActivity.refreshHomeMenu adds the catch_up and search labels on every call, with no
     * preference to hide them. They come after series and before settings.
     */
    public String getCatch_up() {
        return catch_up;
    }

    public String getChangeLayout() {
        return changeLayout;
    }

    public String getChange_language() {
        return change_language;
    }

    public String getChange_playlist() {
        return change_playlist;
    }

    public String getChannel_added_to_fav() {
        return channel_added_to_fav;
    }

    public String getChannel_locked() {
        return channel_locked;
    }

    public String getChannel_locked_default() {
        return channel_locked_default;
    }

    public String getChannel_removed_from_fav() {
        return channel_removed_from_fav;
    }

    public String getChannel_unlocked() {
        return channel_unlocked;
    }

    public String getChannels() {
        return channels;
    }

    public String getClear_history_channels() {
        return clear_history_channels;
    }

    public String getClear_history_movies() {
        return clear_history_movies;
    }

    public String getClear_history_series() {
        return clear_history_series;
    }

    public String getConfirm_pass_cant_empty() {
        return confirm_pass_cant_empty;
    }

    public String getConfirm_pass_not_matched() {
        return confirm_pass_not_matched;
    }

    public String getCustom() {
        return custom;
    }

    public String getDelete_playlist() {
        return delete_playlist;
    }

    public String getDeny() {
        return deny;
    }

    public String getExternal_player() {
        return external_player;
    }

    public String getFavorite() {
        return favorite;
    }

    public String getGrid_layout() {
        return grid_layout;
    }

    public String getHide_clock() {
        return hide_clock;
    }

    public String getHide_live() {
        return hide_live;
    }

    public String getHide_live_category() {
        return hide_live_category;
    }

    public String getHide_movies() {
        return hide_movies;
    }

    public String getHide_series() {
        return hide_series;
    }

    public String getHide_series_category() {
        return hide_series_category;
    }

    public String getHide_vod_category() {
        return hide_vod_category;
    }

    public String getHomeSeries() {
        return homeSeries;
    }

    public String getHomeVod() {
        return homeVod;
    }

    public String getInstall_external_player() {
        return install_external_player;
    }

    public String getLatest() {
        return latest;
    }

    public String getList_layout() {
        return list_layout;
    }

    public String getLiveCategorySort() {
        return liveCategorySort;
    }

    public String getLive_sort() {
        return live_sort;
    }

    public String getLive_stream_format() {
        return live_stream_format;
    }

    /**
     * MainActivity.refreshHomeMenu uses this for the live_tv menu label and adds it only while the
     * hide_live preference is false, its default. With the starting "" value the entry is still
     * added, just without text.
     */
    public String getLive_tv() {
        return live_tv;
    }

    public String getLock() {
        return lock;
    }

    public String getMovie_ended() {
        return movie_ended;
    }

    /**
     * This is the movies menu label, added only while the hide_vod preference is false, its
     * default.
     */
    public String getMovies() {
        return movies;
    }

    public String getMx_player() {
        return mx_player;
    }

    public String getNew_pass_cant_empty() {
        return new_pass_cant_empty;
    }

    public String getNew_pass_length() {
        return new_pass_length;
    }

    public String getNew_software_update_available() {
        return new_software_update_available;
    }

    /**
     * MainActivity passes this to ExitDialogFragment.newInstance as the fourth argument, right
     * after the yes text. The matching MainActivity.onConfirm has an empty body.
     */
    public String getNo() {
        return no;
    }

    public String getNo_audio() {
        return no_audio;
    }

    public String getNo_channels() {
        return no_channels;
    }

    public String getNo_connection() {
        return no_connection;
    }

    public String getNo_epg_avaliable() {
        return no_epg_avaliable;
    }

    public String getNo_recently_channels() {
        return no_recently_channels;
    }

    public String getNo_recently_movies() {
        return no_recently_movies;
    }

    public String getNo_recently_series() {
        return no_recently_series;
    }

    public String getNo_result() {
        return no_result;
    }

    public String getNo_subtitle() {
        return no_subtitle;
    }

    public String getOk() {
        return ok;
    }

    public String getParent_control() {
        return parent_control;
    }

    public String getParent_pass_cant_empty() {
        return parent_pass_cant_empty;
    }

    public String getPass_incorrect() {
        return pass_incorrect;
    }

    public String getPlay_back_error() {
        return play_back_error;
    }

    public String getPlay_back_error_description() {
        return play_back_error_description;
    }

    public String getPlayback_description() {
        return playback_description;
    }

    public String getPlaylist_protected() {
        return playlist_protected;
    }

    public String getRate_us() {
        return rate_us;
    }

    public String getRecently_viewed() {
        return recently_viewed;
    }

    public String getResolution() {
        return resolution;
    }

    public String getResume() {
        return resume;
    }

    public String getResume_plyaback_from_ast_position() {
        return resume_plyaback_from_ast_position;
    }

    public String getResume_to_watch() {
        return resume_to_watch;
    }

    public String getRetry() {
        return retry;
    }

    /**
     * This is the search menu label, placed after catch_up.
     */
    public String getSearch() {
        return search;
    }

    public String getSearch_by_title() {
        return search_by_title;
    }

    public String getSeason() {
        return season;
    }

    public String getSeasons() {
        return seasons;
    }

    public String getSee_all() {
        return see_all;
    }

    public String getSelect_device_type() {
        return select_device_type;
    }

    /**
     * This is the series menu label, added only while the hide_series preference is false, its
     * default.
     */
    public String getSeries() {
        return series;
    }

    public String getShow_clock() {
        return show_clock;
    }

    public String getShow_live() {
        return show_live;
    }

    public String getShow_movies() {
        return show_movies;
    }

    public String getShow_series() {
        return show_series;
    }

    public String getSort_a_z() {
        return sort_a_z;
    }

    public String getSort_z_a() {
        return sort_z_a;
    }

    public String getStop_playback() {
        return stop_playback;
    }

    public String getStr_more_episodes() {
        return str_more_episodes;
    }

    public String getStr_no_lock_channels() {
        return str_no_lock_channels;
    }

    /**
     * This is the exit prompt's yes text, passed third to ExitDialogFragment.newInstance. The
     * prompt opens when Back is pressed with the menu focused and an empty back stack, and
     * choosing yes reaches MainActivity.onCancel, which calls finishAffinity.
     */
    public String getStr_yes() {
        return str_yes;
    }

    public String getStringDefault() {
        return stringDefault;
    }

    public String getStringDefaultAlt() {
        return stringDefaultAlt;
    }

    public String getSubtitel_background() {
        return subtitel_background;
    }

    public String getSubtitel_color() {
        return subtitel_color;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSubtitle_settings() {
        return subtitle_settings;
    }

    public String getTime_format() {
        return time_format;
    }

    public String getUpdate() {
        return update;
    }

    public String getUpdate_now() {
        return update_now;
    }

    public String getUser_incorrect() {
        return user_incorrect;
    }

    public String getVlc_player() {
        return vlc_player;
    }

    public String getWant_delete_playlist() {
        return want_delete_playlist;
    }

    public String getWant_external_player() {
        return want_external_player;
    }

    /**
     * MainActivity.refreshClock builds its pattern from the time_format preference alone and reads
     * none of these texts. A value of 0 gives "hh:mm a", and any other value gives "HH:mm".
     */
    public String get_12_hour_format() {
        return _12_hour_format;
    }

    public String get_24_hour_format() {
        return _24_hour_format;
    }
}
