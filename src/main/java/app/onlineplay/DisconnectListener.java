package app.onlineplay;

/**
 * Extension of {@link CommonLibrary.network.client.InactiveListener} that also carries the
 * {@link OnlinePlayClient} reference for the channel that fired the disconnect.
 */
public interface DisconnectListener extends CommonLibrary.network.client.InactiveListener {
    void onDisconnect(OnlinePlayClient client);

    @Override
    default void onInactive() {
        // A plain inactive callback has no client to pass, so implementations must accept null.
        onDisconnect(null);
    }
}
