package protocol.message;

import CommonLibrary.encryption.EncryptionType;
import CommonLibrary.network.handshake.KeyExchangeRequest;
import CommonLibrary.network.handshake.SessionRequest;

import core.auth.requests.AuthenticateRequest;

/**
 * Stand-in for the protocol's request registry: the requests this client sends, numbered in order.
 */
public class RequestRegistry extends CommonLibrary.Serialization.MessageRegistry {
    public RequestRegistry() {
        super("Requests");
        short idx = 0;
        register(KeyExchangeRequest.class, idx++, EncryptionType.UNENCRYPTED, false, KeyExchangeRequest::decode);
        register(SessionRequest.class, idx++, EncryptionType.SYMMETRICAL, false, SessionRequest::decode);
        register(AuthenticateRequest.class, idx++, EncryptionType.SYMMETRICAL, false, AuthenticateRequest::decode);
    }
}
