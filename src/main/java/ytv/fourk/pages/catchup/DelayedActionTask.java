/*
 * A Runnable whose code picks what it does with its target. Codes 0, 2 and 3 are progress tickers
 * for player screens: every second they write position, duration and progress, and they re-post
 * themselves until progress passes 98. Code 1 and the default case rotate a fragment's background
 * image every 10 seconds. Codes 4 and 5 act on a z5.ApiConnection. Because each branch re-posts
 * this same instance, one object keeps its loop going until its callbacks are removed from the
 * handler.
 */
package ytv.fourk.pages.catchup;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.common.api.Api;

import com.bumptech.glide.Glide;
import h4.CategoryUnlockCallback;

import app.home.HomeFragment;
import utils.DeviceInfo;
import ytv.fourk.pages.series.SeriesMobilePlayerActivity;
import ytv.fourk.pages.series.SeriesPlayerActivity;
import ytv.fourk.pages.series.SeriesFragment;

public final class DelayedActionTask implements Runnable {
    public final int code;
    public final Object target;

    public DelayedActionTask(int code, Object target) {
        this.code = code;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.code) {
            case 0:
                CatchUpPlayerActivity catchUpPlayerActivity = (CatchUpPlayerActivity) this.target;
                Handler handler = catchUpPlayerActivity.progressHandler;
                try {
                    // Without a player nothing is written, but the task is still re-posted.
                    if (catchUpPlayerActivity.player != null) {
                        long duration = catchUpPlayerActivity.player.getDuration();
                        long currentPosition = catchUpPlayerActivity.player.getCurrentPosition();
                        catchUpPlayerActivity.positionText.setText(DeviceInfo.formatDuration(currentPosition, false, false));
                        catchUpPlayerActivity.durationText.setText(DeviceInfo.formatDuration(duration, false, false));
                        int progress = DeviceInfo.getProgressPercent(currentPosition, duration);
                        catchUpPlayerActivity.progressBar.setProgress(progress);
                        // Once progress passes 98 the task returns without re-posting, which ends
                        // the loop.
                        if (progress > 98) {
                            handler.removeCallbacks(catchUpPlayerActivity.progressRunnable);
                            return;
                        }
                    }
                } catch (Exception ignored) {
                    catchUpPlayerActivity.progressBar.setProgress(0);
                }
                handler.postDelayed(this, 1000);
                return;
            case 1:
                SeriesFragment seriesFragment = (SeriesFragment) this.target;
                if (!seriesFragment.backdrops.isEmpty()) {
                    try {
                        int index = 0;
                        // Finds the index of the current image URL, held in tag, skipping null
                        // entries; -1 means it is not in the list.
                        while (true) {
                            if (index >= seriesFragment.backdrops.size()) {
                                index = -1;
                                break;
                            } else if (seriesFragment.backdrops.get(index) != null && ((String) seriesFragment.backdrops.get(index)).equals(seriesFragment.tag)) {
                                break;
                            } else {
                                index++;
                            }
                        }
                        if (index == -1) {
                            seriesFragment.tag = (String) seriesFragment.backdrops.get(0);
                        } else {
                            // Moves to the next URL and wraps at the end. With 3 backdrops and the
                            // current one at index 2, (2 + 1) % 3 = 0. An unknown current URL
                            // restarts at the first entry.
                            seriesFragment.tag = (String) seriesFragment.backdrops.get((index + 1) % seriesFragment.backdrops.size());
                        }
                        Context context = seriesFragment.requireContext();
                        Glide.with(context).load(seriesFragment.tag).into(seriesFragment.binding.imBackground);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Re-posted even when the list is empty, so rotation starts once backdrops are
                // filled.
                seriesFragment.handler.postDelayed(this, 10000);
                return;
            case 2:
                SeriesMobilePlayerActivity seriesMobilePlayerActivity = (SeriesMobilePlayerActivity) this.target;
                Handler mobileHandler = seriesMobilePlayerActivity.progressHandler;
                try {
                    if (seriesMobilePlayerActivity.player != null) {
                        long duration = seriesMobilePlayerActivity.player.getDuration();
                        long currentPosition = seriesMobilePlayerActivity.player.getCurrentPosition();
                        seriesMobilePlayerActivity.positionText.setText(DeviceInfo.formatDuration(currentPosition, false, false));
                        seriesMobilePlayerActivity.durationText.setText(DeviceInfo.formatDuration(duration, false, false));
                        int progress = DeviceInfo.getProgressPercent(currentPosition, duration);
                        seriesMobilePlayerActivity.progressBar.setProgress(progress);
                        // Same stop rule as code 0: progress above 98 ends the loop.
                        if (progress > 98) {
                            mobileHandler.removeCallbacks(seriesMobilePlayerActivity.progressRunnable);
                            return;
                        }
                    }
                } catch (Exception ignored) {
                    seriesMobilePlayerActivity.progressBar.setProgress(0);
                }
                mobileHandler.postDelayed(this, 1000);
                return;
            case 3:
                SeriesPlayerActivity seriesPlayerActivity = (SeriesPlayerActivity) this.target;
                Handler tvHandler = seriesPlayerActivity.progressHandler;
                try {
                    if (seriesPlayerActivity.player != null) {
                        long duration = seriesPlayerActivity.player.getDuration();
                        long currentPosition = seriesPlayerActivity.player.getCurrentPosition();
                        seriesPlayerActivity.positionText.setText(DeviceInfo.formatDuration(currentPosition, false, false));
                        seriesPlayerActivity.durationText.setText(DeviceInfo.formatDuration(duration, false, false));
                        int progress = DeviceInfo.getProgressPercent(currentPosition, duration);
                        seriesPlayerActivity.progressBar.setProgress(progress);
                        // Same stop rule as code 0: progress above 98 ends the loop.
                        if (progress > 98) {
                            tvHandler.removeCallbacks(seriesPlayerActivity.progressRunnable);
                            return;
                        }
                    }
                } catch (Exception ignored) {
                    seriesPlayerActivity.progressBar.setProgress(0);
                }
                tvHandler.postDelayed(this, 1000);
                return;
            case 4:
                ((z5.ApiConnection) this.target).h();
                return;
            case 5:
                // The target is a CatchUpEpgCallback whose own target is the ApiConnection. Its
                // client is disconnected with a message naming the client's class.
                Api.Client client = ((z5.ApiConnection) ((y1.CatchUpEpgCallback) this.target).target).client;
                StringBuilder message = new StringBuilder();
                message.append(client.getClass().getName());
                message.append(" disconnecting because it was signed out.");
                client.disconnect(message.toString());
                return;
            case 6:
                throw null;
            default:
                HomeFragment homeFragment = (HomeFragment) this.target;
                // Same rotation as code 1, using imageUrls, with title holding the current URL.
                if (!homeFragment.imageUrls.isEmpty()) {
                    try {
                        int index = 0;
                        while (true) {
                            if (index >= homeFragment.imageUrls.size()) {
                                index = -1;
                                break;
                            } else if (homeFragment.imageUrls.get(index) != null && ((String) homeFragment.imageUrls.get(index)).equals(homeFragment.title)) {
                                break;
                            } else {
                                index++;
                            }
                        }
                        if (index == -1) {
                            homeFragment.title = (String) homeFragment.imageUrls.get(0);
                        } else {
                            homeFragment.title = (String) homeFragment.imageUrls.get((index + 1) % homeFragment.imageUrls.size());
                        }
                        Context context = homeFragment.requireContext();
                        Glide.with(context).load(homeFragment.title).into(homeFragment.binding.backgroundImage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Re-posts every 10 seconds regardless of whether the list had images.
                homeFragment.handler.postDelayed(this, 10000);
                return;
        }
    }

    public DelayedActionTask(z5.h client, CategoryUnlockCallback callback) {
        this.code = 6;
        this.target = callback;
    }
}
