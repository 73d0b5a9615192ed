package app.keynav;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import adapter.MultiTypeAdapter;
import app.handlers.ChannelFragmentCallback;
import app.handlers.ChannelSelectionListener;
import app.handlers.ControlClickListener;
import search.listeners.SearchTextWatcher;
import ytv.fourk.base.helper.AppHelper;
import ytv.fourk.base.helper.AppRepository;
import ytv.fourk.base.view.LiveVerticalGridView;
import ytv.fourk.models.EPGChannel;

/**
 * Channel picker over the live screen: a search field above the channels of the current category.
 * channels, mode, prefs and channelCallback must be set before the view is built. Mode 4 opens
 * every channel, mode 2 asks the PIN for locked and adult channels, any other mode for locked ones
 * (ChannelSelectionListener kind 1).
 */
public class ChannelPickerFragment extends DialogFragment {

    public List channels;
    public int mode;
    public AppRepository prefs;
    public ChannelFragmentCallback channelCallback;
    /**
     * Row of the last focused or clicked channel in the shown list.
     */
    public int selectedIndex = 0;
    public EditText topView;
    public LiveVerticalGridView listView;
    public ImageButton closeButton;
    public MultiTypeAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ytv.fourk.R.layout.dialog_channel_picker, container, false);
        topView = view.findViewById(ytv.fourk.R.id.et_search);
        listView = view.findViewById(ytv.fourk.R.id.recycler_channel);
        closeButton = view.findViewById(ytv.fourk.R.id.btn_close);
        if (AppHelper.isTvDevice(getContext())) {
            listView.setNumColumns(1);
        } else {
            listView.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        adapter = new MultiTypeAdapter(getContext(), channels, -1, new ChannelSelectionListener(1, this));
        listView.setAdapter(adapter);
        topView.addTextChangedListener(new SearchTextWatcher(1, this));
        closeButton.setOnClickListener(new ControlClickListener(14, this));
        getDialog().setOnKeyListener(new KeyNavigationListener(this, 7));
        listView.requestFocus();
        return view;
    }

    /**
     * Shows the channels whose name holds the text, ignoring case; empty text shows them all.
     */
    public final void onSearchTextChanged(String text) {
        ArrayList found = new ArrayList();
        for (Object channel : channels) {
            if (((EPGChannel) channel).getName().toLowerCase().contains(text.toLowerCase())) {
                found.add(channel);
            }
        }
        adapter.setItems(-1, found);
    }
}
