package app.listeners;

/**
 * Four-argument item callback of the channel and home lists (ChannelSelectionListener).
 */
public interface ItemActionListener {
    void onChannelAction(Object first, Object second, Object third, Object fourth);
}
