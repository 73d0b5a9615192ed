package app.handlers;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.internal.play_billing.ImageLoader;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import adapter.CategoryAdapter;
import adapter.ConnectEpgAdapter;
import adapter.MultiTypeAdapter;
import app.callbacks.PinUnlockAction;
import app.keynav.LockCallback;
import app.keynav.LockDialogFragment;
import app.keynav.ChannelPickerFragment;
import app.keynav.SubtitleTrackFragment;
import app.tasks.RealmTaskCallback;
import api.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.DeviceInfo;
import utils.PlayerFactories;
import ytv.fourk.app.MyApp;
import ytv.fourk.base.BaseFragment;
import ytv.fourk.base.CategoryHelper;
import ytv.fourk.base.Marker;
import ytv.fourk.base.PipPlayerActivity;
import ytv.fourk.base.helper.AppHelper;
import ytv.fourk.base.helper.AppRepository;
import ytv.fourk.base.helper.ColorTarget;
import ytv.fourk.base.view.LiveVerticalGridView;
import ytv.fourk.models.CatchUpEpg;
import ytv.fourk.models.CategoryModel;
import ytv.fourk.models.EPGChannel;
import ytv.fourk.models.TrackInfoObj;
import ytv.fourk.pages.MainActivity;

/**
 * The live TV screen: the live categories, the channels of the chosen one, the EPG of the playing
 * channel and the player, which also goes full screen with an overlay of controls (controlsPanel).
 * A subclass inflates its layout (createBinding) and hands its views to the fields (bindViews).
 * The arguments may hold "tag" and "is_full" (open full screen on the first channel).
 */
