package h4;

import android.content.Context;
import android.widget.Toast;

import app.keynav.LockCallback;

import ytv.fourk.base.helper.AppHelper;
import ytv.fourk.pages.catchup.CatchUpFragment;

/**
 * The parental PIN of a locked category of the catch-up screen (kind 16): the right PIN makes the
 * category at position the current one and shows its channels from the first.
 */
public final class o_2 implements LockCallback {
    public final int position;
    public final int kind;
    public final Object target;

    public o_2(int position, int kind, Object target) {
        this.position = position;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onEmpty() {
        Context context = ((CatchUpFragment) target).j();
        Toast.makeText(context, AppHelper.getWordModels(context).getParent_pass_cant_empty(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onWrong() {
        Context context = ((CatchUpFragment) target).j();
        Toast.makeText(context, AppHelper.getWordModels(context).getPass_incorrect(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess() {
        CatchUpFragment fragment = (CatchUpFragment) target;
        fragment.categoryIndex = position;
        fragment.channelIndex = 0;
        fragment.refreshContent();
    }
}
