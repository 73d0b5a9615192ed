package androidx.media3.exoplayer.source;

import android.view.View;

import app.keynav.TrackSelectionListener;
import app.settings.SettingsFragment;

import java.util.List;

import network.ApiRequest;

import ytv.fourk.base.CategoryHelper;
import ytv.fourk.models.LanguageModel;
import ytv.fourk.models.SubtitleModel;
import ytv.fourk.pages.movie.MovieMobilePlayerActivity;

/**
 * The app's list pickers, chosen by kind. Kind 5 is the settings screen's language list: the
 * language at index becomes the interface language. Kind 3 is the external subtitle picker of
 * MovieMobilePlayerActivity over the subtitle service's list: row 0 ("Default") turns the external
 * subtitles off, row i asks the service for the link of subtitle i - 1, which arrives in
 * onSubtitleLinkLoaded.
 */
public final class PickerSelectionListener implements TrackSelectionListener {

    public final Object owner;

    public final int kind;

    public final Object items;

    public PickerSelectionListener(Object owner, int kind, Object items) {
        this.owner = owner;
        this.kind = kind;
        this.items = items;
    }

    @Override
    public void onIndexSelected(int index) {
        switch (kind) {
            case 3: {
                var activity = (MovieMobilePlayerActivity) owner;
                activity.subtitleIndex = index;
                if (index == 0) {
                    activity.subtitleView.setVisibility(View.GONE);
                    return;
                }
                var subtitle = (SubtitleModel.DataModel) ((List) items).get(index - 1);
                ApiRequest linkRequest = new ApiRequest(12, false);
                linkRequest.load(CategoryHelper.subtitleLinkUrl + subtitle.getId(), CategoryHelper.subtitleCategory);
                linkRequest.callback = activity;
                break;
            }
            case 5: {
                // The chosen language's texts replace those of the settings screen and the side
                // menu.
                var settings = (SettingsFragment) owner;
                settings.repository.setLanguageCode(((LanguageModel) ((List) items).get(index)).getCode());
                settings.reloadTexts();
                settings.mainActivity.wordModels = settings.strings;
                settings.mainActivity.refreshHomeMenu();
                break;
            }
        }
    }
}
