/*
 * Encodes to no bytes, and getSize reports zero to match.
 */
package app.net.responses;

import io.netty.buffer.ByteBuf;

/**
 * Response type 9, which carries no fields.
 */
public record ResponseType9() implements ResponseMessage {
    @Override
    public void encode(ByteBuf buf) { }

    /**
     * Reads nothing, leaving the buffer's reader index unchanged.
     */
    public static ResponseType9 decode(ByteBuf buf) { return new ResponseType9(); }

    @Override
    public int getSize() { return 0; }
}
