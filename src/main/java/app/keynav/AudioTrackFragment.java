/*
 * Shows a title-free dialog with a vertical list of the entries in tracks, built by a
 * ChoiceListAdapter that receives selectedIndex as its selected position and a mode-9 IntCallback
 * bound to this fragment. The caller assigns the public fields directly before showing it, and the
 * list then scrolls to the selected row and takes focus.
 */
package app.keynav;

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
import callback.IntCallback;
import ytv.fourk.base.PipPlayerActivity;
import ytv.fourk.base.helper.AppHelper;
import ytv.fourk.models.WordModels;

public class AudioTrackFragment extends DialogFragment {

    public ArrayList tracks;
    public RecyclerView recyclerView;
    public ChoiceListAdapter adapter;
    public int selectedIndex = 0;
    public PipPlayerActivity host;
    public TextView titleView;
    public WordModels words = new WordModels();
    public TrackSelectionListener trackListener;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(ytv.fourk.R.layout.fragment_audio_track, container, false);

        // host must be assigned before the view is created, because the word models for the header
        // come from it.
        words = AppHelper.getWordModels(host);

        titleView = view.findViewById(ytv.fourk.R.id.txt_header);
        recyclerView = view.findViewById(ytv.fourk.R.id.recyclerGroups);

        titleView.setText(words.getResolution());

        adapter = new ChoiceListAdapter(getContext(), tracks, selectedIndex, new IntCallback(9, this));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        recyclerView.scrollToPosition(selectedIndex);
        recyclerView.requestFocus();

        return view;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, and onCreate runs before that;
        // theme 0 keeps the default theme.
        setStyle(STYLE_NO_TITLE, 0);
    }
}
