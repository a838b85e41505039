/*
 * Holds this client's key pair and the expected server signing key, and turns a verified server
 * key-exchange proof into the symmetric session secret and a stored session proof. The
 * constructors that take no pair generate one through KeyPairHolder, so a single pair can feed
 * both key fields within one this(...) chain.
 */
package app.onlineplay;

import CommonLibrary.crypto.CryptoUtil;

import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.SecretKey;

public class SessionKeys extends CommonLibrary.crypto.SymmetricSession {
    public final PublicKey publicKey;
    private final PrivateKey privateKey;
    private final PublicKey serverKey;
    /**
     * Null until acceptServerProof succeeds; it is volatile so a proof set during decoding is
     * visible to other threads that read it.
     */
    private volatile byte[] sessionProof;

    public SessionKeys() {
        this(new KeyPairHolder(), null);
    }

    public SessionKeys(PublicKey serverKey) {
        this(new KeyPairHolder(), serverKey);
    }

    public SessionKeys(KeyPair pair) {
        this(pair, null);
    }

    public SessionKeys(KeyPair pair, PublicKey serverKey) {
        this.publicKey = pair.getPublic();
        this.privateKey = pair.getPrivate();
        this.serverKey = serverKey;
    }

    private SessionKeys(KeyPairHolder holder, PublicKey serverKey) {
        this(holder.keyPair, serverKey);
    }

    public PublicKey getServerKey() {
        return serverKey;
    }

    public byte[] getSessionProof() {
        // Returns a copy so callers cannot alter the stored proof.
        byte[] copy = sessionProof;
        return copy == null ? null : copy.clone();
    }

    public boolean acceptServerProof(PublicKey serverPublicKey, byte[] proof) {
        // With no server key configured, no proof can be checked, so every proof is refused.
        if (serverKey == null || !CryptoUtil.verifyProof(publicKey, serverPublicKey, proof, serverKey)) {
            return false;
        }
        // The secret and proof are set only after the proof verifies, and a failed check leaves
        // both unset.
        SecretKey sharedSecret = CryptoUtil.deriveSharedSecret(privateKey, serverPublicKey, publicKey, serverPublicKey);
        byte[] expectedProof = CryptoUtil.computeSessionProof(publicKey, serverPublicKey);
        setSecretKey(sharedSecret);
        sessionProof = expectedProof;
        return true;
    }
}
