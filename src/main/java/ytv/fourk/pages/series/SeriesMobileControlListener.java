/*
 * Answers the buttons of the mobile player's dialogs. Action 0 is tied to resumeDialog and action
 * 1 to exitDialog. Other codes, such as the 2 the playback listener passes with its error dialog,
 * either close the player or move to the next episode.
 */
package ytv.fourk.pages.series;

import android.view.View;

import app.keynav.ExitCallback;

public final class SeriesMobileControlListener implements ExitCallback {
    public final int action;
    public final SeriesMobilePlayerActivity activity;

    public SeriesMobileControlListener(SeriesMobilePlayerActivity activity , int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * Starts the stream at position 0, shows the controls, restarts the auto-hide timer and puts
     * focus on play/pause.
     */
    public void playFromStart() {
        this.activity.controlsLayout.setVisibility(View.VISIBLE);
        this.activity.playStream(0L, this.activity.streamUrl);
        this.activity.hideHandler.removeCallbacks(this.activity.hideRunnable);
        this.activity.scheduleHideControls();
        this.activity.playPauseButton.requestFocus();
    }

    @Override
    public void onCancel() {
        // For action 0, cancel means continue, so playback restarts at resumePosition, while
        // confirm and dismiss both start from 0.
        switch (this.action){
            case 0:
                this.activity.resumeDialog.dismiss();
                this.activity.controlsLayout.setVisibility(View.VISIBLE);
                this.activity.playPauseButton.requestFocus();
                this.activity.playStream(this.activity.resumePosition, this.activity.streamUrl);
                this.activity.hideHandler.removeCallbacks(this.activity.hideRunnable);
                this.activity.scheduleHideControls();
                break;
            case 1:
                this.activity.exitDialog.dismiss();
                this.activity.releasePlayer();
                this.activity.finish();
                break;

            default:
                this.activity.finish();
                break;
        }

    }

    @Override
    public void onDismissed() {
        // Only action 0 reacts to a dismissal; other codes ignore it.
        switch (this.action){
            case 0:
                this.playFromStart();
                break;
            default:
                break;
        }

    }

    @Override
    public void onConfirm() {
        switch (this.action){
            case 0:
                this.playFromStart();
                break;
            case 1:
                // For action 1, confirm keeps playback going and brings back the controls with a
                // fresh auto-hide timer.
                this.activity.hideHandler.removeCallbacks(this.activity.hideRunnable);
                this.activity.controlsLayout.setVisibility(View.VISIBLE);
                this.activity.scheduleHideControls();
                this.activity.playPauseButton.requestFocus();
                break;
            default:
                // Moves on only if another episode follows: with 5 episodes, index 3 goes to 4,
                // but at index 4 nothing happens.
                if (this.activity.episodeIndex < this.activity.episodes.size() - 1) {
                    this.activity.episodeIndex++;
                    this.activity.releasePlayer();
                    this.activity.playEpisode(this.activity.episodeIndex);
                }
                break;
        }

    }
}
