package app.onlineplay;

import CommonLibrary.ClientKeys;
import CommonLibrary.Serialization.Message;
import CommonLibrary.logging.Log;
import CommonLibrary.network.handshake.KeyExchangeResponse;
import CommonLibrary.network.handshake.SessionRequest;
import CommonLibrary.network.handshake.SessionResponse;

import app.util.LogText;
import app.net.responses.AuthenticateResponse;
import app.net.responses.RedirectResponse;
import app.net.responses.ResponseMessage;

import core.auth.AccessToken;
import core.auth.requests.AuthenticateRequest;

import lombok.SneakyThrows;

import java.security.PublicKey;
import java.time.Duration;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * Client for one online-play server connection. Performs the key exchange and authentication
 * and matches incoming responses to the requests waiting for them.
 */
public class OnlinePlayClient implements AutoCloseable {
    private final CommonLibrary.network.client.ChannelClient channel;
    private final SessionKeys sessionKeys;
    private final PendingResponses pendingResponses;
    private final CommonLibrary.network.client.MessageHandler<Message> downstream;
    private final Log logger;
    private final CommonLibrary.network.client.InactiveListener disconnectListener;
    private final Duration timeout;
    private final String tag;
    /**
     * Request ids start at 1 and are unique per client; they are not tied to response matching.
     */
    private final AtomicLong requestIds = new AtomicLong(1L);
    /**
     * Default wait for handshake, authentication and sendAndWait responses; the Duration field is
     * the channel's timeout, not this one.
     */
    private final int timeoutMillis = 5000;
    /**
     * Volatile because it is written by the authenticating thread and read by redirect calls on
     * other threads.
     */
    private volatile AccessToken accessToken;

    private OnlinePlayClient(
            CommonLibrary.network.client.ChannelClient channel,
            SessionKeys sessionKeys,
            PendingResponses pendingResponses,
            CommonLibrary.network.client.MessageHandler<Message> downstream,
            Log logger,
            CommonLibrary.network.client.InactiveListener disconnectListener,
            Duration timeout,
            String tag
    ) {
        this.channel = channel;
        this.sessionKeys = sessionKeys;
        this.pendingResponses = pendingResponses;
        this.downstream = downstream;
        this.logger = logger;
        this.disconnectListener = disconnectListener;
        this.timeout = timeout;
        this.tag = tag;
    }

    /**
     * Returns null when the channel cannot be opened. The pending-response table is the channel's
     * message handler, so every decoded response passes through it before reaching downstream.
     */
    private static OnlinePlayClient openChannel(
            CommonLibrary.network.Endpoint target,
            SessionKeys sessionKeys,
            Log logger,
            CommonLibrary.network.client.InactiveListener disconnectListener,
            Duration timeout,
            CommonLibrary.network.client.MessageHandler<Message> downstream
    ) {
        PendingResponses pendingResponses = new PendingResponses(downstream);
        DisconnectHandler disconnectHandler = new DisconnectHandler(pendingResponses, disconnectListener);
        String tag = "online-" + target.host() + ":" + target.port();
        CommonLibrary.network.client.ChannelClient channel = CommonLibrary.network.client.ChannelClient.open(
                target,
                new RequestEncoder(sessionKeys, logger),
                new ResponseDecoder(sessionKeys, logger),
                logger,
                pendingResponses,
                disconnectHandler,
                timeout,
                tag
        );
        if (channel == null) {
            return null;
        }
        OnlinePlayClient client =
                new OnlinePlayClient(channel, sessionKeys, pendingResponses, downstream, logger, disconnectListener, timeout, tag);
        // Disconnect events carry a reference back to the client just constructed.
        disconnectHandler.bind(client);
        return client;
    }

    public static OnlinePlayClient connect(
            CommonLibrary.network.Endpoint target,
            PublicKey serverHandshakeSigningPublicKey,
            Log logger,
            CommonLibrary.network.client.InactiveListener disconnectListener,
            Duration timeout,
            CommonLibrary.network.client.MessageHandler<Message> downstream
    ) {
        // Always requires a server signing key, so every client opened here verifies the handshake
        // proof.
        PublicKey serverKey = Objects.requireNonNull(serverHandshakeSigningPublicKey, "serverHandshakeSigningPublicKey");
        SessionKeys sessionKeys = new SessionKeys(serverKey);
        return openChannel(target, sessionKeys, logger, disconnectListener, timeout, downstream);
    }

    public long nextRequestId() {
        return requestIds.getAndIncrement();
    }

    /**
     * Registers with no type filter, so the next response of any type completes the wait. The
     * decoder has already checked the proof and set the session key before the response is
     * delivered, so success means encryption is active.
     */
    public boolean performKeyExchange() {
        // Registered before sending so a fast response cannot arrive before anyone is waiting for
        // it.
        PendingRequest pending = pendingResponses.register(null, null);
        try {
            CommonLibrary.network.handshake.KeyExchangeRequest request =
                    new CommonLibrary.network.handshake.KeyExchangeRequest(sessionKeys.publicKey);
            logOutgoing(request);
            if (!channel.send(request)) {
                return false;
            }
            Message response = pendingResponses.awaitResponse(pending, timeoutMillis, TimeUnit.MILLISECONDS);
            return response instanceof KeyExchangeResponse;
        } finally {
            pendingResponses.unregister(pending);
        }
    }

