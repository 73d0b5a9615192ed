package ytv.fourk.pages.series;

import kotlin.jvm.functions.Function3;

/**
 * Focus (FALSE) or click (TRUE) on a season tab of SeriesDetailsFragment (MultiTypeAdapter kind
 * 3): another season than the one shown has its episodes shown.
 */
public final class SeasonListener implements Function3 {

    public final SeriesDetailsFragment fragment;

    public SeasonListener(SeriesDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object season, Object position, Object clicked) {
        if ((Integer) position != fragment.selectedSeason) {
            fragment.showSeason((Integer) position);
        }
        return null;
    }
}
