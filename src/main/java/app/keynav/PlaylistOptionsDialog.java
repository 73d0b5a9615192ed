/*
 * Shows a titled list of three option rows for one playlist of PlaylistActivity, plus a close
 * button. The rows are CategoryEntry objects fed to a ConnectEpgAdapter, whose row clicks go to an
 * ActionDispatcher built with kind 8 and this dialog, while the close button goes to a
 * ControlClickListener of kind 13. hostActivity and title must be set before the dialog is shown,
 * since onCreateView reads both.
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

import adapter.ConnectEpgAdapter;
import app.handlers.ActionDispatcher;
import app.handlers.ControlClickListener;
import ytv.fourk.base.CategoryEntry;
import ytv.fourk.pages.playlist.PlaylistActivity;

/**
 * The choice for one playlist of the playlist screen: rows 0 connect, 1 edit, 2 delete, handled
 * by ActionDispatcher case 8 with the playlist that case 4 stored in connectAction.
 */
public class PlaylistOptionsDialog extends DialogFragment {
    /**
     * Must be set before show: it supplies the row strings, its wordModels and the context of the
     * layout manager.
     */
    public PlaylistActivity hostActivity;
    public String title;
    /**
     * Set from outside; no code in this class reads or writes it.
     */
    public androidx.media3.common.PlaylistChoice connectAction;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ytv.fourk.R.layout.fragment_connect, container, false);
        ((TextView) view.findViewById(ytv.fourk.R.id.txt_title)).setText(title);

        // The second argument of each entry (0, 1, 2) is the row number that the class comment
        // maps to connect, edit and delete, so reordering these lines without changing the numbers
        // would swap the actions.
        ArrayList entries = new ArrayList();
        entries.add(new CategoryEntry(hostActivity.getString(ytv.fourk.R.string.playlist_connect), 0));
        entries.add(new CategoryEntry(hostActivity.getString(ytv.fourk.R.string.playlist_edit), 1));
        entries.add(new CategoryEntry(hostActivity.wordModels.getDelete_playlist(), 2));
        ConnectEpgAdapter adapter = new ConnectEpgAdapter(0);
        adapter.dataOrContext = entries;
        // The dispatcher gets this dialog, so a row handler can reach connectAction and
        // hostActivity through it.
        adapter.items = new ActionDispatcher(8, this);

        RecyclerView recyclerView = view.findViewById(ytv.fourk.R.id.recycler_connect);
        recyclerView.setLayoutManager(new LinearLayoutManager(hostActivity));
        recyclerView.setAdapter(adapter);

        view.findViewById(ytv.fourk.R.id.btn_close).setOnClickListener(new ControlClickListener(13, this));
        return view;
    }
}
