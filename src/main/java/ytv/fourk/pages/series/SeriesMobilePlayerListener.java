package ytv.fourk.pages.series;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import io.realm.internal.TransactionHelper;

import app.keynav.ErrorDialog;

/* Implements a player listener for mobile series player activity */
public final class SeriesMobilePlayerListener implements Player.Listener {
    public final SeriesMobilePlayerActivity activity;

    public SeriesMobilePlayerListener(SeriesMobilePlayerActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onPlaybackStateChanged(int state) {
        // At the end: play the next episode, or close after the last one.
        if (state == Player.STATE_ENDED) {
            this.activity.releasePlayer();
            if (this.activity.episodeIndex < this.activity.episodes.size() - 1) {
                this.activity.episodeIndex++;
                this.activity.releasePlayer();
                this.activity.playEpisode(this.activity.episodeIndex);
            } else {
                this.activity.releasePlayer();
                this.activity.finish();
            }
        } else {
            // A successful start restores the full retry budget.
            if (state == Player.STATE_READY) {
                this.activity.retryCount = 0;
                return;
            }

            // While buffering, the auto-hide timer restarts only while the controls are visible.
            if (state == Player.STATE_BUFFERING && this.activity.controlsLayout.getVisibility() == View.VISIBLE) {
                this.activity.hideHandler.removeCallbacks(this.activity.hideRunnable);
                this.activity.scheduleHideControls();
            }
        }
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        // Behind the live window: replay from the saved position without using a retry.
        if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
            this.activity.releasePlayer();
            this.activity.playStream(this.activity.resumePosition = this.activity.getSavedPosition(this.activity.streamId), this.activity.streamUrl);
        } else {
            int retryCount = this.activity.retryCount;
            // Retries go on from the position that releasePlayer saved. Counting from 0, four
            // retries run, and the fifth error in a row shows the dialog.
            if (retryCount > 3) {
                this.activity.releasePlayer();

                FragmentManager fragmentManager = this.activity.getSupportFragmentManager();

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                Fragment existing = fragmentManager.findFragmentByTag("fragment_error");
                // When a "fragment_error" dialog already exists, no second one is shown.
                if (existing != null) {
                    TransactionHelper.removeAndCommit(transaction, existing, null, false);
                    return;
                }

                String title = this.activity.wordModels.getPlay_back_error();
                String description = this.activity.wordModels.getPlay_back_error_description();
                ErrorDialog dialog = ErrorDialog.newInstance(title, description, false);
                // Action 2: confirm moves to the next episode and cancel closes the player.
                dialog.listener = new SeriesMobileControlListener(this.activity, 2);
                dialog.show(fragmentManager, "fragment_error");
            } else {
                this.activity.retryCount = retryCount + 1;
                this.activity.releasePlayer();
                this.activity.playStream(this.activity.resumePosition = this.activity.getSavedPosition(this.activity.streamId), this.activity.streamUrl);
            }
        }
    }
}
