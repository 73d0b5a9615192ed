/*
 * Gives touch feedback and actions to three kinds of target, chosen by mode: the episodes dialog's
 * close button, its see-all link, and a Material dropdown end icon. For the two episode views,
 * ACTION_DOWN applies the hover colour and claims the gesture, ACTION_UP restores the resting
 * colour and runs the action, and ACTION_CANCEL only restores the colour. The dropdown mode acts
 * only on ACTION_UP, where it toggles the popup and keeps the delegate's dirty flag and timestamp
 * in step.
 */
package app.keynav;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.textfield.DropdownMenuEndIconDelegate;

import ytv.fourk.R;
import ytv.fourk.pages.series.SeriesMobilePlayerActivity;

public final class HoverTouchListener implements View.OnTouchListener {

    /**
     * 0 = episodes-fragment close button
     * 1 = episodes-fragment see-all link
     * other modes = dropdown menu end icon delegate
     */
    public final int mode;
    /**
     * Its runtime type must match mode: EpisodesFragment for modes 0 and 1 and
     * DropdownMenuEndIconDelegate otherwise, or the cast throws ClassCastException.
     */
    public final Object target;

    public HoverTouchListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (mode) {
            case 0:
                EpisodesFragment closeFragment = (EpisodesFragment) target;

                if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    closeFragment.closeButton.setColorFilter(closeFragment.getResources().getColor(R.color.trans_parent));
                }

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    closeFragment.closeButton.setColorFilter(closeFragment.getResources().getColor(R.color.hover_color));
                    // Returning true on ACTION_DOWN makes this view the touch target, so the
                    // matching ACTION_UP is delivered here.
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    closeFragment.closeButton.setColorFilter(closeFragment.getResources().getColor(R.color.trans_parent));
                    closeFragment.dismiss();
                }
                // Returning false for ACTION_UP and other events lets the view's own touch
                // handling run as well.
                return false;

            case 1:
                EpisodesFragment seeAllFragment = (EpisodesFragment) target;

                if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    seeAllFragment.seeAllView.setTextColor(seeAllFragment.getResources().getColor(R.color.gray));
                }

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    seeAllFragment.seeAllView.setTextColor(seeAllFragment.getResources().getColor(R.color.hover_color));
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    seeAllFragment.seeAllView.setTextColor(seeAllFragment.getResources().getColor(R.color.gray));
                    // selectionListener must be set on the fragment. The player is released before
                    // its activity finishes, and the dialog is dismissed last.
                    SeriesMobilePlayerActivity host = seeAllFragment.selectionListener.activity;
                    host.releasePlayer();
                    host.finish();
                    seeAllFragment.dismiss();
                }
                return false;

            default:
                DropdownMenuEndIconDelegate delegate = (DropdownMenuEndIconDelegate) target;

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // This is the number of milliseconds since the delegate's stored activation
                    // time, which this branch resets after each toggle.
                    long gap = System.currentTimeMillis() - delegate.dropdownPopupActivatedAt;
                    // A negative gap, from the wall clock moving back, counts as outside the
                    // window. Example: taps at 1000 and 1250 ms keep it set; taps at 1000 and 1400
                    // ms clear it first.
                    if (gap < 0 || gap > 300) {
                        delegate.dropdownPopupDirty = false;
                    }
                    delegate.showHideDropdown();
                    // Dirty again after every toggle, so the next tap is measured from now.
                    delegate.dropdownPopupDirty = true;
                    delegate.dropdownPopupActivatedAt = System.currentTimeMillis();
                }
                return false;
        }
    }
}
