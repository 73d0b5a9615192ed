package utils;

import android.app.UiModeManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import ytv.fourk.R;
import ytv.fourk.app.MyApp;
import ytv.fourk.base.helper.AppRepository;
import ytv.fourk.models.AppInfoModel;
import ytv.fourk.models.CategoryModel;
import ytv.fourk.models.TrackInfoObj;

/**
 * The device's identity towards the portal (MAC address, device key) and the small formatting
 * helpers of the players and EPG lists. app.util and app.device name the same helper.
 */
public class DeviceInfo {
    public static Context appContext;

    /** Keeps the application context for the helpers that take none. */
    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }

    public static boolean isTvDevice() {
        UiModeManager uiModeManager = (UiModeManager) appContext.getSystemService(Context.UI_MODE_SERVICE);
        return uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    /** True when the portal names a newer app version than the running one. */
    public static boolean hasUpdate(AppInfoModel appInfo) {
        String[] latest = appInfo.getVersion().split("\\.");
        String[] current = MyApp.appVersion.split("\\.");
        for (int i = 0; i < Math.max(latest.length, current.length); i++) {
            int a = i < latest.length ? Integer.parseInt(latest[i]) : 0;
            int b = i < current.length ? Integer.parseInt(current[i]) : 0;
            if (a != b) return a > b;
        }
        return false;
    }

    /**
     * The MAC address the portal keys this device on: made once, then kept in the preferences.
     */
    public static String getMacAddress(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("PREF", Context.MODE_PRIVATE);
        String mac = prefs.getString("mac_address", "");
        if (mac.isEmpty()) {
            byte[] bytes = new byte[6];
            new Random().nextBytes(bytes);
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                if (builder.length() > 0) builder.append(':');
                builder.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            mac = builder.toString();
            prefs.edit().putString("mac_address", mac).apply();
        }
        return mac;
    }

    /** The device key that goes with the MAC address: made once, then kept in the preferences. */
    public static String getDeviceKey(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("PREF", Context.MODE_PRIVATE);
        String key = prefs.getString("device_key", "");
        if (key.isEmpty()) {
            key = String.valueOf(100000 + new Random().nextInt(900000));
            prefs.edit().putString("device_key", key).apply();
        }
        return key;
    }

    /** Playback time as m:ss or h:mm:ss; forceHours always shows the hours, remaining adds a minus. */
    public static String formatTime(long ms, boolean forceHours, boolean remaining) {
        long seconds = ms / 1000;
        long hours = seconds / 3600;
        String text = hours > 0 || forceHours
                ? String.format(Locale.US, "%d:%02d:%02d", hours, (seconds / 60) % 60, seconds % 60)
                : String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
        return remaining ? "-" + text : text;
    }

    public static String formatDuration(long ms, boolean forceHours, boolean remaining) {
        return formatTime(ms, forceHours, remaining);
    }

    public static int getProgressPercent(long position, long duration) {
        if (duration <= 0) return 0;
        return (int) (position * 100 / duration);
    }

    public static long progressToPosition(int percent, long duration) {
        return duration * percent / 100;
    }

    /** Time of day in the format chosen in the settings ("time_format": 0 is 12 hours, 1 is 24). */
    public static String formatTime(long ms, Context context) {
        return timeFormat(context, "hh:mm a").format(new Date(ms));
    }

    public static String formatShortTime(long ms, Context context) {
        return timeFormat(context, "hh:mm").format(new Date(ms));
    }

    private static SimpleDateFormat timeFormat(Context context, String twelveHours) {
        int timeFormat = context.getSharedPreferences("PREF", Context.MODE_PRIVATE).getInt("time_format", 0);
        return new SimpleDateFormat(timeFormat == 0 ? twelveHours : "HH:mm", Locale.getDefault());
    }

    /** EPG texts come from the server in Base64; text that is not Base64 is shown as it is. */
    public static String decodeText(String text) {
        try {
            return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }

    public static String formatTitle(String text) {
        return decodeText(text);
    }

    /** The name of a movie category by its id, from the stored categories; "" if none has it. */
    public static String getMovieCategoryName(String categoryId) {
        return categoryName(new AppRepository(appContext, 0).getVodCategories(), categoryId);
    }

    public static String getCategoryName(String categoryId) {
        return getMovieCategoryName(categoryId);
    }

    public static String getSeriesCategoryName(String categoryId) {
        return categoryName(new AppRepository(appContext, 0).getSeriesCategories(), categoryId);
    }

    private static String categoryName(List<CategoryModel> categories, String categoryId) {
        for (CategoryModel category : categories) {
            if (category.getId().equals(categoryId)) return category.getName();
        }
        return "";
    }

    /** The badge of a movie's MPAA rating; 0 (no image) for a rating without one. */
    public static int getRatingIcon(String rating) {
        switch (rating.toUpperCase(Locale.US).replace(" ", "")) {
            case "G":
                return R.drawable.rating_g;
            case "PG":
                return R.drawable.rating_pg;
            case "PG-13":
                return R.drawable.rating_pg13;
            case "R":
                return R.drawable.rating_r;
            case "NC-17":
                return R.drawable.rating_nc17;
            default:
                return 0;
        }
    }

    /** The names the track dialogs list, one for each track. */
    public static ArrayList<String> getTrackNames(ArrayList<TrackInfoObj> tracks) {
        ArrayList<String> names = new ArrayList<>();
        for (TrackInfoObj track : tracks) {
            names.add(track.getDisplayName());
        }
        return names;
    }

    /** The language's name in the device language; a track without one is named by its kind. */
    public static String getLanguageName(String code, boolean isText) {
        if (code == null || code.isEmpty() || code.equals("und")) {
            return isText ? "Subtitle" : "Audio";
        }
        return new Locale(code).getDisplayLanguage();
    }
}
