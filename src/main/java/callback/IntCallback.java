package callback;

import android.graphics.Color;
import android.view.View;

import app.keynav.AudioTrackFragment;
import app.keynav.ColorPickerFragment;
import app.keynav.EpisodesFragment;
import app.keynav.LanguageDialog;
import app.keynav.SortCategoriesFragment;
import app.keynav.SubtitleTrackFragment;
import kotlin.jvm.functions.Function2;
import ytv.fourk.base.CategoryHelper;
import ytv.fourk.pages.series.SeriesMobilePlayerActivity;

/**
 * Row callback of the pickers, chosen by kind: 2 the live category sort options, 3 the episode
 * strip, 4 the language list, 9 and 11 the track lists, 10 the subtitle colour grid. The first
 * argument is the row (the episode for kind 3), the second the position for kind 3 and otherwise
 * whether it was a click (false: focus).
 */
public final class IntCallback implements Function2 {
    public final int kind;
    public final Object owner;

    public IntCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    public final void onItemEvent(int position, Boolean clicked) {
        invoke(position, clicked);
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (kind) {
            case 2: {
                // The order is kept at once; only "custom" (3) stays open for the move buttons.
                SortCategoriesFragment fragment = (SortCategoriesFragment) owner;
                int order = (Integer) first;
                fragment.savedOrder = order;
                fragment.prefsStore.preferences.edit().putInt("live_category_order", order).apply();
                if (order == 3) {
                    fragment.actionButtonsLayout.setVisibility(View.VISIBLE);
                    // The categories to order take the options' place
                    fragment.recyclerView.setAdapter(fragment.categoryAdapter);
                    fragment.recyclerView.requestFocus();
                } else {
                    CategoryHelper.loadLiveCategories(fragment.prefsStore.getHiddenLiveCategories(), fragment.context, fragment.prefsStore);
                    fragment.reloadListener.onReload();
                    fragment.dismiss();
                }
                return null;
            }
            case 3: {
                // Another episode replaces the playing one.
                EpisodesFragment fragment = (EpisodesFragment) owner;
                SeriesMobilePlayerActivity activity = fragment.selectionListener.activity;
                int position = (Integer) second;
                if (position != activity.episodeIndex) {
                    activity.episodeIndex = position;
                    activity.releasePlayer();
                    activity.playEpisode(position);
                }
                fragment.dismiss();
                return null;
            }
            case 4: {
                // The clicked language is the one OK applies.
                ((LanguageDialog) owner).selectedIndex = (Integer) first;
                return null;
            }
            case 9: {
                AudioTrackFragment fragment = (AudioTrackFragment) owner;
                fragment.trackListener.onIndexSelected((Integer) first);
                fragment.dismiss();
                return null;
            }
            case 10: {
                // Focus records the row for the key listener; a click picks the colour and shows
                // it in the preview.
                ColorPickerFragment fragment = (ColorPickerFragment) owner;
                int position = (Integer) first;
                if (!(Boolean) second) {
                    fragment.focusedIndex = position;
                    return null;
                }
                fragment.selectedIndex = position;
                if (fragment.isTextColorMode) {
                    fragment.subtitleView.setTextColor(Color.parseColor(fragment.textColors[position]));
                } else {
                    fragment.subtitleView.setBackgroundColor(Color.parseColor(fragment.backgroundColors[position]));
                }
                return null;
            }
            default: {
                SubtitleTrackFragment fragment = (SubtitleTrackFragment) owner;
                fragment.trackListener.onIndexSelected((Integer) first);
                fragment.dismiss();
                return null;
            }
        }
    }
}
