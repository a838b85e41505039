package CommonLibrary.Serialization;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufAllocator;

/**
 * Stand-in for the shared library's plaintext frame writer: a 4-byte length, then the body.
 */
public final class MessageWriter {
    private MessageWriter() {
    }

    /**
     * The body is encoded aside first, so a message whose encoding disagrees with its size leaves
     * {@code out} untouched.
     */
    public static void write(ByteBufAllocator alloc, ByteBuf out, Message message, String description) {
        int size = message.getSize();
        ByteBuf body = alloc.buffer(size);
        try {
            message.encode(body);
            if (body.readableBytes() != size) {
                throw new IllegalStateException(description + " wrote " + body.readableBytes() + " bytes, not " + size);
            }
            out.writeInt(size);
            out.writeBytes(body);
        } finally {
            body.release();
        }
    }
}
