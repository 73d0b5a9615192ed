/*
 * Android Application subclass that holds process-wide catalog state: static category lists, a
 * sync timestamp and the version string, plus per-instance lists of live channels, movies and
 * series that ResultCallback replaces whole. Other code reaches the instance through getInstance.
 */
package ytv.fourk.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.StrictMode;

import java.util.ArrayList;

import application.BaseApplication;

public class MyApp extends BaseApplication {

    public static ArrayList liveCategories = new ArrayList();

    public static ArrayList catchUpCategories = new ArrayList();

    public static ArrayList vodCategories = new ArrayList();

    public ArrayList liveChannels = new ArrayList();
    public ArrayList movies = new ArrayList();

    public ArrayList series = new ArrayList();

    public static ArrayList seriesCategories = new ArrayList();

    public static long lastSyncTime = 0;

    public static String appVersion = "1.0";

    public static MyApp getInstance(Context context){
        // Works only when the manifest registers MyApp as the application class; otherwise this
        // cast throws ClassCastException.
        return (MyApp)context.getApplicationContext();
    }

    public static void disableStrictMode(){
        // permitAll lifts every thread-policy check, such as disk or network access, and only for
        // the calling thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
    }

    public final void loadAppVersion(){
        PackageInfo packageInfo = null;
        try {
            // Flag 0 asks for the basic package info only; its versionName then replaces the
            // default "1.0" in appVersion.
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        appVersion = packageInfo.versionName;
    }

    // The fixed categories that lead each list: recently viewed, all, favourites and, for live, locked
    public static final int FIXED_LIVE_CATEGORIES = 4, FIXED_VOD_CATEGORIES = 3, FIXED_SERIES_CATEGORIES = 3;
}
