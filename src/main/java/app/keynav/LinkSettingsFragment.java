/*
 * Builds the device-link dialog around a DeviceLinkTarget that holds the calling activity and the
 * connected playlist. The manage address, the device key and the MAC address are read once, when
 * the view is built. Each button gets a LinkActionListener whose mode is the button's place in one
 * array. optionsHelper lets an action ask the owner to load the link state again.
 */
package app.keynav;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import common.DeviceLinkTarget;
import utils.DeviceInfo;
import ytv.fourk.base.BaseActivity;
import ytv.fourk.base.CategoryHelper;

/**
 * Device-link dialog: the portal's manage page and the device's MAC address and key, with link or
 * unlink, open the link screen, link the device, refresh and copy the page's address or the key
 * (LinkActionListener).
 */
public class LinkSettingsFragment extends DialogFragment {
    /**
     * Made in newInstance; it is never replaced afterwards.
     */
    public DeviceLinkTarget linkTarget;
    public OptionsHelper optionsHelper;
    public TextView urlText;
    public TextView keyText;

    /** Loads the link state again. */
    public interface OptionsHelper {
        void refresh();
    }

    /** selected: the device's connected playlist, -1 when none. */
    public static LinkSettingsFragment newInstance(BaseActivity activity, int selected, OptionsHelper optionsHelper) {
        LinkSettingsFragment dialog = new LinkSettingsFragment();
        dialog.linkTarget = new DeviceLinkTarget();
        dialog.linkTarget.activity = activity;
        dialog.linkTarget.selected = selected;
        dialog.optionsHelper = optionsHelper;
        return dialog;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ytv.fourk.R.layout.fragment_link, container, false);
        urlText = view.findViewById(ytv.fourk.R.id.txt_url);
        keyText = view.findViewById(ytv.fourk.R.id.txt_key);
        // Plain concatenation, so "manage/" is joined directly onto the end of portalAddress.
        urlText.setText(CategoryHelper.portalAddress + "manage/");
        keyText.setText(DeviceInfo.getDeviceKey(getContext()));
        ((TextView) view.findViewById(ytv.fourk.R.id.txt_mac)).setText(DeviceInfo.getMacAddress(getContext()));
        Button linkButton = view.findViewById(ytv.fourk.R.id.btn_link);
        // -1, no connected playlist, shows the link_manage label; any other value shows
        // link_unlink.
        linkButton.setText(linkTarget.selected == -1 ? ytv.fourk.R.string.link_manage : ytv.fourk.R.string.link_unlink);
        // The array order sets each listener's mode: 0 link, 1 link screen, 2 link device, 3
        // refresh, 4 copy address, 5 copy key. Reordering it changes what each button does.
        int[] buttons = {ytv.fourk.R.id.btn_link, ytv.fourk.R.id.btn_link_screen, ytv.fourk.R.id.btn_link_device,
                ytv.fourk.R.id.btn_refresh, ytv.fourk.R.id.btn_copy_url, ytv.fourk.R.id.btn_copy_key};
        for (int mode = 0; mode < buttons.length; mode++) {
            view.findViewById(buttons[mode]).setOnClickListener(new LinkActionListener(this, mode));
        }
        // The link or unlink button takes focus first.
        linkButton.requestFocus();
        return view;
    }
}
