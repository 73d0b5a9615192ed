package ytv.fourk.models;

import java.io.Serializable;

/**
 * One programme of a channel's catch-up EPG table (title and description come Base64-encoded from
 * the server; times are in seconds).
 */
public class CatchUpEpg implements Serializable {
    private String title;
    private String description;
    private long start_timestamp;
    private long stop_timestamp;
    private int now_playing;
    private int has_archive;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public long getStart_timestamp() {
        return start_timestamp;
    }

    public long getStop_timestamp() {
        return stop_timestamp;
    }

    public int getNow_playing() {
        return now_playing;
    }

    public int getHas_archive() {
        return has_archive;
    }

    // e.g. "1h 30m" or "45m"
    public String getReadableDuration() {
        long minutes = (stop_timestamp - start_timestamp) / 60;
        if (minutes <= 0) {
            return "";
        }
        return minutes >= 60 ? (minutes / 60) + "h " + (minutes % 60) + "m" : minutes + "m";
    }
}
