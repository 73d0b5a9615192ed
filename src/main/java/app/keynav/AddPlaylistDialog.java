package app.keynav;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import app.handlers.ControlClickListener;
import app.playlist.AddPlaylistCallback;
import ytv.fourk.models.AppInfoModel;
import ytv.fourk.pages.playlist.PlaylistActivity;

/**
 * Add or edit a playlist: name and URL in the first row, user name and password in the second
 * (empty for an M3U URL), the save button under both. editPosition -1 adds; any other value edits
 * that row of the playlist screen. Save runs the callback's onConfirm.
 */
public class AddPlaylistDialog extends DialogFragment {
    public Context context;
    public AddPlaylistCallback callback;
    public int editPosition;

    /** Name, URL. */
    public EditText leftFirstView, rightFirstView;
    /** User name, password. */
    public EditText leftSecondView, rightSecondView;
    /** The save button. */
    public Button spanningView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ytv.fourk.R.layout.dialog_add_playlist, container, false);
        leftFirstView = view.findViewById(ytv.fourk.R.id.et_name);
        rightFirstView = view.findViewById(ytv.fourk.R.id.et_url);
        leftSecondView = view.findViewById(ytv.fourk.R.id.et_username);
        rightSecondView = view.findViewById(ytv.fourk.R.id.et_password);
        spanningView = view.findViewById(ytv.fourk.R.id.btn_save);

        if (editPosition != -1) {
            AppInfoModel.UrlModel playlist = (AppInfoModel.UrlModel) ((PlaylistActivity) context).playlists.get(editPosition);
            leftFirstView.setText(playlist.getName());
            rightFirstView.setText(playlist.getUrl());
            leftSecondView.setText(playlist.getUsername());
            rightSecondView.setText(playlist.getPassword());
        }

        spanningView.setOnClickListener(new ControlClickListener(12, this));
        getDialog().setOnKeyListener(new KeyNavigationListener(this, 0));
        return view;
    }
}
