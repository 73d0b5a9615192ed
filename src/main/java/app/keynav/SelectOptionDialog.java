/*
 * Shows a titled single-choice list in a RecyclerView with OK and Cancel buttons. The caller sets
 * context, options, selectedIndex, callback and title before showing it. ChoiceListAdapter reports
 * row clicks back through this dialog's Function2 invoke, which only records the index. Both
 * buttons go to CancelClickListener, mode 0 for OK and 1 for Cancel, so callback is reached only
 * from there.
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

import java.util.ArrayList;

import adapter.ChoiceListAdapter;
import app.settings.ChoiceCallback;
import kotlin.jvm.functions.Function2;
import ytv.fourk.base.helper.AppHelper;
import ytv.fourk.models.WordModels;

/**
 * A titled single-choice list with OK and Cancel: a click checks a row, OK (CancelClickListener
 * mode 0) hands the checked index to callback.
 */
public class SelectOptionDialog extends DialogFragment implements Function2 {
    public Context context;
    /**
     * Handed to ChoiceListAdapter as is; its element type is not checked here.
     */
    public ArrayList options;
    public int selectedIndex;
    public ChoiceCallback callback;
    public String title;
    public WordModels words = new WordModels();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ytv.fourk.R.layout.dialog_option_list, container, false);
        // The field's initial WordModels is replaced here, before any label is read.
        words = AppHelper.getWordModels(context);

        TextView headerView = view.findViewById(ytv.fourk.R.id.txt_header);
        RecyclerView recyclerView = view.findViewById(ytv.fourk.R.id.recyclerGroups);
        Button okButton = view.findViewById(ytv.fourk.R.id.btn_ok);
        Button cancelButton = view.findViewById(ytv.fourk.R.id.btn_cancel);

        headerView.setText(title);
        okButton.setText(words.getOk());
        cancelButton.setText(words.getCancel());
        okButton.setOnClickListener(new CancelClickListener(this, 0));
        cancelButton.setOnClickListener(new CancelClickListener(this, 1));

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter gets selectedIndex to mark the checked row at start, and this dialog as its
        // click callback.
        recyclerView.setAdapter(new ChoiceListAdapter(context, options, selectedIndex, this));
        // Scrolling to the checked row keeps it visible in a long list, e.g. index 20 of 30
        // options; focus then goes to the list so D-pad keys move through its rows.
        recyclerView.scrollToPosition(selectedIndex);
        recyclerView.requestFocus();
        return view;
    }

    // A row was clicked: it becomes the answer OK gives
    @Override
    public final Object invoke(Object position, Object clicked) {
        // Only the first argument is used, unboxed from Integer; null is returned because
        // Function2 requires an Object result.
        selectedIndex = (Integer) position;
        return null;
    }
}
