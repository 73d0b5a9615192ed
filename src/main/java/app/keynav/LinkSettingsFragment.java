package app.keynav;

import android.widget.TextView;

import common.ChoiceHolder;

/**
 * Device-link dialog: link or unlink the device, open the link screen, refresh, copy the link URL
 * or key (LinkActionListener).
 */
public class LinkSettingsFragment extends androidx.fragment.app.u_2 {
    public ChoiceHolder choiceHolder;
    public OptionsHelper optionsHelper;
    public TextView urlText;
    public TextView keyText;

    /** Loads the link state again. */
    public interface OptionsHelper {
        void refresh();
    }
}
