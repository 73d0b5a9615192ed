package keynav;

/**
 * Another name of app.keynav.ExitCallback, for the listeners of the catch-up dialogs.
 */
public interface ChoiceCallback extends app.keynav.ExitCallback {
}
