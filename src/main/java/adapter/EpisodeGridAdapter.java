/*
 * Binds each episode into a grid cell with a season and episode label, a title, a duration parsed
 * from the episode info, a watch progress bar and a poster. The progress values come from
 * progresses, a list kept in step with episodes by position. Its state is held in public fields
 * that callers fill before binding. context must be set, because every bind reads
 * SharedPreferences through it to choose the poster URL. Only the row at focusedPosition requests
 * focus and shows the play icon.
 */
package adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import app.handlers.FragmentHelper;

import ytv.fourk.R;
import ytv.fourk.models.EpisodeModel;
import ytv.fourk.pages.series.EpisodeSelectListener;

public final class EpisodeGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Progress percentages stored as Integers and indexed like episodes. The list may be null or
     * shorter than episodes, and a missing entry hides the bar for that row.
     */
    public ArrayList progresses;
    public int focusedPosition;
    /**
     * Zero-based season index, shown plus one in the label.
     */
    public int season;
    public List episodes;
    public EpisodeSelectListener listener;

    @Override
    public final int getItemCount() {
        if (episodes == null) {
            return 0;
        }
        return episodes.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder recyclerHolder, int position) {
        EpisodeGridHolder episodeHolder = (EpisodeGridHolder) recyclerHolder;
        EpisodeModel episodeModel = (EpisodeModel) episodes.get(position);
        TextView labelText = episodeHolder.labelText;
        ImageView playIcon = episodeHolder.playIcon;
        View view = episodeHolder.itemView;
        TextView durationText = episodeHolder.durationText;
        ProgressBar progressBar = episodeHolder.progress;
        // With season 0 and position 2, the label reads "S1 .E3".
        labelText.setText(String.format("S%d .E%d", Integer.valueOf(season+1), Integer.valueOf(position+1)));
        episodeHolder.title.setText(episodeModel.getTitle());
        // "0h 0m" marks a missing duration. It remains when info or its duration is null, or when
        // a part fails to parse, since NumberFormatException is swallowed.
        String duration = "0h 0m";
        if (!(episodeModel.getInfo() == null || episodeModel.getInfo().getDuration() == null)) {
            String[] split = episodeModel.getInfo().getDuration().split(":");
            try {
                // The duration is split on ":". Three parts read as hours, minutes and seconds, so
                // "01:05:30" becomes "1h 5m 30s". Two parts read as hours and minutes, so "45:10"
                // becomes "45h 10m". One part reads as minutes, so "50" becomes "50m".
                if (split.length == 3) {
                    duration = Integer.parseInt(split[0]) + "h " + Integer.parseInt(split[1]) + "m " + Integer.parseInt(split[2]) + "s";
                } else if (split.length == 2) {
                    duration = Integer.parseInt(split[0]) + "h " + Integer.parseInt(split[1]) + "m";
                } else if (split.length == 1) {
                    duration = Integer.parseInt(split[0]) + "m";
                }
            } catch (NumberFormatException unused) {
            }
        }
        // Any input that formats exactly to "0h 0m", such as "0:0", is hidden as well.
        if (duration.equals("0h 0m")) {
            durationText.setVisibility(View.GONE);
        } else {
            durationText.setVisibility(View.VISIBLE);
            durationText.setText(duration);
        }
        // The bar is GONE when no entry exists for the row. It is INVISIBLE, keeping its space,
        // for values of 0 or less. Otherwise it is VISIBLE on a scale of 100, so a value of 37
        // fills 37 of 100.
        if (progresses == null || progresses.size() <= position) {
            progressBar.setVisibility(View.GONE);
        } else {
            double percent = (double) ((Integer) this.progresses.get(position)).intValue();
            if (percent > 0.0d) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setMax(100);
                progressBar.setProgress((int) percent);
            } else {
                progressBar.setVisibility(View.INVISIBLE);
            }
        }
        Context context = this.context;
        new com.google.gson.Gson();
        // The "is_m3u" flag is read on every bind, and any exception while reading it leaves the
        // flag false.
        SharedPreferences preferences = context.getSharedPreferences("PREF", Context.MODE_PRIVATE);
        boolean isM3u = false;
        try {
            isM3u = preferences.getBoolean("is_m3u", false);
        } catch (Exception unused2) {
        }
        // M3U mode always uses the stream icon. Otherwise the info's movie image is used, with the
        // stream icon as a fallback only when info is null.
        String imageUrl = isM3u
                ? episodeModel.getStream_icon()
                : episodeModel.getInfo() != null
                ? episodeModel.getInfo().getMovie_image()
                : episodeModel.getStream_icon();
        // Poster loading is handed to a pre-draw listener that carries the chosen URL. A new
        // listener is added on every bind.
        episodeHolder.poster.getViewTreeObserver().addOnPreDrawListener(new PosterPreDrawListener(this, episodeHolder, imageUrl));
        view.setOnClickListener(new ItemClickListener(this, episodeModel, position, 2));
        view.setOnFocusChangeListener(new ItemFocusListener(this, episodeModel, position, episodeHolder, 1));
        // Play icon visibility is set both ways because holders are recycled between positions.
        if (focusedPosition == position) {
            view.requestFocus();
            playIcon.setVisibility(View.VISIBLE);
            return;
        }
        playIcon.setVisibility(View.GONE);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = FragmentHelper.inflate(viewGroup, R.layout.item_episode_grid, viewGroup, false);
        EpisodeGridHolder episodeHolder = new EpisodeGridHolder(itemView);
        episodeHolder.title = (TextView) itemView.findViewById(R.id.txt_name);
        episodeHolder.labelText = (TextView) itemView.findViewById(R.id.txt_label);
        episodeHolder.playIcon = (ImageView) itemView.findViewById(R.id.image_play);
        episodeHolder.poster = (ImageView) itemView.findViewById(R.id.image_episode);
        episodeHolder.durationText = (TextView) itemView.findViewById(R.id.txt_duration);
        episodeHolder.progress = (ProgressBar) itemView.findViewById(R.id.seekBar);
        return episodeHolder;
    }
}
