/*
 * Netty encoder that turns outgoing requests into frames. It looks up each message's registered
 * type, writes plaintext requests as a short type code followed by the serialized body, and hands
 * symmetrically encrypted ones to the cipher codec together with the session keys. Any failure is
 * logged, the partial output is cleared, the channel is closed and the exception is rethrown.
 */
package app.onlineplay;

import CommonLibrary.Serialization.Message;
import CommonLibrary.Serialization.MessageType;
import CommonLibrary.Serialization.MessageWriter;
import CommonLibrary.crypto.CipherCodec;
import CommonLibrary.crypto.CipherLabel;
import CommonLibrary.logging.Log;

import app.util.LogText;
import protocol.message.RequestRegistry;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

public class RequestEncoder extends MessageToByteEncoder<Message> {
    private final RequestRegistry registry = new RequestRegistry();
    private final SessionKeys sessionKeys;
    private final Log logger;

    public RequestEncoder(SessionKeys sessionKeys, Log logger) {
        this.sessionKeys = sessionKeys;
        this.logger = logger;
    }

    protected void encodeRequest(ChannelHandlerContext ctx, Message msg, ByteBuf out) {
        try {
            var requestOpt = registry.lookup(msg);
            // An unregistered message class, or a null message, cannot be framed, so it is
            // rejected before anything is written.
            if (requestOpt.isEmpty()) {
                String type = msg == null ? "null" : msg.getClass().getName();
                throw new IllegalArgumentException("Unknown online-play request type: " + type);
            }
            MessageType requestType = (MessageType) requestOpt.get();
            CommonLibrary.encryption.EncryptionType encryption = requestType.encryption();
            if (encryption == CommonLibrary.encryption.EncryptionType.UNENCRYPTED) {
                out.writeShort(requestType.code());
                MessageWriter.write(ctx.alloc(), out, msg, "online-play request " + msg.getClass().getName());
                return;
            }
            // Only the two known encryption kinds are handled; anything else is refused rather
            // than sent in some other form.
            if (encryption != CommonLibrary.encryption.EncryptionType.SYMMETRICAL) {
                logger.log("Unexpected encryption type for request: " + encryption);
                throw new IllegalArgumentException("Unexpected encryption type " + encryption);
            }
            CipherCodec.encrypt(ctx, sessionKeys, CipherLabel.REQUEST, requestType.code(), msg, out);
        } catch (Exception ex) {
            logger.log("Error encoding request: " + LogText.describeThrowable(ex));
            // Clearing discards any bytes already written for this message before the channel is
            // closed.
            out.clear();
            ctx.close();
            throw ex;
        }
    }

    @Override
    protected void encode(ChannelHandlerContext ctx, Message msg, ByteBuf out) {
        encodeRequest(ctx, msg, out);
    }
}
