package app.net.responses;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;

import java.nio.charset.StandardCharsets;

/**
 * Names the host the client is handed on to: the host in UTF-8 after its 2-byte length, then the
 * port.
 */
public record RedirectResponse(String host, int port) implements ResponseMessage {
    @Override
    public void encode(ByteBuf buf) {
        // writeShort keeps only the low 16 bits, so a host of 65536 or more UTF-8 bytes will not
        // decode back.
        buf.writeShort(ByteBufUtil.utf8Bytes(host));
        buf.writeCharSequence(host, StandardCharsets.UTF_8);
        buf.writeInt(port);
    }

    public static RedirectResponse decode(ByteBuf buf) {
        String host = buf.readCharSequence(buf.readUnsignedShort(), StandardCharsets.UTF_8).toString();
        return new RedirectResponse(host, buf.readInt());
    }

    @Override
    public int getSize() { return Short.BYTES + ByteBufUtil.utf8Bytes(host) + Integer.BYTES; }
}
