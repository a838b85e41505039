/*
 * Encodes to no bytes, and getSize reports zero to match.
 */
package app.net.responses;

import io.netty.buffer.ByteBuf;

/**
 * Response type 6, which carries no fields.
 */
public record ResponseType6() implements ResponseMessage {
    @Override
    public void encode(ByteBuf buf) { }

    /**
     * Reads nothing, leaving the buffer's reader index unchanged.
     */
    public static ResponseType6 decode(ByteBuf buf) { return new ResponseType6(); }

    @Override
    public int getSize() { return 0; }
}
