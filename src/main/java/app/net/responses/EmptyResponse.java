/*
 * A response with no payload: encoding writes nothing, its size is zero, and decoding returns one
 * shared instance.
 */
package app.net.responses;

import io.netty.buffer.ByteBuf;

/**
 * An empty response.
 */
public record EmptyResponse() implements ResponseMessage {
    public static final EmptyResponse INSTANCE = new EmptyResponse();

    @Override
    public void encode(ByteBuf buf) { }

    public static EmptyResponse decode(ByteBuf buf) { return INSTANCE; }

    @Override
    public int getSize() { return 0; }
}
