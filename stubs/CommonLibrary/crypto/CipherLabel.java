package CommonLibrary.crypto;

/**
 * Stand-in for the shared library's direction label, bound into each frame's associated data so
 * a frame sent one way can't be played back the other way.
 */
public enum CipherLabel {
    REQUEST,
    RESPONSE
}
