/*
 * Static helpers that rebuild the app-wide live, series and movie category lists in MyApp from the
 * repository. Each rebuild keeps the fixed leading categories first, sorts the rest by a saved
 * preference and then drops hidden ids. The live rebuild also starts an asynchronous Realm query
 * for channels with a catch-up archive, whose results go to RealmResultCallback. The class also
 * holds shared settings strings and adult category id lists that other code fills and reads,
 * decides whether a category is blocked, and finds which external player apps are installed.
 */
package ytv.fourk.base;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import io.realm.RealmQuery;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import comparators.SortComparator;
import app.handlers.RealmResultCallback;
import player.ExternalPlayer;
import text.StringDecoder;
import utils.DeviceInfo;
import ytv.fourk.app.MyApp;
import ytv.fourk.base.helper.AppRepository;
import ytv.fourk.models.CategoryModel;
import ytv.fourk.models.EPGChannel;

/**
 * Abstract and holding only static members, so it is used through the class name, never through
 * instances.
 */
public abstract class CategoryHelper {

    public final static String DECODED_TEXT_01 = StringDecoder.decode(new byte[]{});
    public final static String DECODED_TEXT_02 = StringDecoder.decode(new byte[]{});
    public final static String DECODED_TEXT_03 = StringDecoder.decode(new byte[]{});
    public final static String DECODED_TEXT_04 = StringDecoder.decode(new byte[]{});
    public final static String DECODED_TEXT_05 = StringDecoder.decode(new byte[]{});
    public final static String DECODED_TEXT_06 = StringDecoder.decode(new byte[]{});
    public final static String DECODED_TEXT_07 = StringDecoder.decode(new byte[]{});
    public final static String DECODED_TEXT_08 = StringDecoder.decode(new byte[]{});
    public final static String DECODED_TEXT_09 = StringDecoder.decode(new byte[]{});
    public final static String DECODED_TEXT_10 = StringDecoder.decode(new byte[]{});
    public final static String DECODED_TEXT_11 = StringDecoder.decode(new byte[]{});
    public final static String DECODED_TEXT_12 = StringDecoder.decode(new byte[]{});
    public final static String DECODED_TEXT_13 = StringDecoder.decode(new byte[]{});
    public final static String DECODED_TEXT_14 = StringDecoder.decode(new byte[]{});
    public final static String DECODED_TEXT_15 = StringDecoder.decode(new byte[]{});
    public final static String DECODED_TEXT_16 = StringDecoder.decode(new byte[]{});
    // The ids of the live and movie categories whose names mark them adult (FetchCallback); they open after the PIN
    public final static ArrayList adultLiveCategoryIds = new ArrayList<String>();
    public final static ArrayList adultVodCategoryIds = new ArrayList<String>();
    /** The portal's address, from the setting R.string.portal_address (set by PlaylistActivity). */
    public static String portalAddress;
    /*
     * The addresses of the image, cast, credits and subtitle services and the subtitle category,
     * from the settings R.string.image_base_url, cast_url, credits_url, subtitle_url,
     * subtitle_link_url and subtitle_category (set by BaseActivity); an id is appended to each
     * address.
     */
    public static String imageBaseUrl = "";
    public static String castUrl = "";
    public static String creditsUrl = "";
    public static String subtitleUrl = "";
    public static String subtitleLinkUrl = "";
    public static String subtitleCategory = "";
    // The external player of player type 2 (MX): its packages and their player activities, paid first
    public final static String[][] externalPlayers = {
            {"com.mxtech.videoplayer.pro", "com.mxtech.videoplayer.ActivityScreen"},
            {"com.mxtech.videoplayer.ad", "com.mxtech.videoplayer.ad.ActivityScreen"}};
    /**
     * A 24-hour pattern with no zone field, so text is read and written in the device's default
     * time zone.
     */
    public final static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Replaces MyApp.liveCategories with the first FIXED_LIVE_CATEGORIES repository entries in
     * stored order, then the sorted rest, minus hidden ids. The repository list must hold at least
     * that many entries, or subList throws IndexOutOfBoundsException.
     */
    public static void loadLiveCategories(List<String> hiddenCategories, Context context, AppRepository appRepository) {
        MyApp.liveCategories = new ArrayList<>();
        List<CategoryModel> categories = appRepository.getLiveCategories();
        MyApp.liveCategories.addAll(categories.subList(0, MyApp.FIXED_LIVE_CATEGORIES));
        int sorting = appRepository.preferences.getInt("live_category_order", 0);
        List<String> order = appRepository.getLiveCategoryOrder();
        // sortable is a view over the tail of categories, so sorting it reorders categories
        // itself, the list later handed to the archive callback.
        List<CategoryModel> sortable = categories.subList(MyApp.FIXED_LIVE_CATEGORIES, categories.size());
        // 0 keeps repository order, 1 and 2 use SortComparator codes 21 and 22, and 3 follows the
        // saved id order; any other value also leaves the order unchanged.
        switch (sorting) {
            case 0:
                break;
            case 1:
                Collections.sort(sortable, new SortComparator(21));
                break;
            case 2:
                Collections.sort(sortable, new SortComparator(22));
                break;
            case 3:
                // Ids missing from the saved order sink to the end, and Collections.sort is
                // stable, so they keep their repository order among themselves.
                Collections.sort(sortable, new CategoryOrderComparator(0, order));
                break;
        }
        MyApp.liveCategories.addAll(sortable);
        // Hidden ids match case-insensitively, and the scan covers the fixed categories too, so
        // those can be hidden as well. Removal relies on CategoryModel equality and drops the
        // first equal element per match. With n categories and m hidden ids this makes n times m
        // comparisons.
        if (hiddenCategories != null && !hiddenCategories.isEmpty()) {
            for (int i = 0; i < categories.size(); i++) {
                for (final String hiddenCategoryId : hiddenCategories) {
                    if (hiddenCategoryId.equalsIgnoreCase(categories.get(i).getId())) {
                        MyApp.liveCategories.remove(categories.get(i));
                    }
                }
            }
        }
        // Look up live channels that have a catch-up archive
        RealmQuery query = AppRepository.getInstance(context).realm.where(EPGChannel.class);
        query.equalTo("tv_archive", "1");
        // findAllAsync returns at once, and the listener runs later when results are ready and
        // again on each later change, so the category lists are already in place when it fires.
        query.findAllAsync().addChangeListener(new RealmResultCallback(1, categories));
    }

