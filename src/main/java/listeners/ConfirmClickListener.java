package listeners;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.movies.MoviesFragment;

import ytv.fourk.base.CategoryHelper;

/**
 * Positive button of MoviesFragment's external player prompt (kind 2). position is the player
 * type that has no player installed: the store page of its player opens, 1 the video player app
 * the code plays with, 2 the free one of CategoryHelper.externalPlayers.
 */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final MoviesFragment fragment;
    public final int position;
    public final int kind;

    public ConfirmClickListener(MoviesFragment fragment, int position, int kind) {
        this.fragment = fragment;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String packageName = position == 1 ? "org.videolan.vlc" : CategoryHelper.externalPlayers[1][0];
        try {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException ignored) {
        }
        dialog.dismiss();
    }
}
