/*
 * Netty decoder that splits the inbound byte stream into response messages. Each frame starts with
 * a short type code that is looked up in the response registry. Plaintext frames are allowed only
 * for handshake messages before the key exchange completes, and encrypted frames only after it.
 * The key exchange response is verified against the session keys, which sets the shared secret
 * used for later decryption. Unknown codes of 1000 or more are decrypted and dropped; any other
 * violation releases the frame guard and closes the channel. Incomplete frames rewind the reader
 * so decoding retries when more bytes arrive.
 */
package app.onlineplay;

import CommonLibrary.Serialization.ActivationContext;
import CommonLibrary.Serialization.Message;
import CommonLibrary.Serialization.MessageType;
import CommonLibrary.crypto.CipherCodec;
import CommonLibrary.crypto.CipherLabel;
import CommonLibrary.logging.Log;
import CommonLibrary.network.guard.ByteBudget;
import CommonLibrary.network.guard.FrameGuard;
import CommonLibrary.network.handshake.KeyExchangeResponse;

import app.util.LogText;
import app.net.responses.ResponseRegistry;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

public class ResponseDecoder extends ByteToMessageDecoder {
    /**
     * Cap, in bytes, on a plaintext handshake body; it is checked in addition to the frame guard's
     * own limit.
     */
    public static final int MAX_PLAINTEXT_FRAME_LENGTH = 1024;
    /**
     * 4 * 1024 * 1024 = 4,194,304 bytes, used both as the frame guard's length limit and as its
     * byte budget.
     */
    public static final int MAX_FRAME_LENGTH = 4 * 1024 * 1024;
    public static final int WINDOW_SIZE = 30;
    private static final SkippedEventDecoder UNKNOWN_EVENT_FALLBACK = new SkippedEventDecoder();

    private final ResponseRegistry responseRegistry = new ResponseRegistry();
    private final SessionKeys sessionKeys;
    private final Log logger;
    private final FrameGuard frameGuard;
    /**
     * Set only after a KeyExchangeResponse passes proof verification, and never reset; it switches
     * the decoder from plaintext handshake frames to encrypted frames.
     */
    private boolean handshakeComplete = false;
    /** De-dup set for the "skipped unknown event" log line; see {@link #handleEvent}. */
    private final Set<Short> reportedEventTypes = new HashSet<>();

