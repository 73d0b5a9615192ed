package ytv.fourk.pages.series;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import adapter.EpisodeGridAdapter;
import adapter.MultiTypeAdapter;
import app.databinding.EpisodeDetailBinding;
import app.handlers.FragmentHelper;
import app.movies.ApiResponseCallback;
import kotlin.jvm.functions.Function1;
import api.ApiClient;

import ytv.fourk.base.BaseFragment;
import ytv.fourk.base.Marker;
import ytv.fourk.base.helper.AppHelper;
import ytv.fourk.base.helper.AppRepository;
import ytv.fourk.base.helper.ReloadListener;
import ytv.fourk.models.InfoSerie;
import ytv.fourk.models.ResumeModel;
import ytv.fourk.models.ResumeSeriesModel;
import ytv.fourk.models.Season;
import ytv.fourk.models.SeriesModel;

/**
 * Series detail screen: the series' details from the store; its backdrop, seasons and episodes from
 * the server's series info. The season tabs (MultiTypeAdapter kind 3, SeasonListener) pick the
 * season whose episodes the grid shows with their watch progress (EpisodeGridAdapter,
 * EpisodeSelectListener); an episode plays in the series player of the device type. Play starts
 * the episode last watched (ResumeSeriesModel), else the selected season's first; favourite
 * toggles the mark.
 */
public class SeriesDetailsFragment extends BaseFragment implements View.OnClickListener, ReloadListener, Function1 {

    public EpisodeDetailBinding binding;
    public SeriesModel series;
    public String name = "", seriesId = "", categoryName = "";
    // The season tabs, and for each the list of its episodes
    public ArrayList seasons = new ArrayList<>();
    public ArrayList seasonEpisodes = new ArrayList<>();
    public MultiTypeAdapter seasonAdapter;
    public EpisodeGridAdapter episodeAdapter;
    public int selectedSeason = 0;

