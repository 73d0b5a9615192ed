/*
 * Records playback details reported by the series player in the activity's fields and also writes
 * them into its on-screen labels for stream name, bitrate, DRM scheme and resolution.
 */
package ytv.fourk.pages.series;

import android.util.Log;

import androidx.media3.common.DrmInitData;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;

import java.util.ListIterator;

import app.playback.events.PeriodSnapshot;
import app.playback.events.PlaybackEventsListener;

/* Implements a track listener for series player activity */
public final class SeriesTrackListener implements PlaybackEventsListener {
    public final SeriesPlayerActivity activity;

    public SeriesTrackListener(SeriesPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStreamId(String id) {
        // The id becomes both the stored stream name and the visible label text.
        this.activity.streamName = id;
        this.activity.tvStreamName.setText(id);
    }

    @Override
    public final void onPeriodTransition(PeriodSnapshot eventTime, int loadTimeMs, long bytesLoaded, long bitrate) {
        if (bitrate > 0L) {
            // Integer division, so 1500400 becomes "1500 Kb/s" in both the field and the label;
            // non-positive values change neither.
            long kilobits = bitrate / 1000L;

            this.activity.bitrateInfo = kilobits + " Kb/s";
            this.activity.tvBitrate.setText(kilobits + " Kb/s");
        }

    }

    @Override
    public final void onRenderedFirstFrame() {
        Log.d("ExoPlayer", "DRM Session Acquired");
        // Each track group whose first format has DRM data overwrites the scheme and its label, so
        // the last one found is shown.
        ListIterator iterator = this.activity.player.getCurrentTracks().getGroups().listIterator(0);

        while (iterator.hasNext()) {
            Tracks.Group trackGroup = (Tracks.Group) iterator.next();
            DrmInitData drmInitData = trackGroup.getTrackFormat(0).drmInitData;
            if (drmInitData != null) {
                String scheme = this.activity.drmScheme = drmInitData.schemeType;

                this.activity.tvDrm.setText(scheme);
            }
        }

    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        StringBuilder sb = (new StringBuilder());
        sb.append(videoSize.width);
        sb.append('x');
        sb.append(videoSize.height);
       this.activity.resolution = sb.toString();

       // The label text is built the same way as the field, for example "1280x720".
       this.activity.tvResolution.setText(videoSize.width + "x" + videoSize.height);
    }
}
