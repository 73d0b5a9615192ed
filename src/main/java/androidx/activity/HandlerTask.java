package androidx.activity;

import app.movies.MoviesFragment;

import utils.DeviceInfo;

import ytv.fourk.pages.movie.MovieMobilePlayerActivity;
import ytv.fourk.pages.movie.MoviePlayerActivity;

/**
 * The app's tasks posted on a handler, chosen by kind. 8 and 9 update the position, duration and
 * seek bar of MovieMobilePlayerActivity and MoviePlayerActivity every second while they have a
 * player; 10 shows the details of MoviesFragment's first movie; any other kind (CatchUpFragment's
 * 29) does nothing.
 */
public final class HandlerTask implements Runnable {

    public final int kind;

    public final Object target;

    public HandlerTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 8: {
                var activity = (MovieMobilePlayerActivity) target;
                if (activity.player == null) {
                    return;
                }
                long position = activity.player.getCurrentPosition();
                // The duration is unknown (negative) until the stream is prepared.
                long duration = Math.max(activity.player.getDuration(), 0);
                activity.startTimeText.setText(DeviceInfo.formatTime(position, false, false));
                activity.endTimeText.setText(DeviceInfo.formatTime(duration, false, false));
                activity.seekBar.setProgress(DeviceInfo.getProgressPercent(position, duration));
                activity.handler.postDelayed(this, 1000);
                break;
            }
            case 9: {
                var activity = (MoviePlayerActivity) target;
                if (activity.player == null) {
                    return;
                }
                long position = activity.player.getCurrentPosition();
                // The duration is unknown (negative) until the stream is prepared.
                long duration = Math.max(activity.player.getDuration(), 0);
                activity.startTimeText.setText(DeviceInfo.formatTime(position, false, false));
                activity.endTimeText.setText(DeviceInfo.formatTime(duration, false, false));
                activity.seekBar.setProgress(DeviceInfo.getProgressPercent(position, duration));
                activity.handler.postDelayed(this, 1000);
                break;
            }
            case 10:
                ((MoviesFragment) target).loadFirstMovieInfo();
                break;
        }
    }
}
