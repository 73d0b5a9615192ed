package app.playback.events;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.source.n0_2;

/**
 * Combines the player callbacks with the other two listener contracts in one type.
 */
public interface PlayerEventListener extends Player.Listener, n0_2, session.SessionEventListener {
}
