package dialogs;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

/**
 * Positive button of the external player prompt (kind 3: CatchUpFragment's; the same job as
 * listeners.ConfirmClickListener for MoviesFragment). position is the player type that has no
 * player installed or stored: 1 opens the store page of the video player app the code plays with,
 * 2 the store's search for a video player.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final Fragment fragment;
    public final int position;
    public final int kind;

    public DialogActionListener(Fragment fragment, int position, int kind) {
        this.fragment = fragment;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String uri = position == 1 ? "market://details?id=org.videolan.vlc" : "market://search?q=video player";
        try {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } catch (ActivityNotFoundException ignored) {
        }
        dialog.dismiss();
    }
}
