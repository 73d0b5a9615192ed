package adapter;

import android.view.View;

import y3.RecyclerHolder;

/**
 * Another name of DateHolder, the row of the season tabs (MultiTypeAdapter kind 3).
 */
public abstract class SeasonHolder extends RecyclerHolder {
    public SeasonHolder(View view) {
        super(view);
    }
}
