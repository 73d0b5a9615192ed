// Stand-in for media3-ui's PlayerControlView (its members are private): player, the settings list (settingsAdapter),
// its popup (settingsWindow) and the settings button it opens from, the playback-speed and audio-track menus, and
// the full-screen flag. setPlaybackSpeed sets the player's speed; displaySettingsWindow, updateProgress and
// updateIsFullscreen are the view's own.
package controls;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PlayerControlView extends FrameLayout {
    public Player player;
    public SettingsAdapter settingsAdapter;
    public PopupWindow settingsWindow;
    public View settingsButton;
    public RecyclerView.Adapter playbackSpeedAdapter;
    public RecyclerView.Adapter audioTrackSelectionAdapter;
    public boolean isFullscreen;

    public PlayerControlView(Context context) {
        super(context);
    }

    public static void setPlaybackSpeed(PlayerControlView view, float speed) {
        Player player = view.player;
        if (player == null || !player.isCommandAvailable(Player.COMMAND_SET_SPEED_AND_PITCH)) {
            return;
        }
        player.setPlaybackParameters(player.getPlaybackParameters().withSpeed(speed));
    }

    public abstract void displaySettingsWindow(RecyclerView.Adapter adapter, View anchorView);

    public abstract void updateProgress();

    public abstract void updateIsFullscreen(boolean isFullscreen);

    /** The settings list: subTexts holds the text shown under each entry. */
    public static class SettingsAdapter {
        public String[] subTexts;
    }
}
