/*
 * Shows the outcome of a version check with a title, message and two buttons, reusing the exit
 * prompt layout. The caller sets all six fields before showing it. onClick calls
 * callback.onSelected(0) only for the OK button and only when isUpdateAvailable is true, then
 * dismisses on every click.
 */
package app.keynav;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.settings.ChoiceCallback;

/**
 * The result of the version check: title, message and two buttons. With an update available the
 * positive button hands on to callback; any button closes the dialog.
 */
public class UpdateDialog extends DialogFragment implements View.OnClickListener {
    public String title;
    public String message;
    /**
     * When false, OK just closes the dialog, so callback may be left unset.
     */
    public boolean isUpdateAvailable;
    public String positiveLabel;
    public String negativeLabel;
    public ChoiceCallback callback;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The yes / no layout of the exit prompt
        View view = inflater.inflate(ytv.fourk.R.layout.fragment_exit, container, false);
        TextView titleView = view.findViewById(ytv.fourk.R.id.txt_quit);
        TextView messageView = view.findViewById(ytv.fourk.R.id.txt_description);
        Button okButton = view.findViewById(ytv.fourk.R.id.btn_ok);
        Button cancelButton = view.findViewById(ytv.fourk.R.id.btn_cancel);

        titleView.setText(title);
        messageView.setText(message);
        okButton.setText(positiveLabel);
        cancelButton.setText(negativeLabel);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // OK takes the initial focus, so a D-pad confirm hits the positive button first.
        okButton.requestFocus();
        return view;
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == ytv.fourk.R.id.btn_ok && isUpdateAvailable) {
            callback.onSelected(0);
        }
        dismiss();
    }
}
