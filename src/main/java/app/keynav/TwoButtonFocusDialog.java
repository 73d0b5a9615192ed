package app.keynav;

import android.view.View;

/**
 * A dialog whose middle view hands left and right to its two side buttons (KeyNavigationListener
 * kind 5).
 */
public class TwoButtonFocusDialog extends androidx.fragment.app.u_2 {
    public View leftView, middleView, rightView;
}
