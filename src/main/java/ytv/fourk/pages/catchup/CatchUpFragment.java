/*
 * Catch-up browsing screen with four focus columns: categories, channels, a strip of days and a
 * grid of programs. onCreateView sets up the grids once and loads channels for the selected
 * category, either a custom group or a CategoryModel, through Realm change listeners.
 * initSelection then picks a channel and either shows its lock dialog or calls loadEpg. loadEpg
 * enqueues the channel's catch-up EPG request, and groupEpgsByDay splits a program list into
 * per-date groups, selects today and the now-playing program, and fills the details panel.
 * focusColumn, focusPositions and the index fields are shared state, read by handleKeyEvent and
 * restoreFocus for D-pad navigation.
 */
package ytv.fourk.pages.catchup;

import app.handlers.CallbackListener;
import app.handlers.ChannelSelectionListener;
import handlers.UnlockCallback;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.internal.TransactionHelper;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import adapter.CatchUpAdapter;
import adapter.CategoryAdapter;
import adapter.MultiTypeAdapter;

import app.databinding.ProgramDetailBinding;
import dialogs.DialogActionListener;
import dialogs.DialogCancelListener;
import app.keynav.LockDialogFragment;
import kotlin.jvm.functions.Function0;
import api.ApiClient;

import utils.DeviceInfo;

import ytv.fourk.app.MyApp;
import ytv.fourk.base.BaseFragment;
import ytv.fourk.base.CategoryHelper;
import ytv.fourk.base.helper.AppHelper;
import ytv.fourk.base.helper.AppRepository;
import ytv.fourk.models.CatchUpEpg;
import ytv.fourk.models.CatchupModel;
import ytv.fourk.models.CategoryModel;
import ytv.fourk.models.EPGChannel;
import ytv.fourk.pages.MainActivity;

public class CatchUpFragment extends BaseFragment {

    public ProgramDetailBinding binding;
    public CatchUpAdapter epgAdapter;
    public MultiTypeAdapter channelAdapter, dayAdapter;
    /**
     * Saved position for each focus column, indexed like focusColumn. -1 means nothing is saved,
     * and restoreFocus then does nothing. Index 3 is stored, but restoreFocus has a grid only for
     * columns 0 to 2.
     */
    public final int[] focusPositions = {-1, -1, -1, -1};
    /**
     * categories comes from MyApp.catchUpCategories. catchupModels holds the per-day groups built
     * by groupEpgsByDay and also serves as the day adapter's items.
     */
    public ArrayList categories, catchupModels;
    /**
     * categoryIndex indexes categories and channelIndex indexes channels. Both are used directly
     * as list positions, so they must stay within their lists when EPG or channel data is read.
     */
    public int categoryIndex = 0, channelIndex = 0;
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");
    public final SimpleDateFormat dayOfWeekFormat = new SimpleDateFormat("EEEE");
    /**
     * epgEvents is the selected day's program list shown in programGrid; epgIndex points into it.
     */
    public List fetchedEpgs, epgEvents;
    /**
     * Both stay -1 until groupEpgsByDay runs with at least one program.
     */
    public int dayIndex = -1, epgIndex = -1;
    public CategoryAdapter categoryAdapter;
    /**
     * Replaced on every category load, and each load registers a new change listener on the fresh
     * results.
     */
    public RealmResults channels;
    public int focusColumn = -1; // 0: categoryGrid, 1: channelGrid, 2: programGrid, 3: dateGrid
    /**
     * handler and focusRunnable are created at the end of initSelection and stay null before that,
     * which is why updateEpgDetails and onPause check them.
     */
    public Handler handler;
    public androidx.activity.HandlerTask focusRunnable;
    public MainActivity activity;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Only when the arguments are non-null; otherwise sectionTag keeps its current value.
        if (getArguments() != null) sectionTag = getArguments().getString("tag");
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // The binding is inflated only once. Later calls return the same root, so grid setup and
        // adapters are not rebuilt when the view is recreated.
        if (binding != null) {
            return binding.getRoot();
        }
        binding = ProgramDetailBinding.inflate(layoutInflater, viewGroup, false);

