/*
 * Generates a key pair once at construction so SessionKeys constructors can split it.
 */
package app.onlineplay;

import CommonLibrary.crypto.CryptoUtil;

import java.security.KeyPair;

final class KeyPairHolder {
    final KeyPair keyPair;

    KeyPairHolder() {
        this.keyPair = CryptoUtil.generateKeyPair();
    }
}
