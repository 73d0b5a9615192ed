// Stand-in for library lambdas that R8 merged into one class under the name DispatchRunnable: kind picks the body.
// The library body of kind 4, the only one made, is not known, so running it fails.
package r7;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException("library task " + kind + " is not available");
    }
}
