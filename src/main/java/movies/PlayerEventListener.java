package movies;

import android.view.View;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import app.keynav.ErrorDialog;

import io.realm.internal.TransactionHelper;

import ytv.fourk.pages.movie.MovieMobilePlayerActivity;

/**
 * Playback states and errors of MovieMobilePlayerActivity: the end closes the player, a start
 * resets the retries, buffering restarts the hide timer of visible controls, and errors restart
 * the stream up to four times in a row before the error dialog (ExitDialogListener kind 1).
 */
public final class PlayerEventListener implements Player.Listener {
    public final MovieMobilePlayerActivity activity;

    public PlayerEventListener(MovieMobilePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_ENDED) {
            activity.savePlaybackAndRelease();
            activity.finish();
        } else if (state == Player.STATE_READY) {
            activity.retryCount = 0;
        } else if (state == Player.STATE_BUFFERING && activity.controlsLayout.getVisibility() == View.VISIBLE) {
            activity.handler.removeCallbacks(activity.hideControlsTask);
            activity.resetControlsTimer();
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        if (activity.retryCount > 3) {
            // Released without saving, so the failed attempt does not clear the saved position.
            activity.player.release();
            activity.player = null;
            activity.playerView.setPlayer(null);
            var fragmentManager = activity.getSupportFragmentManager();
            var transaction = fragmentManager.beginTransaction();
            var existing = fragmentManager.findFragmentByTag("fragment_error");
            if (existing != null) {
                TransactionHelper.removeAndCommit(transaction, existing, null, false);
                return;
            }
            ErrorDialog dialog = ErrorDialog.newInstance(activity.words.getPlay_back_error(),
                    activity.words.getPlay_back_error_description(), true);
            dialog.listener = new ExitDialogListener(activity, 1);
            dialog.show(fragmentManager, "fragment_error");
            return;
        }
        activity.retryCount++;
        // startPlayback releases the failed player and starts again where it stopped.
        activity.startPlayback(activity.player.getCurrentPosition(), activity.streamUrl);
    }
}
