package ytv.fourk.playlist;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

import java.time.Duration;

import ytv.fourk.Host;
import ytv.fourk.R;
import ytv.fourk.pages.MainActivity;
import ytv.fourk.pages.playlist.PlaylistActivity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The user's steps through the playlist screen and the main screen, for the tests. */
public final class Screens {
    private Screens() {
    }

    /** Clicks a playlist's row, then a row of its choice dialog: 0 connect, 1 edit, 2 delete. */
    public static void choose(PlaylistActivity activity, int playlist, int choice) {
        activity.playlistView.getChildAt(playlist).performClick();
        Host.waitFor(() -> rows(fragment(activity, "fragment_connect"), R.id.recycler_connect) != null);
        rows(fragment(activity, "fragment_connect"), R.id.recycler_connect).getChildAt(choice).performClick();
        Host.waitFor(() -> fragment(activity, "fragment_connect") == null);
    }

    /** The main screen from its intent, once Home's own focus step (100 ms) has run. */
    public static MainActivity openMain(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return main;
    }

    /** The shown fragment with the tag, of the activity or of a fragment in it (a section's dialogs). */
    public static Fragment fragment(AppCompatActivity activity, String tag) {
        Fragment fragment = fragment(activity.getSupportFragmentManager(), tag);
        return fragment == null || fragment.getView() == null ? null : fragment;
    }

    private static Fragment fragment(FragmentManager manager, String tag) {
        Fragment found = manager.findFragmentByTag(tag);
        for (Fragment child : manager.getFragments()) {
            if (found == null && child.isAdded()) {
                found = fragment(child.getChildFragmentManager(), tag);
            }
        }
        return found;
    }

    public static Fragment waitForFragment(AppCompatActivity activity, String tag) {
        Host.waitFor(() -> fragment(activity, tag) != null);
        return fragment(activity, tag);
    }

    /** The laid-out list with the id in the fragment's view, or null. */
    public static RecyclerView rows(Fragment fragment, int id) {
        RecyclerView rows = fragment == null ? null : fragment.getView().findViewById(id);
        return rows == null || rows.getChildCount() == 0 ? null : rows;
    }

    /** Clicks the row (the list's child) that shows the text. */
    public static void clickRow(View root, String text) {
        View view = find(root, text);
        assertNotNull(text, view);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    public static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
