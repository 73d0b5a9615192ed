package app.keynav;

/**
 * Another name of ErrorDialog.
 */
public class MessageDialog extends ErrorDialog {
}
