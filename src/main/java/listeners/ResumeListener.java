/*
 * Both prompt buttons end in play, which casts the stored activity by kind and starts the stream
 * at the given position. The flag field is stored but not read here.
 */
package listeners;

import android.view.View;

import app.keynav.ExitCallback;

import ytv.fourk.pages.movie.MovieMobilePlayerActivity;
import ytv.fourk.pages.movie.MoviePlayerActivity;

/**
 * The resume prompt of a movie player: kind 14 MovieMobilePlayerActivity, 15 MoviePlayerActivity.
 * Its OK button calls onCancel, which plays from the saved position; its Cancel button calls
 * onConfirm, which plays from the start.
 */
public final class ResumeListener implements ExitCallback {
    public final Object activity;
    public final String url;
    public final int kind;
    public final boolean flag;

    public ResumeListener(Object activity, String url, int kind, boolean flag) {
        this.activity = activity;
        this.url = url;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void onConfirm() {
        // Position 0 plays from the beginning. This path does not dismiss resumeDialog, unlike
        // onCancel.
        play(0);
    }

    @Override
    public void onCancel() {
        switch (kind) {
            case 14: {
                var player = (MovieMobilePlayerActivity) activity;
                // The prompt is dismissed first, then playback starts at the resumeTime the
                // activity saved.
                player.resumeDialog.dismiss();
                play(player.resumeTime);
                break;
            }
            // Any kind other than 14 is cast to MoviePlayerActivity, so a mismatched activity
            // throws ClassCastException.
            default: {
                var player = (MoviePlayerActivity) activity;
                player.resumeDialog.dismiss();
                play(player.resumeTime);
                break;
            }
        }
    }

    @Override
    public void onDismissed() {
        // Nothing to do
    }

    public void play(long position) {
        switch (kind) {
            case 14: {
                var player = (MovieMobilePlayerActivity) activity;
                player.controlsLayout.setVisibility(View.VISIBLE);
                player.startPlayback(position, url);
                // A hide task posted earlier is removed before the timer restarts, so the controls
                // just shown get a full timeout.
                player.handler.removeCallbacks(player.hideControlsTask);
                player.resetControlsTimer();
                break;
            }
            default: {
                var player = (MoviePlayerActivity) activity;
                // This player shows its overlay after playback starts instead of showing a
                // controls layout.
                player.startPlayback(position, url);
                player.showOverlay();
                break;
            }
        }
    }
}
