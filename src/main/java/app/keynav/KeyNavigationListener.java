/*
 * Routes dialog key events to per-screen focus or dismiss handling, picked by the kind given to
 * the constructor. onKey switches on kind, casts target to the fragment class for that case and
 * reads that fragment's public view fields, so a kind paired with the wrong fragment type throws
 * ClassCastException. Only ACTION_DOWN events are acted on, and every key-up returns false.
 * Returning true consumes the key so the dialog's own handling never sees it, while false lets
 * normal focus search or back handling go ahead; NoConnectionFragment, for example, installs kind
 * 8.
 */
package app.keynav;

import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.fragment.app.DialogFragment;

public final class KeyNavigationListener implements DialogInterface.OnKeyListener {
    /**
     * Selects the branch in onKey: values 0 to 9 each have their own case, and any other value
     * falls to the color picker branch.
     */
    public final int kind;
    /**
     * Cast in onKey to the fragment class tied to kind, so the two must be chosen together.
     */
    public final DialogFragment target;

    public KeyNavigationListener(DialogFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int code, KeyEvent event) {
        switch (kind) {
            case 0: {
                // Blocks horizontal moves out of these views: DPAD_LEFT is consumed while
                // leftFirstView, leftSecondView or spanningView has focus, and DPAD_RIGHT while
                // rightFirstView, rightSecondView or spanningView has focus. Focus is not moved,
                // the key is only swallowed; for example LEFT with leftSecondView focused returns
                // true, while UP there returns false.
                AddPlaylistDialog fragment = (AddPlaylistDialog) target;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    int keyCode = event.getKeyCode();
                    return keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                            ? fragment.leftFirstView.hasFocus() || fragment.leftSecondView.hasFocus() || fragment.spanningView.hasFocus()
                            : keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                            && (fragment.rightFirstView.hasFocus() || fragment.rightSecondView.hasFocus() || fragment.spanningView.hasFocus());
                }
                return false;
            }
            case 1: {
                ButtonFocusFragment fragment = (ButtonFocusFragment) target;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Unlike kind 0 this reads the code parameter. Only middleView redirects
                    // focus: LEFT sends it to leftView and RIGHT to rightView, both consuming the
                    // key. With focus anywhere else the key falls through to false and default
                    // focus search runs.
                    switch (code) {
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            if (fragment.middleView.hasFocus()) {
                                fragment.leftView.requestFocus();
                                return true;
                            }
                            break;
                        default:
                            // The switch names only LEFT, so RIGHT has to be tested here inside
                            // the default branch.
                            if (code == KeyEvent.KEYCODE_DPAD_RIGHT && fragment.middleView.hasFocus()) {
                                fragment.rightView.requestFocus();
                                return true;
                            }
                    }
                }
                return false;
            }
            case 2: {
                EpisodesFragment fragment = (EpisodesFragment) target;
                // A back key-down dismisses the fragment and is consumed so the dialog does not
                // also handle it; kinds 3, 8 and 9 do the same for their fragments.
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    fragment.dismiss();
                    return true;
                }
                return false;
            }
            case 3: {
                ExitDialogFragment fragment = (ExitDialogFragment) target;
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    fragment.dismiss();
                    return true;
                }
                return false;
            }
            case 4: {
                TwoButtonFocusFragment fragment = (TwoButtonFocusFragment) target;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Same middleView left/right redirection as kind 1, applied to this fragment's
                    // views.
                    switch (code) {
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            if (fragment.middleView.hasFocus()) {
                                fragment.leftView.requestFocus();
                                return true;
                            }
                            break;
                        default:
                            if (code == KeyEvent.KEYCODE_DPAD_RIGHT && fragment.middleView.hasFocus()) {
                                fragment.rightView.requestFocus();
                                return true;
                            }
                    }
                }
                return false;
            }
            case 5: {
                TwoButtonFocusDialog fragment = (TwoButtonFocusDialog) target;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Same middleView left/right redirection as kind 1, applied to this dialog's
                    // views.
                    switch (code) {
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            if (fragment.middleView.hasFocus()) {
                                fragment.leftView.requestFocus();
                                return true;
                            }
                            break;
                        default:
                            if (code == KeyEvent.KEYCODE_DPAD_RIGHT && fragment.middleView.hasFocus()) {
                                fragment.rightView.requestFocus();
                                return true;
                            }
                    }
                }
                return false;
            }
            case 6: {
                LanguageDialog fragment = (LanguageDialog) target;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Same middleView left/right redirection as kind 1, applied to this dialog's
                    // views.
                    switch (code) {
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            if (fragment.middleView.hasFocus()) {
                                fragment.leftView.requestFocus();
                                return true;
                            }
                            break;
                        default:
                            if (code == KeyEvent.KEYCODE_DPAD_RIGHT && fragment.middleView.hasFocus()) {
                                fragment.rightView.requestFocus();
                                return true;
                            }
                    }
                }
                return false;
            }
            case 7: {
                ChannelPickerFragment fragment = (ChannelPickerFragment) target;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    int keyCode = event.getKeyCode();
                    // topView and listView trade focus. DOWN from topView first makes topView
                    // unfocusable, keeping it out of focus searches from the list, then focuses
                    // listView. UP reaches topView only when listView has focus and selectedIndex
                    // is 0, and focusability is restored before requestFocus because an
                    // unfocusable view cannot take focus. Any other UP, such as at selectedIndex
                    // 3, returns false and the list handles it.
                    if (keyCode != KeyEvent.KEYCODE_DPAD_UP) {
                        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && fragment.topView.hasFocus()) {
                            fragment.topView.setFocusable(false);
                            fragment.listView.requestFocus();
                            return true;
                        }
                    } else if (fragment.listView.hasFocus() && fragment.selectedIndex == 0) {
                        fragment.topView.setFocusable(true);
                        fragment.topView.requestFocus();
                        return true;
                    }
                }
                return false;
            }
            case 8: {
                NoConnectionFragment fragment = (NoConnectionFragment) target;
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    fragment.dismiss();
                    return true;
                }
                return false;
            }
            case 9: {
                ParentControlDialog fragment = (ParentControlDialog) target;
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    fragment.dismiss();
                    return true;
                }
                return false;
            }
            // Reached by any kind outside 0 to 9.
            default: {
                ColorPickerFragment fragment = (ColorPickerFragment) target;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                        fragment.dismiss();
                        return true;
                    }
                    // Down moves focus to the OK button when focusedIndex exceeds
                    // colorAdapter.getItemCount() minus 6. With 30 items, indices 25 and up qualify. The key
                    // is still returned unconsumed.
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && fragment.colorGrid.hasFocus() && fragment.focusedIndex > fragment.colorAdapter.getItemCount() - 6) {
                        fragment.okButton.requestFocus();
                    }
                }
                return false;
            }
        }
    }
}