    /**
     * Requests a session on this channel.
     *
     * @param protocolVersion value sent with the session request
     * @param clientKeys      client-key block sent with the session request
     * @return the server response, or {@code null} if the request could not be sent or the
     * response did not arrive within the timeout
     */
    public SessionResponse requestSession(int protocolVersion, ClientKeys clientKeys) {
        // A response that is not a SessionResponse stays unmatched, so the wait times out and null
        // is returned.
        PendingRequest pending = pendingResponses.register(SessionResponse.class, null);
        try {
            SessionRequest request = new SessionRequest(protocolVersion, clientKeys);
            logOutgoing(request);
            if (!channel.send(request)) {
                return null;
            }
            // The cast is safe because only SessionResponse instances can complete this pending
            // request.
            return (SessionResponse) pendingResponses.awaitResponse(pending, timeoutMillis, TimeUnit.MILLISECONDS);
        } finally {
            pendingResponses.unregister(pending);
        }
    }

    /**
     * Authenticates this connection with an access token; on success the token is kept for redirects.
     */
    public boolean authenticate(AccessToken accessToken) {
        Objects.requireNonNull(accessToken, "accessToken");
        PendingRequest pending = pendingResponses.register(AuthenticateResponse.class, PendingResponses.acceptAll());
        try {
            AuthenticateRequest request = new AuthenticateRequest(accessToken);
            logOutgoing(request);
            if (!channel.send(request)) {
                return false;
            }
            AuthenticateResponse response =
                    (AuthenticateResponse) pendingResponses.awaitResponse(pending, timeoutMillis, TimeUnit.MILLISECONDS);
            // A timeout, a disconnect or a failed response leaves the stored token unchanged.
            boolean ok = response != null && response.isSuccess();
            if (ok) {
                this.accessToken = accessToken;
            }
            return ok;
        } finally {
            pendingResponses.unregister(pending);
        }
    }

    /**
     * Sends a request without waiting for a response.
     */
    public boolean send(Message request) {
        // Unlike the waiting methods, nothing is registered here, so a response to this request
        // only reaches downstream.
        logOutgoing(request);
        return channel.send(request);
    }

    public boolean cancelTimeout(long callId) {
        return channel.cancelTimeout(callId);
    }

    public boolean isOpen() {
        return channel.isOpen();
    }

    public byte[] getSessionProof() {
        return sessionKeys.getSessionProof();
    }

    private void logOutgoing(Message request) {
        if (logger != null && request != null) {
            String type = LogText.describeType(request);
            if (tag != null && !tag.isEmpty()) {
                logger.logTagged(tag, "request", type);
            } else {
                logger.log("request: " + type);
            }
        }
    }

    public CommonLibrary.network.client.MessageHandler<Message> getDownstream() {
        return downstream;
    }

    /**
     * Sends a request and waits for the next response of any type.
     */
    public Message sendAndWait(Message request) {
        return sendAndWaitWithin(request, timeoutMillis, TimeUnit.MILLISECONDS);
    }

    public Message sendAndWaitWithin(Message request, long timeout, TimeUnit unit) {
        // Matches any response, including unsolicited ones that arrive first on the channel.
        PendingRequest pending = pendingResponses.register(null, null);
        try {
            logOutgoing(request);
            if (!channel.send(request)) {
                return null;
            }
            return pendingResponses.awaitResponse(pending, timeout, unit);
        } finally {
            pendingResponses.unregister(pending);
        }
    }

    /**
     * Sends a request and, if the server responds with a {@link RedirectResponse}, connects to
     * the host it names, repeats the key exchange and authentication there and re-sends the
     * original request.
     *
     * @param request       the request to send
     * @param onClientReady called with the newly authenticated client before the request is re-sent;
     *                      when null, the new client is closed once its response is in
     * @return the response from the new host, or the first response if there was no redirect or
     * the redirect failed
     */
    @SneakyThrows
    public Message sendFollowingRedirect(Message request, Consumer<OnlinePlayClient> onClientReady) {
        Message response = sendAndWait(request);
        // Anything other than a redirect, including null on timeout, is returned as is.
        if (!(response instanceof RedirectResponse redirect)) {
            return response;
        }
        // A redirect with no host or a non-positive port is treated as no redirect.
        if (redirect.host() == null || redirect.host().isBlank() || redirect.port() <= 0) {
            return response;
        }
        // Use the token obtained from THIS client's authentication for the new host
        AccessToken token = accessToken;
        // Following a redirect needs a token from an earlier successful authenticate on this
        // client.
        if (token == null) {
            return response;
        }
        OnlinePlayClient client = null;
        try {
            // The new host is checked against the same server signing key as this one, but it gets
            // a fresh session key pair.
            client = connect(
                    new CommonLibrary.network.Endpoint(redirect.host(), redirect.port()),
                    sessionKeys.getServerKey(),
                    logger,
                    disconnectListener,
                    timeout,
                    downstream
            );
            if (client == null) {
                return response;
            }
            // Each failure closes the half-set-up client so its channel is not leaked, then falls
            // back to the redirect response.
            if (!client.performKeyExchange()) {
                client.close();
                return response;
            }
            if (!client.authenticate(token)) {
                client.close();
                return response;
            }
            // Let the caller set up the new client before the request is re-sent
            if (onClientReady != null) {
                onClientReady.accept(client);
            }
            // Re-send the original request to the new host
            Message clusterResponse = client.sendAndWait(request);
            // With no callback nothing else holds the new client, so it is closed here.
            if (onClientReady == null) {
                client.close();
            }
            return clusterResponse;
        } catch (Exception e) {
            if (client != null) {
                try { client.close(); } catch (Exception ignored) {}
            }
            // Interruption is rethrown (SneakyThrows allows this) so the thread's interrupt is not
            // swallowed; other errors fall back to the first response.
            if (e instanceof InterruptedException) {
                throw e;
            }
            return response;
        }
    }

