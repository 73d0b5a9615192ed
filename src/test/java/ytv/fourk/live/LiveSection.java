package ytv.fourk.live;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.handlers.PlayerFragment;
import ytv.fourk.Host;
import ytv.fourk.main.MainScreen;
import ytv.fourk.R;
import ytv.fourk.pages.MainActivity;

import static org.junit.Assert.assertEquals;

/** The way in for the live TV tests: the stand-in's playlist connected, then "Live TV" in the main menu. */
final class LiveSection {

    static PlayerFragment open(Host host) {
        return open(Robolectric.buildActivity(MainActivity.class, MainScreen.connect(host)).setup().get());
    }

    /** "Live TV" in the main screen's menu, once its categories show. */
    static PlayerFragment open(MainActivity main) {
        row(main.menuView, main.wordModels.getLive_tv()).performClick();
        Host.waitFor(() -> main.currentFragment() instanceof PlayerFragment);
        PlayerFragment live = (PlayerFragment) main.currentFragment();
        Host.waitFor(() -> live.categoryList.getChildCount() == 7);
        return live;
    }


    /** The shown row of the list holding the text, once it is there. */
    static View row(ViewGroup list, String text) {
        View[] found = new View[1];
        Host.waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (Host.texts(list.getChildAt(i)).contains(text)) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The names on the shown rows of a list. */
    static List<String> names(ViewGroup list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.txt_name)).getText().toString());
        }
        return names;
    }

    /** Waits until the list shows these names. */
    static void waitForNames(ViewGroup list, String... expected) {
        try {
            Host.waitFor(() -> names(list).equals(Arrays.asList(expected)));
        } catch (AssertionError e) {
            assertEquals(Arrays.asList(expected), names(list));
        }
    }

    /** Lets the main looper's clock run on. */
    static void idleFor(int seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    static String streamUrl(Host host, String id) {
        return host.catalogue.address() + "live/" + host.catalogue.user() + "/" + host.catalogue.password() + "/" + id + ".ts";
    }

    static String playingUrl(PlayerFragment live) {
        return live.player.getCurrentMediaItem().localConfiguration.uri.toString();
    }
}
