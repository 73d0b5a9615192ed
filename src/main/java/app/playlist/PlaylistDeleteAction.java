package app.playlist;

import org.json.JSONObject;

import app.keynav.ExitCallback;
import app.keynav.ExitDialogFragment;
import ytv.fourk.models.AppInfoModel;
import ytv.fourk.pages.playlist.PlaylistActivity;

/**
 * The "delete playlist?" prompt. ExitDialogFragment's OK ("yes") button calls onCancel, its
 * Cancel ("no") button onConfirm and closes the prompt.
 */
public final class PlaylistDeleteAction implements ExitCallback {
    public final PlaylistActivity activity;
    public final ExitDialogFragment dialog;
    public final AppInfoModel.UrlModel playlist;

    public PlaylistDeleteAction(PlaylistActivity activity, ExitDialogFragment dialog, AppInfoModel.UrlModel playlist) {
        this.activity = activity;
        this.dialog = dialog;
        this.playlist = playlist;
    }

    @Override
    public final void onDismissed() {
    }

    @Override
    public final void onConfirm() {
        // "no": the playlist stays.
    }

    @Override
    public final void onCancel() {
        // "yes": the portal deletes the playlist and the screen shows its answer.
        JSONObject json = new JSONObject();
        try {
            json.put("playlist_id", playlist.getId());
        } catch (Exception e) {

        }
        com.bumptech.glide.PortalRequest.send(activity, activity, json);
        dialog.dismiss();
    }
}
