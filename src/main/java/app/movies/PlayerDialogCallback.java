/*
 * Dialog result handler for the movie player: kind 0 answers the playback prompt, and any other
 * kind serves the error dialog, closing the activity only on cancel. onDismissed does nothing for
 * either kind.
 */
package app.movies;

import app.keynav.ExitCallback;

import ytv.fourk.pages.movie.MoviePlayerActivity;

public final class PlayerDialogCallback implements ExitCallback {

    public final int kind;

    public final MoviePlayerActivity activity;

    public PlayerDialogCallback(MoviePlayerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        switch (kind) {
            case 0:
                activity.onPromptConfirmed();
                break;
            default:
                // Does nothing
                break;
        }
    }

    @Override
    public void onCancel() {
        switch (kind) {
            case 0:
                // The prompt is dismissed and the player released before finish(), so playback
                // stops together with the activity.
                activity.promptDialog.dismiss();
                activity.releasePlayer();
                activity.finish();
                break;
            default:
                activity.finish();
                break;
        }

    }

    @Override
    public void onDismissed() {
        // Does nothing
    }
}
