package CommonLibrary.network.client;

/**
 * Stand-in for the shared library's callback for a channel that went inactive.
 */
public interface InactiveListener {
    void onInactive();
}
