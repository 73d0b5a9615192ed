/*
 * Handles the colour picker's two buttons. Mode 0 copies the chosen colour string into the
 * SubtitleSettingDialog behind the picker's colorTarget, paints that dialog's preview and then
 * closes the picker; any other mode only closes it.
 */
package app.keynav;

import android.graphics.Color;
import android.view.View;

import ytv.fourk.base.helper.ColorTarget;

public final class ColorPickerClickListener implements View.OnClickListener {

    /** 0 = OK button, 1 = Cancel button */
    public final int mode;
    public final ColorPickerFragment owner;

    public ColorPickerClickListener(ColorPickerFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                ColorTarget target = owner.colorTarget;
                // selectedIndex is the row chosen in the list of the current mode.
                String chosen = owner.isTextColorMode
                        ? owner.textColors[owner.selectedIndex]
                        : owner.backgroundColors[owner.selectedIndex];
                // target.owner must be a SubtitleSettingDialog, or this cast throws
                // ClassCastException.
                SubtitleSettingDialog settingDialog = (SubtitleSettingDialog) target.owner;
                // The field written here follows target.isText, while the array read above follows
                // the picker's isTextColorMode; the two flags are separate.
                if (target.isText) {
                    settingDialog.textColor = chosen;
                    // Color.parseColor throws IllegalArgumentException on a string it cannot read,
                    // and then the dismiss below is never reached.
                    settingDialog.textPreview.setBackgroundColor(Color.parseColor(chosen));
                } else {
                    settingDialog.backgroundColor = chosen;
                    settingDialog.backgroundPreview.setBackgroundColor(Color.parseColor(chosen));
                }
                owner.dismiss();
                break;
            }
            default:
                owner.dismiss();
                break;
        }
    }
}
