/*
 * Reacts to the channel going inactive by first failing every waiting request in the shared
 * pending-response registry, then forwarding the event to the configured listener. When that
 * listener is a DisconnectListener, it receives the bound client. The client must be bound once,
 * after construction.
 */
package app.onlineplay;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

final class DisconnectHandler implements CommonLibrary.network.client.InactiveListener {
    private final PendingResponses responses;
    private final CommonLibrary.network.client.InactiveListener listener;
    private final AtomicReference<OnlinePlayClient> client = new AtomicReference<>();

    DisconnectHandler(PendingResponses responses, CommonLibrary.network.client.InactiveListener listener) {
        this.responses = responses;
        this.listener = listener;
    }

    void bind(OnlinePlayClient client) {
        // compareAndSet from null makes binding one-shot: a second bind throws, and a null client
        // is refused before the swap.
        if (!this.client.compareAndSet(null, Objects.requireNonNull(client))) {
            throw new IllegalStateException("disconnect handler already bound");
        }
    }

    @Override
    public void onInactive() {
        // Unblock any caller stuck waiting on a response.
        responses.failAll(new IOException("online-play channel inactive — failing pending requests"));
        if (listener instanceof DisconnectListener disconnectListener) {
            disconnectListener.onDisconnect(client.get());
        } else if (listener != null) {
            listener.onInactive();
        }
    }
}
