package ytv.fourk.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.Consumer;

import server.CatalogueServer;
import utils.DeviceInfo;
import ytv.fourk.ConnectPlaylistTest;
import ytv.fourk.Host;
import ytv.fourk.R;
import ytv.fourk.base.CategoryEntry;
import app.settings.SettingsFragment;
import ytv.fourk.pages.MainActivity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The steps the main-screen tests share: connect the catalogue's playlist, then the main screen and its menu. */
public final class MainScreen {
    private MainScreen() {
    }

    /** Serves the catalogue's data with the edit applied, in place of the host's catalogue and at its address. */
    public static void serveCatalogue(Host host, Consumer<JsonObject> edit) throws IOException {
        Gson gson = new Gson();
        JsonObject data = gson.fromJson(new String(Files.readAllBytes(Paths.get("stubs/server/catalogue.json")),
                StandardCharsets.UTF_8), JsonObject.class);
        edit.accept(data);
        Path file = Files.createTempFile("catalogue", ".json");
        file.toFile().deleteOnExit();
        Files.write(file, gson.toJson(data).getBytes(StandardCharsets.UTF_8));
        int port = Uri.parse(host.catalogue.address()).getPort();
        host.catalogue.stop();
        host.catalogue = new CatalogueServer(port, file.toString());
    }

    /**
     * Connects the first playlist, "Demo", from the playlist screen (the catalogue, given to the
     * portal unless it lists this device's playlists already); the intent it starts.
     */
    public static Intent connect(Host host) {
        String mac = DeviceInfo.getMacAddress(RuntimeEnvironment.getApplication());
        if (host.portal.playlists(mac).isEmpty()) {
            host.portal.addPlaylist(mac, "Demo", host.catalogue.address(), host.catalogue.user(), host.catalogue.password(), false);
        }
        return ConnectPlaylistTest.waitForStart(ConnectPlaylistTest.connect("Demo"));
    }

    /** The main screen started from the intent, once Home shows. */
    public static ActivityController<MainActivity> start(Intent intent) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        Host.waitFor(() -> section(controller.get()) != null);
        return controller;
    }

    /** The fragment in the section container. */
    public static Fragment section(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    /** The menu row of a section id, or null when the menu has none. */
    public static View menuRow(MainActivity main, String id) {
        for (int i = 0; i < main.menuAdapter.items.size(); i++) {
            if (main.menuAdapter.items.get(i).id.equals(id)) {
                RecyclerView.ViewHolder holder = main.menuView.findViewHolderForAdapterPosition(i);
                return holder == null ? null : holder.itemView;
            }
        }
        return null;
    }

    /** Clicks the section's menu row and waits until a new fragment shows in the section container. */
    public static Fragment open(MainActivity main, String id) {
        Fragment before = section(main);
        menuRow(main, id).performClick();
        Host.waitFor(() -> section(main) != before && section(main) != null && section(main).getView() != null);
        return section(main);
    }

    /** A key pressed and released on the main screen. */
    public static void press(MainActivity main, int keyCode) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run on, with what it posted for that time. */
    public static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Opens Settings from the menu unless it shows, then clicks the settings row with the label (scrolled to first). */
    public static void clickSetting(MainActivity main, String label) {
        if (!(section(main) instanceof SettingsFragment)) {
            open(main, "settings");
        }
        SettingsFragment settings = (SettingsFragment) section(main);
        RecyclerView list = settings.binding.settingRecycler;
        int position = -1;
        for (int i = 0; i < settings.menuItems.size(); i++) {
            if (((CategoryEntry) settings.menuItems.get(i)).name.equals(label)) {
                position = i;
            }
        }
        assertTrue(label, position >= 0);
        View row = Host.item(list, position);
        assertTrue(Host.texts(row).contains(label));
        row.performClick();
        later(100);
    }

    /** Picks a row of the settings' list dialog with the tag. */
    public static void pick(SettingsFragment settings, String tag, int position) {
        Host.waitFor(() -> settings.getChildFragmentManager().findFragmentByTag(tag) != null
                && settings.getChildFragmentManager().findFragmentByTag(tag).getView() != null);
        RecyclerView rows = settings.getChildFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.recyclerGroups);
        Host.item(rows, position).performClick();
        Host.waitFor(() -> settings.getChildFragmentManager().findFragmentByTag(tag) == null);
    }
}
