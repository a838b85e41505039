/*
 * Encodes to no bytes, and getSize reports zero to match.
 */
package app.net.responses;

import io.netty.buffer.ByteBuf;

/**
 * Response type 31, which carries no fields.
 */
public record ResponseType31() implements ResponseMessage {
    @Override
    public void encode(ByteBuf buf) { }

    /**
     * Reads nothing, leaving the buffer's reader index unchanged.
     */
    public static ResponseType31 decode(ByteBuf buf) { return new ResponseType31(); }

    @Override
    public int getSize() { return 0; }
}
