// Stand-in for media3-ui's DefaultTimeBar (its scrubbing methods are private): stopScrubbing ends a scrub, canceled
// saying whether the position goes back to where the scrub started.
package controls;

public abstract class DefaultTimeBar {
    public abstract void stopScrubbing(boolean canceled);
}
