/*
 * Routes the confirm and cancel actions of a dialog back to a CatchUpPlayerActivity. The kind
 * given at construction picks the behavior, and both handlers read and change the activity's
 * fields directly.
 */
package ytv.fourk.pages.catchup;

import app.keynav.ExitCallback;

/**
 * kind 0: confirm plays the next program and cancel finishes. Other kinds (the playback error
 * dialog): cancel closes the dialog, releases the player, then finishes.
 */
public final class CatchUpCallbacks implements ExitCallback {
    public final int kind;
    public final CatchUpPlayerActivity activity;

    public CatchUpCallbacks(CatchUpPlayerActivity catchUpPlayerActivity, int kind) {
        this.kind = kind;
        this.activity = catchUpPlayerActivity;
    }

    @Override
    public final void onConfirm() {
        switch (this.kind) {
            case 0:
                CatchUpPlayerActivity catchUpPlayerActivity = this.activity;
                int programIndex = catchUpPlayerActivity.programIndex;
                // Advances only while a later program exists. With 4 programs and programIndex 3,
                // the check is 3 < 3, so confirm does nothing. playProgram receives the index
                // after it has been incremented.
                if (programIndex < catchUpPlayerActivity.programs.size() - 1) {
                    catchUpPlayerActivity.programIndex = programIndex + 1;
                    catchUpPlayerActivity.playProgram(catchUpPlayerActivity.programIndex);
                    return;
                }
                return;
            default:
                return;
        }
    }

    private void onSkip() {

    }

    @Override
    public final void onCancel() {
        switch (this.kind) {
            case 0:
                this.activity.finish();
                return;
            default:
                CatchUpPlayerActivity catchUpPlayerActivity = this.activity;
                catchUpPlayerActivity.errorDialog.dismiss();
                catchUpPlayerActivity.releasePlayer();
                catchUpPlayerActivity.finish();
                return;
        }
    }

    @Override
    public void onDismissed() {

    }
}
