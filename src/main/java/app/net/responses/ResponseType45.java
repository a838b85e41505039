/*
 * Encodes to no bytes, and getSize reports zero to match.
 */
package app.net.responses;

import io.netty.buffer.ByteBuf;

/**
 * Response type 45, which carries no fields.
 */
public record ResponseType45() implements ResponseMessage {
    @Override
    public void encode(ByteBuf buf) { }

    /**
     * Reads nothing, leaving the buffer's reader index unchanged.
     */
    public static ResponseType45 decode(ByteBuf buf) { return new ResponseType45(); }

    @Override
    public int getSize() { return 0; }
}
