/*
 * Runs the client's calls in a fixed order against a login server and a game server started in
 * this process, printing each result. The login server is given the game server's endpoint, which
 * is where a redirect can lead. Each client, the first and any a redirect opens, goes into one
 * list that names clients and sets how many disconnects main waits for before closing them all.
 */
package app.example;

import CommonLibrary.ClientKeys;
import CommonLibrary.Serialization.Message;
import CommonLibrary.crypto.CryptoUtil;
import CommonLibrary.logging.Log;
import CommonLibrary.network.Endpoint;
import CommonLibrary.network.handshake.KeyExchangeResponse;
import CommonLibrary.network.handshake.SessionRequest;

import app.net.responses.AuthenticateResponse;
import app.onlineplay.DisconnectListener;
import app.onlineplay.OnlinePlayClient;

import core.auth.AccessToken;
import core.auth.requests.AuthenticateRequest;

import standin.OnlinePlayServer;

import java.security.KeyPair;
import java.time.Duration;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Drives one client through its jobs against two stand-in servers on loopback: a login server
 * that hands authenticated connections on to a second server, both signing with one key pair.
 * Arguments, each optional: the accepted token, the token to try, the protocol version.
 */
public final class OnlinePlayExample {
    public static void main(String[] args) throws Exception {
        // Missing arguments fall back to defaults, and the default tried token differs from the
        // accepted one.
        AccessToken accepted = new AccessToken(args.length > 0 ? args[0] : "good-token");
        AccessToken tried = new AccessToken(args.length > 1 ? args[1] : "wrong-token");
        int protocolVersion = args.length > 2 ? Integer.parseInt(args[2]) : 1;
        ClientKeys clientKeys = new ClientKeys(new byte[0]);

        KeyPair signingKeys = CryptoUtil.generateSigningKeyPair();
        OnlinePlayServer gameServer = new OnlinePlayServer(signingKeys, Set.of(accepted), null);
        Endpoint game = new Endpoint("127.0.0.1", gameServer.start(0));
        // Built after the game server because it needs that server's endpoint, whose port is known
        // only once start returns.
        OnlinePlayServer loginServer = new OnlinePlayServer(signingKeys, Set.of(accepted), game);
        Endpoint login = new Endpoint("127.0.0.1", loginServer.start(0));

        // The login client comes first, then each client a redirect opened.
        List<OnlinePlayClient> clients = new CopyOnWriteArrayList<>();
        // Starts with no permits; each disconnect adds one, and the wait near the end asks for one
        // per client.
        Semaphore disconnects = new Semaphore(0);
        DisconnectListener listener = client -> {
            System.out.println("DisconnectListener given: " + name(clients, client));
            disconnects.release();
        };
        // The final callback prints each response it is given, with describe shortening a
        // KeyExchangeResponse to its type name.
        OnlinePlayClient client = OnlinePlayClient.connect(login, signingKeys.getPublic(), new Log(), listener,
                Duration.ofSeconds(5), response -> System.out.println("  downstream got " + describe(response)));
        // Added first so that name reports index 0 as the login client.
        clients.add(client);

        System.out.println("performKeyExchange: " + client.performKeyExchange());
        System.out.println("requestSession: " + client.requestSession(protocolVersion, clientKeys));
        System.out.println("authenticate with " + tried.value() + ": " + client.authenticate(tried));
        System.out.println("sendAndAwaitType with " + tried.value() + ": "
                + client.sendAndAwaitType(new AuthenticateRequest(tried), AuthenticateResponse.class, 5, TimeUnit.SECONDS));
        System.out.println("authenticate with " + accepted.value() + ": " + client.authenticate(accepted));
        // Passing clients::add records each client a redirect opens, so it is counted in the
        // disconnect wait and closed at the end.
        System.out.println("sendFollowingRedirect: "
                + client.sendFollowingRedirect(new SessionRequest(protocolVersion, clientKeys), clients::add));
        System.out.println("sendAndAwaitTypeWithRedirect: " + client.sendAndAwaitTypeWithRedirect(
                new AuthenticateRequest(accepted), AuthenticateResponse.class, clients::add));

        loginServer.close();
        gameServer.close();
        // The result of tryAcquire is ignored, so after 5 seconds main goes on even if fewer
        // disconnects arrived.
        disconnects.tryAcquire(clients.size(), 5, TimeUnit.SECONDS);
        clients.forEach(OnlinePlayClient::close);
    }

    private static String name(List<OnlinePlayClient> clients, OnlinePlayClient client) {
        int index = clients.indexOf(client);
        // Index 0 gives "the login client", index 2 gives "redirected client 2", and a client not
        // in the list (index -1) falls back to its own string form.
        return index == 0 ? "the login client" : index > 0 ? "redirected client " + index : String.valueOf(client);
    }

    private static String describe(Message response) {
        return response instanceof KeyExchangeResponse ? "KeyExchangeResponse" : String.valueOf(response);
    }
}
