package CommonLibrary.encryption;

/**
 * Stand-in for the shared library's encryption setting of a message type.
 */
public enum EncryptionType {
    UNENCRYPTED,
    SYMMETRICAL
}
