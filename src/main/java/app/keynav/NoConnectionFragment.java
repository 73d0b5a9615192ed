package app.keynav;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.handlers.ControlClickListener;
import ytv.fourk.base.helper.AppHelper;
import ytv.fourk.models.WordModels;

public class NoConnectionFragment extends DialogFragment {
    public Button retryButton;
    public TextView checkNetworkText;
    public TextView noConnectionText;
    public WordModels wordModels = new WordModels();
    public Context context;
    public RetryAction retryListener;
    /**
     * Empty by default, so the check-network text stays blank unless this is set before onCreateView runs.
     */
    public String checkNetworkMessage = "";


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(ytv.fourk.R.layout.fragment_no_connection, container, false);
        // context must be assigned before onCreateView runs because it is passed to getWordModels. The result
        // replaces the default WordModels.
        wordModels = AppHelper.getWordModels(this.context);
        noConnectionText = view.findViewById(ytv.fourk.R.id.txt_no_connection);
        checkNetworkText = view.findViewById(ytv.fourk.R.id.txt_check_network);
        noConnectionText.setText(wordModels.getNo_connection());
        checkNetworkText.setText(checkNetworkMessage);
        retryButton = view.findViewById(ytv.fourk.R.id.btn_retry);

        retryButton.setText(wordModels.getRetry());
        retryButton.setOnClickListener(new ControlClickListener(17, this));
        retryButton.requestFocus();
        // Kind 8 makes a back key-down call dismiss() and consume the key.
        getDialog().setOnKeyListener(new KeyNavigationListener(this,8));
        return view;

    }
}
