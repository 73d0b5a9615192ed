/*
 * Lets the user pick the subtitle text and background colours. onCreateView reads both colours
 * from AppRepository into textColor and backgroundColor and paints the two swatch views with them.
 * A row click opens ColorPickerFragment as a child fragment with a ColorTarget pointing back at
 * this dialog. OK writes the two strings to the shared preferences under subtitle_text_color and
 * subtitle_background_color; Cancel only dismisses, so a colour picked but not confirmed with OK
 * here is not stored. context must be set before show.
 */
package app.keynav;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import ytv.fourk.base.helper.AppHelper;
import ytv.fourk.base.helper.AppRepository;
import ytv.fourk.base.helper.ColorTarget;
import ytv.fourk.models.WordModels;

/**
 * The subtitle colours the players use: the text colour and the background colour, each shown as
 * a swatch. A row opens the colour picker (ColorPickerFragment), whose OK writes the colour back
 * here (ColorPickerClickListener); OK keeps both colours in the settings.
 */
public class SubtitleSettingDialog extends DialogFragment implements View.OnClickListener {
    public Context context;
    /**
     * Must be in a form Color.parseColor accepts, such as #RRGGBB or #AARRGGBB; any other string
     * makes onCreateView throw IllegalArgumentException.
     */
    public String textColor;
    public String backgroundColor;
    /**
     * Kept as fields, unlike the other views, so they stay reachable after onCreateView returns.
     */
    public View textPreview;
    public View backgroundPreview;
    public AppRepository repository;
    public WordModels words = new WordModels();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ytv.fourk.R.layout.dialog_subtitle_setting, container, false);
        repository = new AppRepository(context, 0);
        words = AppHelper.getWordModels(context);
        textColor = repository.getSubtitleTextColor();
        backgroundColor = repository.getSubtitleBackgroundColor();

        TextView headerView = view.findViewById(ytv.fourk.R.id.txt_header);
        TextView textLabel = view.findViewById(ytv.fourk.R.id.txt_text_color);
        TextView backgroundLabel = view.findViewById(ytv.fourk.R.id.txt_background_color);
        View textRow = view.findViewById(ytv.fourk.R.id.ly_text_color);
        View backgroundRow = view.findViewById(ytv.fourk.R.id.ly_background_color);
        Button okButton = view.findViewById(ytv.fourk.R.id.btn_ok);
        Button cancelButton = view.findViewById(ytv.fourk.R.id.btn_cancel);
        textPreview = view.findViewById(ytv.fourk.R.id.view_text_color);
        backgroundPreview = view.findViewById(ytv.fourk.R.id.view_background_color);

        headerView.setText(words.getSubtitle_settings());
        textLabel.setText(words.getSubtitel_color());
        backgroundLabel.setText(words.getSubtitel_background());
        okButton.setText(words.getOk());
        cancelButton.setText(words.getCancel());
        // The swatches start with the stored colours, not with anything picked earlier and
        // cancelled.
        textPreview.setBackgroundColor(Color.parseColor(textColor));
        backgroundPreview.setBackgroundColor(Color.parseColor(backgroundColor));

        textRow.setOnClickListener(this);
        backgroundRow.setOnClickListener(this);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        textRow.requestFocus();
        return view;
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        // Both rows share one branch; the clicked id decides only whether the picker edits the
        // text or the background colour.
        if (id == ytv.fourk.R.id.ly_text_color || id == ytv.fourk.R.id.ly_background_color) {
            // The picker starts on the colour shown and writes its choice to this dialog
            ColorTarget target = new ColorTarget(null, false, 0);
            // owner and isText are set after construction, replacing the null and false passed to
            // the constructor.
            target.owner = this;
            target.isText = id == ytv.fourk.R.id.ly_text_color;
            ColorPickerFragment picker = new ColorPickerFragment();
            picker.context = context;
            picker.colorTarget = target;
            picker.isTextColorMode = target.isText;
            // The picker gets both colours and the stored text size whichever row was clicked, not
            // just the colour being edited.
            picker.textColor = textColor;
            picker.backgroundColor = backgroundColor;
            picker.textSize = repository.getSubtitleTextSize();
            // Shown through the child fragment manager, so the picker belongs to this dialog
            // rather than to its host.
            picker.show(getChildFragmentManager(), "fragment_select_color");
            return;
        }
        if (id == ytv.fourk.R.id.btn_ok) {
            // Writes straight through the repository's SharedPreferences; apply() saves in the
            // background, so the dismiss below does not wait on storage.
            SharedPreferences.Editor editor = repository.preferences.edit();
            editor.putString("subtitle_text_color", textColor);
            editor.putString("subtitle_background_color", backgroundColor);
            editor.apply();
        }
        // Reached for OK and Cancel alike; any id other than the two rows and OK skips saving.
        dismiss();
    }
}
