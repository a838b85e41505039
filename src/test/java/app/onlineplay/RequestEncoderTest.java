/*
 * Writing a message the encoder has no code for must fail the write and close the channel.
 */
package app.onlineplay;

import CommonLibrary.logging.Log;

import app.net.responses.EmptyResponse;

import io.netty.channel.ChannelFuture;
import io.netty.channel.embedded.EmbeddedChannel;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class RequestEncoderTest {
    @Test
    void unregisteredRequestFailsTheWriteAndClosesTheChannel() {
        EmbeddedChannel channel = new EmbeddedChannel(new RequestEncoder(new SessionKeys(), new Log()));
        ChannelFuture write = channel.writeAndFlush(EmptyResponse.INSTANCE);
        assertFalse(write.isSuccess());
        assertFalse(channel.isOpen());
    }
}