    /**
     * Sends the request and waits for the first response of the specified type.
     *
     * @param request       The request to send
     * @param responseType  The expected response class
     * @param timeout       Maximum time to wait
     * @param unit          TimeUnit for the timeout
     * @param <T>           The expected response type
     * @return The typed response, or null on timeout/failure
     */
    public <T extends ResponseMessage> T sendAndAwaitType(
            Message request, Class<T> responseType, long timeout, TimeUnit unit
    ) {
        return sendAndAwaitMatching(request, responseType, PendingResponses.acceptAll(), timeout, unit);
    }

    /**
     * Sends and waits for a response matching the requested type and caller-supplied predicate.
     */
    public <T extends ResponseMessage> T sendAndAwaitMatching(
            Message request,
            Class<T> responseType,
            Predicate<T> responseFilter,
            long timeout,
            TimeUnit unit
    ) {
        // Registered before sending; the caller's filter is tested only on responses already of
        // responseType.
        PendingRequest pending = pendingResponses.register(responseType, responseFilter);
        try {
            logOutgoing(request);
            if (!channel.send(request)) {
                return null;
            }
            Message response = pendingResponses.awaitResponse(pending, timeout, unit);
            // Only responses passing the type check can complete this request, so the cast cannot
            // fail.
            return response == null ? null : responseType.cast(response);
        } finally {
            pendingResponses.unregister(pending);
        }
    }

    /**
     * Sends a request and waits for a response of the specified type. If the server answers
     * with a {@link RedirectResponse} instead, connects once to the host it names, repeats the
     * key exchange and authentication there and waits for the typed response from that host.
     *
     * @param request       The request to send
     * @param responseType  The expected response class
     * @param onClientReady Consumer called after the new connection is authenticated; when null,
     *                      the new connection is closed once its response is in
     * @param <T>           The expected response type
     * @return The typed response, or null if the redirect failed or timed out
     */
    @SneakyThrows
    public <T extends ResponseMessage> T sendAndAwaitTypeWithRedirect(
            Message request, Class<T> responseType, Consumer<OnlinePlayClient> onClientReady
    ) {
        Message response = sendAndWaitWithin(request, timeoutMillis, TimeUnit.MILLISECONDS);
        // When a typed response arrives here there is only one attempt; a redirect is followed
        // once and never repeated.
        if (responseType.isInstance(response)) {
            return responseType.cast(response);
        }
        // Not our expected type — check if it's a redirect
        if (!(response instanceof RedirectResponse redirect)) {
            return null;
        }
        if (redirect.host() == null || redirect.host().isBlank() || redirect.port() <= 0) {
            return null;
        }
        // Use the token obtained from THIS client's authentication for the new host
        AccessToken token = accessToken;
        if (token == null) {
            return null;
        }
        OnlinePlayClient currentClient = null;
        try {
            currentClient = connect(new CommonLibrary.network.Endpoint(redirect.host(), redirect.port()),
                    sessionKeys.getServerKey(), logger, disconnectListener, timeout, downstream);
            if (currentClient == null) return null;
            if (!currentClient.performKeyExchange()) { currentClient.close(); return null; }
            if (!currentClient.authenticate(token)) { currentClient.close(); return null; }
            if (onClientReady != null) onClientReady.accept(currentClient);
            // On the new host a further redirect is not followed, since a RedirectResponse does
            // not match responseType.
            T typed = currentClient.sendAndAwaitType(request, responseType, timeoutMillis, TimeUnit.MILLISECONDS);
            if (onClientReady == null) currentClient.close();
            return typed;
        } catch (Exception e) {
            if (currentClient != null) { try { currentClient.close(); } catch (Exception ignored) {} }
            if (e instanceof InterruptedException) {
                throw e;
            }
            return null;
        }
    }

    @Override
    public void close() {
        channel.close();
    }
}
