package CommonLibrary.network.handshake;

import CommonLibrary.ClientKeys;
import CommonLibrary.Serialization.Message;

import io.netty.buffer.ByteBuf;

/**
 * Stand-in for the shared library's session request: the client's protocol version and key block.
 */
public record SessionRequest(int protocolVersion, ClientKeys clientKeys) implements Message {
    @Override
    public void encode(ByteBuf buf) {
        buf.writeInt(protocolVersion);
        clientKeys.encode(buf);
    }

    public static SessionRequest decode(ByteBuf buf) { return new SessionRequest(buf.readInt(), ClientKeys.decode(buf)); }

    @Override
    public int getSize() { return Integer.BYTES + clientKeys.getSize(); }
}
