package callbacks;

/**
 * Marks a holder of a dialog (OwnerHolder); it asks for nothing.
 */
public interface DialogCallback {
}