    public static SeriesDetailsFragment newInstance(String name, String seriesId, String categoryName, Marker mainActivity) {
        SeriesDetailsFragment fragment = new SeriesDetailsFragment();
        Bundle args = new Bundle();
        args.putString("name", name);
        args.putString("series_id", seriesId);
        args.putString("category_name", categoryName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The binding of fragment_series_detail, with the views of the ids EpisodeDetailBinding maps.
     */
    public static EpisodeDetailBinding bind(View root) {
        Object[] views = ViewDataBinding.mapBindings(root, 31, EpisodeDetailBinding.sViewsWithIds);
        return new EpisodeDetailBinding(root, (TextView) views[6], (ImageButton) views[5], (AppCompatButton) views[26],
                (AppCompatButton) views[27], (AppCompatButton) views[28], (TextView) views[11], (TextView) views[14],
                (TextView) views[15], (ImageView) views[1], (ImageView) views[12], (ImageView) views[13],
                (ImageView) views[10], (ImageView) views[2], (LinearLayout) views[20],
                (ytv.fourk.base.view.LiveHorizontalGridView) views[29], (ytv.fourk.base.view.LiveHorizontalGridView) views[30],
                (ScrollView) views[18], (TextView) views[19], (TextView) views[22], (TextView) views[23],
                (TextView) views[24], (TextView) views[16], (TextView) views[17], (TextView) views[9]);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            name = getArguments().getString("name");
            seriesId = getArguments().getString("series_id");
            categoryName = getArguments().getString("category_name");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = bind(inflater.inflate(ytv.fourk.R.layout.fragment_series_detail, container, false));
        series = (SeriesModel) AppRepository.getInstance(getContext()).realm.where(SeriesModel.class).equalTo("name", name).findFirst();
        reloadTexts();
        binding.logoText.setText(name);
        showSeries();

        binding.trailerButton.setVisibility(View.GONE);
        binding.backButton.setOnClickListener(this);
        binding.playButton.setOnClickListener(this);
        binding.favButton.setOnClickListener(this);

        seasonAdapter = new MultiTypeAdapter(3);
        seasonAdapter.data = getContext();
        seasonAdapter.items = seasons;
        seasonAdapter.listener = new SeasonListener(this);
        seasonAdapter.selectedPosition = selectedSeason;
        episodeAdapter = new EpisodeGridAdapter();
        episodeAdapter.context = getContext();
        episodeAdapter.focusedPosition = -1;
        episodeAdapter.listener = new EpisodeSelectListener(this);
        if (AppHelper.isTvDevice(getContext())) {
            binding.seasonsList.setNumRows(1);
            binding.seasonsList.setLoop(false);
            binding.seasonsList.setPreserveFocusAfterLayout(true);
            binding.episodesList.setNumRows(1);
            binding.episodesList.setLoop(false);
            binding.episodesList.setPreserveFocusAfterLayout(true);
        } else {
            binding.seasonsList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            binding.episodesList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
        binding.seasonsList.setAdapter(seasonAdapter);
        binding.episodesList.setAdapter(episodeAdapter);

        refreshContent();
        binding.playButton.requestFocus();
        return binding.getRoot();
    }

    /**
     * The details the store holds for the series; its image or icon stands as the backdrop until
     * the server's backdrops arrive.
     */
    public final void showSeries() {
        binding.genreImage.setVisibility(series.isIs_favorite() ? View.VISIBLE : View.GONE);
        binding.clockImage.setVisibility(View.GONE);
        binding.descriptionText.setText(series.getPlot());
        if (series.getGenre() == null || series.getGenre().isEmpty()) {
            binding.genreLayout.setVisibility(View.GONE);
        } else {
            binding.genreLayout.setVisibility(View.VISIBLE);
            binding.genreText.setText(series.getGenre());
        }
        SeriesFragment.setTextOrHide(binding.releaseText, series.getReleaseDate() == null ? "" : series.getReleaseDate().split("-")[0]);
        SeriesFragment.setTextOrHide(binding.ageText, series.getAge());
        SeriesFragment.setTextOrHide(binding.ratingText, series.getRating());
        SeriesFragment.setTextOrHide(binding.actorText, series.getCast());
        SeriesFragment.setTextOrHide(binding.directorText, series.getDirector());
        String image = series.getImage() != null && !series.getImage().isEmpty() ? series.getImage() : series.getStream_icon();
        if (image != null && !image.isEmpty()) {
            Glide.with(getContext()).load(image).into(binding.backgroundImage);
        }
    }

    /**
     * Asks the server for the series info; the answer (or null) comes to invoke.
     */
    @Override
    public void refreshContent() {
        try {
            ApiClient.getService(prefs.getServerUrl()).getSeriesInfo(prefs.getUsername(), prefs.getPassword(), seriesId)
                    .enqueue(new ApiResponseCallback(this, 2));
        } catch (Exception e) {
            invoke(null);
        }
    }

    /**
     * The series info: the first backdrop, the season count, one tab per season with episodes (named
     * as the server names the seasons when it lists as many), and the season last watched.
     */
    @Override
    public Object invoke(Object result) {
        InfoSerie info = (InfoSerie) result;
        if (info == null || getContext() == null) {
            return null;
        }
        if (info.getInfo() != null && info.getInfo().getBackdrop_path() != null && !info.getInfo().getBackdrop_path().isEmpty()) {
            Glide.with(getContext()).load(info.getInfo().getBackdrop_path().get(0)).into(binding.backgroundImage);
        }
        seasonEpisodes = info.getEpisodes() == null ? new ArrayList<>() : new ArrayList<>(info.getEpisodes().values());
        seasons = new ArrayList<>();
        for (int i = 0; i < seasonEpisodes.size(); i++) {
            seasons.add(info.getSeasons() != null && info.getSeasons().size() == seasonEpisodes.size() ? info.getSeasons().get(i) : new Season());
        }
        binding.durationText.setText(FragmentHelper.plural(" " + wordModels.getSeason(), seasons.size(), " " + wordModels.getSeasons()));
        ResumeSeriesModel resume = findResume();
        showSeason(resume != null && resume.getSeason_pos() < seasonEpisodes.size() ? resume.getSeason_pos() : 0);
        return null;
    }

    /**
     * The saved season and episode of this series, by name; null when none is kept.
     */
    public final ResumeSeriesModel findResume() {
        for (ResumeSeriesModel resume : prefs.getSeriesResumeList()) {
            if (resume.getName().equals(name)) {
                return resume;
            }
        }
        return null;
    }

    /**
     * Selects the season tab and shows its episodes. No episode takes focus, so focus stays on the
     * tabs.
     */
    public final void showSeason(int position) {
        selectedSeason = position;
        seasonAdapter.setItems(position, seasons);
        episodeAdapter.season = position;
        episodeAdapter.episodes = position < seasonEpisodes.size() ? (List) seasonEpisodes.get(position) : new ArrayList<>();
        episodeAdapter.progresses = progresses(episodeAdapter.episodes);
        episodeAdapter.focusedPosition = -1;
        episodeAdapter.notifyDataSetChanged();
    }

    /**
     * The watch progress of each episode in percent, 0 for one never watched.
     */
    public final ArrayList progresses(List episodes) {
        List saved = SeriesPlayerActivity.loadEpisodeProgress(prefs);
        ArrayList progresses = new ArrayList<>();
        for (Object episode : episodes) {
            int progress = 0;
            for (Object item : saved) {
                if (((ResumeModel) item).getName().equals(((ytv.fourk.models.EpisodeModel) episode).getId())) {
                    progress = ((ResumeModel) item).getPro();
                }
            }
            progresses.add(progress);
        }
        return progresses;
    }

    /**
     * Opens the player of the device type on an episode of a season, with that season's episodes.
     * The episode keeps the focus and the play badge when the screen shows again.
     */
    public final void playEpisode(int season, int position) {
        episodeAdapter.focusedPosition = position;
        Intent intent = new Intent(getContext(), AppHelper.isTvDevice(getContext()) ? SeriesPlayerActivity.class : SeriesMobilePlayerActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("season", season);
        intent.putExtra("position", position);
        intent.putExtra("episodes", new ArrayList<>((List) seasonEpisodes.get(season)));
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ytv.fourk.R.id.btn_play) {
            ResumeSeriesModel resume = findResume();
            if (resume != null && resume.getSeason_pos() < seasonEpisodes.size()
                    && resume.getEpisode_pos() < ((List) seasonEpisodes.get(resume.getSeason_pos())).size()) {
                playEpisode(resume.getSeason_pos(), resume.getEpisode_pos());
            } else if (selectedSeason < seasonEpisodes.size() && !((List) seasonEpisodes.get(selectedSeason)).isEmpty()) {
                playEpisode(selectedSeason, 0);
            }
        } else if (view.getId() == ytv.fourk.R.id.btn_fav) {
            AppRepository.getInstance(getContext()).setSeriesFavorite(series.getName(), !series.isIs_favorite(), this);
        } else if (view.getId() == ytv.fourk.R.id.btn_back) {
            getParentFragmentManager().popBackStack();
        }
    }

    /**
     * After a favourite change: the mark follows the stored series.
     */
    @Override
    public void reloadContent() {
        series = (SeriesModel) AppRepository.getInstance(getContext()).realm.where(SeriesModel.class).equalTo("name", name).findFirst();
        binding.genreImage.setVisibility(series.isIs_favorite() ? View.VISIBLE : View.GONE);
    }

    /**
     * Back from the player: the progress of the shown episodes is read again, and the episode played
     * last takes the focus.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (episodeAdapter.episodes != null) {
            episodeAdapter.progresses = progresses(episodeAdapter.episodes);
            episodeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean restoreFocus() {
        return false;
    }

    @Override
    public boolean handleKeyEvent(KeyEvent event) {
        return false;
    }

    @Override
    public void reloadTexts() {
        wordModels = AppHelper.getWordModels(getContext());
        binding.titleText.setText(wordModels.getSeries());
    }
}
