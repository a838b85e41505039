/*
 * Encodes to no bytes, and getSize reports zero to match.
 */
package app.net.responses;

import io.netty.buffer.ByteBuf;

/**
 * Response type 56, which carries no fields.
 */
public record ResponseType56() implements ResponseMessage {
    @Override
    public void encode(ByteBuf buf) { }

    /**
     * Reads nothing, leaving the buffer's reader index unchanged.
     */
    public static ResponseType56 decode(ByteBuf buf) { return new ResponseType56(); }

    @Override
    public int getSize() { return 0; }
}
