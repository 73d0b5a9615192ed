package app.keynav;

import android.graphics.Color;
import android.view.View;

import ytv.fourk.base.helper.ColorTarget;

/**
 * OK and Cancel handler for ColorPickerFragment.
 */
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
                ColorPickerFragment f = owner;
                ColorTarget target = f.colorTarget;
                // selectedIndex is the row chosen in the list of the current mode.
                String chosen = f.isTextColorMode
                        ? f.textColors[f.selectedIndex]
                        : f.backgroundColors[f.selectedIndex];
                // target.owner must be a SubtitleSettingDialog. The chosen string is stored there
                // and shown in its preview.
                SubtitleSettingDialog dlg = (SubtitleSettingDialog) target.owner;
                if (target.isText) {
                    dlg.textColor = chosen;
                    dlg.textPreview.setBackgroundColor(Color.parseColor(chosen));
                } else {
                    dlg.backgroundColor = chosen;
                    dlg.backgroundPreview.setBackgroundColor(Color.parseColor(chosen));
                }
                f.dismiss();
                break;
            }
            default:
                owner.dismiss();
                break;
        }
    }
}
