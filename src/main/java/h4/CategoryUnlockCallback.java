package h4;

import android.content.Context;

import app.keynav.LockCallback;

import ytv.fourk.pages.catchup.CatchUpFragment;

/**
 * The parental PIN of a locked category of the catch-up screen (kind 16): the right PIN makes the
 * category at position the current one and shows its channels from the first.
 */
public final class CategoryUnlockCallback implements LockCallback {
    public final int position;
    public final int kind;
    public final Object target;

    public CategoryUnlockCallback(int position, int kind, Object target) {
        this.position = position;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Context context() {
        return ((CatchUpFragment) target).getContext();
    }

    @Override
    public void onSuccess() {
        CatchUpFragment fragment = (CatchUpFragment) target;
        fragment.categoryIndex = position;
        fragment.channelIndex = 0;
        fragment.refreshContent();
    }
}
