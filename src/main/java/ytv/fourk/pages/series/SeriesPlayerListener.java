/*
 * Reacts to the series player's state changes and errors. Reaching the end releases the player and
 * hands over to playNextOrFinish. Becoming ready clears the retry count and the loading views, and
 * buffering restarts the auto-hide timer if the controls are up. Errors either replay from the
 * saved position or, after repeated failures, show an error dialog whose buttons
 * SeriesPlayerControlListener handles with code 2.
 */
package ytv.fourk.pages.series;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import io.realm.internal.TransactionHelper;

import app.keynav.ErrorDialog;

/* Implements Listener for series player activity */
public final class SeriesPlayerListener implements Player.Listener {
    public final SeriesPlayerActivity activity;

    public SeriesPlayerListener(SeriesPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        // At the end, playNextOrFinish decides between the next episode and closing.
        if (state == Player.STATE_ENDED) {
            this.activity.releasePlayer();
            this.activity.playNextOrFinish();
        } else if (state == Player.STATE_READY) {
            // A successful start clears retryCount, so only consecutive failures count toward the
            // dialog.
            this.activity.retryCount = 0;
            this.activity.loadingView.setVisibility(View.GONE);
            this.activity.loadingOverlay.setVisibility(View.GONE);
        } else if (state == Player.STATE_BUFFERING) {
            if (this.activity.controlsLayout.getVisibility() == View.VISIBLE) {
                // Removing the callback first keeps a single pending hide instead of stacking one
                // per buffering event.
                this.activity.handler.removeCallbacks(this.activity.hideControlsRunnable);
                this.activity.scheduleHideControls();
            }
        }
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        // Behind the live window: resume from the saved position without using a retry.
        if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
            this.activity.loadingOverlay.setVisibility(View.GONE);
            this.activity.loadingView.setVisibility(View.GONE);
            this.activity.releasePlayer();
            // The saved position is also stored in resumePosition, and retryCount is left as it
            // is.
            this.activity.playStream(this.activity.resumePosition = this.activity.getSavedPosition(this.activity.streamId), this.activity.streamUrl);

        } else if (this.activity.retryCount > 3) {
            this.activity.releasePlayer();

            FragmentManager fragmentManager = this.activity.getSupportFragmentManager();

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment existing = fragmentManager.findFragmentByTag("fragment_error");
            // When a "fragment_error" fragment already exists, it goes to
            // TransactionHelper.removeAndCommit and no new dialog is shown for this error.
            if (existing != null) {
                TransactionHelper.removeAndCommit(transaction, existing, null, false);
                return;
            }

            String title = this.activity.wordModels.getPlay_back_error();
            String description = this.activity.wordModels.getPlay_back_error_description();

            ErrorDialog dialog = ErrorDialog.newInstance(title, description, false);
            dialog.listener = new SeriesPlayerControlListener(this.activity, 2);
            dialog.show(fragmentManager, "fragment_error");
        } else {
            this.activity.retryCount = this.activity.retryCount + 1;
            this.activity.releasePlayer();
            this.activity.playStream(this.activity.resumePosition = this.activity.getSavedPosition(this.activity.streamId), this.activity.streamUrl);
        }

    }
}
