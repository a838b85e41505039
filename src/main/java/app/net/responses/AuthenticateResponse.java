package app.net.responses;

import io.netty.buffer.ByteBuf;

/**
 * The server's answer to an authenticate request: whether it accepted the access token.
 */
public record AuthenticateResponse(boolean isSuccess) implements ResponseMessage {
    @Override
    public void encode(ByteBuf buf) { buf.writeBoolean(isSuccess); }

    public static AuthenticateResponse decode(ByteBuf buf) { return new AuthenticateResponse(buf.readBoolean()); }

    /**
     * Always 1, because encode writes a single boolean byte and decode reads it back.
     */
    @Override
    public int getSize() { return 1; }
}
