/*
 * Shows a titled single-choice list built from newInstance's arguments and closes as soon as a row
 * is clicked. ChoiceListAdapter gets the options, the checked index and this dialog as its
 * Function2. invoke turns the clicked position into the callback's index and then dismisses. There
 * is no OK or Cancel button.
 */
package app.keynav;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import adapter.ChoiceListAdapter;
import app.settings.ChoiceCallback;
import kotlin.jvm.functions.Function2;

/**
 * A titled single-choice list with the current row checked. Picking a row hands its index to
 * callback and closes the dialog.
 */
public class ListPickerDialog extends DialogFragment implements Function2 {
    public Context context;
    public ArrayList options;
    /**
     * Checked when the list opens, and the row scrolled to.
     */
    public int selectedIndex;
    public String title;
    public ChoiceCallback callback;

    public static ListPickerDialog newInstance(Context context, ArrayList options, int selectedIndex, String title, ChoiceCallback callback) {
        ListPickerDialog dialog = new ListPickerDialog();
        dialog.context = context;
        dialog.options = options;
        dialog.selectedIndex = selectedIndex;
        dialog.title = title;
        dialog.callback = callback;
        return dialog;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The header-and-list layout of the track pickers
        View view = inflater.inflate(ytv.fourk.R.layout.fragment_audio_track, container, false);
        TextView headerView = view.findViewById(ytv.fourk.R.id.txt_header);
        RecyclerView recyclerView = view.findViewById(ytv.fourk.R.id.recyclerGroups);
        headerView.setText(title);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The dialog itself is the adapter's click handler, through invoke.
        recyclerView.setAdapter(new ChoiceListAdapter(context, options, selectedIndex, this));
        // Brings the current row into view in a long list before focus moves to the list.
        recyclerView.scrollToPosition(selectedIndex);
        recyclerView.requestFocus();
        return view;
    }

    // A row was clicked (focus only moves the highlight)
    @Override
    public final Object invoke(Object position, Object clicked) {
        // The position arrives boxed and is cast to Integer. The callback runs before the dialog
        // closes.
        callback.onSelected((Integer) position);
        dismiss();
        // Function2 needs a return value; the result is not used.
        return null;
    }
}
