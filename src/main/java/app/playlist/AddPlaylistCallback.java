package app.playlist;

import org.json.JSONObject;

import app.keynav.AddPlaylistDialog;
import app.settings.SettingsFragment;
import ytv.fourk.R;
import ytv.fourk.models.AppInfoModel;
import ytv.fourk.pages.playlist.PlaylistActivity;

/**
 * Save in the add / edit playlist dialog. kind 0 adds and 1 edits a playlist of the playlist
 * screen (host PlaylistActivity), 2 adds one from the settings (host SettingsFragment). An empty
 * name or URL is marked on its field; otherwise the playlist goes to the portal.
 */
public final class AddPlaylistCallback {
    public final int kind;
    public final Object host;

    public AddPlaylistCallback(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    public final void onConfirm() {
        AddPlaylistDialog dialog = kind == 2
                ? ((SettingsFragment) host).addPlaylistDialog
                : ((PlaylistActivity) host).addPlaylistDialog;
        String name = dialog.leftFirstView.getText().toString();
        String url = dialog.rightFirstView.getText().toString();
        if (name.isEmpty()) {
            dialog.leftFirstView.setError(dialog.context.getString(R.string.playlist_field_empty));
            return;
        }
        if (url.isEmpty()) {
            dialog.rightFirstView.setError(dialog.context.getString(R.string.playlist_field_empty));
            return;
        }
        JSONObject json = new JSONObject();
        try {
            if (kind == 1) {
                json.put("playlist_id", ((AppInfoModel.UrlModel) ((PlaylistActivity) host).playlists.get(dialog.editPosition)).getId());
            }
            json.put("playlist_name", name);
            json.put("playlist_url", url);
            json.put("username", dialog.leftSecondView.getText().toString());
            json.put("password", dialog.rightSecondView.getText().toString());
        } catch (Exception e) {

        }
        if (kind == 2) {
            // From the settings the dialog stays until the portal has answered.
            com.bumptech.glide.PortalRequest.send(dialog, dialog.context, json);
        } else {
            // The playlist screen shows the portal's answer.
            com.bumptech.glide.PortalRequest.send(host, dialog.context, json);
            dialog.dismiss();
        }
    }
}
