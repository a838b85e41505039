package app.onlineplay;

import CommonLibrary.Serialization.Message;

import app.net.responses.EmptyResponse;

import io.netty.buffer.ByteBuf;

import java.util.function.Function;

/**
 * Decodes the body of an event this version does not know. It never returns null, so the
 * decrypted frame counts as decoded and the stream stays in sync.
 */
final class SkippedEventDecoder implements Function<ByteBuf, Message> {
    @Override
    public Message apply(ByteBuf body) {
        // The body goes unread, and every skipped event yields the same EmptyResponse.INSTANCE
        // object.
        return EmptyResponse.INSTANCE;
    }
}
