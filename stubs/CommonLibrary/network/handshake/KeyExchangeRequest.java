package CommonLibrary.network.handshake;

import CommonLibrary.Serialization.Message;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;

import lombok.SneakyThrows;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

/**
 * Stand-in for the shared library's key exchange request: the client's X25519 public key.
 */
public record KeyExchangeRequest(PublicKey publicKey) implements Message {
    @Override
    public void encode(ByteBuf buf) { writeKey(buf, publicKey); }

    public static KeyExchangeRequest decode(ByteBuf buf) { return new KeyExchangeRequest(readKey(buf)); }

    @Override
    public int getSize() { return Short.BYTES + publicKey.getEncoded().length; }

    /** A key is written as a 2-byte length and its X.509 encoding. */
    static void writeKey(ByteBuf buf, PublicKey key) {
        byte[] encoded = key.getEncoded();
        buf.writeShort(encoded.length);
        buf.writeBytes(encoded);
    }

    @SneakyThrows
    static PublicKey readKey(ByteBuf buf) {
        byte[] encoded = ByteBufUtil.getBytes(buf.readSlice(buf.readUnsignedShort()));
        return KeyFactory.getInstance("X25519").generatePublic(new X509EncodedKeySpec(encoded));
    }
}
