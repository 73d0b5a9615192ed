/*
 * Tests the playlist screen against Host's portal server, which keeps playlists per device under
 * the MAC address read in setUp. Each test puts playlists on the portal directly, opens
 * PlaylistActivity with an intent and waits in open until the list matches the portal. It then
 * clicks rows, dialogs and buttons through the Screens helpers, and checks both the portal's
 * stored entries and what the screen shows. choose picks connect, edit or delete by index from a
 * playlist's choice dialog. Dialogs are found by tag, and waitForFragment waits until one has a
 * view.
 */
package ytv.fourk.playlist;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import app.keynav.AddPlaylistDialog;
import app.keynav.ExitDialogFragment;
import app.keynav.LinkSettingsFragment;
import io.realm.Realm;
import utils.DeviceInfo;
import ytv.fourk.Host;
import ytv.fourk.R;
import ytv.fourk.base.FlushRealmTransaction;
import ytv.fourk.main.MainScreen;
import ytv.fourk.pages.MainActivity;
import ytv.fourk.pages.playlist.PlaylistActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ytv.fourk.playlist.Screens.choose;
import static ytv.fourk.playlist.Screens.fragment;
import static ytv.fourk.playlist.Screens.waitForFragment;

/** The playlist screen: the portal's playlists of this device, and adding, editing, deleting and connecting them. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistScreenTest {
    private Host host;
    private String mac;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        // The store is emptied before any screen starts, so state kept by an earlier test can't
        // carry over.
        Realm.getDefaultInstance().executeTransaction(new FlushRealmTransaction(0));
        // The portal files playlists under this MAC address, so every addPlaylist and playlists
        // call uses it to reach this device's entries.
        mac = DeviceInfo.getMacAddress(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Only the servers are stopped here; the store is emptied again by the next setUp.
        host.stop();
    }

    /** The screen as started with the intent, once the portal's playlists are shown. */
    private PlaylistActivity open(Intent intent) {
        PlaylistActivity activity = Robolectric.buildActivity(PlaylistActivity.class, intent).setup().get();
        // The list holds one row more than the portal has playlists. That row comes after the
        // playlists and opens the add dialog, so with no playlists it is row 0. Waiting on both
        // counts makes the data and the laid-out rows current before rows are read by index.
        int count = host.portal.playlists(mac).size();
        Host.waitFor(() -> activity.playlists.size() == count && activity.playlistView.getChildCount() == count + 1);
        return activity;
    }

    private static boolean checked(PlaylistActivity activity, int row) {
        // A row counts as checked when its img_check view is visible; the tests use this to tell
        // which playlist is connected.
        return activity.playlistView.getChildAt(row).findViewById(R.id.img_check).getVisibility() == View.VISIBLE;
    }

    @Test
    public void fromSettingsTheConnectedPlaylistIsCheckedAndConnectingItJustReturns() {
        // Demo carries the catalogue's address and credentials, while List uses the playlist
        // address with empty credentials. The settings item for changing playlist launches this
        // screen with is_home set.
        host.portal.addPlaylist(mac, "Demo", host.catalogue.address(), host.catalogue.user(), host.catalogue.password(), false);
        host.portal.addPlaylist(mac, "List", host.catalogue.playlistAddress(), "", "", false);
        MainActivity main = Screens.openMain(MainScreen.connect(host));
        MainScreen.clickSetting(main, main.wordModels.getChange_playlist());
        Intent fromSettings = shadowOf(main).getNextStartedActivity();
        assertTrue(fromSettings.getBooleanExtra("is_home", false));

        PlaylistActivity playlists = open(fromSettings);
        // Row 0, Demo, is the checked one. Choosing connect on it finishes the screen without
        // starting any activity.
        assertTrue(checked(playlists, 0));
        assertFalse(checked(playlists, 1));
        choose(playlists, 0, 0);
        assertTrue(playlists.isFinishing());
        assertNull(shadowOf(playlists).getNextStartedActivity());
    }

    /** The device-link dialog from the screen's manage button. */
    private static LinkSettingsFragment openLink(PlaylistActivity activity) {
        // Waits until the dialog tagged fragment_link has a view, so its buttons can be clicked at
        // once.
        activity.findViewById(R.id.btn_manage).performClick();
        return (LinkSettingsFragment) waitForFragment(activity, "fragment_link");
    }

    @Test
    public void linkDialogCopiesRefreshesAndOpensThePortalsManagePage() {
        PlaylistActivity activity = open(new Intent());
        LinkSettingsFragment link = openLink(activity);
        // The manage page is the portal address string resource with manage/ appended, and the
        // dialog shows it beside the device key. Each copy button puts its text on the clipboard,
        // checked through the primary clip's first item.
        String page = activity.getString(R.string.portal_address) + "manage/";
        String key = DeviceInfo.getDeviceKey(activity);
        assertEquals(page, link.urlText.getText().toString());
        assertEquals(key, link.keyText.getText().toString());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        link.getView().findViewById(R.id.btn_copy_key).performClick();
        assertEquals(key, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        link.getView().findViewById(R.id.btn_copy_url).performClick();
        assertEquals(page, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // A playlist given on the manage page shows after a refresh
        host.portal.addPlaylist(mac, "Demo", host.catalogue.address(), host.catalogue.user(), host.catalogue.password(), false);
        // Refresh reloads the list from the portal, so the playlist added after the screen opened
        // appears without reopening it.
        link.getView().findViewById(R.id.btn_refresh).performClick();
        Host.waitFor(() -> activity.playlists.size() == 1);
        // Not linked, on a phone: the manage page opens in the browser and the dialog closes
        link.getView().findViewById(R.id.btn_link).performClick();
        // With no connection made and is_tv unset, the link button starts an ACTION_VIEW intent
        // for the manage page, and the dialog then closes.
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(page, browser.getDataString());
        Host.waitFor(() -> fragment(activity, "fragment_link") == null);
    }

    @Test
    public void linkedDeviceUnlinksAndOnATelevisionLinkingOpensTheLinkScreen() {
        // Connecting first makes the dialog's button read link_unlink. Clicking it clears
        // playlist_id in the PREF preferences and starts the link screen.
        MainScreen.connect(host);
        PlaylistActivity activity = open(new Intent());
        LinkSettingsFragment link = openLink(activity);
        Button linkButton = link.getView().findViewById(R.id.btn_link);
        assertEquals(activity.getString(R.string.link_unlink), linkButton.getText().toString());
        linkButton.performClick();
        assertEquals("", activity.getSharedPreferences("PREF", Context.MODE_PRIVATE).getString("playlist_id", ""));
        assertLinkScreen(shadowOf(activity).getNextStartedActivity());

        // is_tv is committed to PREF and the first dialog has closed before the dialog is opened
        // again. The test then expects the link button to start the link screen rather than the
        // browser.
        activity.getSharedPreferences("PREF", Context.MODE_PRIVATE).edit().putBoolean("is_tv", true).commit();
        Host.waitFor(() -> fragment(activity, "fragment_link") == null);
        link = openLink(activity);
        link.getView().findViewById(R.id.btn_link).performClick();
        assertLinkScreen(shadowOf(activity).getNextStartedActivity());
    }

    private static void assertLinkScreen(Intent intent) {
        // The link screen is PlaylistActivity itself with is_home true, the same extra that the
        // settings route sets.
        assertEquals(PlaylistActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("is_home", false));
    }

    @Test
    public void addedPlaylistReachesThePortalAndTheList() {
        PlaylistActivity activity = open(new Intent());
        // With the portal empty, row 0 is the add row. The dialog's four fields take name,
        // address, user and password, and spanningView submits them.
        activity.playlistView.getChildAt(0).performClick();
        AddPlaylistDialog dialog = (AddPlaylistDialog) waitForFragment(activity, "fragment_add");
        dialog.leftFirstView.setText("Films");
        dialog.rightFirstView.setText(host.catalogue.address());
        dialog.leftSecondView.setText(host.catalogue.user());
        dialog.rightSecondView.setText(host.catalogue.password());
        dialog.spanningView.performClick();

        Host.waitFor(() -> Host.texts(activity.playlistView).contains("Films"));
        // The portal must end with exactly one entry whose url and username match what was typed,
        // and the dialog must be gone once the new name shows.
        List<Map<String, String>> kept = host.portal.playlists(mac);
        assertEquals(1, kept.size());
        assertEquals(host.catalogue.address(), kept.get(0).get("url"));
        assertEquals(host.catalogue.user(), kept.get(0).get("username"));
        assertNull(fragment(activity, "fragment_add"));
    }

    @Test
    public void anEmptyNameOrAddressIsMarkedAndNothingIsSent() {
        PlaylistActivity activity = open(new Intent());
        activity.playlistView.getChildAt(0).performClick();
        AddPlaylistDialog dialog = (AddPlaylistDialog) waitForFragment(activity, "fragment_add");
        // Each empty required field gets the playlist_field_empty error on its own view: first the
        // name with an address given, then the address with a name given.
        dialog.rightFirstView.setText(host.catalogue.address());
        dialog.spanningView.performClick();
        assertEquals(activity.getString(R.string.playlist_field_empty), String.valueOf(dialog.leftFirstView.getError()));

        dialog.leftFirstView.setText("Films");
        dialog.rightFirstView.setText("");
        dialog.spanningView.performClick();
        assertEquals(activity.getString(R.string.playlist_field_empty), String.valueOf(dialog.rightFirstView.getError()));

        // Running the looper until idle gives any posted request a chance to go out; the dialog
        // must still be shown and the portal still empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(fragment(activity, "fragment_add"));
        assertTrue(host.portal.playlists(mac).isEmpty());
    }

    @Test
    public void editedPlaylistChangesOnThePortalAndTheList() {
        host.portal.addPlaylist(mac, "Demo", host.catalogue.address(), host.catalogue.user(), host.catalogue.password(), false);
        PlaylistActivity activity = open(new Intent());
        // Edit opens the same add dialog, filled from the stored playlist; only the name is
        // changed.
        choose(activity, 0, 1);
        AddPlaylistDialog dialog = (AddPlaylistDialog) waitForFragment(activity, "fragment_add");
        assertEquals("Demo", dialog.leftFirstView.getText().toString());
        assertEquals(host.catalogue.user(), dialog.leftSecondView.getText().toString());
        dialog.leftFirstView.setText("Demo 2");
        dialog.spanningView.performClick();

        Host.waitFor(() -> Host.texts(activity.playlistView).contains("Demo 2"));
        // The portal still holds one entry, so the edit replaced the entry rather than adding one;
        // the new name is stored and the password is kept.
        List<Map<String, String>> kept = host.portal.playlists(mac);
        assertEquals(1, kept.size());
        assertEquals("Demo 2", kept.get(0).get("name"));
        assertEquals(host.catalogue.password(), kept.get(0).get("password"));
    }

    @Test
    public void protectedPlaylistIsNotOpenedForEditing() {
        // The last addPlaylist argument marks Demo protected. Choosing edit then shows the
        // playlist_protected toast and no add dialog, which is checked directly in the activity's
        // own fragment manager.
        host.portal.addPlaylist(mac, "Demo", host.catalogue.address(), host.catalogue.user(), host.catalogue.password(), true);
        PlaylistActivity activity = open(new Intent());
        choose(activity, 0, 1);

        assertEquals(activity.wordModels.getPlaylist_protected(), ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("fragment_add"));
    }

    @Test
    public void deleteAsksFirstAndNoKeepsThePlaylist() {
        host.portal.addPlaylist(mac, "Demo", host.catalogue.address(), host.catalogue.user(), host.catalogue.password(), false);
        PlaylistActivity activity = open(new Intent());
        // Delete asks first through fragment_delete. The cancel button reads No and keeps the
        // portal entry; the second time, the ok button reads Yes, removes the playlist from the
        // portal and the list, and closes the prompt.
        choose(activity, 0, 2);
        ExitDialogFragment prompt = (ExitDialogFragment) waitForFragment(activity, "fragment_delete");
        assertEquals(activity.wordModels.getNo(), prompt.cancelButton.getText().toString());
        prompt.cancelButton.performClick();
        Host.waitFor(() -> fragment(activity, "fragment_delete") == null);
        assertEquals(1, host.portal.playlists(mac).size());

        choose(activity, 0, 2);
        prompt = (ExitDialogFragment) waitForFragment(activity, "fragment_delete");
        assertEquals(activity.wordModels.getStr_yes(), prompt.okButton.getText().toString());
        prompt.okButton.performClick();
        Host.waitFor(() -> activity.playlists.isEmpty());
        assertTrue(host.portal.playlists(mac).isEmpty());
        assertFalse(Host.texts(activity.playlistView).contains("Demo"));
        assertNull(fragment(activity, "fragment_delete"));
    }
}
