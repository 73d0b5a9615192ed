package movies;

import android.view.View;

import app.keynav.ExitCallback;

import ytv.fourk.pages.movie.MovieMobilePlayerActivity;

/**
 * Kind 0 is the exit prompt of MovieMobilePlayerActivity. Its OK button calls onCancel: the
 * position is saved, the player released and the activity closed. Its Cancel button calls
 * onConfirm: the controls come back and playback goes on. Kind 1 is the playback error dialog,
 * whose OK button closes the activity.
 */
public final class ExitDialogListener implements ExitCallback {
    public final MovieMobilePlayerActivity activity;
    public final int kind;

    public ExitDialogListener(MovieMobilePlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onConfirm() {
        if (kind != 0) {
            return;
        }
        activity.handler.removeCallbacks(activity.hideControlsTask);
        activity.controlsLayout.setVisibility(View.VISIBLE);
        activity.resetControlsTimer();
        activity.playButton.requestFocus();
    }

    @Override
    public void onCancel() {
        if (kind == 0) {
            activity.exitDialog.dismiss();
            activity.savePlaybackAndRelease();
        }
        activity.finish();
    }

    @Override
    public void onDismissed() {
        // Nothing to do
    }
}
