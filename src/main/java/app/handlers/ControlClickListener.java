/*
 * Routes clicks from many unrelated views through one View.OnClickListener. The constructor stores
 * an int kind and a host object, and onClick switches on kind, casts the host to the type that
 * branch expects and acts on it. The branches pop back stacks, dismiss dialogs, drive text-field
 * end icons, open player settings submenus, reset audio or text track selection, start overflow
 * animations, check a lock code and show or hide an on-screen controls panel. Each instance is
 * fixed to one branch. Whoever constructs it is the only one keeping kind and host type in step.
 */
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
import app.keynav.PlaylistOptionsDialog;
import app.keynav.InfoDialogFragment;
import app.keynav.LockDialogFragment;
import app.keynav.NoConnectionFragment;
import app.keynav.ChannelPickerFragment;
import search.listeners.GlobalSearchFragment;
import widgets.ClearButtonController;

import ytv.fourk.R;
import ytv.fourk.pages.catchup.CatchUpPlayerActivity;

/** Shared click listener: `kind` selects the handler, `target` holds the host
 *  object that handler works on (cast to its concrete type in each branch). */
public final class ControlClickListener implements View.OnClickListener {

    /**
     * Values 0 to 17 pick the branches below. Any other value falls to default, which casts target
     * to CatchUpPlayerActivity.
     */
    public final int kind;
    /** Host object; its type depends on `kind`. */
    public final Object target;

