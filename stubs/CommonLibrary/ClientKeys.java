package CommonLibrary;

import CommonLibrary.Serialization.Message;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;

/**
 * Stand-in for the shared library's client-key block, carried as opaque bytes.
 */
public record ClientKeys(byte[] keys) implements Message {
    @Override
    public void encode(ByteBuf buf) {
        buf.writeShort(keys.length);
        buf.writeBytes(keys);
    }

    public static ClientKeys decode(ByteBuf buf) { return new ClientKeys(ByteBufUtil.getBytes(buf.readSlice(buf.readUnsignedShort()))); }

    @Override
    public int getSize() { return Short.BYTES + keys.length; }
}
