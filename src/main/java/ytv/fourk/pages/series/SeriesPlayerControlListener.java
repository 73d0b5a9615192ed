/*
 * Maps the dialog buttons of the series player to playback steps. It uses the same action codes as
 * the mobile version but leaves control visibility and timing to showControls.
 */
package ytv.fourk.pages.series;

import app.keynav.ExitCallback;

public final class SeriesPlayerControlListener implements ExitCallback {
    public final int action;
    public final SeriesPlayerActivity activity;

    public SeriesPlayerControlListener(SeriesPlayerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

   /**
    * Restarts the stream from position 0 after bringing up the controls.
    */
   private void playFromStart() {
       this.activity.showControls();
       this.activity.playStream(0L, this.activity.streamUrl);
    }

    @Override
    public void onCancel() {
        // For action 0, cancel resumes at resumePosition; for action 1, cancel exits after
        // releasing the player; other codes just finish.
        switch (this.action) {
            case 0:
                this.activity.resumeDialog.dismiss();
                this.activity.showControls();
                this.activity.playStream(this.activity.resumePosition, this.activity.streamUrl);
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
                // For action 1, confirm keeps playing and only shows the controls.
                this.activity.showControls();
                break;

            default:
                // Advances only when a later episode exists; on the last one, confirm changes
                // nothing.
                if (this.activity.episodePosition < this.activity.episodes.size() - 1) {
                    this.activity.episodePosition++;
                    this.activity.releasePlayer();
                    this.activity.playEpisode(this.activity.episodePosition);
                }
                break;
        }

    }
}
