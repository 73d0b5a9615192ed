package ytv.fourk.movies;

import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Looper;

import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's sound output for the players. Its audio track shadow counts what is written as
 * played, so the stand-in's one-second tone would end as soon as it is ready: the output stays
 * shut, holding the player's writes, until the test opens it. stepUntil then runs the main looper
 * one task at a time, its clock moved on only while it has none due, so a test sees the player at
 * each state it reports.
 */
public final class SoundOutput implements ShadowAudioTrack.OnAudioDataWrittenListener {
    private final CountDownLatch open = new CountDownLatch(1);

    public SoundOutput() {
        ShadowAudioTrack.addAudioDataListener(this);
    }

    public void open() {
        open.countDown();
    }

    public void remove() {
        open();
        ShadowAudioTrack.removeAudioDataListener(this);
    }

    @Override
    public void onAudioDataWritten(AudioTrack track, byte[] data, AudioFormat format) {
        try {
            open.await(20, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static void stepUntil(BooleanSupplier condition) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            if (looper.isIdle()) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(10));
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            } else {
                looper.runOneTask();
            }
        }
    }
}