        // TV layout: single-column lists, a one-row day strip and a 3-column program grid, with no
        // wrap-around. handleKeyEvent relies on the 3 columns (epgIndex < 3, epgIndex % 3).
        if (AppHelper.isTvDevice(getContext())) {
            binding.categoryGrid.setNumColumns(1);
            binding.categoryGrid.setLoop(false);
            binding.categoryGrid.setPreserveFocusAfterLayout(true);
            binding.channelGrid.setNumColumns(1);
            binding.channelGrid.setLoop(false);
            binding.channelGrid.setPreserveFocusAfterLayout(true);
            binding.dateGrid.setNumRows(1);
            binding.dateGrid.setLoop(false);
            binding.dateGrid.setPreserveFocusAfterLayout(true);
            binding.programGrid.setNumColumns(3);
            binding.programGrid.setLoop(false);
            binding.programGrid.setPreserveFocusAfterLayout(true);
        } else {
            binding.categoryGrid.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            binding.channelGrid.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            binding.dateGrid.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            binding.programGrid.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.HORIZONTAL, false));
        }

        reloadTexts();

        // With no categories the method returns here, before any adapter or channel list is
        // created.
        categories = MyApp.catchUpCategories;
        if (categories.isEmpty()) {
            Toast.makeText(getContext(), "No Catch up categories", Toast.LENGTH_SHORT).show();
            return binding.getRoot();
        }

        categoryAdapter = new CategoryAdapter(getContext(), categories, prefs.isM3uMode(), categoryIndex, new CatchUpClickListener(this, 0));
        binding.categoryGrid.setAdapter(categoryAdapter);
        binding.categoryGrid.setSelectedPosition(categoryIndex);

        // Category indexes from FIXED_LIVE_CATEGORIES up to FIXED_LIVE_CATEGORIES + customGroups.size() - 1 are
        // custom groups. For example, with 2 fixed categories and 3 groups, indexes 2 to 4 map to groups
        // 0 to 2. Any other index is loaded as a CategoryModel.
        if (categoryIndex > MyApp.FIXED_LIVE_CATEGORIES - 1 && categoryIndex < prefs.getLiveGroupNames().size() + MyApp.FIXED_LIVE_CATEGORIES) {
            if (!prefs.getLiveGroupNames().isEmpty()) {
                final String category = (String) prefs.getLiveGroupNames().get(categoryIndex - MyApp.FIXED_LIVE_CATEGORIES);
                List filteredChannels = prefs.getGroupChannels(category);
                channels = AppRepository.getInstance(getContext()).getChannelsFromList("", filteredChannels);
                // The change listener is attached to the group's channel results; the number
                // passed in selects the listener's behavior.
                channels.addChangeListener(new CatchUpChannelsListener(this, 1));
            }
        } else {
            loadChannels(new CatchUpLoadCallback(this, 4));
        }

        // The saved channel position is restored whatever the category is; initSelection clamps it
        // against the loaded channel count.
        channelIndex = prefs.getLastChannelPosition();

        channelAdapter = new MultiTypeAdapter(getContext(), channels, channelIndex, new ChannelSelectionListener(2, this));

        binding.channelGrid.setAdapter(channelAdapter);

        // The day and program adapters start empty; groupEpgsByDay fills them later.
        dayAdapter = new MultiTypeAdapter(getContext(), new ArrayList(), new CatchUpClickListener(this, 1));
        binding.dateGrid.setAdapter(dayAdapter);

        // The boolean passed is true when the stored "time_format" preference is 0, which is also
        // the value used when the preference is unset.
        epgAdapter = new CatchUpAdapter(getContext(), prefs.preferences.getInt("time_format", 0) == 0, new ArrayList(), new CatchUpClickListener(this, 2));
        binding.programGrid.setAdapter(epgAdapter);
        return binding.getRoot();
    }

    public final void initSelection() {
        // Clamps the saved index. With 5 channels and a saved index of 7, 7 > 4 resets it to 0;
        // with no channels it becomes -1.
        if (!channels.isEmpty()) {
            if (channelIndex > channels.size() - 1)
                channelIndex = 0;
        } else channelIndex = -1;

        channelAdapter.setItems(channelIndex, channels);

        if (!channels.isEmpty()) {
            // If the current channel's category is blocked, the index falls back to 0. Channel 0
            // is not checked again for a blocked category.
            if (CategoryHelper.isCategoryBlocked(prefs, ((EPGChannel) channels.get(channelIndex)).getCategory_id(), ((EPGChannel) channels.get(channelIndex)).getCategory_name()))
                channelIndex = 0;

            // A locked channel goes through showChannelLock with playerType 3 instead of loading
            // its EPG here.
            if (((EPGChannel) channels.get(channelIndex)).is_locked())
                showChannelLock((EPGChannel) channels.get(channelIndex), channelIndex, 3);
            else {
                loadEpg();
                binding.channelGrid.requestFocus();
                binding.channelGrid.setSelectedPosition(channelIndex);
                binding.channelGrid.scrollToPosition(channelIndex);
            }
        } else if (categories.size() > 2) {
            categoryIndex = 2;
            channelIndex = 0;
            loadChannels(new CatchUpLoadCallback(this, 0));
            // The fallback's channels are read at once, so they are loaded first; it may have none.
            channels.load();
            if (!channels.isEmpty() && CategoryHelper.isCategoryBlocked(prefs, ((EPGChannel) channels.get(channelIndex)).getCategory_id(), ((EPGChannel) channels.get(channelIndex)).getCategory_name()))
                binding.categoryGrid.requestFocus();
            else {
                loadEpg();
                binding.channelGrid.requestFocus();
                binding.channelGrid.setSelectedPosition(channelIndex);
                binding.channelGrid.scrollToPosition(channelIndex);
            }
        }

        // Seeds the targets that restoreFocus restores; column 1 is the channel grid.
        focusPositions[0] = categoryIndex;
        focusPositions[1] = channelIndex;
        focusColumn = 1;

        // Created after the loadEpg calls above, so any updateEpgDetails that runs before this
        // point sees null and skips posting focusRunnable.
        handler = new Handler(Looper.getMainLooper());
        focusRunnable = new androidx.activity.HandlerTask(29, this);
    }

    @Override
    public final void refreshContent() {
        // Re-reads the categories and reloads channels the same way onCreateView does, using
        // different listener and callback codes. The category and channel indexes are kept as they
        // are.
        categories = MyApp.catchUpCategories;
        categoryAdapter.items = categories;
        categoryAdapter.notifyDataSetChanged();
        // Uses the same index-to-group mapping as in onCreateView.
        if (categoryIndex > MyApp.FIXED_LIVE_CATEGORIES - 1 && categoryIndex < prefs.getLiveGroupNames().size() + MyApp.FIXED_LIVE_CATEGORIES) {
            if (!prefs.getLiveGroupNames().isEmpty()) {
                final String category = (String) prefs.getLiveGroupNames().get(categoryIndex - MyApp.FIXED_LIVE_CATEGORIES);
                List filteredChannels = prefs.getGroupChannels(category);
                channels = AppRepository.getInstance(getContext()).getChannelsFromList("", filteredChannels);
                channels.addChangeListener(new CatchUpChannelsListener(this, 2));
            }
        } else {
            loadChannels(new CatchUpLoadCallback(this, 5));
        }
    }

    /**
     * Loads channels for categories[categoryIndex], so categoryIndex must be valid. The callback
     * is wrapped in a CallbackListener and registered as the change listener of the new results.
     */
    public final void loadChannels(Function0 callback) {
        channels = AppRepository.getInstance(getContext()).getChannelsByCategory((CategoryModel) categories.get(categoryIndex),
                "", prefs.isM3uMode(), prefs.getLiveSort(), true);
        channels.addChangeListener(new CallbackListener(callback, 1));
    }

    public final void loadEpg() {
        // Flips the view switcher forward. groupEpgsByDay later calls showPrevious, so the two
        // calls must stay paired.
        binding.viewSwitcher.showNext();
        try {
            // Requests the catch-up EPG for the stream id of channels[channelIndex]. An exception
            // thrown while building or enqueuing the request falls into the catch below.
            ApiClient.getService(prefs.getServerUrl()).getCatchUpEpg(
                    prefs.getUsername(),
                    prefs.getPassword(),
                    ((EPGChannel) channels.get(channelIndex)).getStream_id()
            ).enqueue(new y1.CatchUpEpgCallback(8, this));
        } catch (Exception e) {
            // On failure an empty list goes through the same grouping path, which flips the
            // switcher back and shows the no-EPG state.
            fetchedEpgs = new ArrayList();
            groupEpgsByDay(fetchedEpgs);
        }
    }

    /**
     * Groups consecutive items by their formatted start date, so the input is expected in start
     * order. For items dated A, A, B, the groups are A with two items and B with one. For A, B, A,
     * the result is three groups, with A appearing twice.
     */
    public final void groupEpgsByDay(List<CatchUpEpg> fetchedEpgs) {
        catchupModels = new ArrayList();
        List<CatchUpEpg> epgItems = new ArrayList();

        String dayOfWeek = null, lastDay = null;
        int count = 0;
        Calendar calendar;

        for (CatchUpEpg item : fetchedEpgs) {
            count++;
            calendar = Calendar.getInstance();
            // start_timestamp is in seconds. Multiplying by 1000L gives milliseconds in long
            // arithmetic.
            calendar.setTimeInMillis(item.getStart_timestamp() * 1000L);
            String currentDay = dateFormat.format(calendar.getTime());  // Format date based on start time

            if (lastDay == null) {
                // Initialize for the first date
                dayOfWeek = dayOfWeekFormat.format(calendar.getTime());
                epgItems = new ArrayList();  // Start a new list for the first day
                lastDay = currentDay;
            }

            // A date change closes the previous group under its own date and weekday before the
            // current item starts a new list.
            if (!currentDay.equals(lastDay)) {
                // If the date changes, create a new grouped item for the previous date
                CatchupModel groupItem = new CatchupModel();
                groupItem.setName(lastDay);
                groupItem.setDayofweek(dayOfWeek);
                groupItem.setEpgEvents(epgItems);  // Assign list of EPG items to this day
                catchupModels.add(groupItem);

                // Update date and day of the week for the new date
                dayOfWeek = dayOfWeekFormat.format(calendar.getTime());  // Day of the week
                epgItems = new ArrayList(); // Start a new list for this new date
                lastDay = currentDay;
            }

            // Add current EPG item to the list for this date
            epgItems.add(item);

            // Ensure the last group is added if it's the last entry in the list
            if (count == fetchedEpgs.size()) {
                CatchupModel groupItem = new CatchupModel();
                groupItem.setName(currentDay);  // Date
                dayOfWeek = dayOfWeekFormat.format(calendar.getTime());  // Day of the week
                groupItem.setDayofweek(dayOfWeek);
                groupItem.setEpgEvents(epgItems);
                catchupModels.add(groupItem);
            }
        }
        // Undoes the showNext from loadEpg.
        binding.viewSwitcher.showPrevious();

        if (!catchupModels.isEmpty()) {
            int todayIndex = 0;
            // Looks for the group whose name equals today's formatted date. If none matches,
            // todayIndex stays 0 and the first group is selected.
            for (int i = 0; i < catchupModels.size(); i++) {
                final Date date = new Date();
                final String today = dateFormat.format(date);
                if (today.equalsIgnoreCase(((CatchupModel) catchupModels.get(i)).getName())) {
                    todayIndex = i;
                    break;
                }
            }
            dayIndex = todayIndex;

            dayAdapter.items = catchupModels;
            dayAdapter.selectedPosition = dayIndex;
            dayAdapter.notifyDataSetChanged();

            epgEvents = ((CatchupModel) catchupModels.get(dayIndex)).getEpgEvents();

            int playableIndex = -1;

            // The loop does not break, so if several programs are flagged now_playing == 1, the
            // last one wins.
            for (int i = 0; i < epgEvents.size(); i++) {
                if (((CatchUpEpg) epgEvents.get(i)).getNow_playing() == 1) {
                    playableIndex = i;
                }
            }

            // With no program playing, focus goes to program 0. selectedPosition below still
            // receives -1.
            if (playableIndex == -1) {
                epgIndex = 0;
            } else {
                epgIndex = playableIndex;
            }

            epgAdapter.setItems(epgEvents);

            binding.programGrid.setSelectedPosition(epgIndex);
            epgAdapter.notifyItemChanged(epgIndex);

            epgAdapter.selectedPosition = playableIndex;
            epgAdapter.notifyItemChanged(playableIndex);

            updateEpgDetails();

            // After a load, focus lands on the date strip at the selected day.
            binding.dateGrid.requestFocus();
            binding.dateGrid.setSelectedPosition(dayIndex);
        } else {
            // Clears the day strip and program grid so no stale data from the previous channel
            // remains.
            Toast.makeText(getContext(), wordModels.getNo_epg_avaliable(), Toast.LENGTH_SHORT).show();
            dayAdapter.items = catchupModels;
            dayAdapter.selectedPosition = -1;
            dayAdapter.notifyDataSetChanged();

            epgEvents = new ArrayList();
            epgAdapter.setItems(epgEvents);

            updateEpgDetails();
        }
    }

    public final void updateEpgDetails() {
        // Skips the update when the fragment is not attached to a context.
        if (getContext() == null) return;

        // Shows details only when epgIndex falls inside the current day's list; otherwise the
        // panel is cleared and shows the no-EPG text.
        if (!epgEvents.isEmpty() && epgEvents.size() > epgIndex) {
            // Update first part with epg details
            CatchUpEpg epg = (CatchUpEpg) epgEvents.get(epgIndex);
            binding.programNameText.setText(DeviceInfo.decodeText(epg.getTitle()));
            // Timestamps are converted from seconds to milliseconds before formatting.
            binding.startTimeText.setText(DeviceInfo.formatTime(epg.getStart_timestamp() * 1000L, getContext()));
            binding.endTimeText.setText(DeviceInfo.formatTime(epg.getStop_timestamp() * 1000L, getContext()));

            binding.imageClock.setVisibility(View.VISIBLE);

            binding.durationText.setText(epg.getReadableDuration());

            binding.descriptionText.setText(DeviceInfo.decodeText(epg.getDescription()));

            binding.separatorText.setVisibility(View.VISIBLE);
        } else {
            // Clear program details
            binding.programNameText.setText("");
            binding.startTimeText.setText("");
            binding.endTimeText.setText("");
            binding.imageClock.setVisibility(View.GONE);
            binding.durationText.setText("");
            binding.descriptionText.setText(wordModels.getNo_epg_avaliable());

            binding.separatorText.setVisibility(View.GONE);
        }

        // Reads the channel name at channelIndex in both branches, so this needs a valid channel
        // index.
        binding.channelNameText.setText(((EPGChannel) channels.get(channelIndex)).getName());
        if (handler != null && focusRunnable != null) {
            // Removing before posting leaves at most one pending focusRunnable.
            handler.removeCallbacks(focusRunnable);
            handler.post(focusRunnable);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        restoreFocus();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (handler != null && focusRunnable != null) {
            // Drops any pending focus runnable so it does not run while paused.
            handler.removeCallbacks(focusRunnable);
        }
    }

    @Override
    public final boolean handleKeyEvent(KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyEvent.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // The program grid has 3 columns, so epgIndex 0 to 2 is the top row; from
                    // there UP moves to the day strip.
                    if (focusColumn == 2 && epgIndex < 3) {//only if at top row
                        binding.dateGrid.requestFocus();
                        binding.dateGrid.setSelectedPosition(dayIndex);
                        return true;
                    }
                    // UP is consumed on the day strip, so focus cannot leave it upward.
                    if (focusColumn == 3) return true;
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (focusColumn == 3) {
                        binding.programGrid.requestFocus();
                        binding.programGrid.setSelectedPosition(epgIndex);
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (focusColumn == 0) {
                        binding.channelGrid.requestFocus();
                        binding.channelGrid.setSelectedPosition(channelIndex);
                        return true;
                    } else if (focusColumn == 1) {
                        binding.dateGrid.requestFocus();
                        binding.dateGrid.setSelectedPosition(dayIndex);
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // epgIndex % 3 == 0 is the first column (for example 0, 3 or 6). LEFT from
                    // there, or from the first day, returns to the channel list.
                    if ((focusColumn == 2 && epgIndex % 3 == 0) || (focusColumn == 3 && dayIndex == 0)) {
                        binding.channelGrid.requestFocus();
                        binding.channelGrid.setSelectedPosition(channelIndex);
                        return true;
                    }
                    if (focusColumn == 1) {
                        binding.categoryGrid.requestFocus();
                        binding.categoryGrid.setSelectedPosition(categoryIndex);
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return false;
    }

    @Override
    public final boolean restoreFocus() {
        // Nothing is restored when no column is set or no position is saved for it. Column 3
        // matches no case, so gridView stays null and the method returns false.
        if (focusColumn != -1 && focusPositions[focusColumn] != -1) {
            RecyclerView gridView = null;
            switch (focusColumn) {
                case 0:
                    gridView = binding.categoryGrid;
                    break;
                case 1:
                    gridView = binding.channelGrid;
                    break;
                case 2:
                    gridView = binding.programGrid;
                    break;
            }
            int position = focusPositions[focusColumn];
            if (gridView != null && gridView.getLayoutManager() != null) {
                // Scrolls first so the target row can be laid out. If its view holder is still not
                // bound, only a log entry is written, and the method still returns true.
                gridView.getLayoutManager().scrollToPosition(position);
                RecyclerView.ViewHolder viewHolder = gridView.findViewHolderForAdapterPosition(position);
                if (viewHolder != null) {
                    viewHolder.itemView.requestFocus();
                } else {
                    Log.d("FocusState", "ViewHolder for position " + position + " not found in GridView " + focusColumn);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void reloadTexts() {
        // Refreshes wordModels, which the toasts and the details panel read. onCreateView calls
        // this before any of that text is used.
        wordModels = AppHelper.getWordModels(getContext());
        binding.titleText.setText(wordModels.getCatch_up());
    }

    /**
     * If a "fragment_channel_lock" fragment already exists, it is passed to
     * TransactionHelper.removeAndCommit and no new dialog is shown.
     */
    public final void showChannelLock(EPGChannel channel, int position, int playerType) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment prev = fragmentManager.findFragmentByTag("fragment_channel_lock");
        if (prev != null) {
            TransactionHelper.removeAndCommit(transaction, prev, null, false);
            return;
        }
        // The dialog is built with the stored parental PIN. UnlockCallback receives this fragment,
        // playerType, position and channel.
        LockDialogFragment lockDialog = LockDialogFragment.newInstance(prefs.getParentalPin());
        lockDialog.listener = new UnlockCallback(this, playerType, position, channel, 6);
        lockDialog.show(fragmentManager, "fragment_channel_lock");
    }

    /**
     * Same pattern as showChannelLock under the separate tag "fragment_lock", so each dialog has
     * its own lookup.
     */
    public final void showLock(int position) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment prev = fragmentManager.findFragmentByTag("fragment_lock");
        if (prev != null) {
            TransactionHelper.removeAndCommit(transaction, prev, null, false);
            return;
        }
        LockDialogFragment lockDialogFragment = LockDialogFragment.newInstance(prefs.getParentalPin());
        lockDialogFragment.listener = new h4.CategoryUnlockCallback(position, 16, this);
        lockDialogFragment.show(fragmentManager, "fragment_lock");
    }

    public final void showExternalPlayerDialog(int position) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
        alertDialogBuilder.setTitle(wordModels.getInstall_external_player());
        alertDialogBuilder.setMessage(wordModels.getWant_external_player());
        // Not cancelable, so the dialog closes only through one of its buttons. The OK action
        // receives position.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(wordModels.getOk(), new DialogActionListener(this, position, 3));
        alertDialogBuilder.setNegativeButton(wordModels.getCancel(), new DialogCancelListener(3));
        alertDialogBuilder.create().show();
    }
}
