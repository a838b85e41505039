package CommonLibrary.Serialization;

/**
 * Stand-in for the shared library's marker of messages sent over the network.
 */
public interface NetworkMessage extends Message { }
