// Stand-in for androidx.databinding.DataBindingUtil (the data-binding runtime is not served). inflate inflates the
// layout and builds the app's binding class for it, as the generated mapper would.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.MovieListBindingImpl;
import app.databinding.ProgramDetailBindingImpl;
import app.databinding.SearchBindingImpl;
import app.databinding.SeriesDetailBinding;
import app.databinding.SettingsBinding;
import app.databinding.VodDetailBindingImpl;
import ytv.fourk.R;

/**
 * Inflates a layout and builds its binding class on the view; unlike the library, bindingComponent
 * is ignored and a layout with no binding throws instead of giving null.
 */
public final class DataBindingUtil {
    private DataBindingUtil() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent) {
            // Only the parent's last child becomes the root, even where the layout adds several.
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return (T) bind(view, layoutId);
    }

    // The generated mapper: layout id to binding class.
    private static ViewDataBinding bind(View root, int layoutId) {
        if (layoutId == R.layout.fragment_home) {
            return new VodDetailBindingImpl(root);
        } else if (layoutId == R.layout.fragment_movies) {
            return new MovieListBindingImpl(root);
        } else if (layoutId == R.layout.fragment_series) {
            return new SeriesDetailBinding(root);
        } else if (layoutId == R.layout.fragment_global_search) {
            return new SearchBindingImpl(root);
        } else if (layoutId == R.layout.fragment_movie_detail) {
            return new app.databinding.MovieDetailBindingImpl(root);
        } else if (layoutId == R.layout.fragment_catch_up) {
            return new ProgramDetailBindingImpl(root);
        } else if (layoutId == R.layout.fragment_setting) {
            Object[] views = ViewDataBinding.mapBindings(root, 12, SettingsBinding.sViewsWithIds);
            return new SettingsBinding(root, (AppCompatButton) views[6], (AppCompatButton) views[7],
                    (RecyclerView) views[10], (TextView) views[8], (TextView) views[9], (TextView) views[4]);
        }
        throw new IllegalArgumentException("No binding for layout " + root.getResources().getResourceName(layoutId));
    }
}
