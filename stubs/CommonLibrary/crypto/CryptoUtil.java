package CommonLibrary.crypto;

import lombok.SneakyThrows;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;

import javax.crypto.KeyAgreement;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the shared library's handshake cryptography, which can't be had here: X25519 for
 * the session keys, Ed25519 for the server's signature over both public keys.
 */
public final class CryptoUtil {
    private CryptoUtil() {
    }

    @SneakyThrows
    public static KeyPair generateKeyPair() {
        return KeyPairGenerator.getInstance("X25519").generateKeyPair();
    }

    @SneakyThrows
    public static KeyPair generateSigningKeyPair() {
        return KeyPairGenerator.getInstance("Ed25519").generateKeyPair();
    }

    /**
     * Both ends get the same AES key: the XDH secret hashed with the client's and the server's
     * public keys.
     */
    @SneakyThrows
    public static SecretKey deriveSharedSecret(
            PrivateKey ownPrivateKey, PublicKey peerPublicKey, PublicKey clientPublicKey, PublicKey serverPublicKey
    ) {
        KeyAgreement agreement = KeyAgreement.getInstance("XDH");
        agreement.init(ownPrivateKey);
        agreement.doPhase(peerPublicKey, true);
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(agreement.generateSecret());
        return new SecretKeySpec(digest.digest(transcript(clientPublicKey, serverPublicKey)), "AES");
    }

    @SneakyThrows
    public static byte[] computeSessionProof(PublicKey clientPublicKey, PublicKey serverPublicKey) {
        return MessageDigest.getInstance("SHA-256").digest(transcript(clientPublicKey, serverPublicKey));
    }

    @SneakyThrows
    public static byte[] signProof(PublicKey clientPublicKey, PublicKey serverPublicKey, PrivateKey signingPrivateKey) {
        Signature signature = Signature.getInstance("Ed25519");
        signature.initSign(signingPrivateKey);
        signature.update(transcript(clientPublicKey, serverPublicKey));
        return signature.sign();
    }

    /**
     * A wrong key, a wrong signature and a malformed proof all give false.
     */
    public static boolean verifyProof(
            PublicKey clientPublicKey, PublicKey serverPublicKey, byte[] proof, PublicKey signingPublicKey
    ) {
        try {
            Signature signature = Signature.getInstance("Ed25519");
            signature.initVerify(signingPublicKey);
            signature.update(transcript(clientPublicKey, serverPublicKey));
            return signature.verify(proof);
        } catch (GeneralSecurityException | RuntimeException e) {
            return false;
        }
    }

    private static byte[] transcript(PublicKey clientPublicKey, PublicKey serverPublicKey) {
        byte[] client = clientPublicKey.getEncoded();
        byte[] server = serverPublicKey.getEncoded();
        byte[] both = new byte[client.length + server.length];
        System.arraycopy(client, 0, both, 0, client.length);
        System.arraycopy(server, 0, both, client.length, server.length);
        return both;
    }
}
