package app.keynav;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import ytv.fourk.base.helper.AppHelper;
import ytv.fourk.base.helper.AppRepository;
import ytv.fourk.models.WordModels;

/**
 * Parental PIN change: the current PIN, the new one and its confirmation. OK (PasswordClickListener
 * kind 0) checks them and sends the new PIN to the portal, whose answer closes the dialog; Cancel
 * and Back close it.
 */
public class ParentControlDialog extends DialogFragment {
    public EditText currentPasswordInput, newPasswordInput, confirmPasswordInput;
    public Button okButton, cancelButton;
    public TextView titleView;
    public WordModels wordModels = new WordModels();
    public AppRepository preferences;
    // The PIN the portal last answered, which the current PIN must match
    public String parentPassword;
    // Part of the request tokens: the app's package name
    public String hashSuffix;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ytv.fourk.R.layout.dialog_parent_control, container, false);
        preferences = new AppRepository(getContext(), 0);
        wordModels = AppHelper.getWordModels(getContext());
        parentPassword = preferences.getParentalPin();
        hashSuffix = getContext().getPackageName();

        titleView = view.findViewById(ytv.fourk.R.id.txt_header);
        currentPasswordInput = view.findViewById(ytv.fourk.R.id.et_current_password);
        newPasswordInput = view.findViewById(ytv.fourk.R.id.et_new_password);
        confirmPasswordInput = view.findViewById(ytv.fourk.R.id.et_confirm_password);
        okButton = view.findViewById(ytv.fourk.R.id.btn_ok);
        cancelButton = view.findViewById(ytv.fourk.R.id.btn_cancel);

        titleView.setText(wordModels.getParent_control());
        okButton.setText(wordModels.getOk());
        cancelButton.setText(wordModels.getCancel());
        okButton.setOnClickListener(new PasswordClickListener(this, 0));
        cancelButton.setOnClickListener(new PasswordClickListener(this, 1));
        getDialog().setOnKeyListener(new KeyNavigationListener(this, 9));
        currentPasswordInput.requestFocus();
        return view;
    }
}
