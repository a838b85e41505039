/*
 * Encodes to no bytes, and getSize reports zero to match.
 */
package app.net.responses;

import io.netty.buffer.ByteBuf;

/**
 * Response type 38, which carries no fields.
 */
public record ResponseType38() implements ResponseMessage {
    @Override
    public void encode(ByteBuf buf) { }

    /**
     * Reads nothing, leaving the buffer's reader index unchanged.
     */
    public static ResponseType38 decode(ByteBuf buf) { return new ResponseType38(); }

    @Override
    public int getSize() { return 0; }
}
