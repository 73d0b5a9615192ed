/*
 * Tracks which media period is the current ad or content period and keeps, for each tracked period
 * id, the timeline it was last found in. findCurrentAdPeriod reads the player's timeline, period
 * index, position and ad indices, then returns the first pending id that matchesPlayingPeriod
 * accepts. updateAdPeriods rebuilds periodTimelines, using addPeriodIfPresent to prefer the latest
 * timeline. The id fields are not assigned in this class, so they must be current before
 * updateAdPeriods runs.
 */
package app.playback.events;

import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.source.MediaSource;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

public final class AdPeriodTracker {

    public final Timeline.Period period;

    public ImmutableList pendingPeriods;
    public MediaSource.MediaPeriodId playingPeriodId;
    public MediaSource.MediaPeriodId lastAdPeriodId;
    public MediaSource.MediaPeriodId pendingPeriodId;

    /**
     * Maps each tracked period id to a timeline containing it; it starts empty and is replaced
     * whole by updateAdPeriods, never edited in place.
     */
    public ImmutableMap periodTimelines;

    public AdPeriodTracker(Timeline.Period period) {
        this.period = period;
        pendingPeriods = ImmutableList.of();
        periodTimelines = ImmutableMap.of();
    }

    public static MediaSource.MediaPeriodId findCurrentAdPeriod(
            Player player,
            ImmutableList pendingPeriods,
            MediaSource.MediaPeriodId lastPlayingAdPeriodId,
            Timeline.Period period) {
        Timeline timeline = player.getCurrentTimeline();
        int currentPeriodIndex = player.getCurrentPeriodIndex();
        // An empty timeline gives a null uid, which no period id equals, so every match below
        // fails.
        Object currentPeriodUid = timeline.isEmpty() ? null : timeline.getUidOfPeriod(currentPeriodIndex);
        // Computed only during content playback: the position is moved from window time into
        // period time before asking for the next ad group. Example: 5000 ms is 5,000,000 us; if
        // the period starts 1,000,000 us into the window, the lookup uses 4,000,000 us. Otherwise
        // the value is -1.
        int nextAdGroupIndex = !player.isPlayingAd() && !timeline.isEmpty()
                ? timeline
                .getPeriod(currentPeriodIndex, period)
                .getAdGroupIndexAfterPositionUs(
                        Util.msToUs(player.getCurrentPosition())
                                - period.getPositionInWindowUs())
                : -1;
        for (int i = 0; i < pendingPeriods.size(); i++) {
            MediaSource.MediaPeriodId periodId = (MediaSource.MediaPeriodId) pendingPeriods.get(i);
            if (matchesPlayingPeriod(
                    periodId,
                    currentPeriodUid,
                    player.isPlayingAd(),
                    player.getCurrentAdGroupIndex(),
                    player.getCurrentAdIndexInAdGroup(),
                    nextAdGroupIndex)) {
                return periodId;
            }
        }
        // The last ad id is checked only when nothing is pending; if pending ids exist but none
        // matches, the result is null.
        if (pendingPeriods.isEmpty() && lastPlayingAdPeriodId != null) {
            return matchesPlayingPeriod(
                    lastPlayingAdPeriodId,
                    currentPeriodUid,
                    player.isPlayingAd(),
                    player.getCurrentAdGroupIndex(),
                    player.getCurrentAdIndexInAdGroup(),
                    nextAdGroupIndex)
                    ? lastPlayingAdPeriodId
                    : null;
        }
        return null;
    }

    public static boolean matchesPlayingPeriod(
            MediaSource.MediaPeriodId periodId,
            Object currentPeriodUid,
            boolean playingAd,
            int adGroupIndex,
            int adIndexInAdGroup,
            int nextAdGroupIndex) {
        // periodId must be non-null; a null currentPeriodUid never matches.
        if (!periodId.periodUid.equals(currentPeriodUid)) {
            return false;
        }
        // While an ad plays, adGroupIndex and adIndexInAdGroup must equal the player's indices.
        // Otherwise adGroupIndex must be -1 and the id's nextAdGroupIndex must equal nextAdGroupIndex.
        return (playingAd
                && periodId.adGroupIndex == adGroupIndex
                && periodId.adIndexInAdGroup == adIndexInAdGroup)
                || (!playingAd && periodId.adGroupIndex == -1 && periodId.nextAdGroupIndex == nextAdGroupIndex);
    }

    public final void addPeriodIfPresent(
            ImmutableMap.Builder<Object, Object> periodTimelines, MediaSource.MediaPeriodId periodId, Timeline latestTimeline) {
        if (periodId == null) {
            return;
        }
        // getIndexOfPeriod returns -1 when the uid is absent, so the newest timeline is stored
        // whenever it still holds the period.
        if (latestTimeline.getIndexOfPeriod(periodId.periodUid) != -1) {
            periodTimelines.put(periodId, latestTimeline);
            return;
        }
        // Reads the field, not the builder parameter of the same name; a period found in neither
        // is left out of the rebuilt map.
        Timeline existingTimeline = (Timeline) this.periodTimelines.get(periodId);
        if (existingTimeline != null) {
            periodTimelines.put(periodId, existingTimeline);
        }
    }

    public final void updateAdPeriods(Timeline latestTimeline) {
        // buildOrThrow rejects duplicate keys, so the id checks below keep any id from being added
        // twice; duplicates inside pendingPeriods would still make it throw.
        ImmutableMap.Builder<Object, Object> newPeriodTimelinesBuilder = ImmutableMap.builderWithExpectedSize(4);
        if (pendingPeriods.isEmpty()) {
            addPeriodIfPresent(newPeriodTimelinesBuilder, playingPeriodId, latestTimeline);
            if (!Util.areEqual(pendingPeriodId, playingPeriodId)) {
                addPeriodIfPresent(newPeriodTimelinesBuilder, pendingPeriodId, latestTimeline);
            }
            if (!Util.areEqual(lastAdPeriodId, playingPeriodId)
                    && !Util.areEqual(lastAdPeriodId, pendingPeriodId)) {
                addPeriodIfPresent(newPeriodTimelinesBuilder, lastAdPeriodId, latestTimeline);
            }
        } else {
            for (int i = 0; i < pendingPeriods.size(); i++) {
                addPeriodIfPresent(newPeriodTimelinesBuilder, (MediaSource.MediaPeriodId) pendingPeriods.get(i), latestTimeline);
            }
            // A null lastAdPeriodId is not in the list, and addPeriodIfPresent then returns early
            // on it.
            if (!pendingPeriods.contains(lastAdPeriodId)) {
                addPeriodIfPresent(newPeriodTimelinesBuilder, lastAdPeriodId, latestTimeline);
            }
        }
        periodTimelines = newPeriodTimelinesBuilder.buildOrThrow();
    }
}
