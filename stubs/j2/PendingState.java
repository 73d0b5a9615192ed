// Stand-in for a library object counting pending work: count.
package j2;

public class PendingState {
    public int count;
}
