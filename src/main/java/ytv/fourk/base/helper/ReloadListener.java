package ytv.fourk.base.helper;

/**
 * Called after a stored row changed, so the screen shows the change.
 */
public interface ReloadListener {
    void reloadContent();
}
