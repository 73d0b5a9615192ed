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

/**
 * One click listener serves several adapters. type decides which class owner is cast to, so a
 * mismatched owner throws ClassCastException.
 */
public final class ClickListener implements View.OnClickListener {
    public final int type;
    public final RecyclerView.Adapter owner;
    public final int position;

    public ClickListener(RecyclerView.Adapter recyclerAdapter, int position, int type) {
        this.type = type;
        this.owner = recyclerAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ConnectEpgAdapter connectEpgAdapter = (ConnectEpgAdapter) this.owner;
                ((ActionDispatcher) connectEpgAdapter.items).invoke((CategoryEntry) ((ArrayList) connectEpgAdapter.dataOrContext).get(this.position), this.position, Boolean.TRUE);
                return;
            case 1:
                ContentAdapter contentAdapter = (ContentAdapter) this.owner;
                boolean[] states = (boolean[]) contentAdapter.checkedStates;
                int index = this.position;
                // The state flips in place, then the row redraws, then the listener gets the new
                // value.
                states[index] = !states[index];
                contentAdapter.notifyItemChanged(index);
                ((Function2) contentAdapter.itemsOrListener).invoke(index, ((boolean[]) contentAdapter.checkedStates)[index]);
                return;
            case 2:
                SettingsListAdapter settingsListAdapter = (SettingsListAdapter) this.owner;
                // The old selection is read before it is overwritten so both the old and new rows
                // redraw.
                int previous = settingsListAdapter.selectedPosition;
                int selected = this.position;
                settingsListAdapter.selectedPosition = selected;
                settingsListAdapter.notifyItemChanged(previous);
                settingsListAdapter.notifyItemChanged(settingsListAdapter.selectedPosition);
                ((IntCallback) settingsListAdapter.callback).onItemEvent(selected, Boolean.TRUE);
                return;
            case 3:
                ChoiceListAdapter categoryListAdapter = (ChoiceListAdapter) this.owner;
                int previousCategory = categoryListAdapter.selectedPosition;
                int selectedCategory = this.position;
                categoryListAdapter.selectedPosition = selectedCategory;
                categoryListAdapter.notifyItemChanged(previousCategory);
                categoryListAdapter.notifyItemChanged(categoryListAdapter.selectedPosition);
                ((Function2) categoryListAdapter.listener).invoke(selectedCategory, Boolean.TRUE);
                return;
            case 4:
                MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) this.owner;
                ((ActionDispatcher) multiTypeAdapter.data).invoke((CategoryEntry) ((List) multiTypeAdapter.items).get(this.position), this.position, Boolean.TRUE);
                return;
            case 5:
                ((ChoiceListAdapter) this.owner).setSelectedPosition(this.position);
                return;
            // This behaves the same as case 2.
            case 6:
                SettingsListAdapter settingsAdapter = (SettingsListAdapter) this.owner;
                int previousSetting = settingsAdapter.selectedPosition;
                int selectedSetting = this.position;
                settingsAdapter.selectedPosition = selectedSetting;
                settingsAdapter.notifyItemChanged(previousSetting);
                settingsAdapter.notifyItemChanged(settingsAdapter.selectedPosition);
                ((IntCallback) settingsAdapter.callback).onItemEvent(selectedSetting, Boolean.TRUE);
                return;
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
