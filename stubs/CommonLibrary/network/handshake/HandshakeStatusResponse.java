package CommonLibrary.network.handshake;

import CommonLibrary.Serialization.Message;

import io.netty.buffer.ByteBuf;

/**
 * Stand-in for the shared library's plaintext handshake status; nothing here reads more of it
 * than its type.
 */
public record HandshakeStatusResponse() implements Message {
    @Override
    public void encode(ByteBuf buf) { }

    public static HandshakeStatusResponse decode(ByteBuf buf) { return new HandshakeStatusResponse(); }

    @Override
    public int getSize() { return 0; }
}
