package CommonLibrary.network.client;

/**
 * Stand-in for the shared library's receiver of decoded messages.
 */
public interface MessageHandler<T> {
    void deliver(T message);
}
