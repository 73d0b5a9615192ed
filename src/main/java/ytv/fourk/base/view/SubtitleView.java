/*
 * Downloads an SRT file on a background thread, then parses it on the main thread into two
 * parallel lists of time ranges and texts. A ticker polls the player every 200 ms and shows the
 * cue covering the current position. The ticker only starts when setPlayer was called before the
 * download finishes. A new source or detaching from the window stops it.
 */
package ytv.fourk.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.media3.common.Player;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows the cues of an external SRT subtitle file in step with the player's position.
 */
public class SubtitleView extends AppCompatTextView {
    /**
     * Groups 1 to 4 are the start hours, minutes, seconds and milliseconds, and groups 5 to 8 the
     * end. A comma or a dot is accepted before the milliseconds, and find() lets the timing sit
     * anywhere in the line.
     */
    public static final Pattern TIMING = Pattern.compile(
            "(\\d+):(\\d{2}):(\\d{2})[,.](\\d{3})\\s*-->\\s*(\\d+):(\\d{2}):(\\d{2})[,.](\\d{3})");
    public static final long TICK_MS = 200;

    public Player player;
    /**
     * Each entry is {startMs, endMs} at the same index as its text in cueTexts, in file order.
     */
    public final ArrayList<long[]> cueTimes = new ArrayList<>();
    public final ArrayList<String> cueTexts = new ArrayList<>();

    /**
     * Reposts itself after each run, so it keeps polling until removeCallbacks stops it.
     */
    public final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            showCueAt(player.getCurrentPosition());
            postDelayed(this, TICK_MS);
        }
    };

    public SubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    /**
     * Downloads and parses the file off the main thread, then follows the player until the view
     * leaves the window.
     */
    public void setSubSource(final String url) {
        // Stops the previous ticker and blanks the text, so an old file's cue is not shown while
        // the new one downloads.
        removeCallbacks(ticker);
        setText("");
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String text = download(url);
                // Parsing runs on the view's thread, the same one the ticker reads the lists on.
                post(new Runnable() {
                    @Override
                    public void run() {
                        parse(text);
                        // Without a player the cues are parsed but the ticker is not started.
                        if (player != null) {
                            post(ticker);
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ends the polling loop once the view is off screen.
        removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }

    /**
     * Returns the body decoded as UTF-8, or "" on any failure; parse finds no timing line in ""
     * and leaves no cues.
     */
    public static String download(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            } finally {
                // Releases the connection whether reading succeeded or threw.
                connection.disconnect();
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Each SRT block is a number, a timing line and the text lines up to a blank line.
     */
    public final void parse(String text) {
        // Drops the previous file's cues before adding the new ones.
        cueTimes.clear();
        cueTexts.clear();
        // Removing CR lets CRLF files split cleanly and keeps the blank-line test working.
        String[] lines = text.replace("\r", "").split("\n");
        for (int i = 0; i < lines.length; i++) {
            Matcher m = TIMING.matcher(lines[i]);
            // Cue numbers and stray text do not match TIMING and are skipped.
            if (!m.find()) {
                continue;
            }
            StringBuilder cue = new StringBuilder();
            // Takes the following lines up to a blank line or the end of the file and joins them
            // with newlines.
            while (i + 1 < lines.length && !lines[i + 1].trim().isEmpty()) {
                i++;
                if (cue.length() > 0) {
                    cue.append('\n');
                }
                // Strips markup tags such as <i> from the cue text.
                cue.append(lines[i].replaceAll("<[^>]*>", ""));
            }
            // For example, "00:01:02,500 --> 00:01:04,000" gives {62500, 64000}.
            cueTimes.add(new long[]{toMs(m, 1), toMs(m, 5)});
            cueTexts.add(cue.toString());
        }
    }

    /**
     * first is the group of the hours, 1 for the start or 5 for the end. For example, 1:02:03,004
     * gives ((1*60+2)*60+3)*1000+4 = 3723004.
     */
    public static long toMs(Matcher m, int first) {
        return ((Long.parseLong(m.group(first)) * 60 + Long.parseLong(m.group(first + 1))) * 60
                + Long.parseLong(m.group(first + 2))) * 1000 + Long.parseLong(m.group(first + 3));
    }

    /**
     * A linear scan picks the first cue whose half-open range [start, end) holds the position, or
     * "" when none does.
     */
    public final void showCueAt(long positionMs) {
        String shown = "";
        for (int i = 0; i < cueTimes.size(); i++) {
            long[] time = cueTimes.get(i);
            if (positionMs >= time[0] && positionMs < time[1]) {
                shown = cueTexts.get(i);
                break;
            }
        }
        // Calls setText only on a change, so the text is not reset every 200 ms.
        if (!shown.contentEquals(getText())) {
            setText(shown);
        }
    }
}