    /**
     * Nothing checks that target matches kind. A wrong pairing surfaces as a ClassCastException on
     * the first click, not here.
     */
    public ControlClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The clicked view v is read only by kind 11, which tells the overflow show and hide buttons
     * apart by id. Every other branch acts on target alone.
     */
    @Override public final void onClick(View v) {
        switch (kind) {
            // This branch only ever shows the panel: a tap while the panel is already visible does
            // nothing. When controls are disabled, the tap switches the fragment to full screen
            // instead.
            case 0: {
                LiveChannelFragment fragment = (LiveChannelFragment) target;
                if (fragment.controlsEnabled) {
                    if (fragment.controlsPanel.getVisibility() == View.GONE) {
                        fragment.controlsPanel.setVisibility(View.VISIBLE);
                        // Cancelling the pending hide before starting a new timer leaves a single
                        // hide queued, so an older one cannot close the panel early.
                        fragment.handler.removeCallbacks(fragment.hideRunnable);
                        fragment.startHideTimer();
                    }
                } else {
                    fragment.setFullScreen(true);
                }
                break;
            }
            case 1: {
                ClearButtonController controller = (ClearButtonController) target;
                // The pop goes through the controller's parent fragment manager, so it removes the
                // top entry of the stack that hosts the controller.
                controller.getParentFragmentManager().popBackStack();
                break;
            }
            case 2: {
                ((com.google.android.material.datepicker.o_2) target).U();
                throw null;
            }
            case 3: {
                GlobalSearchFragment fragment = (GlobalSearchFragment) target;
                // The pop goes through the activity's support fragment manager, not the fragment's
                // own child manager.
                fragment.requireActivity().getSupportFragmentManager().popBackStack();
                break;
            }
            case 4: {
                ClearTextEndIconDelegate delegate = (ClearTextEndIconDelegate) target;
                // With no attached edit text, nothing happens. A null Editable skips only the
                // clear, and the icon state is still refreshed.
                if (delegate.editText != null) {
                    if (delegate.editText.getText() != null) {
                        delegate.editText.getText().clear();
                    }
                    delegate.refreshIconState();
                }
                break;
            }
            case 5: {
                DropdownMenuEndIconDelegate delegate = (DropdownMenuEndIconDelegate) target;
                delegate.showHideDropdown();
                break;
            }
            case 6: {
                PasswordToggleEndIconDelegate delegate = (PasswordToggleEndIconDelegate) target;
                if (delegate.editText != null) {
                    // The caret end is saved before the swap and put back after it, because
                    // replacing the transformation method can move the selection. A negative end,
                    // meaning no selection, is not restored.
                    int end = delegate.editText.getSelectionEnd();
                    // A PasswordTransformationMethod in place means the text is masked, so null
                    // reveals it. Any other method, including none, masks it again.
                    if (delegate.editText != null && delegate.editText.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        delegate.editText.setTransformationMethod(null);
                    } else {
                        delegate.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (end >= 0) {
                        delegate.editText.setSelection(end);
                    }
                    delegate.refreshIconState();
                }
                break;
            }
            case 7: {
                PlayerControlView controlView = (PlayerControlView) target;
                // Passing the negation of the current flag makes each click flip full screen on or
                // off.
                controlView.updateIsFullscreen(!controlView.isFullscreen);
                break;
            }
            case 8: {
                // Audio track: back to automatic selection.
                PlayerControlView controlView = ((AudioTrackSelectionAdapter) target).playerControlView;
                // Without a player, or when the player refuses the track-selection command, the
                // click does nothing and the settings window stays open.
                if (controlView.player != null && controlView.player.isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)) {
                    TrackSelectionParameters parameters = controlView.player.getTrackSelectionParameters();
                    // Clearing audio overrides and re-enabling the audio type hands the choice
                    // back to the track selector. Slot 1 of the sub-texts then shows the "auto"
                    // string.
                    controlView.player.setTrackSelectionParameters(
                            parameters.buildUpon()
                                    .clearOverridesOfType(androidx.media3.common.C.TRACK_TYPE_AUDIO)
                                    .setTrackTypeDisabled(androidx.media3.common.C.TRACK_TYPE_AUDIO, false)
                                    .build());
                    controlView.settingsAdapter.subTexts[1] = controlView.getResources().getString(R.string.exo_track_selection_auto);
                    controlView.settingsWindow.dismiss();
                }
                break;
            }
            case 9: {
                // Settings entry: open the submenu for the clicked position, else close.
                SettingViewHolder holder = (SettingViewHolder) target;
                PlayerControlView controlView = holder.playerControlView;
                // getBindingAdapterPosition returns RecyclerView.NO_POSITION (-1) while the holder
                // is unbound. That value, like any position past 1, falls to the dismiss branch.
                int position = holder.getBindingAdapterPosition();
                View anchor = controlView.settingsButton;
                if (position == 0) {
                    // Both submenus are anchored to the settings button rather than to the clicked
                    // row.
                    controlView.displaySettingsWindow(controlView.playbackSpeedAdapter, anchor);
                } else if (position == 1) {
                    controlView.displaySettingsWindow(controlView.audioTrackSelectionAdapter, anchor);
                } else
                    controlView.settingsWindow.dismiss();

                break;
            }
            case 10: {
                // Text track: turn subtitles off.
                PlayerControlView controlView = ((TextTrackSelectionAdapter) target).playerControlView;
                if (controlView.player != null && controlView.player.isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)) {
                    TrackSelectionParameters parameters = controlView.player.getTrackSelectionParameters();
                    // Ignoring every selection flag except SELECTION_FLAG_FORCED, with no
                    // preferred language or role, takes away what would pick ordinary subtitles.
                    // Forced tracks stay eligible. Only after the parameters are applied is the
                    // window dismissed.
                    controlView.player.setTrackSelectionParameters(
                            parameters.buildUpon()
                                    .clearOverridesOfType(androidx.media3.common.C.TRACK_TYPE_TEXT)
                                    .setIgnoredTextSelectionFlags(~androidx.media3.common.C.SELECTION_FLAG_FORCED)
                                    .setPreferredTextLanguage(null)
                                    .setPreferredTextRoleFlags(0)
                                    .build());
                    controlView.settingsWindow.dismiss();
                }
                break;
            }
            case 11: {
                PlayerControlViewLayoutManager layoutManager = (PlayerControlViewLayoutManager) target;
                // The hide timers are reset before either animation starts. Views with any other
                // id only get the reset.
                layoutManager.resetHideCallbacks();
                // Only the two overflow ids start an animation, and each id starts the animator
                // named for it.
                if (v.getId() == R.id.exo_overflow_show) {
                    layoutManager.overflowShowAnimator.start();
                } else if (v.getId() == R.id.exo_overflow_hide) {
                    layoutManager.overflowHideAnimator.start();
                }
                break;
            }
            case 12: {
                AddPlaylistDialog dialog = (AddPlaylistDialog) target;
                // The callback is only notified. The dialog is not dismissed here, unlike kinds
                // 13, 14, 16 and 17.
                dialog.callback.onConfirm();
                break;
            }
            case 13: {
                PlaylistOptionsDialog fragment = (PlaylistOptionsDialog) target;
                fragment.dismiss();
                break;
            }
            case 14: {
                ChannelPickerFragment fragment = (ChannelPickerFragment) target;
                fragment.dismiss();
                break;
            }
            case 15: {
                // Compare the entered code with the expected lock code.
                LockDialogFragment dialog = (LockDialogFragment) target;
                // Blank input is reported through onEmpty without any comparison.
                if (dialog.etPassword.getText().toString().isEmpty()) {
                    dialog.listener.onEmpty();
                } else if (dialog.parentLockCode.equalsIgnoreCase(dialog.etPassword.getText().toString())) {
                    // The match ignores case, so an entered ab12 passes for AB12. The dialog is
                    // dismissed before onSuccess runs.
                    dialog.dismiss();
                    dialog.listener.onSuccess();
                } else {
                    dialog.listener.onWrong();
                    // A wrong code is cleared from the field after onWrong, leaving it ready for
                    // another attempt.
                    dialog.etPassword.setText("");
                }
                break;
            }
            case 16: {
                InfoDialogFragment dialog = (InfoDialogFragment) target;
                dialog.dismiss();
                break;
            }
            case 17: {
                NoConnectionFragment dialog = (NoConnectionFragment) target;
                // The dialog is closed first, so the retry starts with the no-connection screen
                // already gone.
                dialog.dismiss();
                dialog.retryListener.perform();
                break;
            }
            // Unlike kind 0, this branch toggles. It shows the panel and restarts the hide timer
            // when the panel is hidden, and hides it at once when it is showing.
            default: {
                CatchUpPlayerActivity activity = (CatchUpPlayerActivity) target;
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
