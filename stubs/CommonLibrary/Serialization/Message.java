package CommonLibrary.Serialization;

import io.netty.buffer.ByteBuf;

/**
 * Stand-in for the shared library's message type, which can't be had here. A message writes
 * exactly {@link #getSize()} bytes to the buffer it is given.
 */
public interface Message {
    void encode(ByteBuf buf);

    int getSize();
}
