/*
 * Encodes to no bytes, and getSize reports zero to match.
 */
package app.net.responses;

import io.netty.buffer.ByteBuf;

/**
 * Response type 27, which carries no fields.
 */
public record ResponseType27() implements ResponseMessage {
    @Override
    public void encode(ByteBuf buf) { }

    /**
     * Reads nothing, leaving the buffer's reader index unchanged.
     */
    public static ResponseType27 decode(ByteBuf buf) { return new ResponseType27(); }

    @Override
    public int getSize() { return 0; }
}
