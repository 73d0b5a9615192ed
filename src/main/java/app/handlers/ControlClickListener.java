package app.handlers;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;

import com.google.android.material.textfield.ClearTextEndIconDelegate;
import com.google.android.material.textfield.DropdownMenuEndIconDelegate;
import com.google.android.material.textfield.PasswordToggleEndIconDelegate;

import controls.AudioTrackSelectionAdapter;
import controls.PlayerControlView;
import controls.PlayerControlViewLayoutManager;
import controls.SettingViewHolder;
import controls.TextTrackSelectionAdapter;
import app.keynav.AddPlaylistDialog;
import keynav.ChannelListFragment;
import app.keynav.ConfirmDialogFragment;
import app.keynav.LockDialogFragment;
import app.keynav.NoConnectionFragment;
import app.keynav.ProfileFragment;
import search.listeners.GlobalSearchFragment;
import widgets.ClearButtonController;

import ytv.fourk.R;
import ytv.fourk.pages.catchup.CatchUpPlayerActivity;

/** Shared click listener: `kind` selects the handler, `outer` holds the host
 *  object that handler works on (cast to its concrete type in each branch). */
public final class ControlClickListener implements View.OnClickListener {

    /**
     * Values 0 to 17 pick the branches below. Any other value falls to default, which casts outer
     * to CatchUpPlayerActivity.
     */
    public final int kind;
    /** Host object; its type depends on `kind`. */
    public final Object outer;

    /**
     * Nothing checks that outer matches kind. A wrong pairing surfaces as a ClassCastException on
     * the first click, not here.
     */
    public ControlClickListener(int kind, Object outer) {
        this.kind = kind;
        this.outer = outer;
    }

