// Stand-in for media3's PlayerControlView (its members are private in media3-ui), one class the merged code names
// controls.PlayerControlsView (this one, holding the members), u3.PlayerControlsView, u3.ControlView and
// player.PlayerControlsView: player, the settings list (trackLabels), its popup (menuDialog) and anchor, the speed
// and audio-track menus, the full-screen flag (timelineVisible). applySelection = setPlaybackSpeed,
// showMenu = displaySettingsWindow, refresh = updateProgress, setTimelineVisible = updateIsFullscreen.
package controls;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PlayerControlsView extends FrameLayout {
    public Player player;
    public SettingsList trackLabels;
    public PopupWindow menuDialog;
    public View anchorView;
    public RecyclerView.Adapter primaryMenu;
    public RecyclerView.Adapter trackMenu;
    public boolean timelineVisible;

    public PlayerControlsView(Context context) {
        super(context);
    }

    public static void applySelection(PlayerControlsView view, float speed) {
        Player player = view.player;
        if (player == null || !player.isCommandAvailable(Player.COMMAND_SET_SPEED_AND_PITCH)) {
            return;
        }
        player.setPlaybackParameters(player.getPlaybackParameters().withSpeed(speed));
    }

    public abstract void showMenu(RecyclerView.Adapter adapter, View anchor);

    public abstract void refresh();

    public abstract void setTimelineVisible(boolean visible);

    /** The settings list: labels holds the text shown under each entry. */
    public static class SettingsList {
        public String[] labels;
    }
}
