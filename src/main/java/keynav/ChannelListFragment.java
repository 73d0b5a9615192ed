package keynav;

/**
 * A second name of app.keynav.ChannelListFragment, which holds the members (ControlClickListener
 * case 13 closes the dialog through this name).
 */
public interface ChannelListFragment {
    void dismiss();
}
