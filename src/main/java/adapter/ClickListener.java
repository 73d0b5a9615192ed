/*
 * One class handles row clicks for several adapters. type says which adapter the owner is and
 * which branch runs. Each branch reads that adapter's fields and updates its selection or checked
 * state where it keeps one. It then asks RecyclerView to rebind the affected rows and calls the
 * adapter's callback with the position. Callbacks receive Boolean.TRUE. FocusListener instead
 * passes FALSE to the same IntCallback, so a click can be told apart from a focus change.
 */
package adapter;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import callback.IntCallback;
import app.handlers.ActionDispatcher;
import kotlin.jvm.functions.Function2;
import controls.PlayerControlView;
import androidx.recyclerview.widget.RecyclerView;
import ytv.fourk.base.CategoryEntry;

public final class ClickListener implements View.OnClickListener {
    /**
     * Must match the owner's class. A mismatched pair fails with ClassCastException at the first
     * click.
     */
    public final int type;
    public final RecyclerView.Adapter owner;
    /**
     * Captured when the row is bound. The adapters here create a new listener on each bind, so it
     * follows the row's current position.
     */
    public final int position;

    public ClickListener(RecyclerView.Adapter owner, int position, int type) {
        this.type = type;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // For a ConnectEpgAdapter of type 0, dataOrContext holds the entries and items
                // holds the dispatcher. The entry at this position is passed on.
                ConnectEpgAdapter connectEpgAdapter = (ConnectEpgAdapter) this.owner;
                ((ActionDispatcher) connectEpgAdapter.items).invoke((CategoryEntry) ((ArrayList) connectEpgAdapter.dataOrContext).get(this.position), this.position, Boolean.TRUE);
                return;
            case 1:
                ContentAdapter contentAdapter = (ContentAdapter) this.owner;
                // Flips the stored flag first, rebinds the row so its check mark updates, then
                // reports the new value. For example, false becomes true and the listener receives
                // (index, true).
                boolean[] states = (boolean[]) contentAdapter.checkedStates;
                int index = this.position;
                states[index] = !states[index];
                contentAdapter.notifyItemChanged(index);
                ((Function2) contentAdapter.itemsOrListener).invoke(index, ((boolean[]) contentAdapter.checkedStates)[index]);
                return;
            case 2:
                SettingsListAdapter languageAdapter = (SettingsListAdapter) this.owner;
                // The old position is saved before it is overwritten so both rows can be rebound:
                // one loses its mark and the other gains it. Clicking the same row rebinds it
                // twice. The callback then receives TRUE for a click.
                int previous = languageAdapter.selectedPosition;
                int selected = this.position;
                languageAdapter.selectedPosition = selected;
                languageAdapter.notifyItemChanged(previous);
                languageAdapter.notifyItemChanged(languageAdapter.selectedPosition);
                ((IntCallback) languageAdapter.callback).onItemEvent(selected, Boolean.TRUE);
                return;
            case 3:
                ChoiceListAdapter choiceAdapter = (ChoiceListAdapter) this.owner;
                int previousChoice = choiceAdapter.selectedPosition;
                int selectedChoice = this.position;
                choiceAdapter.selectedPosition = selectedChoice;
                choiceAdapter.notifyItemChanged(previousChoice);
                choiceAdapter.notifyItemChanged(choiceAdapter.selectedPosition);
                ((Function2) choiceAdapter.listener).invoke(selectedChoice, Boolean.TRUE);
                return;
            case 4:
                MultiTypeAdapter menuAdapter = (MultiTypeAdapter) this.owner;
                ((ActionDispatcher) menuAdapter.data).invoke((CategoryEntry) ((List) menuAdapter.items).get(this.position), this.position, Boolean.TRUE);
                return;
            // Leaves the bookkeeping to setSelectedPosition and calls no listener here.
            case 5:
                ((ChoiceListAdapter) this.owner).setSelectedPosition(this.position);
                return;
            case 6:
                SettingsListAdapter colorAdapter = (SettingsListAdapter) this.owner;
                int previousColor = colorAdapter.selectedPosition;
                int selectedColor = this.position;
                colorAdapter.selectedPosition = selectedColor;
                colorAdapter.notifyItemChanged(previousColor);
                colorAdapter.notifyItemChanged(colorAdapter.selectedPosition);
                ((IntCallback) colorAdapter.callback).onItemEvent(selectedColor, Boolean.TRUE);
                return;
            // Every type from 7 up lands here: a playback speed menu whose items is a float[] of
            // speeds and whose listener is the player control view.
            default:
                MultiTypeAdapter optionAdapter = (MultiTypeAdapter) this.owner;
                PlayerControlView playerControlView = (PlayerControlView) optionAdapter.listener;
                int current = optionAdapter.selectedPosition;
                int chosen = this.position;
                // Choosing the current option skips setPlaybackSpeed, but the dialog is still
                // dismissed. Here items is a float[] indexed by position.
                if (chosen != current) {
                    PlayerControlView.setPlaybackSpeed(playerControlView, ((float[]) optionAdapter.items)[chosen]);
                }
                playerControlView.settingsWindow.dismiss();
                return;
        }
    }
}
