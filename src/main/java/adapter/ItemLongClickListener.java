/*
 * Flips the favorite flag of the long-pressed item through AppRepository, naming the item by
 * getName and passing a reload callback built around the adapter's extra handler. kind 0 treats
 * the item as a SeriesModel and the handler as y1.SeriesItemHandler; any other kind treats them as
 * MovieModel and g9.MovieItemHandler. The callback's second argument is 0 when the flag is being
 * removed and 1 when it is being added.
 */
package adapter;

import android.view.View;

import app.movies.MoviesFragment;
import app.movies.ReloadCallback;

import ytv.fourk.base.CategoryHelper;
import ytv.fourk.base.helper.AppRepository;
import ytv.fourk.models.CategoryModel;
import ytv.fourk.models.MovieModel;
import ytv.fourk.models.SeriesModel;
import ytv.fourk.pages.series.SeriesFragment;
import ytv.fourk.pages.series.SeriesReloadCallback;

// Long click toggles the favorite state of a series or movie.
public final class ItemLongClickListener implements View.OnLongClickListener {
      /**
       * 0 selects the series branch; any other value selects the movie branch.
       */
      public final int kind;
      public final VodAdapter owner;
      public final io.realm.RealmObject item;

      public ItemLongClickListener(VodAdapter vodAdapter, io.realm.RealmObject item, int position, int kind) {
          this.kind = kind;
          owner = vodAdapter;
          this.item = item;
      }

      @Override
      public final boolean onLongClick(View view) {
          switch (kind) {
              case 0: {
                  var owner = this.owner;
                  var item = (SeriesModel) this.item;
                  // The current flag sets the direction: a favorite is removed with false, and
                  // anything else is added with true.
                  if (item.isIs_favorite()) {
                      var handler = ((y1.SeriesItemHandler) owner.extra);
                      var callback = new SeriesReloadCallback(handler, 0);
                      // The repository comes from the fragment's requireContext, which throws
                      // IllegalStateException if the fragment is not attached.
                      AppRepository.getInstance(((SeriesFragment) handler.fragment).requireContext()).setSeriesFavorite(item.getName(), false, callback);
                  } else {
                      var handler = ((y1.SeriesItemHandler) owner.extra);
                      var callback = new SeriesReloadCallback(handler, 1);
                      AppRepository.getInstance(((SeriesFragment) handler.fragment).requireContext()).setSeriesFavorite(item.getName(), true, callback);
                  }
                  break;
              }
              default: {
                  var owner = this.owner;
                  var item = (MovieModel) this.item;
                  if (item.isIs_favorite()) {
                      var handler = ((g9.MovieItemHandler) owner.extra);
                      var callback = new ReloadCallback(handler, 0);
                      AppRepository.getInstance(((MoviesFragment) handler.fragment).requireContext()).setMovieFavorite(item.getName(), false, callback);
                  } else {
                      var handler = ((g9.MovieItemHandler) owner.extra);
                      // Adding a movie first looks up the fragment's selected category by
                      // selectedCategoryIndex in its categories list.
                      var fragment = (MoviesFragment) handler.fragment;
                      // movies in hidden categories are not added to the favorites
                      if (!CategoryHelper.adultVodCategoryIds.contains(((CategoryModel) fragment.categories.get(fragment.selectedCategoryIndex)).getId()))
                          AppRepository.getInstance(fragment.requireContext()).setMovieFavorite(item.getName(), true, new ReloadCallback(handler, 1));
                  }
                  break;
              }
          }
          // Always returns true, which consumes the long press so no ordinary click follows it.
          return true;
      }
}
