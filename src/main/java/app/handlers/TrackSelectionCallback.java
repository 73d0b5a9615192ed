/*
 * Applies a subtitle or audio track choice from a track list dialog to the player that created it.
 * The index reported by the dialog is stored on the player as its current subtitle or audio index,
 * then turned into a selectTrack call, with row 0 meaning no specific track. kind decides which of
 * five player classes player is cast to, so kind and player must match.
 */
package app.handlers;

import androidx.media3.common.C;

import java.util.ArrayList;

import app.keynav.TrackSelectionListener;

import ytv.fourk.models.TrackInfoObj;
import ytv.fourk.pages.movie.MovieMobilePlayerActivity;
import ytv.fourk.pages.movie.MoviePlayerActivity;
import ytv.fourk.pages.series.SeriesMobilePlayerActivity;
import ytv.fourk.pages.series.SeriesPlayerActivity;

public final class TrackSelectionCallback implements TrackSelectionListener {
    /**
     * Fixed per dialog: true routes every selection to the subtitle index and text tracks, false
     * routes it to audio.
     */
    public final boolean isSubtitle;
    /**
     * The dialog's rows, indexed the same way as the selection. An index at or past its size
     * throws IndexOutOfBoundsException when read.
     */
    public final ArrayList tracks;
    /**
     * 0 is the live PlayerFragment, 1 and 2 are the movie activities, and 3 and any other value
     * are the series activities.
     */
    public final int kind;
    public final Object player;

    /**
     * The argument order differs from the field order: player comes first and kind last.
     */
    public TrackSelectionCallback(Object player, boolean isSubtitle, ArrayList tracks, int kind) {
        this.kind = kind;
        this.player = player;
        this.isSubtitle = isSubtitle;
        this.tracks = tracks;
    }

    /**
     * In every case index 0 passes null instead of tracks.get(0), so entry 0 is never handed on
     * and real tracks start at 1. Subtitles pass C.TRACK_TYPE_TEXT and audio C.TRACK_TYPE_AUDIO.
     * The stored index is set before selectTrack is called.
     */
    @Override
    public final void onIndexSelected(int index) {
        switch (this.kind) {
            case 0: {
                // For the live player the index is stored in subtitleTrackIndex or
                // audioTrackIndex; the activities below use subtitleIndex and audioIndex.
                PlayerFragment playerFragment = (PlayerFragment) this.player;
                if (isSubtitle) {
                    playerFragment.subtitleTrackIndex = index;
                    if (index == 0) {
                        playerFragment.selectTrack(null, C.TRACK_TYPE_TEXT);
                    } else {
                        // With three rows, index 2 passes tracks.get(2) as the text track and
                        // stores 2 as subtitleTrackIndex.
                        playerFragment.selectTrack((TrackInfoObj) tracks.get(index), C.TRACK_TYPE_TEXT);
                    }
                } else {
                    playerFragment.audioTrackIndex = index;
                    if (index == 0) {
                        playerFragment.selectTrack(null, C.TRACK_TYPE_AUDIO);
                    } else {
                        playerFragment.selectTrack((TrackInfoObj) tracks.get(index), C.TRACK_TYPE_AUDIO);
                    }
                }
                return;
            }
            case 1: {
                // The four activity branches repeat the same steps and differ only in the cast
                // target, so a change to one branch has to be made in all of them.
                MovieMobilePlayerActivity movieMobilePlayerActivity = (MovieMobilePlayerActivity) this.player;
                if (isSubtitle) {
                    movieMobilePlayerActivity.subtitleIndex = index;
                    if (index == 0) {
                        movieMobilePlayerActivity.selectTrack(null, C.TRACK_TYPE_TEXT);
                    } else {
                        movieMobilePlayerActivity.selectTrack((TrackInfoObj) tracks.get(index), C.TRACK_TYPE_TEXT);
                    }
                } else {
                    // Audio choices leave subtitleIndex untouched, so the two indices are set
                    // independently.
                    movieMobilePlayerActivity.audioIndex = index;
                    if (index == 0) {
                        movieMobilePlayerActivity.selectTrack(null, C.TRACK_TYPE_AUDIO);
                    } else {
                        movieMobilePlayerActivity.selectTrack((TrackInfoObj) tracks.get(index), C.TRACK_TYPE_AUDIO);
                    }
                }
                return;
            }
            case 2: {
                MoviePlayerActivity moviePlayerActivity = (MoviePlayerActivity) this.player;
                if (isSubtitle) {
                    moviePlayerActivity.subtitleIndex = index;
                    if (index == 0) {
                        moviePlayerActivity.selectTrack(null, C.TRACK_TYPE_TEXT);
                    } else {
                        moviePlayerActivity.selectTrack((TrackInfoObj) tracks.get(index), C.TRACK_TYPE_TEXT);
                    }
                } else {
                    // Same as the mobile movie branch, for MoviePlayerActivity.
                    moviePlayerActivity.audioIndex = index;
                    if (index == 0) {
                        moviePlayerActivity.selectTrack(null, C.TRACK_TYPE_AUDIO);
                    } else {
                        moviePlayerActivity.selectTrack((TrackInfoObj) tracks.get(index), C.TRACK_TYPE_AUDIO);
                    }
                }
                return;
            }
            case 3: {
                // Mobile series player; same rules as kind 1.
                SeriesMobilePlayerActivity seriesMobilePlayerActivity = (SeriesMobilePlayerActivity) this.player;
                if (isSubtitle) {
                    seriesMobilePlayerActivity.subtitleIndex = index;
                    if (index == 0) {
                        seriesMobilePlayerActivity.selectTrack(null, C.TRACK_TYPE_TEXT);
                    } else {
                        seriesMobilePlayerActivity.selectTrack((TrackInfoObj) tracks.get(index), C.TRACK_TYPE_TEXT);
                    }
                } else {
                    seriesMobilePlayerActivity.audioIndex = index;
                    if (index == 0) {
                        seriesMobilePlayerActivity.selectTrack(null, C.TRACK_TYPE_AUDIO);
                    } else {
                        seriesMobilePlayerActivity.selectTrack((TrackInfoObj) tracks.get(index), C.TRACK_TYPE_AUDIO);
                    }
                }
                return;
            }
            default: {
                // Any kind outside 0 to 3 lands here, so an unexpected kind is treated as a
                // SeriesPlayerActivity and fails the cast if player is anything else.
                SeriesPlayerActivity seriesPlayerActivity = (SeriesPlayerActivity) this.player;
                if (isSubtitle) {
                    seriesPlayerActivity.subtitleIndex = index;
                    if (index == 0) {
                        seriesPlayerActivity.selectTrack(null, C.TRACK_TYPE_TEXT);
                    } else {
                        seriesPlayerActivity.selectTrack((TrackInfoObj) tracks.get(index), C.TRACK_TYPE_TEXT);
                    }
                } else {
                    seriesPlayerActivity.audioIndex = index;
                    if (index == 0) {
                        seriesPlayerActivity.selectTrack(null, C.TRACK_TYPE_AUDIO);
                    } else {
                        seriesPlayerActivity.selectTrack((TrackInfoObj) tracks.get(index), C.TRACK_TYPE_AUDIO);
                    }
                }
                return;
            }
        }
    }
}
