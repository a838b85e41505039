/*
 * Encodes to no bytes, and getSize reports zero to match.
 */
package app.net.responses;

import io.netty.buffer.ByteBuf;

/**
 * Response type 29, which carries no fields.
 */
public record ResponseType29() implements ResponseMessage {
    @Override
    public void encode(ByteBuf buf) { }

    /**
     * Reads nothing, leaving the buffer's reader index unchanged.
     */
    public static ResponseType29 decode(ByteBuf buf) { return new ResponseType29(); }

    @Override
    public int getSize() { return 0; }
}
