/*
 * Lets the player screen jump to a channel picked elsewhere, reacts to a refresh result from a
 * child fragment, and resets the highlight after a confirmation. Each method reads and writes the
 * owning PlayerFragment's selection array, where slot 0 indexes categories and slot 1 the channel
 * list, and moves the channel list to match.
 */
package app.handlers;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentResultListener;

import java.util.ArrayList;

import adapter.MultiTypeAdapter;
import ytv.fourk.base.helper.AppHelper;
import ytv.fourk.base.helper.SelectionCallback;
import ytv.fourk.models.CategoryModel;
import ytv.fourk.models.EPGChannel;

public final class ChannelFragmentCallback implements SelectionCallback, FragmentResultListener {
    public final PlayerFragment fragment;

    public ChannelFragmentCallback(PlayerFragment playerFragment) {
        this.fragment = playerFragment;
    }

    public void selectChannel(EPGChannel channel) {
        PlayerFragment playerFragment = this.fragment;
        playerFragment.clearSearch();
        int[] selection = playerFragment.selection;
        // Searches a copy of the channel list for the first name equal to the given one, ignoring
        // case. With channels "BBC" and "cnn" and a pick named "CNN", position ends at 1; a name
        // that is not found leaves it at 0.
        ArrayList channels = new ArrayList(playerFragment.channels);
        int position = 0;
        while (true) {
            if (position >= channels.size()) {
                position = 0;
                break;
            } else if (((EPGChannel) channels.get(position)).getName().equalsIgnoreCase(channel.getName())) {
                break;
            } else {
                position++;
            }
        }
        selection[1] = position;
        // TV devices move the focused row, while other devices only scroll it into view.
        if (AppHelper.isTvDevice(playerFragment.getContext())) {
            playerFragment.channelList.setSelectedPosition(playerFragment.selection[1]);
        } else {
            playerFragment.channelList.scrollToPosition(playerFragment.selection[1]);
        }
        playerFragment.setCurrentChannel(channel);
        // Playback, EPG loading and the favourite icon all come after setCurrentChannel, and the
        // icon reads currentChannel.
        if (playerFragment.prefs.isM3uMode()) {
            playerFragment.playM3uChannel(null);
        } else {
            playerFragment.restartStream(playerFragment.currentStreamId);
        }
        playerFragment.loadEpg(playerFragment.selection[1]);
        playerFragment.updateFavoriteIcon(playerFragment.currentChannel.is_favorite());
        // The pending hideRunnable is removed before the timer restarts, so only one hide is
        // queued.
        playerFragment.controlsPanel.setVisibility(View.VISIBLE);
        playerFragment.handler.removeCallbacks(playerFragment.hideRunnable);
        playerFragment.startHideTimer();
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle bundle) {
        if (bundle.containsKey("refresh")) {
            boolean refresh = bundle.getBoolean("refresh");
            // Bundle.getInt returns 0 for a missing key, so a bundle with refresh true and no type
            // still triggers the reload. Data is reloaded before categories.
            int type = bundle.getInt("type");
            if (refresh && type == 0) {
                PlayerFragment playerFragment = this.fragment;
                playerFragment.reloadData();
                playerFragment.loadCategories();
            }
        }
    }

    @Override
    public void onConfirmed() {
        PlayerFragment playerFragment = this.fragment;
        int[] selection = playerFragment.selection;
        // selection[0] must be a valid index. The old and new highlighted rows are both refreshed.
        if (((CategoryModel) playerFragment.categories.get(playerFragment.selection[0])).getId().equalsIgnoreCase("resume_id")) {
            MultiTypeAdapter multiTypeAdapter = playerFragment.channelAdapter;
            int previousPosition = multiTypeAdapter.selectedPosition;
            multiTypeAdapter.selectedPosition = 0;
            multiTypeAdapter.notifyItemChanged(previousPosition);
            multiTypeAdapter.notifyItemChanged(0);
            selection[1] = 0;
            if (AppHelper.isTvDevice(playerFragment.getContext())) {
                playerFragment.channelList.setSelectedPosition(playerFragment.selection[1]);
            } else {
                playerFragment.channelList.scrollToPosition(playerFragment.selection[1]);
            }
        } else {
            // Outside the resume category the channel selection is left alone and only category
            // row 0 is redrawn.
            playerFragment.categoryAdapter.notifyItemChanged(0);
        }
    }
}
