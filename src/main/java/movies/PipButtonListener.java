package movies;

import android.os.Build;
import android.view.View;

import ytv.fourk.pages.movie.MovieMobilePlayerActivity;

/**
 * Kind 0 is the picture-in-picture button: it enters picture-in-picture, or closes the player when
 * already in it. Kind 1 is a tap on the video: hidden controls come back with a fresh hide timer.
 */
public final class PipButtonListener implements View.OnClickListener {
    public final MovieMobilePlayerActivity activity;
    public final int kind;

    public PipButtonListener(MovieMobilePlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // Picture-in-picture needs API 26, so below that kind 0 does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (activity.isInPictureInPictureMode()) {
                        activity.finish();
                        return;
                    }
                    activity.enterPictureInPicture();
                }
                break;
            default:
                if (activity.controlsLayout.getVisibility() == View.GONE) {
                    activity.controlsLayout.setVisibility(View.VISIBLE);
                    activity.handler.removeCallbacks(activity.hideControlsTask);
                    activity.resetControlsTimer();
                }
                break;
        }
    }
}
