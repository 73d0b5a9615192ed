package app.keynav;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import ytv.fourk.base.helper.AppHelper;
import ytv.fourk.models.WordModels;

/**
 * Playback error dialog: the exit prompt's layout and buttons with OK and Cancel labels. OK calls
 * listener.onCancel and Cancel listener.onConfirm; with okOnly only OK is shown.
 */
public class ErrorDialog extends ExitDialogFragment {

    public boolean okOnly;

    public static ErrorDialog newInstance(String title, String description, boolean okOnly) {
        ErrorDialog dialog = new ErrorDialog();
        dialog.title = title;
        dialog.description = description;
        dialog.okOnly = okOnly;
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        WordModels words = AppHelper.getWordModels(context);
        okText = words.getOk();
        cancelText = words.getCancel();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (okOnly) {
            cancelButton.setVisibility(View.GONE);
            okButton.requestFocus();
        }
    }
}
