package ytv.fourk.base;

/**
 * A player screen that releases its player when it stops and plays on from where it was when it
 * comes back: the series players and the catch-up player.
 */
public abstract class StreamPlayerActivity extends PipPlayerActivity {
    public String streamUrl = "";
    public long resumePosition = 0;
    public boolean stopped = false;

    /** Builds a new player for the URL and starts it at startPosition ms. */
    public abstract void playStream(long startPosition, String url);

    /** Keeps what the screen keeps of the position, then releases the player. */
    public abstract void releasePlayer();

    @Override
    public void onResume() {
        super.onResume();
        // After onStop released the player, playback comes back where it stopped.
        if (stopped) {
            stopped = false;
            playStream(resumePosition, streamUrl);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        playerView.onPause();
        stopped = player != null;
        if (player != null) {
            resumePosition = player.getCurrentPosition();
        }
        releasePlayer();
    }
}
