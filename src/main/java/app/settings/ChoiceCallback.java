package app.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.fragment.app.DialogFragment;

import io.realm.Realm;

import ytv.fourk.models.EPGChannel;
import ytv.fourk.models.MovieModel;
import ytv.fourk.models.SeriesModel;

/**
 * Answers of the settings dialogs, chosen by kind. onSelected gets the picked row: 1 live stream
 * format, 2 live sort, 3 allow protocol, 4 automatic update, 6 layout, 7 the update dialog's
 * positive button, 8 external player, 9 device type, 10 time format, 11 home movie category, 12
 * home series category. Kind 0 is told when the live category order changed. Kinds 13, 14 and 15
 * clear the watched history of channels, movies and series when their dialog's OK (onCancel) is
 * pressed.
 */
public final class ChoiceCallback implements listener.CategoryOrderListener, app.keynav.ExitCallback, Realm.Transaction {
    public final SettingsFragment settings;
    public final int kind;

    public ChoiceCallback(SettingsFragment settings, int kind) {
        this.settings = settings;
        this.kind = kind;
    }

    public final void onSelected(int index) {
        SharedPreferences.Editor editor = settings.repository.preferences.edit();
        switch (kind) {
            case 1:
                // Rows: MPEG(ts), HLS(m3u8); the value is the stream's file extension
                editor.putString("live_stream_format", index == 0 ? "ts" : "m3u8");
                break;
            case 2:
                editor.putInt("live_sort", index);
                break;
            case 3:
                // Rows: Deny, Allow
                editor.putBoolean("allow_protocol", index == 1);
                break;
            case 4:
                editor.putInt("auto_update", index);
                break;
            case 6:
                // Rows: list, grid
                editor.putBoolean("is_grid", index == 1);
                break;
            case 7: {
                // The update comes from the store page of the app
                String packageName = settings.getActivity().getPackageName();
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                    intent.setPackage("com.android.vending");
                    settings.startActivity(intent);
                } catch (Exception e) {
                    settings.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
                return;
            }
            case 8:
                // Rows: Default, VLC, MX
                editor.putInt("player_type", index);
                break;
            case 9:
                // Rows: TV, Mobile
                editor.putBoolean("is_tv", index == 0);
                break;
            case 10:
                // Rows: 12 hours, 24 hours
                editor.putInt("time_format", index);
                editor.apply();
                settings.mainActivity.refreshClock();
                return;
            case 11:
                editor.putInt("home_vod_category", index);
                break;
            default:
                editor.putInt("home_series_category", index);
                break;
        }
        editor.apply();
    }

    // The live categories were loaded again by the dialog itself; the settings screen shows none
    // of them.
    @Override
    public final void onReload() {
    }

    // The history dialog's OK button
    @Override
    public final void onCancel() {
        settings.repository.realm.executeTransaction(this);
        // The kept lists that the stored flags are restored from
        String key = kind == 13 ? "recent_live" : kind == 14 ? "resume_vod" : "resume_series";
        settings.repository.preferences.edit().remove(key).apply();
        ((DialogFragment) settings.getChildFragmentManager().findFragmentByTag("fragment_clear_history")).dismiss();
    }

    // The history dialog's Cancel button; the dialog closes itself.
    @Override
    public final void onConfirm() {
    }

    @Override
    public final void onDismissed() {
    }

    // Clears the recently viewed mark of every channel (13), movie (14) or series (15)
    @Override
    public final void execute(Realm realm) {
        Class modelClass = kind == 13 ? EPGChannel.class : kind == 14 ? MovieModel.class : SeriesModel.class;
        for (Object row : realm.where(modelClass).equalTo("is_recent", "true").findAll()) {
            switch (kind) {
                case 13:
                    ((EPGChannel) row).setIs_recent(false);
                    break;
                case 14:
                    ((MovieModel) row).setIs_recent(false);
                    break;
                default:
                    ((SeriesModel) row).setIs_recent(false);
                    break;
            }
        }
    }
}
