package app.keynav;

/**
 * Another name of ExitCallback, for the listeners of ErrorDialog.
 */
public interface DialogActionCallback extends DialogListener {
}
