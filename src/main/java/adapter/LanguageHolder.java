package adapter;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Language row (SettingsListAdapter type 0). nameView starts null and is set by the adapter that
 * creates the holder.
 */
public final class LanguageHolder extends RecyclerView.ViewHolder {

    public CheckedTextView nameView;

    public LanguageHolder(View view) {
        super(view);
    }
}
