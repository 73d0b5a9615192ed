/*
 * Builds and runs the settings screen. onCreate loads the words, the repository and the stored
 * portal answer; onCreateView fills the header and sets the grid adapter. The dialog helpers (hide
 * categories, clear history, home category) share one pattern: if a dialog with their tag is
 * already attached, a call removes it and opens nothing, otherwise it opens a new one. The
 * clear-history and home-category dialogs each report to a ChoiceCallback whose kind is derived
 * from the type. refreshContent and reloadTexts rebuild the rows so labels follow the current
 * preferences and language.
 */
package app.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;

import adapter.MultiTypeAdapter;
import app.databinding.SettingsBinding;
import app.handlers.ActionDispatcher;
import app.keynav.AddPlaylistDialog;
import app.keynav.ButtonFocusFragment;
import app.keynav.ExitDialogFragment;
import app.keynav.ListPickerDialog;
import utils.DeviceInfo;
import ytv.fourk.app.MyApp;
import ytv.fourk.base.BaseFragment;
import ytv.fourk.base.CategoryEntry;
import ytv.fourk.base.helper.AppHelper;
import ytv.fourk.base.helper.AppRepository;
import ytv.fourk.models.AppInfoModel;
import ytv.fourk.models.CategoryModel;
import ytv.fourk.models.WordModels;
import ytv.fourk.pages.MainActivity;

/**
 * The settings screen: the MAC address and version, and a two-column grid of settings whose focus
 * and clicks go to ActionDispatcher kind 5. The rows are told apart by their label in the chosen
 * language; the show / hide rows name what a click does.
 */
public class SettingsFragment extends BaseFragment {
    /**
     * Set in onCreateView and nulled in onDestroyView, so restoreFocus checks it before use.
     */
    public SettingsBinding binding;
    public MainActivity mainActivity;
    public WordModels strings = new WordModels();
    public AppRepository repository;
    // The portal's last answer (kept by the playlist screen): the newest app version
    public AppInfoModel appInfo;
    /**
     * AddPlaylistCallback kind 2 reads the name, URL and credentials from this dialog.
     */
    public AddPlaylistDialog addPlaylistDialog;
    /**
     * The same list object is handed to the adapter, and is replaced on each refresh.
     */
    public ArrayList menuItems = new ArrayList();
    public MultiTypeAdapter adapter;
    /**
     * The adapter position that restoreFocus focuses again and refreshContent passes on as the
     * adapter's selected row.
     */
    public int focusedPosition;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the field's initial empty WordModels with the words BaseFragment holds.
        strings = wordModels;
        repository = AppRepository.getInstance(getContext());
        // Gson returns null for an empty string, so appInfo is null until a portal answer has been
        // stored.
        appInfo = new Gson().fromJson(repository.preferences.getString("app_info", ""), AppInfoModel.class);
        // Runs before onCreateView, which shows MyApp.appVersion in the version text.
        MyApp.getInstance(getContext()).loadAppVersion();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false: the fragment returns the root and its container attaches it.
        binding = androidx.databinding.DataBindingUtil.inflate(inflater, ytv.fourk.R.layout.fragment_setting, container, false, null);
        // No purchase here
        binding.payButton.setVisibility(View.GONE);
        binding.tvPayButton.setVisibility(View.GONE);
        binding.titleText.setText(ytv.fourk.R.string.menu_settings);
        binding.macAddressText.setText(getString(ytv.fourk.R.string.settings_mac_address, repository.getMacAddress()));
        binding.versionText.setText(getString(ytv.fourk.R.string.settings_version, MyApp.appVersion));

