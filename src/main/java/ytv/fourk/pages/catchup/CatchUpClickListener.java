package ytv.fourk.pages.catchup;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

import kotlin.jvm.functions.Function3;

import player.ExternalPlayer;

import ytv.fourk.base.CategoryHelper;
import ytv.fourk.models.CatchUpEpg;
import ytv.fourk.models.CatchupModel;
import ytv.fourk.models.CategoryModel;
import ytv.fourk.models.EPGChannel;

/**
 * Focus (FALSE) and click (TRUE) reports of CatchUpFragment's lists, chosen by kind: 0 the
 * categories, 1 the day strip, 2 the programmes. A focus records the column and position; a click
 * opens the category (a blocked one after the PIN), shows the day's programmes, or plays the past
 * programme.
 */
public final class CatchUpClickListener implements Function3 {
    public final CatchUpFragment fragment;
    public final int kind;

    public CatchUpClickListener(CatchUpFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object item, Object position, Object clicked) {
        int index = ((Integer) position).intValue();
        boolean click = ((Boolean) clicked).booleanValue();
        switch (kind) {
            case 0: {
                fragment.focusPositions[0] = index;
                // The menu may take focus only from the category column.
                if (!click) {
                    fragment.focusColumn = 0;
                    fragment.activity.canFocusMenu = true;
                    return null;
                }
                if (fragment.categoryIndex == index) {
                    return null;
                }
                CategoryModel category = (CategoryModel) item;
                if (CategoryHelper.isCategoryBlocked(fragment.prefs, category.getId(), category.getName())) {
                    fragment.showLock(index);
                    return null;
                }
                fragment.categoryIndex = index;
                fragment.channelIndex = 0;
                fragment.refreshContent();
                return null;
            }
            case 1: {
                fragment.focusPositions[3] = index;
                if (!click) {
                    fragment.focusColumn = 3;
                    fragment.activity.canFocusMenu = false;
                    return null;
                }
                // The day's programmes, with the one on now (today only) marked and focused, as
                // groupEpgsByDay does for the first day shown.
                fragment.dayIndex = index;
                fragment.epgEvents = ((CatchupModel) item).getEpgEvents();
                int playableIndex = -1;
                for (int i = 0; i < fragment.epgEvents.size(); i++) {
                    if (((CatchUpEpg) fragment.epgEvents.get(i)).getNow_playing() == 1) {
                        playableIndex = i;
                    }
                }
                fragment.epgIndex = playableIndex == -1 ? 0 : playableIndex;
                fragment.epgAdapter.selectedPosition = playableIndex;
                fragment.epgAdapter.setItems(fragment.epgEvents);
                fragment.binding.programGrid.setSelectedPosition(fragment.epgIndex);
                fragment.updateEpgDetails();
                return null;
            }
            default: {
                fragment.focusPositions[2] = index;
                if (!click) {
                    fragment.focusColumn = 2;
                    fragment.activity.canFocusMenu = false;
                    fragment.epgIndex = index;
                    fragment.updateEpgDetails();
                    return null;
                }
                CatchUpEpg program = (CatchUpEpg) item;
                // Only a programme the server keeps in its archive can be played.
                if (program.getHas_archive() != 1) {
                    return null;
                }
                play((EPGChannel) fragment.channels.get(fragment.channelIndex), index);
                return null;
            }
        }
    }

    /**
     * Player type 1 plays in the video player app and 2 in the stored external player; when that
     * player is missing, the prompt to install one is shown. Type 0 plays in CatchUpPlayerActivity,
     * which also gets the rest of the day's programmes for "play next".
     */
    public void play(EPGChannel channel, int index) {
        CatchUpEpg program = (CatchUpEpg) fragment.epgEvents.get(index);
        String url = CatchUpPlayerActivity.buildCatchUpUrl(fragment.prefs, channel.getStream_id(), program);
        int playerType = fragment.prefs.getPlayerType();
        try {
            if (playerType == 2) {
                ExternalPlayer externalPlayer = CategoryHelper.getExternalPlayer(fragment.getContext());
                if (externalPlayer == null) {
                    fragment.showExternalPlayerDialog(2);
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setClassName(externalPlayer.packageName, externalPlayer.activityName);
                intent.setDataAndType(Uri.parse(url), "application/x-mpegURL");
                fragment.startActivity(intent);
                return;
            }
            if (playerType == 1) {
                if (CategoryHelper.getVlcInfo(fragment.getContext()) == null) {
                    fragment.showExternalPlayerDialog(1);
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndTypeAndNormalize(Uri.parse(url), "video/*");
                intent.putExtra("title", channel.getName());
                intent.setComponent(new ComponentName("org.videolan.vlc", "org.videolan.vlc.gui.video.VideoPlayerActivity"));
                fragment.startActivity(intent);
                return;
            }
        } catch (ActivityNotFoundException ignored) {
            return;
        }
        Intent intent = new Intent(fragment.getContext(), CatchUpPlayerActivity.class);
        intent.putExtra("name", channel.getName());
        intent.putExtra("stream_id", channel.getStream_id());
        intent.putExtra("programs", new ArrayList(fragment.epgEvents));
        intent.putExtra("position", index);
        fragment.startActivity(intent);
    }
}
