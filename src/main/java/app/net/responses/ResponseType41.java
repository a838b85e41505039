/*
 * Encodes to no bytes, and getSize reports zero to match.
 */
package app.net.responses;

import io.netty.buffer.ByteBuf;

/**
 * Response type 41, which carries no fields.
 */
public record ResponseType41() implements ResponseMessage {
    @Override
    public void encode(ByteBuf buf) { }

    /**
     * Reads nothing, leaving the buffer's reader index unchanged.
     */
    public static ResponseType41 decode(ByteBuf buf) { return new ResponseType41(); }

    @Override
    public int getSize() { return 0; }
}
