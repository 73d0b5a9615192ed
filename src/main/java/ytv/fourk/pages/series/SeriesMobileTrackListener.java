/*
 * Copies playback details reported by the player into fields of the mobile player activity as
 * text; it updates no views itself.
 */
package ytv.fourk.pages.series;

import android.util.Log;

import androidx.media3.common.DrmInitData;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;

import java.util.ListIterator;

import app.playback.events.PeriodSnapshot;
import app.playback.events.PlaybackEventsListener;

/* Implements a listener for series mobile player activity track changes */
public final class SeriesMobileTrackListener implements PlaybackEventsListener {
    public final SeriesMobilePlayerActivity activity;

    public SeriesMobileTrackListener(SeriesMobilePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStreamId(String id) {
        this.activity.streamName = id;
    }

    @Override
    public final void onPeriodTransition(PeriodSnapshot eventTime, int loadTimeMs, long bytesLoaded, long bitrate) {
        if (bitrate > 0L) {
            // Integer division by 1000, so 2500999 gives "2500 Kb/s"; a bitrate of 0 or less keeps
            // the previous text.
            this.activity.bitrateInfo = bitrate / 1000L + " Kb/s";
        }

    }

    @Override
    public final void onRenderedFirstFrame() {
        Log.d("ExoPlayer", "DRM Session Acquired");
        // Looks at the first format of every track group. Each group carrying DRM data overwrites
        // drmScheme, so the last such group wins, and a stream without any leaves it unchanged.
        ListIterator iterator = this.activity.player.getCurrentTracks().getGroups().listIterator(0);

        while (iterator.hasNext()) {

            Tracks.Group group = (Tracks.Group) iterator.next();
            DrmInitData drmInitData = group.getTrackFormat(0).drmInitData;
            if (drmInitData != null) {
                this.activity.drmScheme = drmInitData.schemeType;
            }
        }
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        StringBuilder sb = (new StringBuilder());
        sb.append(videoSize.width);
        sb.append('x');
        sb.append(videoSize.height);
        // Stored as width x height, for example "1920x1080".
        this.activity.resolution = sb.toString();
    }
}
