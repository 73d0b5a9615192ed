package app.playback.events;

import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.f0;
import androidx.media3.exoplayer.source.m0_2;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import mediautil.MediaConstants;

/**
 * Tracks the pending, playing and last ad period ids. For each one it keeps the timeline it was
 * last found in.
 */
public final class AdPeriodTracker {

    public final Timeline.Period period;

    public ImmutableList pendingPeriods;
    public f0 playingPeriodId;
    public f0 lastAdPeriodId;
    public f0 pendingPeriodId;

    public ImmutableMap periodTimelines;

    /**
     * period serves as scratch space for timeline lookups. The list and the map start empty.
     */
    public AdPeriodTracker(Timeline.Period period) {
        this.period = period;
        pendingPeriods = ImmutableList.of();
        periodTimelines = ImmutableMap.of();
    }

    /**
     * Returns the first pending id that matches what the player shows now, or null. With no
     * pending ids, it falls back to the last playing ad id if that still matches.
     */
    public static f0 findCurrentAdPeriod(
            Player player,
            ImmutableList pendingPeriods,
            f0 lastPlayingAdPeriodId,
            Timeline.Period period) {
        Timeline timeline = player.getCurrentTimeline();
        int currentPeriodIndex = player.getCurrentPeriodIndex();
        // An empty timeline gives a null uid. No period id equals null, so nothing can match.
        Object currentPeriodUid = timeline.isEmpty() ? null : timeline.getUidOfPeriod(currentPeriodIndex);
        // While content plays, this is the ad group after the current position, measured from the
        // start of the period. For example, 5,000,000 µs minus a 2,000,000 µs window offset gives
        // 3,000,000 µs. The value is -1 while an ad plays or the timeline is empty.
        int nextAdGroupIndex = !player.isPlayingAd() && !timeline.isEmpty()
                ? timeline
                .getPeriod(currentPeriodIndex, period)
                .getAdGroupIndexAfterPositionUs(
                        MediaConstants.toMicros(player.getCurrentPosition())
                                - period.getPositionInWindowUs())
                : -1;
        for (int i = 0; i < pendingPeriods.size(); i++) {
            f0 periodId = (f0) pendingPeriods.get(i);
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
        // The fallback applies only when the list is empty. A non-empty list with no match returns
        // null.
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
            f0 periodId,
            Object currentPeriodUid,
            boolean playingAd,
            int adGroupIndex,
            int adIndexInAdGroup,
            int nextAdGroupIndex) {
        // periodId must be non-null, or this call throws.
        if (!periodId.a.equals(currentPeriodUid)) {
            return false;
        }
        // While an ad plays, b and c must equal the player's indices. Otherwise b must be -1 and e
        // must equal nextAdGroupIndex.
        return (playingAd
                && periodId.b == adGroupIndex
                && periodId.c == adIndexInAdGroup)
                || (!playingAd && periodId.b == -1 && periodId.e == nextAdGroupIndex);
    }

    public final void addPeriodIfPresent(
            m0_2 periodTimelines, f0 periodId, Timeline latestTimeline) {
        if (periodId == null) {
            return;
        }
        // A period still present in the latest timeline is mapped to that timeline. Otherwise the
        // previously stored timeline is kept, and a period found in neither is dropped.
        if (latestTimeline.getIndexOfPeriod(periodId.a) != -1) {
            periodTimelines.q(periodId, latestTimeline);
            return;
        }
        Timeline existingTimeline = (Timeline) this.periodTimelines.get(periodId);
        if (existingTimeline != null) {
            periodTimelines.q(periodId, existingTimeline);
        }
    }

    /**
     * Rebuilds the map from scratch, so entries for periods that are no longer tracked disappear.
     */
    public final void updateAdPeriods(Timeline latestTimeline) {
        m0_2 newPeriodTimelinesBuilder = new m0_2(4);
        if (pendingPeriods.isEmpty()) {
            addPeriodIfPresent(newPeriodTimelinesBuilder, playingPeriodId, latestTimeline);
            // These equality checks stop the same id from being added twice when fields hold equal
            // values.
            if (!base.ObjectEquality.areEqual(pendingPeriodId, playingPeriodId)) {
                addPeriodIfPresent(newPeriodTimelinesBuilder, pendingPeriodId, latestTimeline);
            }
            if (!base.ObjectEquality.areEqual(lastAdPeriodId, playingPeriodId)
                    && !base.ObjectEquality.areEqual(lastAdPeriodId, pendingPeriodId)) {
                addPeriodIfPresent(newPeriodTimelinesBuilder, lastAdPeriodId, latestTimeline);
            }
        } else {
            for (int i = 0; i < pendingPeriods.size(); i++) {
                addPeriodIfPresent(newPeriodTimelinesBuilder, (f0) pendingPeriods.get(i), latestTimeline);
            }
            if (!pendingPeriods.contains(lastAdPeriodId)) {
                addPeriodIfPresent(newPeriodTimelinesBuilder, lastAdPeriodId, latestTimeline);
            }
        }
        periodTimelines = newPeriodTimelinesBuilder.c();
    }
}
