/*
 * Immutable record of a position change: the starting position, the old and new timeline, period
 * index, period id and position, plus the content position. equals and hashCode use all ten
 * fields, so snapshots with the same values are interchangeable as map keys or set members.
 * AnalyticsListener callbacks and the event classes in this package take it as an argument.
 */
package app.playback.events;

import androidx.media3.common.Timeline;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.source.MediaSource;

import java.util.Arrays;

public final class PeriodSnapshot {
    public final long startPositionUs;
    public final Timeline oldTimeline;
    public final int oldPeriodIndex;
    public final MediaSource.MediaPeriodId oldPeriodId;
    public final long oldPositionUs;
    public final Timeline newTimeline;
    public final int newPeriodIndex;
    public final MediaSource.MediaPeriodId newPeriodId;
    public final long newPositionUs;
    public final long contentPositionUs;

    public PeriodSnapshot(
            long startPositionUs,
            Timeline oldTimeline,
            int oldPeriodIndex,
            MediaSource.MediaPeriodId oldPeriodId,
            long oldPositionUs,
            Timeline newTimeline,
            int newPeriodIndex,
            MediaSource.MediaPeriodId newPeriodId,
            long newPositionUs,
            long contentPositionUs) {
        this.startPositionUs = startPositionUs;
        this.oldTimeline = oldTimeline;
        this.oldPeriodIndex = oldPeriodIndex;
        this.oldPeriodId = oldPeriodId;
        this.oldPositionUs = oldPositionUs;
        this.newTimeline = newTimeline;
        this.newPeriodIndex = newPeriodIndex;
        this.newPeriodId = newPeriodId;
        this.newPositionUs = newPositionUs;
        this.contentPositionUs = contentPositionUs;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The class is final, so comparing getClass here matches an instanceof check, and null is
        // rejected first.
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        PeriodSnapshot snapshot = (PeriodSnapshot) other;
        // Primitive fields are compared first, so most unequal pairs are rejected before any
        // Timeline or period id equals call; Util.areEqual treats two nulls as equal.
        return startPositionUs == snapshot.startPositionUs
                && oldPeriodIndex == snapshot.oldPeriodIndex
                && oldPositionUs == snapshot.oldPositionUs
                && newPeriodIndex == snapshot.newPeriodIndex
                && newPositionUs == snapshot.newPositionUs
                && contentPositionUs == snapshot.contentPositionUs
                && Util.areEqual(oldTimeline, snapshot.oldTimeline)
                && Util.areEqual(oldPeriodId, snapshot.oldPeriodId)
                && Util.areEqual(newTimeline, snapshot.newTimeline)
                && Util.areEqual(newPeriodId, snapshot.newPeriodId);
    }

    @Override
    public int hashCode() {
        // Boxes every field into an array so the hash covers exactly the fields equals compares,
        // and equal snapshots therefore hash alike.
        return Arrays.hashCode(
                new Object[]{
                        startPositionUs,
                        oldTimeline,
                        oldPeriodIndex,
                        oldPeriodId,
                        oldPositionUs,
                        newTimeline,
                        newPeriodIndex,
                        newPeriodId,
                        newPositionUs,
                        contentPositionUs
                });
    }
}