    /**
     * Same steps as the live rebuild, for MyApp.seriesCategories with FIXED_SERIES_CATEGORIES, the
     * series_category_order preference, SortComparator codes 25 and 26 and comparator mode 2; no
     * archive query follows.
     */
    public static void loadSeriesCategories(List<String> hiddenCategories, AppRepository appRepository) {
        MyApp.seriesCategories = new ArrayList<>();
        List<CategoryModel> categories = appRepository.getSeriesCategories();
        MyApp.seriesCategories.addAll(categories.subList(0, MyApp.FIXED_SERIES_CATEGORIES));
        int sorting = appRepository.preferences.getInt("series_category_order", 0);
        List<String> order = appRepository.getSeriesCategoryOrder();
        List<CategoryModel> sortable = categories.subList(MyApp.FIXED_SERIES_CATEGORIES, categories.size());
        switch (sorting) {
            case 0:
                break;
            case 1:
                Collections.sort(sortable, new SortComparator(25));
                break;
            case 2:
                Collections.sort(sortable, new SortComparator(26));
                break;
            case 3:
                Collections.sort(sortable, new CategoryOrderComparator(2, order));
                break;
        }
        MyApp.seriesCategories.addAll(sortable);
        if (hiddenCategories != null && !hiddenCategories.isEmpty()) {
            for (int i = 0; i < categories.size(); i++) {
                for (final String hiddenCategoryId : hiddenCategories) {
                    if (hiddenCategoryId.equalsIgnoreCase(categories.get(i).getId())) {
                        MyApp.seriesCategories.remove(categories.get(i));
                    }
                }
            }
        }
    }

    /**
     * Same steps again, for MyApp.vodCategories with FIXED_VOD_CATEGORIES, the vod_category_order
     * preference, SortComparator codes 23 and 24 and comparator mode 1.
     */
    public static void loadVodCategories(List<String> hiddenCategories, AppRepository appRepository) {
        MyApp.vodCategories = new ArrayList<>();
        List<CategoryModel> categories = appRepository.getVodCategories();
        MyApp.vodCategories.addAll(categories.subList(0, MyApp.FIXED_VOD_CATEGORIES));
        int sorting = appRepository.preferences.getInt("vod_category_order", 0);
        List<String> order = appRepository.getVodCategoryOrder();
        List<CategoryModel> sortable = categories.subList(MyApp.FIXED_VOD_CATEGORIES, categories.size());
        switch (sorting) {
            case 0:
                break;
            case 1:
                Collections.sort(sortable, new SortComparator(23));
                break;
            case 2:
                Collections.sort(sortable, new SortComparator(24));
                break;
            case 3:
                Collections.sort(sortable, new CategoryOrderComparator(1, order));
                break;
        }
        MyApp.vodCategories.addAll(sortable);
        if (hiddenCategories != null && !hiddenCategories.isEmpty()) {
            for (int i = 0; i < categories.size(); i++) {
                for (final String hiddenCategoryId : hiddenCategories) {
                    if (hiddenCategoryId.equalsIgnoreCase(categories.get(i).getId())) {
                        MyApp.vodCategories.remove(categories.get(i));
                    }
                }
            }
        }
    }

    /**
     * In M3U mode only the lower-cased name counts: "XXX Movies" becomes "xxx movies" and is
     * blocked, and categoryName must then be non-null. Otherwise only the id's presence in
     * adultLiveCategoryIds counts, and the name is ignored.
     */
    public static boolean isCategoryBlocked(AppRepository appRepository, String categoryId, String categoryName) {
        if (appRepository.isM3uMode()) {
            String name = categoryName.toLowerCase();
            return name.contains("adult") || name.contains("xxx") || name.contains("porn");
        } else {
            return adultLiveCategoryIds.contains(categoryId);
        }
    }

    /**
     * The lookup is delegated to DeviceInfo; nothing is cached or substituted here.
     */
    public static String getMovieCategoryName(String categoryId) {
        return DeviceInfo.getMovieCategoryName(categoryId);
    }

    public static String getSeriesCategoryName(String categoryId) {
        return DeviceInfo.getSeriesCategoryName(categoryId);
    }

    /** The installed external player of player type 2, or null when none is installed. */
    public static ExternalPlayer getExternalPlayer(Context context) {
        // Entries are tried in array order and the first installed package wins, so the first
        // entry is chosen when both are present; getPackageInfo throws NameNotFoundException for a
        // package that cannot be found.
        for (String[] externalPlayer : externalPlayers) {
            try {
                context.getPackageManager().getPackageInfo(externalPlayer[0], 0);
                return new ExternalPlayer(externalPlayer[0], externalPlayer[1]);
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        return null;
    }

    /** The video player app of player type 1, or null when it is not installed. */
    public static PackageInfo getVlcInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo("org.videolan.vlc", 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
