/*
 * Encodes to no bytes, and getSize reports zero to match.
 */
package app.net.responses;

import io.netty.buffer.ByteBuf;

/**
 * Response type 53, which carries no fields.
 */
public record ResponseType53() implements ResponseMessage {
    @Override
    public void encode(ByteBuf buf) { }

    /**
     * Reads nothing, leaving the buffer's reader index unchanged.
     */
    public static ResponseType53 decode(ByteBuf buf) { return new ResponseType53(); }

    @Override
    public int getSize() { return 0; }
}
