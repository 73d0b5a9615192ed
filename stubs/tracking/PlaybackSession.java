// Stand-in for a media3 playback tracking object under the name PlaybackSession: elapsedMs the time counted since
// the last reset, tracker the state reset after five minutes.
package tracking;

public class PlaybackSession {
    public long elapsedMs;
    public Tracker tracker;

    public interface Tracker {
        void reset();
    }
}