        menuItems = buildMenuItems(strings);
        // The adapter gets the rows, the update label and ActionDispatcher kind 5, which receives
        // each row's focus and clicks.
        adapter = new MultiTypeAdapter(menuItems, updateLabel(), new ActionDispatcher(5, this));
        // Two columns: rows at even positions are in the left one, next to the side menu
        binding.settingRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        binding.settingRecycler.setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Once both are null, refreshContent and restoreFocus do nothing after the view is gone.
        binding = null;
        adapter = null;
    }

    // The row marked as having something new: "update now" when the portal names a newer version
    public final String updateLabel() {
        // Null when no newer version is reported, which includes the case where appInfo is null.
        return DeviceInfo.hasUpdate(appInfo) ? strings.getUpdate_now() : null;
    }

    /**
     * The rows in the words of the language chosen; the clock and section rows name the change a
     * click makes.
     */
    public final ArrayList buildMenuItems(WordModels words) {
        // The list order is the display order: 28 rows fill 14 lines of the two-column grid, with
        // index 0 on the left and 1 on the right.
        SharedPreferences preferences = repository.preferences;
        int icon = ytv.fourk.R.drawable.circle_bg_white_border;
        ArrayList<CategoryEntry> items = new ArrayList<>();
        items.add(new CategoryEntry(words.getAdd_playlist(), icon));
        items.add(new CategoryEntry(words.getChange_playlist(), icon));
        items.add(new CategoryEntry(words.getParent_control(), icon));
        items.add(new CategoryEntry(words.getChange_language(), icon));
        items.add(new CategoryEntry(words.getChangeLayout(), icon));
        items.add(new CategoryEntry(words.getSelect_device_type(), icon));
        items.add(new CategoryEntry(words.getHide_live_category(), icon));
        items.add(new CategoryEntry(words.getHide_vod_category(), icon));
        items.add(new CategoryEntry(words.getHide_series_category(), icon));
        items.add(new CategoryEntry(words.getClear_history_channels(), icon));
        items.add(new CategoryEntry(words.getClear_history_movies(), icon));
        items.add(new CategoryEntry(words.getClear_history_series(), icon));
        items.add(new CategoryEntry(words.getLive_sort(), icon));
        items.add(new CategoryEntry(words.getLiveCategorySort(), icon));
        items.add(new CategoryEntry(words.getLive_stream_format(), icon));
        items.add(new CategoryEntry(words.getAllow_protocol(), icon));
        items.add(new CategoryEntry(words.getExternal_player(), icon));
        items.add(new CategoryEntry(words.getAutomatic(), icon));
        items.add(new CategoryEntry(words.getTime_format(), icon));
        items.add(new CategoryEntry(words.getSubtitle_settings(), icon));
        items.add(new CategoryEntry(words.getHomeVod(), icon));
        items.add(new CategoryEntry(words.getHomeSeries(), icon));
        // The label names the change a click makes. show_clock defaults to true, so the row reads
        // "hide clock" until the clock has been turned off.
        items.add(new CategoryEntry(preferences.getBoolean("show_clock", true) ? words.getHide_clock() : words.getShow_clock(), icon));
        // hide_live defaults to false, so the row offers to hide the live section until it has
        // been hidden.
        items.add(new CategoryEntry(preferences.getBoolean("hide_live", false) ? words.getShow_live() : words.getHide_live(), icon));
        items.add(new CategoryEntry(preferences.getBoolean("hide_vod", false) ? words.getShow_movies() : words.getHide_movies(), icon));
        items.add(new CategoryEntry(preferences.getBoolean("hide_series", false) ? words.getShow_series() : words.getHide_series(), icon));
        items.add(new CategoryEntry(words.getUpdate_now(), icon));
        items.add(new CategoryEntry(words.getRate_us(), icon));
        return items;
    }

    // The checklist of a section's categories: 0 live, 1 movies, 2 series
    public final void showHideCategoryDialog(int type) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A second call while the dialog is shown closes it and returns, so dialogs never stack.
        Fragment shown = fragmentManager.findFragmentByTag("fragment_hide_category");
        if (shown != null) {
            io.realm.internal.TransactionHelper.removeAndCommit(transaction, shown, null, false);
            return;
        }
        ButtonFocusFragment dialog = new ButtonFocusFragment();
        // Set before show so the dialog has its context and section type when it builds its list.
        dialog.context = getContext();
        dialog.type = type;
        dialog.show(fragmentManager, "fragment_hide_category");
    }

    // Asks before the recently viewed channels (0), movies (1) or series (2) are cleared
    public final void showClearHistoryDialog(int type) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment shown = fragmentManager.findFragmentByTag("fragment_clear_history");
        if (shown != null) {
            io.realm.internal.TransactionHelper.removeAndCommit(transaction, shown, null, false);
            return;
        }
        String title = type == 0 ? strings.getClear_history_channels() : type == 1 ? strings.getClear_history_movies() : strings.getClear_history_series();
        // Yes is the OK button, which reaches ChoiceCallback.onCancel; No reaches onConfirm, which
        // does nothing.
        ExitDialogFragment dialog = ExitDialogFragment.newInstance(title, getString(ytv.fourk.R.string.clear_history_message), strings.getStr_yes(), strings.getNo());
        // Type 0, 1 or 2 becomes ChoiceCallback kind 13, 14 or 15. For example, type 1 gives 14,
        // which clears is_recent on MovieModel rows and removes "resume_vod".
        dialog.listener = new ChoiceCallback(this, 13 + type);
        dialog.show(fragmentManager, "fragment_clear_history");
    }

    // Picks the category of the home screen's movie row (1) or series row (2)
    public final void setHomeScreen(int type) {
        // Any type other than 1 takes the series list.
        ArrayList categories = type == 1 ? MyApp.vodCategories : MyApp.seriesCategories;
        ArrayList names = new ArrayList();
        // Names keep the list order, so the picked index is a position in the MyApp list.
        for (Object category : categories) {
            names.add(((CategoryModel) category).getName());
        }
        // The stored index comes back pre-selected in the picker.
        int selected = type == 1 ? repository.getMovieCategoryIndex() : repository.getSeriesCategoryIndex();
        String title = type == 1 ? strings.getHomeVod() : strings.getHomeSeries();
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment shown = fragmentManager.findFragmentByTag("fragment_home_category");
        if (shown != null) {
            io.realm.internal.TransactionHelper.removeAndCommit(transaction, shown, null, false);
            return;
        }
        // 10 + type gives kind 11 or 12, which store the index as home_vod_category or
        // home_series_category.
        ListPickerDialog.newInstance(getContext(), names, selected, title, new ChoiceCallback(this, 10 + type)).show(fragmentManager, "fragment_home_category");
    }

    // Focus back to the row last focused
    @Override
    public final boolean restoreFocus() {
        if (binding == null) {
            return false;
        }
        // RecyclerView returns null for a row that is not laid out, such as one scrolled off
        // screen, and the method then returns false.
        RecyclerView.ViewHolder holder = binding.settingRecycler.findViewHolderForAdapterPosition(focusedPosition);
        if (holder == null) {
            return false;
        }
        holder.itemView.requestFocus();
        return true;
    }

    @Override
    public final boolean handleKeyEvent(KeyEvent event) {
        // No key is handled here, so every event goes on unconsumed.
        return false;
    }

    // The rows again, from the settings as they are now
    @Override
    public final void refreshContent() {
        // The rows are built again from the current preferences, so the show / hide labels match
        // the latest choice.
        menuItems = buildMenuItems(strings);
        if (adapter != null) {
            adapter.items = menuItems;
            adapter.listener = updateLabel();
            adapter.selectedPosition = focusedPosition;
            // A full rebind is needed because the whole list object has been replaced.
            adapter.notifyDataSetChanged();
        }
    }

    // The texts of the language chosen
    @Override
    public final void reloadTexts() {
        strings = AppHelper.getWordModels(getContext());
        // Keeps BaseFragment's field in step with this one before the rows are rebuilt.
        wordModels = strings;
        refreshContent();
    }
}
