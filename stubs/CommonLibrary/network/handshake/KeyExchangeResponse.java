package CommonLibrary.network.handshake;

import CommonLibrary.Serialization.Message;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;

import java.security.PublicKey;

/**
 * Stand-in for the shared library's key exchange response: the server's X25519 public key and
 * its signature over both public keys.
 */
public record KeyExchangeResponse(PublicKey serverPublicKey, byte[] proof) implements Message {
    @Override
    public void encode(ByteBuf buf) {
        KeyExchangeRequest.writeKey(buf, serverPublicKey);
        buf.writeShort(proof.length);
        buf.writeBytes(proof);
    }

    public static KeyExchangeResponse decode(ByteBuf buf) {
        PublicKey serverPublicKey = KeyExchangeRequest.readKey(buf);
        return new KeyExchangeResponse(serverPublicKey, ByteBufUtil.getBytes(buf.readSlice(buf.readUnsignedShort())));
    }

    @Override
    public int getSize() { return 2 * Short.BYTES + serverPublicKey.getEncoded().length + proof.length; }
}
