/*
 * Encodes to no bytes, and getSize reports zero to match.
 */
package app.net.responses;

import io.netty.buffer.ByteBuf;

/**
 * Response type 72, which carries no fields.
 */
public record ResponseType72() implements ResponseMessage {
    @Override
    public void encode(ByteBuf buf) { }

    /**
     * Reads nothing, leaving the buffer's reader index unchanged.
     */
    public static ResponseType72 decode(ByteBuf buf) { return new ResponseType72(); }

    @Override
    public int getSize() { return 0; }
}
