package ytv.fourk.models;

/**
 * One audio or text track the player offers: its group and format position in the player's tracks.
 */
public class TrackInfoObj {
    private final String language;
    private final String displayName;
    private final String label;
    private final int trackIndex;
    private final int formatIndex;

    public TrackInfoObj(String language, String displayName, String label, int trackIndex, int formatIndex) {
        this.language = language;
        this.displayName = displayName;
        this.label = label;
        this.trackIndex = trackIndex;
        this.formatIndex = formatIndex;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getTrackIndex() {
        return trackIndex;
    }

    public int getFormatIndex() {
        return formatIndex;
    }
}
