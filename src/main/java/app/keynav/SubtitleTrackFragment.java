/*
 * A title-free track picker that lists tracks with selectedIndex preselected and scrolled into
 * view. Its heading is the subtitle word or the audio-track word, depending on isSubtitle.
 * newInstance fills the fields, and onCreateView builds a ChoiceListAdapter with a mode-11
 * IntCallback bound to this fragment. Because the setup lives only in fields, onCreate closes any
 * instance restored from saved state.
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
import callback.IntCallback;
import ytv.fourk.base.helper.AppHelper;
import ytv.fourk.models.WordModels;

public class SubtitleTrackFragment extends DialogFragment {

    public boolean isSubtitle = true;
    public Context context;
    public ArrayList tracks;
    public RecyclerView trackList;
    public int selectedIndex = 0;
    public TrackSelectionListener trackListener;
    public ChoiceListAdapter adapter;
    public WordModels words = new WordModels();
    public TextView titleView;

    /**
     * Values are assigned directly to fields on the instance; nothing goes into the argument
     * bundle, so a recreated picker has none of them.
     */
    public static SubtitleTrackFragment newInstance(Context context, ArrayList tracks, int selectedIndex,boolean isSubtitle, TrackSelectionListener callback) {
        SubtitleTrackFragment fragment = new SubtitleTrackFragment();
        fragment.context = context;
        fragment.tracks = tracks;
        fragment.selectedIndex = selectedIndex;
        fragment.trackListener = callback;
        fragment.isSubtitle = isSubtitle;
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(ytv.fourk.R.layout.fragment_subtitle_track, container, false);

        words = AppHelper.getWordModels(getContext());

        titleView = view.findViewById(ytv.fourk.R.id.txt_header);

        trackList = view.findViewById(ytv.fourk.R.id.recyclerGroups);

        // isSubtitle defaults to true, so an instance made without newInstance gets the subtitle
        // heading.
        titleView.setText(isSubtitle ? words.getSubtitle() : words.getAudio_track());

        // tracks is passed straight to the adapter, so it must be set through newInstance before
        // the dialog is shown.
        adapter = new ChoiceListAdapter(getContext(), tracks, selectedIndex, new IntCallback(11, this));
        trackList.setLayoutManager(new LinearLayoutManager(getContext()));
        trackList.setAdapter(adapter);

        // scrollToPosition jumps without animation, so the preselected row is brought on screen
        // before the list takes focus.
        trackList.scrollToPosition(selectedIndex);
        trackList.requestFocus();

        return view;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        // A picker that the system recreates has lost its tracks and listener, so it closes.
        if (savedInstanceState != null) {
            // Unlike dismiss, dismissAllowingStateLoss does not throw if the fragment manager's
            // state has already been saved.
            dismissAllowingStateLoss();
        }
    }
}
