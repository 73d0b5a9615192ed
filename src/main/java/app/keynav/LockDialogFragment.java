/*
 * Asks for the parental PIN with a header, a password field and OK, using labels from the word
 * list. newInstance sets only the expected code; the caller assigns listener itself afterwards.
 * Pressing OK passes this fragment to ControlClickListener kind 15, which reads the fields kept
 * here.
 */
package app.keynav;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.handlers.ControlClickListener;
import ytv.fourk.base.helper.AppHelper;
import ytv.fourk.models.WordModels;

/**
 * Parental PIN dialog. parentLockCode and listener must be set before the view is built; the OK
 * button (ControlClickListener kind 15) checks the typed code and reports to the listener.
 */
public class LockDialogFragment extends DialogFragment {

    public EditText etPassword;
    public Button okButton;
    public TextView titleView;
    public String parentLockCode;
    public LockCallback listener;
    /**
     * An empty default that onCreateView replaces with the word list from the context.
     */
    public WordModels words = new WordModels();

    public static LockDialogFragment newInstance(String code) {
        LockDialogFragment fragment = new LockDialogFragment();
        fragment.parentLockCode = code;
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ytv.fourk.R.layout.dialog_lock, container, false);
        // getContext is valid here because the fragment is already attached.
        words = AppHelper.getWordModels(getContext());
        titleView = view.findViewById(ytv.fourk.R.id.txt_header);
        etPassword = view.findViewById(ytv.fourk.R.id.et_password);
        okButton = view.findViewById(ytv.fourk.R.id.btn_ok);
        titleView.setText(words.getParent_control());
        okButton.setText(words.getOk());
        okButton.setOnClickListener(new ControlClickListener(15, this));
        // The password field takes focus, so typing starts at once.
        etPassword.requestFocus();
        return view;
    }
}
