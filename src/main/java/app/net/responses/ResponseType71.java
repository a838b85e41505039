/*
 * Encodes to no bytes, and getSize reports zero to match.
 */
package app.net.responses;

import io.netty.buffer.ByteBuf;

/**
 * Response type 71, which carries no fields.
 */
public record ResponseType71() implements ResponseMessage {
    @Override
    public void encode(ByteBuf buf) { }

    /**
     * Reads nothing, leaving the buffer's reader index unchanged.
     */
    public static ResponseType71 decode(ByteBuf buf) { return new ResponseType71(); }

    @Override
    public int getSize() { return 0; }
}