    public ResponseDecoder(SessionKeys sessionKeys, Log logger) {
        this.sessionKeys = sessionKeys;
        this.logger = logger;
        this.frameGuard = new FrameGuard(MAX_FRAME_LENGTH, WINDOW_SIZE, new ByteBudget(MAX_FRAME_LENGTH));
    }

    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) {
        // The activation context is opened for each decode call and closed on every exit path by
        // try-with-resources.
        try (ActivationContext activationContext = ActivationContext.open()) {
            if (in.isReadable()) {
                frameGuard.onReadable(ctx);
            }
            // Fewer than two bytes cannot hold the type code, so returning with nothing consumed
            // lets Netty call again once more data arrives.
            if (in.readableBytes() < Short.BYTES) {
                return;
            }

            // readerIndex records the frame start and is passed to decryption, while the mark lets
            // partial frames rewind to before the type code.
            int readerIndex = in.readerIndex();
            in.markReaderIndex();
            // Unknown codes from 1000 up are events a newer server sent, not a desync, so they
            // are skipped instead of tearing down the channel the way an unknown response code
            // still does.
            short packetType = in.readShort();
            var responseOpt = responseRegistry.lookup(packetType);
            if (responseOpt.isEmpty()) {
                if (packetType >= 1000) {
                    handleEvent(ctx, packetType, readerIndex, in);
                    return;
                }
                in.resetReaderIndex();
                logger.log("Unknown response type: " + packetType);
                frameGuard.release();
                ctx.close();
                return;
            }

            @SuppressWarnings("unchecked")
            MessageType responseType = (MessageType) responseOpt.get();
            CommonLibrary.encryption.EncryptionType encryption = responseType.encryption();
            Class<?> messageClass = responseType.messageClass();

            if (encryption == CommonLibrary.encryption.EncryptionType.UNENCRYPTED) {
                // A plaintext frame of any other class, or any plaintext frame after the
                // handshake, is refused.
                if (!isAllowedPlaintext(messageClass)) {
                    logger.log("Rejected plaintext response outside the handshake allowlist: " + messageClass.getSimpleName());
                    frameGuard.release();
                    ctx.close();
                    return;
                }

                // After the code, a plaintext frame holds a four-byte length and then that many
                // body bytes. Each short read rewinds to the mark so the whole frame is read again
                // later.
                if (in.readableBytes() < Integer.BYTES) {
                    in.resetReaderIndex();
                    return;
                }
                int frameLength = in.readInt();
                // For example, a length of 2000 exceeds the 1024-byte plaintext cap and closes the
                // channel, as does a negative length.
                if (frameLength < 0 || frameLength > MAX_PLAINTEXT_FRAME_LENGTH || !frameGuard.allowFrameLength(frameLength)) {
                    logger.log("Oversized unencrypted response frame: " + frameLength);
                    frameGuard.release();
                    ctx.close();
                    return;
                }

                if (in.readableBytes() < frameLength) {
                    in.resetReaderIndex();
                    return;
                }
                Message message = responseType.decode(in.readSlice(frameLength));
                if (message instanceof KeyExchangeResponse keyExchange) {
                    if (handshakeComplete) {
                        logger.log("Refusing duplicate KeyExchangeResponse mid-stream; closing channel");
                        frameGuard.release();
                        ctx.close();
                        return;
                    }
                    // A successful proof check also derives and installs the shared secret; only
                    // then does the decoder accept encrypted frames.
                    if (!sessionKeys.acceptServerProof(keyExchange.serverPublicKey(), keyExchange.proof())) {
                        logger.log("OnlinePlay handshake proof verification failed; closing channel");
                        frameGuard.release();
                        ctx.close();
                        return;
                    }
                    handshakeComplete = true;
                }
                frameGuard.frameDecoded();
                out.add(message);
                return;
            }

            // Encrypted frames also carry a four-byte length right after the code; decryptResponse
            // peeks at it without consuming it.
            if (in.readableBytes() < Integer.BYTES) {
                in.resetReaderIndex();
                return;
            }

            if (encryption == CommonLibrary.encryption.EncryptionType.SYMMETRICAL) {
                Message message = decryptResponse(ctx, messageClass.getSimpleName(), readerIndex, responseType.decoder(), in);
                if (message == null) {
                    return;
                }
                frameGuard.frameDecoded();
                out.add(message);
                return;
            }

            logger.log("Unexpected encryption type: " + encryption);
            frameGuard.release();
            ctx.close();
        } catch (Exception ex) {
            logger.log("Error decoding response: " + LogText.describeThrowable(ex));
            frameGuard.release();
            ctx.close();
        }
    }

    /**
     * Decrypts one post-handshake frame and decodes it with {@code decoder}, closing the
     * channel on any guard failure. Returns the decoded message, or {@code null} when the
     * channel was closed or the buffer was rewound to retry once more bytes arrive.
     */
    private Message decryptResponse(
            ChannelHandlerContext ctx,
            String typeName,
            int readerIndex,
            Function<ByteBuf, Message> decoder,
            ByteBuf in
    ) {
        // Encrypted frames that arrive before a verified key exchange come before
        // acceptServerProof has set any secret, so the channel is closed.
        if (!handshakeComplete) {
            logger.log("Rejected encrypted response before authenticated key exchange: " + typeName);
            frameGuard.release();
            ctx.close();
            return null;
        }
        // getInt reads the length without moving the reader index; the codec receives the frame
        // start separately as readerIndex.
        int frameLength = in.getInt(in.readerIndex());
        if (!frameGuard.allowFrameLength(frameLength)) {
            logger.log("Rejected encrypted response frame length: " + frameLength);
            frameGuard.release();
            ctx.close();
            return null;
        }
        Message message = CipherCodec.decrypt(ctx, sessionKeys, CipherLabel.RESPONSE, readerIndex, decoder, in);
        // A null result is treated as an incomplete frame, so the reader resets to the mark taken
        // before the type code and the whole frame is retried.
        if (message == null) {
            // No message yet; rewind and retry later.
            in.resetReaderIndex();
            return null;
        }
        return message;
    }

    /**
     * Decrypts an unknown-but-framed server event and drops it, staying in sync with the
     * stream. The drop is logged once per distinct event type.
     */
    private void handleEvent(ChannelHandlerContext ctx, short eventType, int readerIndex, ByteBuf in) {
        // The event needs its four-byte length before decryption can be attempted; otherwise the
        // reader rewinds and waits.
        if (in.readableBytes() < Integer.BYTES) {
            in.resetReaderIndex();
            return;
        }
        // Decrypting through the shared fallback decoder consumes the event's frame, keeping the
        // reader aligned with the next type code.
        Message skipped =
                decryptResponse(ctx, "unknown event " + eventType, readerIndex, UNKNOWN_EVENT_FALLBACK, in);
        if (skipped == null) {
            return; // rejected one level deeper, or the frame is still incomplete
        }
        frameGuard.frameDecoded();
        // Set.add returns true only for a type not seen before, so each event code is logged once
        // per decoder; two frames of type 1200, for example, log a single line.
        if (reportedEventTypes.add(eventType)) {
            logger.log("Skipped event type " + eventType + " from a newer server: this version does not know it");
        }
    }

    /**
     * Strict bootstrap allowlist for plaintext deserialization: only handshake messages are
     * accepted in plaintext, and only before the key exchange has completed.
     */
    private boolean isAllowedPlaintext(Class<?> messageClass) {
        if (handshakeComplete) {
            return false;
        }
        return messageClass == KeyExchangeResponse.class ||
                messageClass == CommonLibrary.network.handshake.HandshakeStatusResponse.class;
    }

    // Release the frame guard when the channel goes away.
    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        // Releasing in finally frees the guard even if the superclass callback throws; release may
        // already have been called by a decode path that closed the channel.
        try {
            super.channelInactive(ctx);
        } finally {
            frameGuard.release();
        }
    }

    @Override
    protected void handlerRemoved0(ChannelHandlerContext ctx) throws Exception {
        try {
            super.handlerRemoved0(ctx);
        } finally {
            frameGuard.release();
        }
    }
}
