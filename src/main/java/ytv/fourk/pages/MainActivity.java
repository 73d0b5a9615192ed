package ytv.fourk.pages;

import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextClock;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.handlers.ActionDispatcher;
import app.handlers.LiveChannelFragment;
import app.handlers.LiveTvFullFragment;
import app.handlers.PlayerFragment;
import app.home.HomeFragment;
import app.keynav.ExitCallback;
import app.keynav.ExitDialogFragment;
import app.keynav.NoConnectionFragment;
import app.keynav.RetryAction;
import app.movies.MoviesFragment;
import app.settings.SettingsFragment;
import search.listeners.GlobalSearchFragment;
import tracks.MainMenuAdapter;
import ytv.fourk.R;
import ytv.fourk.base.BaseActivity;
import ytv.fourk.base.BaseFragment;
import ytv.fourk.base.CategoryHelper;
import ytv.fourk.base.Marker;
import ytv.fourk.base.helper.AppHelper;
import ytv.fourk.pages.catchup.CatchUpFragment;
import ytv.fourk.pages.series.SeriesFragment;

/**
 * The main screen: the side menu (with the clock) and the section it opened in R.id.frameLayout.
 * Keys go to the section first; LEFT moves to the menu where the section allows it (canFocusMenu),
 * RIGHT from the menu back into the section. Back closes a detail screen, then moves to the menu,
 * then asks whether to close the app. Losing the network shows the "no connection" prompt, whose
 * Retry reloads the section.
 */
public class MainActivity extends BaseActivity implements Marker, ExitCallback, RetryAction {
    // Focus is in the side menu
    public boolean menuFocused;
    // LEFT may leave the section for the menu
    public boolean canFocusMenu;
    // The tag of the section shown
    public String currentTag = "";
    public RecyclerView menuView;
    public MainMenuAdapter menuAdapter;
    public TextClock clockView;
    public ConnectivityManager connectivityManager;
    public ConnectivityManager.NetworkCallback networkCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The category lists of the stored catalogue, which the sections read
        CategoryHelper.loadLiveCategories(prefs.getHiddenLiveCategories(), this, prefs);
        CategoryHelper.loadVodCategories(prefs.getHiddenVodCategories(), prefs);
        CategoryHelper.loadSeriesCategories(prefs.getHiddenSeriesCategories(), prefs);

        clockView = findViewById(R.id.txt_clock);
        menuView = findViewById(R.id.recycler_menu);
        menuAdapter = new MainMenuAdapter();
        menuAdapter.itemListener = new ActionDispatcher(9, this);
        menuAdapter.selectListener = new ActionDispatcher(9, this);
        menuView.setLayoutManager(new LinearLayoutManager(this));
        menuView.setAdapter(menuAdapter);
        refreshClock();
        refreshHomeMenu();
        showFragment("home", createFragment("home"));

        connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onLost(Network network) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isConnected()) {
                            showNoConnection();
                        }
                    }
                });
            }
        };
        connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(), networkCallback);
    }

    @Override
    protected void onDestroy() {
        connectivityManager.unregisterNetworkCallback(networkCallback);
        super.onDestroy();
    }

    /**
     * A menu label's focus (clicked false) or click. A click opens its section, or moves into the
     * section already open.
     */
    public static void onMenuItemEvent(MainActivity activity, MainActivityState state, Boolean clicked) {
        if (!clicked.booleanValue()) {
            activity.menuFocused = true;
            return;
        }
        if (state.id.equals(activity.currentTag)) {
            activity.focusContent();
            return;
        }
        activity.showFragment(state.id, activity.createFragment(state.id));
    }

    /** The section for a menu id, told its host and its tag. */
    public Fragment createFragment(String tag) {
        Fragment fragment;
        switch (tag) {
            case "live_tv":
                PlayerFragment playerFragment = AppHelper.isTvDevice(this) ? new LiveTvFullFragment() : new LiveChannelFragment();
                playerFragment.host = this;
                fragment = playerFragment;
                break;
            case "movies":
                MoviesFragment moviesFragment = new MoviesFragment();
                moviesFragment.mainActivity = this;
                fragment = moviesFragment;
                break;
            case "series":
                SeriesFragment seriesFragment = new SeriesFragment();
                seriesFragment.mainActivity = this;
                fragment = seriesFragment;
                break;
            case "catch_up":
                CatchUpFragment catchUpFragment = new CatchUpFragment();
                catchUpFragment.activity = this;
                fragment = catchUpFragment;
                break;
            case "search":
                GlobalSearchFragment searchFragment = new GlobalSearchFragment();
                searchFragment.activity = this;
                fragment = searchFragment;
                break;
            case "settings":
                SettingsFragment settingsFragment = new SettingsFragment();
                settingsFragment.mainActivity = this;
                fragment = settingsFragment;
                break;
            default:
                HomeFragment homeFragment = new HomeFragment();
                homeFragment.mainActivity = this;
                fragment = homeFragment;
                break;
        }
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    /** Shows a section in place of the one open (and of any detail screen over it) and selects its label. */
    public void showFragment(String tag, Fragment fragment) {
        currentTag = tag;
        menuAdapter.selectedId = tag;
        menuAdapter.notifyDataSetChanged();
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frameLayout, fragment, tag);
        transaction.commit();
    }

    /** The fragment in the section container, when it is a section. */
    public BaseFragment currentFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        return fragment instanceof BaseFragment ? (BaseFragment) fragment : null;
    }

    /** Focus to the selected label. */
    public void focusMenu() {
        menuFocused = true;
        for (int i = 0; i < menuAdapter.items.size(); i++) {
            if (menuAdapter.items.get(i).id.equals(menuAdapter.selectedId)) {
                RecyclerView.ViewHolder holder = menuView.findViewHolderForAdapterPosition(i);
                if (holder != null) {
                    holder.itemView.requestFocus();
                    return;
                }
            }
        }
        menuView.requestFocus();
    }

    /** Focus back into the section: where the section last had it, else its first view. */
    public void focusContent() {
        menuFocused = false;
        BaseFragment fragment = currentFragment();
        if (fragment == null || !fragment.restoreFocus()) {
            findViewById(R.id.frameLayout).requestFocus();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // A section may have taken the focus by itself
            menuFocused = menuView.hasFocus();
            if (menuFocused) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    focusContent();
                    return true;
                }
            } else {
                BaseFragment fragment = currentFragment();
                if (fragment != null && fragment.handleKeyEvent(event)) {
                    return true;
                }
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && canFocusMenu) {
                    focusMenu();
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        menuFocused = menuView.hasFocus();
        BaseFragment fragment = currentFragment();
        if (fragment != null && fragment.canHandleBack() && fragment.restoreFocus()) {
            return;
        }
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else if (!menuFocused) {
            focusMenu();
        } else {
            ExitDialogFragment exitDialog = ExitDialogFragment.newInstance(getString(R.string.exit_title),
                    getString(R.string.exit_message), wordModels.getStr_yes(), wordModels.getNo());
            exitDialog.listener = this;
            exitDialog.show(getSupportFragmentManager(), "fragment_exit");
        }
    }

    /** Shows or hides the clock, in the 12 or 24 hour form the settings chose. */
    public void refreshClock() {
        SharedPreferences preferences = prefs.preferences;
        clockView.setVisibility(preferences.getBoolean("show_clock", true) ? View.VISIBLE : View.GONE);
        String pattern = preferences.getInt("time_format", 0) == 0 ? "hh:mm a" : "HH:mm";
        clockView.setFormat12Hour(pattern);
        clockView.setFormat24Hour(pattern);
    }

    /** The menu labels, without the sections the settings hid. */
    public void refreshHomeMenu() {
        SharedPreferences preferences = prefs.preferences;
        ArrayList<MainActivityState> items = new ArrayList<>();
        items.add(new MainActivityState("home", getString(R.string.menu_home)));
        if (!preferences.getBoolean("hide_live", false)) {
            items.add(new MainActivityState("live_tv", wordModels.getLive_tv()));
        }
        if (!preferences.getBoolean("hide_vod", false)) {
            items.add(new MainActivityState("movies", wordModels.getMovies()));
        }
        if (!preferences.getBoolean("hide_series", false)) {
            items.add(new MainActivityState("series", wordModels.getSeries()));
        }
        items.add(new MainActivityState("catch_up", wordModels.getCatch_up()));
        items.add(new MainActivityState("search", wordModels.getSearch()));
        items.add(new MainActivityState("settings", getString(R.string.menu_settings)));
        menuAdapter.items = items;
        menuAdapter.notifyDataSetChanged();
    }

    public boolean isConnected() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void showNoConnection() {
        NoConnectionFragment dialog = new NoConnectionFragment();
        dialog.context = this;
        dialog.retryListener = this;
        dialog.show(getSupportFragmentManager(), "fragment_no_connection");
    }

    /** Retry on the "no connection" prompt: still offline, it shows again; else the section reloads. */
    @Override
    public void perform() {
        if (!isConnected()) {
            showNoConnection();
            return;
        }
        BaseFragment fragment = currentFragment();
        if (fragment != null) {
            fragment.refreshContent();
        }
    }

    // The exit prompt's "no"; the prompt closes itself
    @Override
    public void onConfirm() {
    }

    // The exit prompt's "yes"
    @Override
    public void onCancel() {
        finishAffinity();
    }

    @Override
    public void onDismissed() {
    }
}
