package CommonLibrary.crypto;

import javax.crypto.SecretKey;

/**
 * Stand-in for the shared library's session state: the AES key both ends derived in the key
 * exchange, null until then.
 */
public class SymmetricSession {
    private volatile SecretKey secretKey;

    public SecretKey getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(SecretKey secretKey) {
        this.secretKey = secretKey;
    }
}
