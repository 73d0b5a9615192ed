package playlist;

public class PlaylistEntry {
}
