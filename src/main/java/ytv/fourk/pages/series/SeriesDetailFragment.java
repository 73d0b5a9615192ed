package ytv.fourk.pages.series;

import ytv.fourk.base.BaseFragment;
import ytv.fourk.base.Marker;

/**
 * Another name of SeriesDetailsFragment, the series detail screen.
 */
public abstract class SeriesDetailFragment extends BaseFragment {

    public static SeriesDetailFragment newInstance(String name, String seriesId, String categoryName, Marker mainActivity) {
        return SeriesDetailsFragment.newInstance(name, seriesId, categoryName, mainActivity);
    }
}
