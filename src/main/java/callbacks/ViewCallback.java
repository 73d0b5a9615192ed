package callbacks;

/**
 * The home rows' end-of-row callback: it keeps nothing and does nothing, so RowCallback only checks
 * that it is there. kind names the one case the code builds (3).
 */
public final class ViewCallback {
    public final int kind;

    public ViewCallback(int kind) {
        this.kind = kind;
    }
}
