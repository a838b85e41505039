/*
 * Each test runs against two OnlinePlayServer instances on loopback that share one Ed25519 signing
 * key pair and are each given a set holding only TOKEN. The game server is built first with a null
 * third argument, and the login server is given the game server's endpoint. Tests build clients
 * through connect(), which records every client in opened for teardown, queues each delivered
 * message on downstream, and completes disconnected with the client the listener reports.
 * exchanged() also requires a successful key exchange. The servers are rebuilt for every test.
 */
package app.onlineplay;

import CommonLibrary.ClientKeys;
import CommonLibrary.Serialization.Message;
import CommonLibrary.crypto.CryptoUtil;
import CommonLibrary.logging.Log;
import CommonLibrary.network.Endpoint;
import CommonLibrary.network.handshake.KeyExchangeResponse;
import CommonLibrary.network.handshake.SessionRequest;
import CommonLibrary.network.handshake.SessionResponse;

import app.net.responses.AuthenticateResponse;
import app.net.responses.RedirectResponse;

import core.auth.AccessToken;
import core.auth.requests.AuthenticateRequest;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.OnlinePlayServer;

import java.security.KeyPair;
import java.security.PublicKey;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Each job of the client, against stand-in servers on loopback: a login server that redirects
 * authenticated connections to a game server.
 */
class OnlinePlayClientTest {
    /**
     * The only token in either server's set, so authenticate succeeds with it and fails with any
     * other, such as "other".
     */
    private static final AccessToken TOKEN = new AccessToken("accepted");
    private static final ClientKeys KEYS = new ClientKeys(new byte[] {1, 2});

    /**
     * The servers sign with the private half, and exchanged() gives the client the public half, so
     * its check passes; a freshly generated key makes it fail.
     */
    private final KeyPair signingKeys = CryptoUtil.generateSigningKeyPair();
    private final BlockingQueue<Message> downstream = new LinkedBlockingQueue<>();
    /**
     * Completed once, with the client passed to the disconnect listener; later completions leave
     * that first value in place.
     */
    private final CompletableFuture<OnlinePlayClient> disconnected = new CompletableFuture<>();
    /**
     * Holds the clients from connect() and those that redirect callbacks add, so teardown closes
     * every one; the redirect test also counts it.
     */
    private final List<OnlinePlayClient> opened = new ArrayList<>();
    private OnlinePlayServer gameServer;
    private OnlinePlayServer loginServer;
    private Endpoint game;
    private Endpoint login;

    @BeforeEach
    void startServers() {
        gameServer = new OnlinePlayServer(signingKeys, Set.of(TOKEN), null);
        // Port 0 lets the system pick a free port, and start returns it; the game endpoint must
        // exist before the login server can be given it.
        game = new Endpoint("127.0.0.1", gameServer.start(0));
        loginServer = new OnlinePlayServer(signingKeys, Set.of(TOKEN), game);
        login = new Endpoint("127.0.0.1", loginServer.start(0));
    }

    @AfterEach
    void stopServers() {
        // Clients are closed before the servers they talk to.
        opened.forEach(OnlinePlayClient::close);
        loginServer.close();
        gameServer.close();
    }

    private OnlinePlayClient connect(Endpoint target, PublicKey signingKey) {
        OnlinePlayClient client = OnlinePlayClient.connect(target, signingKey, new Log(),
                (DisconnectListener) disconnected::complete, Duration.ofSeconds(5), downstream::add);
        opened.add(client);
        return client;
    }

    private OnlinePlayClient exchanged(Endpoint target) {
        OnlinePlayClient client = connect(target, signingKeys.getPublic());
        assertTrue(client.performKeyExchange());
        return client;
    }

    @Test
    void keyExchangeVerifiesTheServersSigningKey() {
        OnlinePlayClient client = exchanged(game);
        assertNotNull(client.getSessionProof());
        // A key pair unrelated to the servers' signing key makes the exchange return false; that
        // client is still in opened and gets closed.
        assertFalse(connect(game, CryptoUtil.generateSigningKeyPair().getPublic()).performKeyExchange());
    }

    @Test
    void requestSessionAnswersTheSessionResponse() {
        // The session id sent, 7, comes back in the response.
        assertEquals(new SessionResponse(7), exchanged(game).requestSession(7, KEYS));
    }

    @Test
    void authenticateSucceedsOnlyWithAnAcceptedToken() {
        OnlinePlayClient client = exchanged(game);
        // A rejected token does not end the connection: a second attempt on the same client with
        // TOKEN succeeds.
        assertFalse(client.authenticate(new AccessToken("other")));
        assertTrue(client.authenticate(TOKEN));
    }

    @Test
    void sendReachesDownstreamAndARejectingFilterGivesNull() throws InterruptedException {
        OnlinePlayClient client = exchanged(game);
        // The key exchange response reaches downstream too, so it is taken off first; poll gives
        // null after 5 seconds and the assertion then fails.
        assertInstanceOf(KeyExchangeResponse.class, downstream.poll(5, TimeUnit.SECONDS));
        assertTrue(client.send(new SessionRequest(3, KEYS)));
        assertEquals(new SessionResponse(3), downstream.poll(5, TimeUnit.SECONDS));
        // A filter that rejects every response leaves the call to wait out its 300 ms and return
        // null rather than throw.
        assertNull(client.sendAndAwaitMatching(
                new AuthenticateRequest(TOKEN), AuthenticateResponse.class, response -> false, 300, TimeUnit.MILLISECONDS));
    }

    @Test
    void redirectsAreFollowedToTheSecondServer() {
        OnlinePlayClient client = exchanged(login);
        assertTrue(client.authenticate(TOKEN));
        // Starts on the login server, so both this call and the next are expected to end at the
        // game server.
        assertEquals(new SessionResponse(2), client.sendFollowingRedirect(new SessionRequest(2, KEYS), opened::add));
        assertEquals(new AuthenticateResponse(true),
                client.sendAndAwaitTypeWithRedirect(new AuthenticateRequest(TOKEN), AuthenticateResponse.class, opened::add));
        // One client from exchanged() plus one added through the callback of each of the two
        // redirected calls.
        assertEquals(3, opened.size());
    }

    @Test
    void redirectIsNotFollowedWithoutTheClientsOwnAuthentication() {
        OnlinePlayClient client = exchanged(login);
        // Authenticates with a raw request instead of authenticate(), so the client's own
        // authenticate step is never taken.
        assertTrue(client.sendAndAwaitType(
                new AuthenticateRequest(TOKEN), AuthenticateResponse.class, 5, TimeUnit.SECONDS).isSuccess());
        // The redirect comes back to the caller unfollowed, so the null callback is never needed.
        assertInstanceOf(RedirectResponse.class, client.sendFollowingRedirect(new SessionRequest(1, KEYS), null));
    }

    @Test
    void disconnectEndsTheWaitAndTellsTheListener() throws Exception {
        OnlinePlayClient client = exchanged(game);
        // Closes the game server on another thread 300 ms in, while the call below waits up to 20
        // s with a null filter.
        CompletableFuture.runAsync(gameServer::close, CompletableFuture.delayedExecutor(300, TimeUnit.MILLISECONDS));
        long start = System.nanoTime();
        assertNull(client.sendAndAwaitMatching(new SessionRequest(1, KEYS), RedirectResponse.class, null, 20, TimeUnit.SECONDS));
        // Returning well under the 20 s wait shows the disconnect ended the wait and not the
        // timeout.
        assertTrue(System.nanoTime() - start < TimeUnit.SECONDS.toNanos(10));
        assertSame(client, disconnected.get(5, TimeUnit.SECONDS));
    }
}
