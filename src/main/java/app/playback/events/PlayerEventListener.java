/*
 * Combines the player, media source and DRM session listener interfaces into one type with no
 * members of its own.
 */
package app.playback.events;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

public interface PlayerEventListener extends Player.Listener, MediaSourceEventListener, DrmSessionEventListener {
}
