// Stand-in for material's side sheet settle runnable (material is not on the class path): behavior is the side
// sheet behaviour, targetState the state to settle in, schedule posts it again.
package l7;

public abstract class SettleRunnable {
    public Object behavior;
    public int targetState;
    public boolean posted;

    public abstract void schedule(int targetState);
}
