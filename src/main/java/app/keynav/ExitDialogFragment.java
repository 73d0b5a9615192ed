/*
 * A confirm-style dialog whose title, description and button labels come from newInstance and
 * whose outcomes go to an ExitCallback. Clicks are routed through ExitDialogClickListener modes: 0
 * on the root view, 1 on the Cancel button and 2 on the OK button, while keys go to
 * KeyNavigationListener mode 3. listener must be assigned before the dialog is dismissed, because
 * onDismiss calls it unconditionally.
 */
package app.keynav;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

public class ExitDialogFragment extends DialogFragment {

    public ExitCallback listener;
    public String title;
    public String description;
    public String okText;
    public String cancelText;
    public Button okButton;
    public Button cancelButton;
    public TextView titleView;
    public TextView descriptionView;

    /**
     * The values are stored in fields, not in arguments, so an instance the system recreates has
     * null texts.
     */
    public static ExitDialogFragment newInstance(String title, String description, String okText, String cancelText) {
        ExitDialogFragment dialog = new ExitDialogFragment();
        dialog.title = title;
        dialog.description = description;
        dialog.okText = okText;
        dialog.cancelText = cancelText;
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(ytv.fourk.R.layout.fragment_exit, container, false);

        // A tap on the root, outside the buttons, runs mode 0, which only dismisses the dialog.
        view.setOnClickListener(new ExitDialogClickListener(this, 0));

        titleView = view.findViewById(ytv.fourk.R.id.txt_quit);
        descriptionView = view.findViewById(ytv.fourk.R.id.txt_description);
        titleView.setText(title);
        descriptionView.setText(description);

        okButton = view.findViewById(ytv.fourk.R.id.btn_ok);
        cancelButton = view.findViewById(ytv.fourk.R.id.btn_cancel);

        // Mode 1 calls listener.onConfirm and then dismisses, which in turn leads to onDismissed.
        cancelButton.setOnClickListener(new ExitDialogClickListener(this, 1));

        // Mode 2 calls listener.onCancel and leaves the dialog open.
        okButton.setOnClickListener(new ExitDialogClickListener(this, 2));

        okButton.setText(okText);
        cancelButton.setText(cancelText);

        getDialog().setOnKeyListener(new KeyNavigationListener(this, 3));

        cancelButton.requestFocus();

        return view;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        listener.onDismissed();
    }
}
