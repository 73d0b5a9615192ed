package ytv.fourk.pages.playlist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;

import java.util.ArrayList;

import adapter.PortalAdapter;
import app.handlers.ActionDispatcher;
import app.handlers.ActionRunnable;
import app.keynav.AddPlaylistDialog;
import app.keynav.LinkSettingsFragment;
import app.playlist.AddPlaylistCallback;
import utils.DeviceInfo;
import ytv.fourk.R;
import ytv.fourk.base.BaseActivity;
import ytv.fourk.base.CategoryHelper;
import ytv.fourk.models.AppInfoModel;
import ytv.fourk.pages.MainActivity;

/**
 * The first screen: the playlists the portal keeps for this device, a check mark on the connected
 * one and the trailing "add playlist" tile. Rows reach ActionDispatcher case 4; opened again from
 * the settings ("is_home"), picking the connected playlist just returns.
 */
public class PlaylistActivity extends BaseActivity implements View.OnClickListener, LinkSettingsFragment.OptionsHelper {
    public static final int REQUEST_CODE = 1001;

    public RecyclerView playlistView;
    public PortalAdapter adapter;
    public ArrayList playlists = new ArrayList();
    public AppInfoModel.UrlModel selectedPlaylist;
    public AddPlaylistDialog addPlaylistDialog;
    public int focusedPosition;
    public int connectedPosition = -1;
    public boolean isFromHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playlist);
        DeviceInfo.initialize(this);
        CategoryHelper.portalAddress = getString(R.string.portal_address);
        isFromHome = getIntent().getBooleanExtra("is_home", false);

        adapter = new PortalAdapter();
        adapter.callback = new ActionDispatcher(4, this);
        adapter.items = playlists;
        adapter.addLabel = wordModels.getAdd_playlist();
        playlistView = findViewById(R.id.recycler_playlist);
        playlistView.setLayoutManager(new LinearLayoutManager(this));
        playlistView.setAdapter(adapter);

        findViewById(R.id.btn_manage).setOnClickListener(this);
        refresh();
    }

    /** The app info: this device's playlists. */
    @Override
    public void refresh() {
        com.bumptech.glide.PortalRequest.send(this, this, new JSONObject());
    }

    /** The device-link dialog, whose refresh asks the portal for the playlists again. */
    @Override
    public void onClick(View view) {
        LinkSettingsFragment.newInstance(this, connectedPosition, this).show(getSupportFragmentManager(), "fragment_link");
    }

    /** The portal's answer: the device's playlists, the connected one checked, focus kept. */
    public final void showAppInfo(AppInfoModel appInfo) {
        playlists.clear();
        playlists.addAll(appInfo.getUrls());
        String connectedId = prefs.preferences.getString("playlist_id", "");
        connectedPosition = -1;
        for (int i = 0; i < playlists.size(); i++) {
            if (((AppInfoModel.UrlModel) playlists.get(i)).getId().equals(connectedId)) {
                connectedPosition = i;
            }
        }
        adapter.selectedIndex = connectedPosition;
        adapter.notifyDataSetChanged();
        focusedPosition = Math.min(focusedPosition, playlists.size());
        playlistView.post(new ActionRunnable(11, this));
    }

    /** The add (position -1) or edit dialog. */
    public final void showEditPlaylist(int position) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment addFragment = fragmentManager.findFragmentByTag("fragment_add");
        if (addFragment != null) {
            io.realm.internal.TransactionHelper.removeAndCommit(transaction, addFragment, null, false);
            return;
        }
        AddPlaylistDialog addDialog = new AddPlaylistDialog();
        addDialog.context = this;
        addDialog.callback = new AddPlaylistCallback(position == -1 ? 0 : 1, this);
        addDialog.editPosition = position;
        addPlaylistDialog = addDialog;
        addDialog.show(fragmentManager, "fragment_add");
    }

    /** Logs in to the playlist (an empty username means an M3U URL) and downloads it. */
    public final void connectPlaylist(AppInfoModel.UrlModel urlModel) {
        login(urlModel.getUrl(), urlModel.getUsername(), urlModel.getPassword(), urlModel.getUsername().isEmpty());
    }

    /** Connected: the playlist is remembered as the connected one and the main screen opens. */
    @Override
    public void onLoginResult(boolean success) {
        if (success) {
            prefs.preferences.edit().putString("playlist_id", selectedPlaylist.getId()).apply();
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }
}