    @Override public final void onClick(View v) {
        switch (kind) {
            case 0: {
                LiveChannelFragment f = (LiveChannelFragment) outer;
                if (f.controlsEnabled) {
                    if (f.controlsPanel.getVisibility() == View.GONE) {
                        f.controlsPanel.setVisibility(View.VISIBLE);
                        // Any queued hideRunnable is dropped before the timer restarts, so an
                        // earlier one cannot hide the panel ahead of the new timeout. A tap while
                        // the panel is already visible neither hides it nor extends it.
                        f.handler.removeCallbacks(f.hideRunnable);
                        f.startHideTimer();
                    }
                } else {
                    // With controls disabled, a tap on the surface switches to full screen instead
                    // of showing the panel.
                    f.setFullScreen(true);
                }
                break;
            }
            case 1: {
                ClearButtonController c = (ClearButtonController) outer;
                // This pops the parent fragment manager. Case 3 pops the activity's manager
                // instead.
                c.getParentFragmentManager().popBackStack();
                break;
            }
            case 2: {
                ((com.google.android.material.datepicker.o_2) outer).U();
                throw null;
            }
            case 3: {
                GlobalSearchFragment f = (GlobalSearchFragment) outer;
                f.requireActivity().getSupportFragmentManager().popBackStack();
                break;
            }
            case 4: {
                ClearTextEndIconDelegate h = (ClearTextEndIconDelegate) outer;
                if (h.editText != null) {
                    if (h.editText.getText() != null) {
                        h.editText.getText().clear();
                    }
                    h.refreshIconState();
                }
                break;
            }
            case 5: {
                DropdownMenuEndIconDelegate h = (DropdownMenuEndIconDelegate) outer;
                h.showHideDropdown();
                break;
            }
            case 6: {
                PasswordToggleEndIconDelegate h = (PasswordToggleEndIconDelegate) outer;
                if (h.editText != null) {
                    // The selection end is read before the transformation method is swapped,
                    // because the swap may move the cursor. It is -1 when there is no selection,
                    // which is why it is only restored when end >= 0.
                    int end = h.editText.getSelectionEnd();
                    if (h.editText != null && h.editText.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        h.editText.setTransformationMethod(null);
                    } else {
                        h.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (end >= 0) {
                        h.editText.setSelection(end);
                    }
                    h.refreshIconState();
                }
                break;
            }
            case 7: {
                PlayerControlView c = (PlayerControlView) outer;
                c.updateIsFullscreen(!c.isFullscreen);
                break;
            }
            case 8: {
                // Audio track: back to automatic selection.
                PlayerControlView c = ((AudioTrackSelectionAdapter) outer).playerControlView;
                // With no player, or without track-selection permission on it, the click is
                // ignored and the menu stays open.
                if (c.player != null && c.player.isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)) {
                    TrackSelectionParameters p = c.player.getTrackSelectionParameters();
                    // Clearing audio overrides and re-enabling the audio type hands the choice
                    // back to the track selector. Slot 1 of the sub-texts then shows the "auto"
                    // string.
                    c.player.setTrackSelectionParameters(
                            p.buildUpon()
                                    .clearOverridesOfType(androidx.media3.common.C.TRACK_TYPE_AUDIO)
                                    .setTrackTypeDisabled(androidx.media3.common.C.TRACK_TYPE_AUDIO, false)
                                    .build());
                    c.settingsAdapter.subTexts[1] = c.getResources().getString(R.string.exo_track_selection_auto);
                    c.settingsWindow.dismiss();
                }
                break;
            }
            case 9: {
                // Settings entry: open the submenu for the clicked position, else close.
                SettingViewHolder holder = (SettingViewHolder) outer;
                PlayerControlView c = holder.playerControlView;
                int pos = holder.getBindingAdapterPosition();
                View target = c.settingsButton;
                // Only positions 0 and 1 open a submenu. Any other position closes the dialog.
                if (pos == 0) {
                    c.displaySettingsWindow(c.playbackSpeedAdapter, target);
                } else if (pos == 1) {
                    c.displaySettingsWindow(c.audioTrackSelectionAdapter, target);
                } else
                    c.settingsWindow.dismiss();

                break;
            }
            case 10: {
                // Text track: turn subtitles off.
                PlayerControlView c = ((TextTrackSelectionAdapter) outer).playerControlView;
                if (c.player != null && c.player.isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)) {
                    TrackSelectionParameters p = c.player.getTrackSelectionParameters();
                    c.player.setTrackSelectionParameters(
                            p.buildUpon()
                                    .clearOverridesOfType(androidx.media3.common.C.TRACK_TYPE_TEXT)
                                    .setIgnoredTextSelectionFlags(~androidx.media3.common.C.SELECTION_FLAG_FORCED)
                                    .setPreferredTextLanguage(null)
                                    .setPreferredTextRoleFlags(0)
                                    .build());
                    c.settingsWindow.dismiss();
                }
                break;
            }
            case 11: {
                PlayerControlViewLayoutManager f = (PlayerControlViewLayoutManager) outer;
                // The hide timers are reset before either animation starts. Views with any other
                // id only get the reset.
                f.resetHideCallbacks();
                if (v.getId() == R.id.exo_overflow_show) {
                    f.overflowShowAnimator.start();
                } else if (v.getId() == R.id.exo_overflow_hide) {
                    f.overflowHideAnimator.start();
                }
                break;
            }
            case 12: {
                AddPlaylistDialog d = (AddPlaylistDialog) outer;
                d.callback.onConfirm();
                break;
            }
            case 13: {
                ChannelListFragment f = (ChannelListFragment) outer;
                f.dismiss();
                break;
            }
            case 14: {
                ProfileFragment f = (ProfileFragment) outer;
                f.dismiss();
                break;
            }
            case 15: {
                // Compare the entered code with the expected lock code.
                LockDialogFragment f = (LockDialogFragment) outer;
                // Empty input is reported as its own case and never compared. The comparison
                // ignores case. On a match the dialog is dismissed before onSuccess runs. On a
                // miss the field is cleared after onWrong.
                if (f.etPassword.getText().toString().isEmpty()) {
                    f.listener.onEmpty();
                } else if (f.parentLockCode.equalsIgnoreCase(f.etPassword.getText().toString())) {
                    f.dismiss();
                    f.listener.onSuccess();
                } else {
                    f.listener.onWrong();
                    f.etPassword.setText("");
                }
                break;
            }
            case 16: {
                ConfirmDialogFragment f = (ConfirmDialogFragment) outer;
                f.dismiss();
                break;
            }
            case 17: {
                NoConnectionFragment f = (NoConnectionFragment) outer;
                // The dialog is dismissed before the retry callback runs.
                f.dismiss();
                f.retryListener.perform();
                break;
            }
            default: {
                CatchUpPlayerActivity activity = (CatchUpPlayerActivity) outer;
                // A tap shows the panel and restarts its hide timer when hidden, and hides it at
                // once when shown.
                if (activity.controlsPanel.getVisibility() == View.GONE) {
                    activity.controlsPanel.setVisibility(View.VISIBLE);
                    activity.handler.removeCallbacks(activity.hideRunnable);
                    activity.startHideTimer();
                } else {
                    activity.controlsPanel.setVisibility(View.GONE);
                }
                break;
            }
        }
    }
}
