package adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Another name of DateHolder, the row of the season tabs (MultiTypeAdapter kind 3).
 */
public abstract class SeasonHolder extends RecyclerView.ViewHolder {
    public SeasonHolder(View view) {
        super(view);
    }
}
