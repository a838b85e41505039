/*
 * Encodes to no bytes, and getSize reports zero to match.
 */
package app.net.responses;

import io.netty.buffer.ByteBuf;

/**
 * Response type 67, which carries no fields.
 */
public record ResponseType67() implements ResponseMessage {
    @Override
    public void encode(ByteBuf buf) { }

    /**
     * Reads nothing, leaving the buffer's reader index unchanged.
     */
    public static ResponseType67 decode(ByteBuf buf) { return new ResponseType67(); }

    @Override
    public int getSize() { return 0; }
}
