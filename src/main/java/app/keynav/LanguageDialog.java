/*
 * Lists the interface languages and reports a choice only when OK is pressed. selectedIndex starts
 * as the current language and is given to the adapter as its checked row; onClick sends whatever
 * value it holds at that moment. Cancel closes without calling the callback. context, languages,
 * selectedIndex and callback must be set before the view is built.
 */
package app.keynav;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import adapter.SettingsListAdapter;
import callback.IntCallback;
import ytv.fourk.base.helper.AppHelper;
import ytv.fourk.models.WordModels;

/**
 * The interface languages (LanguageModel) with the current one checked. A click checks another
 * (IntCallback kind 4); OK hands the checked index to callback. Left and right from the list go to
 * OK and Cancel (KeyNavigationListener kind 6).
 */
public class LanguageDialog extends DialogFragment implements View.OnClickListener {
    public Context context;
    /**
     * Raw list given unchanged to the adapter as its items.
     */
    public List languages;
    /**
     * Row index into languages: checked when the list opens and sent on OK.
     */
    public int selectedIndex;
    public androidx.media3.exoplayer.source.PickerSelectionListener callback;
    public View leftView, middleView, rightView;
    public WordModels words = new WordModels();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ytv.fourk.R.layout.dialog_option_list, container, false);
        // Replaces the empty default word list, which needs context to be set already.
        words = AppHelper.getWordModels(context);

        TextView headerView = view.findViewById(ytv.fourk.R.id.txt_header);
        RecyclerView recyclerView = view.findViewById(ytv.fourk.R.id.recyclerGroups);
        Button okButton = view.findViewById(ytv.fourk.R.id.btn_ok);
        Button cancelButton = view.findViewById(ytv.fourk.R.id.btn_cancel);

        headerView.setText(words.getChange_language());
        okButton.setText(words.getOk());
        cancelButton.setText(words.getCancel());
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        SettingsListAdapter adapter = new SettingsListAdapter(0);
        // The adapter's fields are filled before it is attached to the list.
        adapter.items = languages;
        adapter.selectedPosition = selectedIndex;
        adapter.callback = new IntCallback(4, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        leftView = okButton;
        middleView = recyclerView;
        rightView = cancelButton;
        // The key listener is added after leftView, middleView and rightView are set, because kind
        // 6 moves focus between them.
        getDialog().setOnKeyListener(new KeyNavigationListener(this, 6));
        return view;
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == ytv.fourk.R.id.btn_ok) {
            // Only OK reports the index.
            callback.onIndexSelected(selectedIndex);
        }
        dismiss();
    }
}