public abstract class PlayerFragment<B extends ViewBinding> extends BaseFragment
        implements View.OnClickListener, Player.Listener, Callback<JsonObject> {

    public static final ArrayList cachedChannels = new ArrayList();

    public B binding;
    public Marker host;
    public ExoPlayer player;
    public Handler handler = new Handler(Looper.getMainLooper());

    public List categories = new ArrayList();
    public RealmResults channels;
    public CategoryAdapter categoryAdapter;
    public MultiTypeAdapter channelAdapter;
    public ConnectEpgAdapter epgAdapter;
    public Call<JsonObject> epgCall;

    public LiveVerticalGridView categoryList, channelList;
    public RecyclerView recyclerEpg;
    public AppCompatButton btnCatchUp, btnFav;
    public PlayerView playerView;
    public ViewGroup.LayoutParams playerLayoutParams;
    public EditText etSearchCategory, etSearchChannel;
    public View epgPanel, controlsPanel, infoView, statusView;
    public ConstraintLayout layChannel, layCategory;
    public ImageView imgFav, channelImage;
    public TextView txtNum, currentTimeText, currentProgramText, nextTimeText, nextProgramText, groupText,
            channelNameText, resolutionText, bitrateText, drmText, decoderText;
    public SeekBar seekBar;
    public ImageButton lockButton, fullFavButton;

    /**
     * The category listed and the channel chosen in it.
     */
    public int[] selection = {0, 0};
    /**
     * The category and row of the channel playing (or previewed on focus); -1 before the first and
     * while another category is listed.
     */
    public int[] playingSelection = {0, -1};
    /**
     * The category whose channels are listed; a click on its row changes nothing. -1 while the
     * category search has replaced the rows.
     */
    public int[] currentCategory = {0};
    /**
     * The last focused category row; focusedColumn is the list that had the focus (0: categories,
     * else channels), which restoreFocus gives it back to.
     */
    public int[] focusedCategory = {0};
    public int focusedColumn = 0;

    public EPGChannel currentChannel;
    public String currentStreamId = "", currentChannelName = "", currentQuery = "", pendingValue = "";
    /**
     * controlsEnabled: full screen, where the lists are hidden and a tap shows the controls.
     * selectionBlocked, when set, makes the channel list ignore clicks and focus.
     */
    public boolean controlsEnabled, selectionBlocked;
    public int playbackMode, panelState, pendingCountdown;
    public int subtitleTrackIndex, audioTrackIndex;
    /**
     * hideRunnable hides the controls, playRunnable adds the channel watched for a while to the
     * recently viewed, pendingRunnable starts the channel zapped to once the keys rest.
     */
    public Runnable hideRunnable = new ActionRunnable(1, this), playRunnable, pendingRunnable;

    public abstract ViewBinding createBinding(LayoutInflater inflater, ViewGroup container);

    public abstract void bindViews();

    public abstract void onControlsVisibilityChanged(boolean visible);

    public abstract boolean onKeyEvent(KeyEvent event);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        host = (Marker) getActivity();
        if (getArguments() != null) {
            sectionTag = getArguments().getString("tag");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (B) createBinding(inflater, container);
        bindViews();
        playerLayoutParams = playerView.getLayoutParams();
        player = new ExoPlayer.Builder(getContext()).setRenderersFactory(PlayerFactories.buildRenderersFactory(getContext(), false)).build();
        player.addListener(this);
        playerView.setPlayer(player);
        if (AppHelper.isTvDevice(getContext())) {
            categoryList.setNumColumns(1);
            categoryList.setLoop(false);
            channelList.setNumColumns(1);
            channelList.setLoop(false);
        } else {
            categoryList.setLayoutManager(new LinearLayoutManager(getContext()));
            channelList.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        recyclerEpg.setLayoutManager(new LinearLayoutManager(getContext()));
        selection[0] = prefs.preferences.getInt("category_position", 0);
        selection[1] = prefs.getLastChannelPosition();
        categoryAdapter = new CategoryAdapter(getContext(), categories, prefs.isM3uMode(), selection[0], new ActionDispatcher(0, this));
        categoryList.setAdapter(categoryAdapter);
        channelAdapter = new MultiTypeAdapter(getContext(), channels, selection[1], new ChannelSelectionListener(0, this));
        channelList.setAdapter(channelAdapter);
        epgAdapter = new ConnectEpgAdapter(1);
        epgAdapter.dataOrContext = getContext();
        recyclerEpg.setAdapter(epgAdapter);
        etSearchChannel.addTextChangedListener(new SearchTextWatcher(this, 0));
        etSearchCategory.addTextChangedListener(new SearchTextWatcher(this, 1));
        etSearchCategory.setOnFocusChangeListener(new FocusChangeListener(this, 0));
        etSearchChannel.setOnFocusChangeListener(new FocusChangeListener(this, 1));
        btnCatchUp.setOnClickListener(this);
        btnFav.setOnClickListener(this);
        getParentFragmentManager().setFragmentResultListener("refresh", this, new ChannelFragmentCallback(this));
        loadCategories();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);
        player.release();
    }

    @Override
    public boolean handleKeyEvent(KeyEvent event) {
        return onKeyEvent(event);
    }

    /**
     * Full screen takes the back key.
     */
    @Override
    public boolean canHandleBack() {
        return controlsEnabled;
    }

    /**
     * Leaves full screen, else puts the focus back on the list that had it.
     */
    @Override
    public boolean restoreFocus() {
        if (controlsEnabled) {
            setFullScreen(false);
        } else {
            (focusedColumn == 0 ? categoryList : channelList).requestFocus();
        }
        return true;
    }

    @Override
    public void refreshContent() {
        loadCategories();
    }

    @Override
    public void reloadTexts() {
        wordModels = AppHelper.getWordModels(getContext());
    }

    // ---- categories and channels ----

    /**
     * Settings changed: their helper and the words are read again.
     */
    public void reloadData() {
        prefs = new AppRepository(getContext(), 0);
        wordModels = AppHelper.getWordModels(getContext());
    }

    /**
     * Lists the live categories (without the hidden ones) and loads the channels of the chosen one,
     * a guarded one after the PIN while nothing has played yet.
     */
    public void loadCategories() {
        CategoryHelper.loadLiveCategories(prefs.getHiddenLiveCategories(), getContext(), prefs);
        categories = MyApp.liveCategories;
        if (selection[0] >= categories.size()) {
            selection[0] = 0;
        }
        categoryAdapter.items = categories;
        categoryAdapter.selectedPosition = selection[0];
        categoryAdapter.notifyDataSetChanged();
        String id = ((CategoryModel) categories.get(selection[0])).getId();
        // Opened on a saved adult or locked category, the section asks for the PIN as its click does.
        if (currentChannel == null && (CategoryHelper.adultLiveCategoryIds.contains(id)
                || id.equalsIgnoreCase("lock_id") && !prefs.getLockedChannels().isEmpty())) {
            currentCategory[0] = -1;
            openLockedCategory(selection[0]);
        } else {
            reloadChannels(new ResultSupplier(this, 0));
        }
    }

    /**
     * The category list as the category search field filters it.
     */
    public void filterCategories() {
        StringPredicate predicate = new StringPredicate(etSearchCategory.getText().toString().toLowerCase(), 0);
        ArrayList found = new ArrayList();
        for (Object category : MyApp.liveCategories) {
            if (predicate.test(category)) {
                found.add(category);
            }
        }
        categories = found;
        currentCategory[0] = -1;
    }

    public void openCategory(Integer index) {
        selection[0] = index;
        selection[1] = 0;
        playingSelection[1] = -1;
        reloadChannels(new ResultSupplier(this, 1));
    }

    /**
     * A locked or adult category opens after the parental PIN.
     */
    public void openLockedCategory(Integer index) {
        showLock("fragment_lock", new PinUnlockAction(this, index, 1, false));
    }

    /**
     * Queries the channels of the listed category, a user group's by name, filtered by the channel
     * search field; supplier runs once they are loaded.
     */
    public void reloadChannels(ResultSupplier supplier) {
        String query = etSearchChannel.getText().toString();
        currentCategory[0] = selection[0];
        List groups = prefs.getLiveGroupNames();
        if (selection[0] > MyApp.FIXED_LIVE_CATEGORIES - 1 && selection[0] < groups.size() + MyApp.FIXED_LIVE_CATEGORIES) {
            List names = prefs.getGroupChannels((String) groups.get(selection[0] - MyApp.FIXED_LIVE_CATEGORIES));
            channels = AppRepository.getInstance(getContext()).getChannelsFromList(query, names);
        } else {
            channels = AppRepository.getInstance(getContext()).getChannelsByCategory((CategoryModel) categories.get(selection[0]), query,
                    prefs.isM3uMode(), prefs.getLiveSort(), false);
        }
        channels.addChangeListener(new RealmResultCallback(0, supplier));
    }

    /**
     * Shows the loaded channels on the chosen row. The first load plays that channel, as a click
     * would, and goes full screen when the arguments ask so.
     */
    public void reloadChannels() {
        if (selection[1] >= channels.size()) {
            selection[1] = 0;
        }
        channelAdapter.setItems(selection[1], channels);
        if (AppHelper.isTvDevice(getContext())) {
            channelList.setSelectedPosition(selection[1]);
        } else {
            channelList.scrollToPosition(selection[1]);
        }
        if (currentChannel == null && !channels.isEmpty()) {
            new ChannelSelectionListener(0, this).onChannelAction(channels.get(selection[1]), selection[1], true, false);
            if (getArguments() != null && getArguments().getBoolean("is_full")) {
                setFullScreen(true);
            }
        }
    }

    public void clearSearch() {
        etSearchChannel.setText("");
    }

    // ---- playing ----

    public void setCurrentChannel(EPGChannel channel) {
        currentChannel = channel;
        currentStreamId = channel.getStream_id();
        currentChannelName = channel.getName();
    }

    /**
     * Chooses a channel of the list and starts it once the keys rest (pendingRunnable).
     */
    public void playChannel(EPGChannel channel) {
        int index = channels.indexOf(channel);
        selection[1] = index;
        playingSelection[1] = index;
        setCurrentChannel(channel);
        pendingValue = channel.getStream_id();
        pendingCountdown = 1;
        handler.removeCallbacks(pendingRunnable);
        pendingRunnable = new QueryRunnable(this, pendingValue, 0);
        handler.postDelayed(pendingRunnable, 500);
    }

    /**
     * Starts the channel chosen by playChannel.
     */
    public void applyPending(String streamId) {
        if (prefs.isM3uMode()) {
            playM3uChannel(null);
        } else {
            playStream(streamId);
        }
        updateChannelInfo();
        updateFavoriteIcon(currentChannel.is_favorite());
        loadEpg(playingSelection[1]);
    }

    /**
     * Plays a catalogue channel from the server, in the stream format of the settings (MPEG-TS
     * unless HLS is chosen).
     */
    public void playStream(String streamId) {
        String server = prefs.getServerUrl();
        String format = prefs.preferences.getString("live_stream_format", "");
        startStream(streamId, (server.endsWith("/") ? server : server + "/") + "live/" + prefs.getUsername() + "/"
                + prefs.getPassword() + "/" + streamId + "." + (format.isEmpty() ? "ts" : format));
    }

    /**
     * Plays an M3U channel from its own address; null means the channel on the playing row.
     */
    public void playM3uChannel(EPGChannel channel) {
        EPGChannel target = channel != null ? channel : (EPGChannel) channels.get(playingSelection[1]);
        startStream(target.getStream_id(), target.getUrl());
    }

    /**
     * Plays the chosen channel again from the start.
     */
    public void restartStream(String streamId) {
        playingSelection[1] = selection[1];
        playStream(streamId);
    }

    /**
     * The stream plays on the player; the position is kept for the next visit, and the channel
     * joins the recently viewed once it has played for a while (playRunnable).
     */
    public void startStream(String streamId, String url) {
        currentStreamId = streamId;
        playingSelection[0] = selection[0];
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        player.setPlayWhenReady(true);
        prefs.setCategoryPosition(playingSelection[0]);
        prefs.setChannelPosition(playingSelection[1]);
        currentQuery = streamId;
        handler.removeCallbacks(playRunnable);
        playRunnable = new QueryRunnable(this, streamId, 1);
        handler.postDelayed(playRunnable, 5000);
    }

    /**
     * The playing channel goes on without joining the recently viewed.
     */
    public void playCurrent(boolean playWhenReady) {
        player.setPlayWhenReady(playWhenReady);
    }

    public void playNext() {
        selectChannelAt((playingSelection[1] + 1) % channels.size());
    }

    public void playPrevious() {
        selectChannelAt((playingSelection[1] - 1 + channels.size()) % channels.size());
    }

    /**
     * The row is played as a click on it, with its lock rules.
     */
    public void selectChannelAt(int index) {
        channelAdapter.selectedPosition = index;
        channelAdapter.notifyDataSetChanged();
        new ChannelSelectionListener(0, this).onChannelAction(channels.get(index), index, true, false);
    }

    /**
     * A locked channel plays (modes 0 and 2) or loses its lock (mode 4) after the parental PIN; its
     * row is looked up again then, as the list may have changed meanwhile. Its row counts as the
     * playing one meanwhile, so the click that asked starts nothing behind the dialog.
     */
    public void requestUnlock(EPGChannel channel, Integer index, int mode) {
        playingSelection[1] = index;
        showLock("fragment_channel_lock", new PinUnlockAction(this, channel, mode, false));
    }

    public void showLock(String tag, LockCallback listener) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment existing = fragmentManager.findFragmentByTag(tag);
        if (existing != null) {
            io.realm.internal.TransactionHelper.removeAndCommit(transaction, existing, null, false);
            return;
        }
        LockDialogFragment dialog = LockDialogFragment.newInstance(prefs.getParentalPin());
        dialog.listener = listener;
        dialog.show(fragmentManager, tag);
    }

    // ---- favourites and locks ----

    public void toggleFavorite(EPGChannel channel, int position) {
        AppRepository.getInstance(getContext()).realm.executeTransactionAsync(new ColorTarget(channel.getName(), !channel.is_favorite(), 1),
                new RealmTaskCallback(0, new CategoryActionCallback(this, position, 0)));
    }

    public void lockChannel(EPGChannel channel, int position) {
        AppRepository.getInstance(getContext()).realm.executeTransactionAsync(new ColorTarget(channel.getName(), !channel.is_locked(), 2),
                new RealmTaskCallback(0, new CategoryActionCallback(this, position, 1)));
    }

    public void updateFavoriteIcon(boolean favorite) {
        imgFav.setVisibility(favorite ? View.VISIBLE : View.GONE);
    }

    public void setLocked(boolean locked) {
        lockButton.setSelected(locked);
    }

    // ---- screen ----

    public void setFullScreen(boolean full) {
        controlsEnabled = full;
        int listVisibility = full ? View.GONE : View.VISIBLE;
        layCategory.setVisibility(listVisibility);
        layChannel.setVisibility(listVisibility);
        recyclerEpg.setVisibility(listVisibility);
        txtNum.setVisibility(listVisibility);
        epgPanel.setVisibility(listVisibility);
        infoView.setVisibility(listVisibility);
        statusView.setVisibility(listVisibility);
        if (full) {
            playerView.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT));
            controlsPanel.setVisibility(View.VISIBLE);
            handler.removeCallbacks(hideRunnable);
            startHideTimer();
        } else {
            playerView.setLayoutParams(playerLayoutParams);
            handler.removeCallbacks(hideRunnable);
            controlsPanel.setVisibility(View.GONE);
            channelList.requestFocus();
        }
        onControlsVisibilityChanged(full);
    }

    public void startHideTimer() {
        panelState = 1;
        updatePanelFocus(true);
        handler.postDelayed(hideRunnable, 5000);
    }

    public void updatePanelFocus(boolean focus) {
        (focus ? controlsPanel : playerView).requestFocus();
    }

    public void showSearch() {
        ChannelPickerFragment picker = new ChannelPickerFragment();
        picker.channels = new ArrayList(channels);
        picker.prefs = prefs;
        picker.channelCallback = new ChannelFragmentCallback(this);
        String id = ((CategoryModel) categories.get(selection[0])).getId();
        picker.mode = id.equalsIgnoreCase("lock_id") || CategoryHelper.adultLiveCategoryIds.contains(id) ? 4
                : id.equalsIgnoreCase("all_id") ? 2 : 0;
        picker.show(getChildFragmentManager(), "fragment_channel_picker");
    }

    public void openCatchUp() {
        MainActivity activity = (MainActivity) host;
        activity.showFragment("catch_up", activity.createFragment("catch_up"));
    }

    /**
     * The playing channel's number, name, group and logo.
     */
    public void updateChannelInfo() {
        EPGChannel channel = (EPGChannel) channels.get(playingSelection[1]);
        txtNum.setText(channel.getNum());
        channelNameText.setText(currentChannelName);
        groupText.setText(channel.getCategory_name());
        ImageLoader.load(getContext(), channelImage, channel.getStream_icon(), ytv.fourk.R.drawable.tv_icon, ytv.fourk.R.drawable.tv_icon, 520, 400);
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        for (Tracks.Group group : tracks.getGroups()) {
            for (int index = 0; index < group.length; index++) {
                if (group.getType() == C.TRACK_TYPE_VIDEO && group.isTrackSelected(index)) {
                    Format format = group.getTrackFormat(index);
                    resolutionText.setText(format.width + "x" + format.height);
                    bitrateText.setText(format.bitrate == Format.NO_VALUE ? "" : format.bitrate / 1000 + " kbps");
                    drmText.setText(format.drmInitData != null ? "DRM" : "");
                    decoderText.setText(format.sampleMimeType);
                }
            }
        }
    }

    // ---- EPG ----

    /**
     * The programmes of the channel on that row, from the one on now.
     */
    public void loadEpg(int position) {
        if (epgCall != null) {
            epgCall.cancel();
        }
        epgAdapter.items = new ArrayList();
        epgAdapter.notifyDataSetChanged();
        try {
            epgCall = ApiClient.getService(prefs.getServerUrl()).getCatchUpEpg(prefs.getUsername(),
                    prefs.getPassword(), ((EPGChannel) channels.get(position)).getStream_id());
            epgCall.enqueue(this);
        } catch (Exception e) {
            epgCall = null;
        }
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.body() == null || !response.body().has("epg_listings")) {
            return;
        }
        CatchUpEpg[] listings = new Gson().fromJson(response.body().get("epg_listings"), CatchUpEpg[].class);
        long now = System.currentTimeMillis() / 1000;
        ArrayList programmes = new ArrayList();
        for (CatchUpEpg programme : listings) {
            if (programme.getStop_timestamp() > now) {
                programmes.add(programme);
            }
        }
        epgAdapter.items = programmes;
        epgAdapter.notifyDataSetChanged();
        if (!programmes.isEmpty()) {
            CatchUpEpg current = (CatchUpEpg) programmes.get(0);
            currentTimeText.setText(DeviceInfo.formatShortTime(current.getStart_timestamp() * 1000L, getContext()));
            currentProgramText.setText(DeviceInfo.formatTitle(current.getTitle()));
            long length = current.getStop_timestamp() - current.getStart_timestamp();
            seekBar.setProgress(length > 0 ? (int) ((now - current.getStart_timestamp()) * 100 / length) : 0);
        }
        if (programmes.size() > 1) {
            CatchUpEpg next = (CatchUpEpg) programmes.get(1);
            nextTimeText.setText(DeviceInfo.formatShortTime(next.getStart_timestamp() * 1000L, getContext()));
            nextProgramText.setText(DeviceInfo.formatTitle(next.getTitle()));
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
    }

    // ---- tracks ----

    public void toggleSubtitles() {
        showTracks(C.TRACK_TYPE_TEXT, true);
    }

    public void toggleAudio() {
        showTracks(C.TRACK_TYPE_AUDIO, false);
    }

    /**
     * The track picker: row 0 is the default (subtitles off), then every track of that type.
     */
    public void showTracks(int trackType, boolean isSubtitle) {
        ArrayList tracks = PipPlayerActivity.buildTrackList(player, wordModels, trackType);
        if (tracks.size() == 1) {
            Toast.makeText(getContext(), isSubtitle ? wordModels.getNo_subtitle() : wordModels.getNo_audio(), Toast.LENGTH_SHORT).show();
            return;
        }
        SubtitleTrackFragment.newInstance(getContext(), DeviceInfo.getTrackNames(tracks), isSubtitle ? subtitleTrackIndex : audioTrackIndex,
                isSubtitle, new TrackSelectionCallback(this, isSubtitle, tracks, 0)).show(getChildFragmentManager(), "fragment_subtitle");
    }

    /**
     * A null track is the default row: subtitles off, or the player's own audio choice.
     */
    public void selectTrack(TrackInfoObj track, int trackType) {
        PipPlayerActivity.selectTrack(player, track, trackType);
    }
}
