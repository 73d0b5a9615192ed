/*
 * Reacts to player state and errors for MoviePlayerActivity, sharing retryCount with it: reaching
 * READY resets the count, and each error either restarts playback or, after enough retries, shows
 * an error dialog. When playback ends, the activity closes with a toast. Buffering while the
 * overlay is visible cancels the pending hide and refreshes the overlay.
 */
package app.movies;

import android.view.View;
import android.widget.Toast;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import app.keynav.ErrorDialog;

import ytv.fourk.pages.movie.MoviePlayerActivity;

public final class PlayerStateListener implements Player.Listener {

    public final MoviePlayerActivity activity;

    public PlayerStateListener(MoviePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_ENDED) {
            activity.releasePlayer();
            Toast.makeText(activity, activity.labels.getMovie_ended(), Toast.LENGTH_LONG).show();
            activity.finish();
        } else if (state == Player.STATE_READY) {
            activity.retryCount = 0;
            activity.loadingView.setVisibility(View.GONE);
            activity.loadingText.setVisibility(View.GONE);
        } else if (state == Player.STATE_BUFFERING) {
            if (activity.overlay.getVisibility() == View.VISIBLE) {
                activity.handler.removeCallbacks(activity.hideTick);
                activity.refreshOverlay();
            }
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        // Falling behind the live window restarts playback from 0 without touching retryCount.
        if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
            activity.loadingView.setVisibility(View.GONE);
            activity.loadingText.setVisibility(View.GONE);
            activity.releasePlayer();
            activity.startPlayback(0L, activity.streamUrl);
            return;
        }
        int retryCount = activity.retryCount;
        // Errors arriving at counts 0 through 3 retry, so with no READY in between, the fifth
        // consecutive error reaches this branch.
        if (retryCount > 3) {
            activity.releasePlayer();
            var fragmentManager = activity.getSupportFragmentManager();
            var fragmentTransaction = fragmentManager.beginTransaction();
            var prevDialog = fragmentManager.findFragmentByTag("fragment_error");
            // An existing dialog under the same tag is passed to removeAndCommit, and the method
            // returns without showing a new one.
            if (prevDialog != null) {
                io.realm.internal.TransactionHelper.removeAndCommit(fragmentTransaction, prevDialog, null, false);
                return;
            }
            var dialog = ErrorDialog.newInstance(activity.labels.getPlay_back_error(),
                    activity.labels.getPlay_back_error_description(), true);
            // Kind 1 makes cancelling the dialog finish the activity.
            dialog.listener = new PlayerDialogCallback(activity, 1);
            dialog.show(fragmentManager, "fragment_error");
            return;
        }
        activity.retryCount = retryCount + 1;
        activity.releasePlayer();
        activity.startPlayback(0L, activity.streamUrl);
    }
}
