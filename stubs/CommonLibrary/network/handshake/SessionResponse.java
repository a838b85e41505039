package CommonLibrary.network.handshake;

import CommonLibrary.Serialization.Message;

import io.netty.buffer.ByteBuf;

/**
 * Stand-in for the shared library's session response: the protocol version the session runs on.
 */
public record SessionResponse(int protocolVersion) implements Message {
    @Override
    public void encode(ByteBuf buf) { buf.writeInt(protocolVersion); }

    public static SessionResponse decode(ByteBuf buf) { return new SessionResponse(buf.readInt()); }

    @Override
    public int getSize() { return Integer.BYTES; }
}
