/*
 * Turns clicks in the mobile series player into one of three actions, chosen by the code passed at
 * construction; everything it changes belongs to the activity it holds.
 */
package ytv.fourk.pages.series;

import android.os.Build;
import android.view.View;

/* Implements a click listener for mobile series player activity */
public final class SeriesMobileClickListener implements View.OnClickListener {
    public final int action;
    public final SeriesMobilePlayerActivity activity;

    public SeriesMobileClickListener(SeriesMobilePlayerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /* 0: enters picture-in-picture mode, or closes the player when already in it,
     * 1: hides the controls
     * other: shows the controls */
    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Below Android O, where picture-in-picture is not available, action 0 does
                // nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (this.activity.isInPictureInPictureMode()) {
                        this.activity.finish();
                        return;
                    }

                    this.activity.enterPictureInPicture();
                }
                break;
            case 1:

                if (this.activity.controlsLayout.getVisibility() == View.VISIBLE) {
                    // The pending auto-hide is cancelled before hiding, so an old timer cannot cut
                    // short the next showing.
                    this.activity.hideHandler.removeCallbacks(this.activity.hideRunnable);
                    this.activity.controlsLayout.setVisibility(View.GONE);
                }
                break;
            default:

                // Acts only when the controls are GONE; a click while they show leaves the running
                // timer alone.
                if (this.activity.controlsLayout.getVisibility() == View.GONE) {
                    this.activity.controlsLayout.setVisibility(View.VISIBLE);
                    this.activity.scheduleHideControls();
                    return;
                }
        }

    }
}
