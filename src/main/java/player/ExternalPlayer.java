package player;

/**
 * An installed external player the settings can choose (player type 2): its package and the
 * activity that plays a stream.
 */
public final class ExternalPlayer {
    public final String packageName;
    public final String activityName;

    public ExternalPlayer(String packageName, String activityName) {
        this.packageName = packageName;
        this.activityName = activityName;
    }
}
