package app.choice;

import android.content.Context;
import android.widget.Toast;

import app.keynav.LockCallback;
import app.movies.MoviesFragment;
import app.net.ping.RefreshAction;

import ytv.fourk.base.helper.AppHelper;

/**
 * The parental PIN of a hidden movie category (kind 3): the right PIN selects the category at
 * position and loads its movies.
 */
public final class ChoiceHolder implements LockCallback {
    public final int position;
    public final int kind;
    public final Object owner;

    public ChoiceHolder(int position, int kind, Object owner) {
        this.position = position;
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onEmpty() {
        Context context = ((MoviesFragment) owner).j();
        Toast.makeText(context, AppHelper.getWordModels(context).getParent_pass_cant_empty(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onWrong() {
        Context context = ((MoviesFragment) owner).j();
        Toast.makeText(context, AppHelper.getWordModels(context).getPass_incorrect(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess() {
        MoviesFragment fragment = (MoviesFragment) owner;
        fragment.selectedCategoryIndex = position;
        fragment.loadMovies(new RefreshAction(3, fragment));
    }
}
