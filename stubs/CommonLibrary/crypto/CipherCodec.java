package CommonLibrary.crypto;

import CommonLibrary.Serialization.Message;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;

import lombok.SneakyThrows;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.function.Function;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Stand-in for the shared library's frame cipher, which can't be had here. An encrypted frame is
 * a 2-byte type code, a 4-byte length, then that many bytes: a 12-byte nonce and the AES-GCM
 * ciphertext, with the label and the type code as associated data.
 */
public final class CipherCodec {
    private static final int NONCE_LENGTH = 12;
    private static final int TAG_BITS = 128;
    private static final int HEADER_LENGTH = Short.BYTES + Integer.BYTES;
    private static final SecureRandom RANDOM = new SecureRandom();

    private CipherCodec() {
    }

    @SneakyThrows
    public static void encrypt(
            ChannelHandlerContext ctx, SymmetricSession session, CipherLabel label, short type, Message message, ByteBuf out
    ) {
        byte[] nonce = new byte[NONCE_LENGTH];
        RANDOM.nextBytes(nonce);
        Cipher cipher = cipher(Cipher.ENCRYPT_MODE, session, label, type, nonce);
        ByteBuf plain = ctx.alloc().buffer(message.getSize());
        try {
            message.encode(plain);
            byte[] sealed = cipher.doFinal(ByteBufUtil.getBytes(plain));
            out.writeShort(type);
            out.writeInt(NONCE_LENGTH + sealed.length);
            out.writeBytes(nonce);
            out.writeBytes(sealed);
        } finally {
            plain.release();
        }
    }

    /**
     * Returns null while the frame at {@code frameStart} is incomplete; otherwise moves the reader
     * index past the frame and returns the decoded body. Throws on a frame that fails
     * authentication.
     */
    @SneakyThrows
    public static Message decrypt(
            ChannelHandlerContext ctx,
            SymmetricSession session,
            CipherLabel label,
            int frameStart,
            Function<ByteBuf, Message> decoder,
            ByteBuf in
    ) {
        int bodyStart = frameStart + HEADER_LENGTH;
        if (in.writerIndex() < bodyStart) {
            return null;
        }
        int length = in.getInt(frameStart + Short.BYTES);
        if (in.writerIndex() - bodyStart < length) {
            return null;
        }
        byte[] nonce = ByteBufUtil.getBytes(in, bodyStart, NONCE_LENGTH);
        Cipher cipher = cipher(Cipher.DECRYPT_MODE, session, label, in.getShort(frameStart), nonce);
        byte[] plain = cipher.doFinal(ByteBufUtil.getBytes(in, bodyStart + NONCE_LENGTH, length - NONCE_LENGTH));
        in.readerIndex(bodyStart + length);
        return decoder.apply(Unpooled.wrappedBuffer(plain));
    }

    private static Cipher cipher(int mode, SymmetricSession session, CipherLabel label, short type, byte[] nonce)
            throws GeneralSecurityException {
        SecretKey key = session.getSecretKey();
        if (key == null) {
            throw new IllegalStateException("No session key before the key exchange");
        }
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, key, new GCMParameterSpec(TAG_BITS, nonce));
        cipher.updateAAD(new byte[] {(byte) label.ordinal(), (byte) (type >> 8), (byte) type});
        return cipher;
    }
}
