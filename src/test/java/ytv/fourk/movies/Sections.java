package ytv.fourk.movies;

import android.os.Looper;

import org.robolectric.Robolectric;

import java.time.Duration;

import io.realm.Realm;
import ytv.fourk.Host;
import ytv.fourk.main.MainScreen;
import ytv.fourk.base.FlushRealmTransaction;
import ytv.fourk.pages.MainActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app from its start to a section of the main screen: the stand-in portal lists the
 * catalogue's playlist, its row and "connect" are clicked, the main screen opens from the started
 * intent, and its sections open from their menu labels (MainScreen.open).
 */
public final class Sections {
    private Sections() {
    }

    public static MainActivity mainScreen(Host host) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainScreen.connect(host)).setup().get();
        Host.waitFor(() -> main.menuView.getChildCount() > 0);
        // A second on Home, so its own delayed focus task has run before a label is clicked
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return main;
    }

    /**
     * Ends a test. The sections of its screens go on listening to the shared store, so the store
     * is emptied while their servers still answer and the answers reach them; then the servers stop.
     */
    public static void end(Host host) {
        try {
            settle();
            Realm.getDefaultInstance().executeTransaction(new FlushRealmTransaction(0));
            settle();
        } finally {
            host.stop();
        }
        settle();
    }

    // Half a second of the main looper and of real time for the requests under way
    private static void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
