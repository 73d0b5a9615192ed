/*
 * Receives each asynchronous delivery of one search query and updates the matching row of
 * GlobalSearchFragment. Empty or null results hide the row's label and grid and give its adapter a
 * new empty list. Non-empty results show the row, hand the live RealmResults to the adapter and
 * append the grid to focusableViews. Each delivery then marks the row as loaded and calls
 * checkNoResults. Realm calls these listeners again whenever the results change, so these steps
 * can repeat for one search.
 */
package search.listeners;

import android.view.View;

import adapter.ContentAdapter;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;

public final class ResultListener implements RealmChangeListener {
    public final int variant;
    public final GlobalSearchFragment fragment;

    public ResultListener(GlobalSearchFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final void onChange(Object results) {
        // Variant 0 handles live channels, 1 handles movies, and any other value handles series,
        // matching the numbers searchAll passes in.
        switch (this.variant) {
            case 0: {
                RealmResults liveResults = (RealmResults) results;
                GlobalSearchFragment globalSearchFragment = this.fragment;
                if (liveResults == null || liveResults.isEmpty()) {
                    globalSearchFragment.binding.liveText.setVisibility(View.GONE);
                    globalSearchFragment.binding.channelsGrid.setVisibility(View.GONE);
                    ContentAdapter liveAdapter = globalSearchFragment.liveAdapter;
                    // A new empty list replaces the old items, so the adapter stops showing the
                    // previous search's rows.
                    liveAdapter.itemsOrListener = new ArrayList();
                    liveAdapter.notifyDataSetChanged();
                } else {
                    globalSearchFragment.binding.liveText.setVisibility(View.VISIBLE);
                    globalSearchFragment.binding.channelsGrid.setVisibility(View.VISIBLE);
                    ContentAdapter liveAdapter = globalSearchFragment.liveAdapter;
                    // The adapter holds the RealmResults itself, so notifyDataSetChanged redraws
                    // from the latest query results.
                    liveAdapter.itemsOrListener = liveResults;
                    liveAdapter.notifyDataSetChanged();
                    // Each non-empty delivery appends the grid again. The D-pad order in
                    // handleKeyEvent therefore follows the order in which the queries finished.
                    globalSearchFragment.focusableViews.add(globalSearchFragment.binding.channelsGrid);
                }
                // Only searchAll sets this flag back to false.
                if (!globalSearchFragment.liveLoaded) {
                    globalSearchFragment.liveLoaded = true;
                }
                // The no-result check runs after the flag is set, so only the last of the three
                // rows to arrive can trigger the toast.
                GlobalSearchFragment.checkNoResults(globalSearchFragment);
                return;
            }
            case 1: {
                RealmResults movieResults = (RealmResults) results;
                GlobalSearchFragment globalSearchFragment = this.fragment;
                if (movieResults == null || movieResults.isEmpty()) {
                    globalSearchFragment.binding.moviesText.setVisibility(View.GONE);
                    globalSearchFragment.binding.vodGrid.setVisibility(View.GONE);
                    ContentAdapter movieAdapter = globalSearchFragment.movieAdapter;
                    movieAdapter.itemsOrListener = new ArrayList();
                    movieAdapter.notifyDataSetChanged();
                } else {
                    globalSearchFragment.binding.moviesText.setVisibility(View.VISIBLE);
                    globalSearchFragment.binding.vodGrid.setVisibility(View.VISIBLE);
                    ContentAdapter movieAdapter = globalSearchFragment.movieAdapter;
                    movieAdapter.itemsOrListener = movieResults;
                    movieAdapter.notifyDataSetChanged();
                    globalSearchFragment.focusableViews.add(globalSearchFragment.binding.vodGrid);
                }
                if (!globalSearchFragment.movieLoaded) {
                    globalSearchFragment.movieLoaded = true;
                }
                GlobalSearchFragment.checkNoResults(globalSearchFragment);
                return;
            }
            default: {
                RealmResults seriesResults = (RealmResults) results;
                GlobalSearchFragment globalSearchFragment = this.fragment;
                if (seriesResults == null || seriesResults.isEmpty()) {
                    globalSearchFragment.binding.seriesText.setVisibility(View.GONE);
                    globalSearchFragment.binding.seriesGrid.setVisibility(View.GONE);
                    ContentAdapter seriesAdapter = globalSearchFragment.seriesAdapter;
                    seriesAdapter.itemsOrListener = new ArrayList();
                    seriesAdapter.notifyDataSetChanged();
                } else {
                    globalSearchFragment.binding.seriesText.setVisibility(View.VISIBLE);
                    globalSearchFragment.binding.seriesGrid.setVisibility(View.VISIBLE);
                    ContentAdapter seriesAdapter = globalSearchFragment.seriesAdapter;
                    seriesAdapter.itemsOrListener = seriesResults;
                    seriesAdapter.notifyDataSetChanged();
                    globalSearchFragment.focusableViews.add(globalSearchFragment.binding.seriesGrid);
                }
                if (!globalSearchFragment.seriesLoaded) {
                    globalSearchFragment.seriesLoaded = true;
                }
                GlobalSearchFragment.checkNoResults(globalSearchFragment);
                return;
            }
        }
    }
}
