/*
 * Spinner selection handler whose kind picks the behaviour: kind 0 stores the movie sort order and
 * reloads movies, and kind 1 unhides the selection in a popup's drop-down list. Every other kind
 * stores the series sort order and reloads series. The sort index is kept in shared preferences
 * under vod_order or series_order, defaulting to 1.
 */
package app.movies;

import android.view.View;
import android.widget.AdapterView;

import app.net.ping.RefreshAction;

import androidx.appcompat.widget.ListPopupWindowWithList;

import ytv.fourk.pages.series.SeriesFragment;

public final class OrderSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final int kind;

    public final Object owner;

    public OrderSpinnerListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            case 0: {
                var fragment = (MoviesFragment) owner;
                var orderIndex = fragment.prefs.preferences
                        .getInt("vod_order", 1);
                // Reloading only when the stored index differs means that a selection matching the
                // saved value, such as one fired when the spinner shows the saved index, triggers
                // no query.
                if (orderIndex != position) {
                    var editor = fragment.prefs.preferences.edit();
                    editor.putInt("vod_order", position);
                    editor.apply();
                    fragment.loadMovies(null);
                    return;
                }
                break;
            }
            case 1:
                // -1 is AdapterView.INVALID_POSITION; in that case the list is left untouched.
                if (position != -1) {
                    var dropDownList = ((ListPopupWindowWithList) owner).mDropDownList;
                    if (dropDownList != null) {
                        dropDownList.setListSelectionHidden(false);
                    }
                    break;
                }
                break;
            default: {
                var seriesFragment = (SeriesFragment) owner;
                var orderIndex = seriesFragment.prefs.preferences
                        .getInt("series_order", 1);
                if (orderIndex != position) {
                    var editor = seriesFragment.prefs.preferences.edit();
                    editor.putInt("series_order", position);
                    editor.apply();
                    seriesFragment.loadSeries(new RefreshAction(10, seriesFragment));
                    return;
                }
                break;
            }
        }
    }

    /**
     * Clearing the selection changes no stored order.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Does nothing
    }
}
