package movies;

import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import ytv.fourk.pages.movie.MovieMobilePlayerActivity;

/**
 * The player's analytics events for MovieMobilePlayerActivity: the video size becomes the
 * resolution of the info dialog.
 */
public final class PlayerAnalyticsListener implements AnalyticsListener {
    public final MovieMobilePlayerActivity activity;

    public PlayerAnalyticsListener(MovieMobilePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoSizeChanged(EventTime eventTime, VideoSize videoSize) {
        activity.videoResolution = videoSize.width + "x" + videoSize.height;
    }
}
