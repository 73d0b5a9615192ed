package playlist;

/**
 * One entry of an M3U playlist: the #EXTINF attributes and title, and the stream address.
 */
public final class PlaylistEntry {
    public String url;
    public String name;
    public String logo;
    public String group;

    public String getName() {
        return name;
    }
}
