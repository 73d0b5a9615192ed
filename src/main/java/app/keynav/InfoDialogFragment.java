/*
 * Shows a read-only summary of one title from seven strings given to newInstance; nothing is
 * fetched or computed here. newInstance keeps the strings in public fields, and onCreateView
 * copies each one into its view of the layout and starts the poster load. The close button then
 * takes focus, so a remote's OK key closes the dialog at once.
 */
package app.keynav;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.internal.play_billing.ImageLoader;

import app.handlers.ControlClickListener;


/**
 * Info dialog of a playing movie or episode: poster, name, description, resolution, kind, episode
 * and duration. The close button (ControlClickListener kind 16) dismisses it.
 */
public class InfoDialogFragment extends DialogFragment {

    /**
     * Only read in onCreateView, so they must be set before the view is built.
     */
    public String name, description, imageUrl, resolution, kind, episode, duration;

    /**
     * Plain field assignment; no arguments Bundle is used.
     */
    public static InfoDialogFragment newInstance(String name, String description, String imageUrl, String resolution,
                                                    String kind, String episode, String duration) {
        InfoDialogFragment fragment = new InfoDialogFragment();
        fragment.name = name;
        fragment.description = description;
        fragment.imageUrl = imageUrl;
        fragment.resolution = resolution;
        fragment.kind = kind;
        fragment.episode = episode;
        fragment.duration = duration;
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar; 0 keeps the default theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ytv.fourk.R.layout.fragment_info, container, false);
        ImageView image = view.findViewById(ytv.fourk.R.id.image_logo);
        // Loads imageUrl into the poster view and passes the two drawables and the sizes as they
        // stand.
        ImageLoader.loadRounded(getContext(), image, imageUrl, ytv.fourk.R.drawable.media_placeholder, ytv.fourk.R.drawable.media_error_bg, 670, 1000, 40);
        ((TextView) view.findViewById(ytv.fourk.R.id.txt_name)).setText(name);
        ((TextView) view.findViewById(ytv.fourk.R.id.txt_description)).setText(description);
        ((TextView) view.findViewById(ytv.fourk.R.id.txt_resolution)).setText(resolution);
        ((TextView) view.findViewById(ytv.fourk.R.id.txt_kind)).setText(kind);
        ((TextView) view.findViewById(ytv.fourk.R.id.txt_episode)).setText(episode);
        ((TextView) view.findViewById(ytv.fourk.R.id.txt_duration)).setText(duration);
        View closeButton = view.findViewById(ytv.fourk.R.id.btn_close);
        closeButton.setOnClickListener(new ControlClickListener(16, this));
        // Focus starts on the only control.
        closeButton.requestFocus();
        return view;
    }
}
