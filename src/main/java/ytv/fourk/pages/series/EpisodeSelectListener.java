package ytv.fourk.pages.series;

import kotlin.jvm.functions.Function3;

/**
 * Focus (FALSE) or click (TRUE) on an episode of SeriesDetailsFragment's grid: a click plays the
 * episode, focus alone changes nothing.
 */
public final class EpisodeSelectListener implements Function3 {

    public final SeriesDetailsFragment fragment;

    public EpisodeSelectListener(SeriesDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object episode, Object position, Object clicked) {
        if ((Boolean) clicked) {
            fragment.playEpisode(fragment.selectedSeason, (Integer) position);
        }
        return null;
    }
}
