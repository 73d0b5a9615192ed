/*
 * Shows a horizontal, focusable strip of episodes in a title-free dialog, with a close button and
 * a see-all link that react to touch through HoverTouchListener modes 0 and 1. The caller assigns
 * episodes, selectedEpisode, scrollPosition and selectionListener before showing it. The first
 * three go into an EpisodePlayAdapter, and the see-all handler reads selectionListener to reach
 * the player activity. Key presses go to KeyNavigationListener mode 2.
 */
package app.keynav;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import adapter.EpisodePlayAdapter;
import callback.IntCallback;
import ytv.fourk.models.WordModels;
import ytv.fourk.pages.series.SeriesMobileControlListener;
import ytv.fourk.base.helper.AppHelper;

public class EpisodesFragment extends DialogFragment {

    public List episodes;
    public TextView episodesTitle;
    public TextView seeAllView;
    public RecyclerView episodeList;
    public int selectedEpisode;
    public ImageButton closeButton;
    public EpisodePlayAdapter episodeAdapter;
    /**
     * This must be set before the see-all link is released, because that handler reads its
     * activity.
     */
    public SeriesMobileControlListener selectionListener;
    public int scrollPosition;
    public WordModels words = new WordModels();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ytv.fourk.R.layout.fragment_episode, container, false);
        words = AppHelper.getWordModels(getContext());

        episodesTitle = view.findViewById(ytv.fourk.R.id.str_episodes);
        seeAllView = view.findViewById(ytv.fourk.R.id.txt_see_all);
        closeButton = view.findViewById(ytv.fourk.R.id.btn_close);
        episodeList = view.findViewById(ytv.fourk.R.id.recycler_episodes);
        episodesTitle.setText(words.getStr_more_episodes());
        seeAllView.setText(words.getSee_all());
        closeButton.setOnTouchListener(new HoverTouchListener(0, this));
        seeAllView.setOnTouchListener(new HoverTouchListener(1, this));
        IntCallback callback = new IntCallback(3, this);
        EpisodePlayAdapter adapter = new EpisodePlayAdapter(1);
        adapter.context = getContext();
        adapter.episodes = episodes;
        adapter.season = selectedEpisode;
        // The same scrollPosition sets the adapter's focused row and the initial scroll below, so
        // both point at the same episode.
        adapter.focusedPosition = scrollPosition;
        adapter.listener = callback;
        episodeAdapter = adapter;
        // The layout is horizontal and not reversed, so position 0 sits at the start edge.
        episodeList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        episodeList.setAdapter(episodeAdapter);
        episodeList.scrollToPosition(scrollPosition);
        episodeList.requestFocus();
        getDialog().setOnKeyListener(new KeyNavigationListener(this, 2));
        return view;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }
}
