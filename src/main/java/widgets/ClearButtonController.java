package widgets;

import androidx.fragment.app.DialogFragment;

/**
 * A screen closed by its back button, which pops the parent's back stack (ControlClickListener
 * kind 1).
 */
public class ClearButtonController extends DialogFragment {
}
