/*
 * Handles the buttons of LinkSettingsFragment, chosen by mode: link or unlink, open the link
 * screen, link, refresh, and copy the URL or key text to the clipboard. Each action reaches the
 * host through owner.linkTarget.activity cast to BaseActivity, or through the owner's views and
 * optionsHelper. Modes 0 to 2 dismiss the dialog after acting, while refresh and both copy modes
 * leave it open.
 */
package app.keynav;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import common.DeviceLinkTarget;
import ytv.fourk.base.BaseActivity;
import ytv.fourk.base.CategoryHelper;
import ytv.fourk.base.helper.AppHelper;

public final class LinkActionListener implements View.OnClickListener {

    /**
     * 0 = link / unlink
     * 1 = open the link screen
     * 2 = link the device
     * 3 = refresh
     * 4 = copy URL
     * other modes = copy key
     */
    public final int mode;
    public final LinkSettingsFragment owner;

    public LinkActionListener(LinkSettingsFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                DeviceLinkTarget holder = owner.linkTarget;
                BaseActivity activity = (BaseActivity) holder.activity;
                // When selected equals -1 the link path runs; any other value calls unlinkDevice.
                if (holder.selected == -1) {
                    if (AppHelper.isTvDevice(activity)) {
                        activity.openLinkScreen();
                    } else {
                        try {
                            // portalAddress is concatenated as it is, so it needs its own trailing
                            // slash for manage/ to form a separate path segment.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(CategoryHelper.portalAddress + "manage/"));
                            // The browser opens in a fresh, cleared task that is kept out of the
                            // recents list.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            // Any failure here, such as ActivityNotFoundException when no app
                            // handles the view intent, is swallowed, and the dialog is still
                            // dismissed below.
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            // ignore
                        }
                    }
                } else {
                    activity.unlinkDevice();
                }
                owner.dismiss();
                break;
            }
            case 1:
                ((BaseActivity) owner.linkTarget.activity).openLinkScreen();
                owner.dismiss();
                break;
            case 2:
                ((BaseActivity) owner.linkTarget.activity).linkDevice();
                owner.dismiss();
                break;
            // Refresh leaves the dialog open. The copy modes leave it open too; every other mode
            // dismisses it.
            case 3:                        owner.optionsHelper.refresh();                        break;
            case 4: {
                Context context = owner.getContext();
                String text = owner.urlText.getText().toString();
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // getSystemService can return null; in that case nothing is copied and no toast is
                // shown.
                if (clipboard != null) {
                    // The label "Copied Text" only describes the clip; it is not part of the
                    // pasted text.
                    clipboard.setPrimaryClip(ClipData.newPlainText("Copied Text", text));
                    Toast.makeText(context, "Copied to clipboard", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default: {
                Context context = owner.getContext();
                // This works the same as the URL copy but reads keyText.
                String text = owner.keyText.getText().toString();
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null) {
                    clipboard.setPrimaryClip(ClipData.newPlainText("Copied Text", text));
                    Toast.makeText(context, "Copied to clipboard", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }
}
