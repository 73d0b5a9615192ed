package app.keynav;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog whose middle view hands left and right to its two side buttons (KeyNavigationListener
 * kind 5).
 */
public class TwoButtonFocusDialog extends DialogFragment {
    public View leftView, middleView, rightView;
}
