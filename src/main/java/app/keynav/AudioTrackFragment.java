package app.keynav;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import adapter.CategoryAdapter3;
import callback.IntCallback;
import ytv.fourk.base.PipPlayerActivity;
import ytv.fourk.base.helper.AppHelper;
import ytv.fourk.models.WordModels;

/**
 * Track picker opened from the player. host, tracks and selectedIndex must be set before the view
 * is built, because the view reads them directly.
 */
public class AudioTrackFragment extends androidx.fragment.app.u_2 {

    public ArrayList tracks;
    public RecyclerView recyclerView;
    public CategoryAdapter3 adapter;
    public int selectedIndex = 0;
    public PipPlayerActivity host;
    public TextView titleView;
    public WordModels words = new WordModels();
    public TrackSelectionListener trackListener;

    @Override
    public final View w(LayoutInflater inflater, ViewGroup container) {

        View view = inflater.inflate(ytv.fourk.R.layout.fragment_audio_track, container, false);

        words = AppHelper.loadWords(host);

        titleView = view.findViewById(ytv.fourk.R.id.txt_header);
        recyclerView = view.findViewById(ytv.fourk.R.id.recyclerGroups);

        titleView.setText(words.getResolution());

        // selectedIndex is both the highlighted row and the row scrolled to below, so the two
        // always agree when the list opens.
        adapter = new CategoryAdapter3(j(), tracks, selectedIndex, new IntCallback(9, this));
        recyclerView.setLayoutManager(new LinearLayoutManager(j()));
        recyclerView.setAdapter(adapter);

        recyclerView.scrollToPosition(selectedIndex);
        recyclerView.requestFocus();

        return view;
    }

    @Override
    public final void v(Bundle savedInstanceState) {
        super.v(savedInstanceState);
        S();
    }
}
