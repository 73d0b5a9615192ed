/*
 * Builds a five-column colour grid for either the subtitle text colour or its background, chosen
 * by isTextColorMode, above a preview line styled from the current textColor, backgroundColor and
 * textSize. The caller sets context, colorTarget, the mode flag and the three current values on
 * the fields before showing the dialog. onCreateView finds the saved colour in the matching
 * resource array, hands that index to a SettingsListAdapter, and routes keys to
 * KeyNavigationListener mode 10. OK and Cancel go to ColorPickerClickListener, which reads
 * selectedIndex and both arrays back from this fragment.
 */
package app.keynav;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;

import adapter.SettingsListAdapter;
import callback.IntCallback;
import ytv.fourk.base.helper.AppHelper;
import ytv.fourk.base.helper.ColorTarget;
import ytv.fourk.base.view.LiveVerticalGridView;
import ytv.fourk.models.WordModels;

public class ColorPickerFragment extends DialogFragment {

    public TextView headerView;
    public TextView subtitleView;
    public LiveVerticalGridView colorGrid;
    public Button okButton;
    public Button cancelButton;
    public SettingsListAdapter colorAdapter;
    public String[] textColors;
    public String[] backgroundColors;
    public int selectedIndex = 0;
    public int focusedIndex = 0;
    public String textColor;
    public String backgroundColor;
    public int textSize;
    public Context context;
    public ColorTarget colorTarget;
    public boolean isTextColorMode = true;
    public WordModels words = new WordModels();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(ytv.fourk.R.layout.fragment_select_color, container, false);

        // context must be set before this point, because it also decides the TV layout and builds
        // the phone grid manager.
        words = AppHelper.getWordModels(context);

        headerView = view.findViewById(ytv.fourk.R.id.txt_header);
        subtitleView = view.findViewById(ytv.fourk.R.id.txt_subtitle);
        colorGrid = view.findViewById(ytv.fourk.R.id.recycler_colors);

        okButton = view.findViewById(ytv.fourk.R.id.btn_ok);

        okButton.setOnClickListener(new ColorPickerClickListener(this, 0));

        cancelButton = view.findViewById(ytv.fourk.R.id.btn_cancel);

        cancelButton.setOnClickListener(new ColorPickerClickListener(this, 1));

        okButton.setText(words.getOk());
        cancelButton.setText(words.getCancel());

        // Both branches give five columns: on TV the grid sets its own column count, and elsewhere
        // it uses a five-span GridLayoutManager.
        if (AppHelper.isTvDevice(context)) {
            colorGrid.setNumColumns(5);
            colorGrid.setLoop(false);
            colorGrid.setPreserveFocusAfterLayout(true);
        } else {
            colorGrid.setLayoutManager(new GridLayoutManager(context, 5));
        }

        if (isTextColorMode) {
            headerView.setText(words.getSubtitel_color());
        } else {
            headerView.setText(words.getSubtitel_background());
        }

        textColors = getResources().getStringArray(ytv.fourk.R.array.subtitle_colors);
        backgroundColors = getResources().getStringArray(ytv.fourk.R.array.subtitle_background_colors);

        // This is a case-insensitive linear search, and when the saved colour is absent
        // selectedIndex stays 0. Example: a match at position 3 of a 10-entry array gives 3. A
        // null saved colour throws NullPointerException here.
        if (isTextColorMode) {
            String savedColor = textColor;
            selectedIndex = 0;
            for (int i = 0; i < textColors.length; i++) {
                if (savedColor.equalsIgnoreCase(textColors[i])) {
                    selectedIndex = i;
                    break;
                }
            }
        } else {
            String savedColor = backgroundColor;
            selectedIndex = 0;
            for (int i = 0; i < backgroundColors.length; i++) {
                if (savedColor.equalsIgnoreCase(backgroundColors[i])) {
                    selectedIndex = i;
                    break;
                }
            }
        }

        // Both colours are parsed whatever the mode, so textColor and backgroundColor must both
        // hold strings that Color.parseColor accepts.
        subtitleView.setBackgroundColor(Color.parseColor(backgroundColor));
        subtitleView.setTextColor(Color.parseColor(textColor));
        // COMPLEX_UNIT_PT reads textSize as points, so a value of 12 means 12 pt, not 12 sp.
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PT, textSize);

        String[] items = isTextColorMode ? textColors : backgroundColors;

        IntCallback callback = new IntCallback(10, this);
        SettingsListAdapter adapter = new SettingsListAdapter(1);
        adapter.items = items;
        adapter.selectedPosition = selectedIndex;
        adapter.callback = callback;
        colorAdapter = adapter;

        colorGrid.setAdapter(colorAdapter);
        getDialog().setOnKeyListener(new KeyNavigationListener(this, 10));

        return view;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }
}
