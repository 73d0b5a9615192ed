package app.movies;

import ytv.fourk.base.BaseFragment;
import ytv.fourk.base.Marker;

/**
 * Another name of CastFragment, the movie detail screen.
 */
public abstract class MovieDetailFragment extends BaseFragment {

    public static MovieDetailFragment newInstance(String name, String streamId, String categoryName, Marker mainActivity) {
        return CastFragment.newInstance(name, streamId, categoryName, mainActivity);
    }
}
