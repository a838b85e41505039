package CommonLibrary.Serialization;

import CommonLibrary.encryption.EncryptionType;

import io.netty.buffer.ByteBuf;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

/**
 * Stand-in for the shared library's message registry, which can't be had here. Each message class
 * is registered once under a wire code of its own.
 */
public class MessageRegistry {
    private final String name;
    private final Map<Short, MessageType<?>> byCode = new HashMap<>();
    private final Map<Class<?>, MessageType<?>> byClass = new HashMap<>();

    public MessageRegistry(String name) {
        this.name = name;
    }

    /**
     * Every caller passes false as the fourth argument and nothing reads it back, so this
     * stand-in keeps it nowhere.
     */
    protected <T extends Message> void register(
            Class<T> messageClass,
            short code,
            EncryptionType encryption,
            boolean unused,
            Function<ByteBuf, T> decoder
    ) {
        if (byCode.containsKey(code) || byClass.containsKey(messageClass)) {
            throw new IllegalArgumentException(name + ": " + messageClass.getName() + " or code " + code + " is already registered");
        }
        MessageType<T> type = new MessageType<>(code, messageClass, encryption, decoder);
        byCode.put(code, type);
        byClass.put(messageClass, type);
    }

    public Optional<MessageType<?>> lookup(short code) {
        return Optional.ofNullable(byCode.get(code));
    }

    public Optional<MessageType<?>> lookup(Message message) {
        return Optional.ofNullable(message).map(m -> byClass.get(m.getClass()));
    }
}
