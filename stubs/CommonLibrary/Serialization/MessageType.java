package CommonLibrary.Serialization;

import CommonLibrary.encryption.EncryptionType;

import io.netty.buffer.ByteBuf;

import java.util.function.Function;

/**
 * Stand-in for the shared library's registered message type: its wire code, class, encryption
 * and decoder.
 */
public record MessageType<T extends Message>(
        short code,
        Class<T> messageClass,
        EncryptionType encryption,
        Function<ByteBuf, T> decoder
) {
    public T decode(ByteBuf buf) {
        return decoder.apply(buf);
    }
}
