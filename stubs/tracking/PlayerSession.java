// Stand-in for media3's AnalyticsListener.Events under the name PlayerSession (the real class is final); the merged
// code only names it as a parameter type.
package tracking;

public final class PlayerSession {
}
