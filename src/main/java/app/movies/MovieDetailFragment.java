package app.movies;

import ytv.fourk.base.BaseFragment;
import ytv.fourk.pages.MainActivity;

/**
 * Another name of CastFragment, the movie detail screen.
 */
public abstract class MovieDetailFragment extends BaseFragment {

    public static MovieDetailFragment newInstance(String name, String streamId, String categoryName, MainActivity mainActivity) {
        return CastFragment.newInstance(name, streamId, categoryName, mainActivity);
    }
}
