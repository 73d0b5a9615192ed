package app.keynav;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.textfield.DropdownMenuEndIconDelegate;

import ytv.fourk.R;
import ytv.fourk.pages.series.SeriesMobilePlayerActivity;

/**
 * One touch listener serves several targets. The mode decides how target is cast, so a mismatched
 * mode and target fail with ClassCastException.
 */
public final class HoverTouchListener implements View.OnTouchListener {

    /**
     * 0 = episodes-fragment close button
     * 1 = episodes-fragment see-all link
     * other modes = dropdown menu end icon delegate
     */
    public final int mode;
    public final Object target;

    public HoverTouchListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (mode) {
            case 0:
                EpisodesFragment f0 = (EpisodesFragment) target;

                // A cancelled gesture never delivers ACTION_UP, so the colour has to be reset
                // here.
                if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    f0.closeButton.setColorFilter(f0.getResources().getColor(R.color.trans_parent));
                }

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    f0.closeButton.setColorFilter(f0.getResources().getColor(R.color.hover_color));
                    // Returning true on ACTION_DOWN keeps the rest of the gesture, including
                    // ACTION_UP, coming to this view.
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    f0.closeButton.setColorFilter(f0.getResources().getColor(R.color.trans_parent));
                    f0.dismiss();
                }
                return false;

            case 1:
                EpisodesFragment f1 = (EpisodesFragment) target;

                if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    f1.seeAllView.setTextColor(f1.getResources().getColor(R.color.gray));
                }

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    f1.seeAllView.setTextColor(f1.getResources().getColor(R.color.hover_color));
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    f1.seeAllView.setTextColor(f1.getResources().getColor(R.color.gray));
                    SeriesMobilePlayerActivity host = f1.selectionListener.activity;
                    // The player is stopped before the activity finishes.
                    host.releasePlayer();
                    host.finish();
                    f1.dismiss();
                }
                return false;

            default:
                DropdownMenuEndIconDelegate c2 = (DropdownMenuEndIconDelegate) target;

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    long gap = System.currentTimeMillis() - c2.dropdownPopupActivatedAt;
                    // A negative gap, from the wall clock moving back, counts as outside the
                    // window. Example: taps at 1000 and 1250 ms keep it set; taps at 1000 and 1400
                    // ms clear it first.
                    if (gap < 0 || gap > 300) {
                        c2.dropdownPopupDirty = false;
                    }
                    c2.showHideDropdown();
                    // Dirty again after every toggle, so the next tap is measured from now.
                    c2.dropdownPopupDirty = true;
                    c2.dropdownPopupActivatedAt = System.currentTimeMillis();
                }
                return false;
        }
    }
}
