package app.keynav;

import android.content.Context;
import android.widget.Toast;

import ytv.fourk.base.helper.AppHelper;

/**
 * Outcome of the parental PIN typed into LockDialogFragment. An empty or wrong PIN only says so.
 */
public interface LockCallback {
    /** Where the PIN messages show. */
    Context context();

    default void onEmpty() {
        Toast.makeText(context(), AppHelper.getWordModels(context()).getParent_pass_cant_empty(), Toast.LENGTH_SHORT).show();
    }

    void onSuccess();

    default void onWrong() {
        Toast.makeText(context(), AppHelper.getWordModels(context()).getPass_incorrect(), Toast.LENGTH_SHORT).show();
    }
}
