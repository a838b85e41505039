package app.net.responses;

import CommonLibrary.Serialization.NetworkMessage;

/**
 * Interface for all response messages.
 */
public interface ResponseMessage extends NetworkMessage { }
