/*
 * Each test feeds hand-built frames to a ResponseDecoder on an EmbeddedChannel and checks what is
 * read inbound and whether the channel stays open. plain() writes a 2-byte code, then
 * MessageWriter's length-prefixed body. encrypted() seals frames with the server session under the
 * RESPONSE label. handshake() must come before any encrypted frame: it passes a signed key
 * exchange through the decoder and then gives the server session the key the client side derives,
 * so later frames decrypt.
 */
package app.onlineplay;

import CommonLibrary.Serialization.Message;
import CommonLibrary.Serialization.MessageWriter;
import CommonLibrary.crypto.CipherCodec;
import CommonLibrary.crypto.CipherLabel;
import CommonLibrary.crypto.CryptoUtil;
import CommonLibrary.crypto.SymmetricSession;
import CommonLibrary.logging.Log;
import CommonLibrary.network.handshake.KeyExchangeResponse;

import app.net.responses.AuthenticateResponse;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;

import org.junit.jupiter.api.Test;

import java.security.KeyPair;

import static org.junit.jupiter.api.Assertions.*;

/**
 * The framing rules of the response stream, one decoder on an embedded channel each.
 */
class ResponseDecoderTest {
    private static final int KEY_EXCHANGE = 0;
    /**
     * Frames sent under this code decode to an AuthenticateResponse, as the reads below expect.
     */
    private static final int AUTHENTICATE = 76;
    private static final AuthenticateResponse RESPONSE = new AuthenticateResponse(true);

    private final KeyPair serverKeys = CryptoUtil.generateKeyPair();
    private final KeyPair signingKeys = CryptoUtil.generateSigningKeyPair();
    /**
     * Built with the signing public key, so the decoder can check the proof that keyExchange signs
     * with the matching private key.
     */
    private final SessionKeys sessionKeys = new SessionKeys(signingKeys.getPublic());
    private final SymmetricSession server = new SymmetricSession();
    /**
     * Starts with a channel so plain() has an allocator; closedBy and some tests replace it.
     */
    private EmbeddedChannel channel = new EmbeddedChannel(new ResponseDecoder(sessionKeys, new Log()));

    private ByteBuf plain(int code, Message message) {
        ByteBuf frame = Unpooled.buffer().writeShort(code);
        MessageWriter.write(channel.alloc(), frame, message, "test frame");
        return frame;
    }

    private ByteBuf encrypted(int code, Message message) {
        ByteBuf frame = Unpooled.buffer();
        CipherCodec.encrypt(channel.pipeline().firstContext(), server, CipherLabel.RESPONSE, (short) code, message, frame);
        return frame;
    }

    private ByteBuf keyExchange(SessionKeys keys) {
        // Signed over the client's public key followed by the server's, the same order
        // deriveSharedSecret hashes.
        byte[] proof = CryptoUtil.signProof(keys.publicKey, serverKeys.getPublic(), signingKeys.getPrivate());
        return plain(KEY_EXCHANGE, new KeyExchangeResponse(serverKeys.getPublic(), proof));
    }

    private void handshake() {
        channel.writeInbound(keyExchange(sessionKeys));
        assertInstanceOf(KeyExchangeResponse.class, channel.readInbound());
        // The server's end of the agreement: its private key with the client's public key, then
        // both public keys in client, server order.
        server.setSecretKey(CryptoUtil.deriveSharedSecret(
                serverKeys.getPrivate(), sessionKeys.publicKey, sessionKeys.publicKey, serverKeys.getPublic()));
    }

    /**
     * Uses a fresh channel for each case, so one closed channel cannot decide the next case; true
     * means the decoder closed it.
     */
    private boolean closedBy(boolean afterHandshake, ByteBuf frame) {
        channel = new EmbeddedChannel(new ResponseDecoder(sessionKeys, new Log()));
        if (afterHandshake) {
            handshake();
        }
        channel.writeInbound(frame);
        return !channel.isOpen();
    }

    @Test
    void unknownResponseCodeBelow1000ClosesTheChannel() {
        // Code 999 with a zero length: an unknown code below 1000 is treated as an error, not
        // skipped.
        assertTrue(closedBy(false, Unpooled.buffer().writeShort(999).writeInt(0)));
    }

    @Test
    void unknownEventIsSkippedAndTheNextFrameStillDecodes() {
        handshake();
        // Both frames arrive in one buffer. Only the second yields a message and the channel stays
        // open, so skipping code 1000 consumed exactly that frame's bytes.
        channel.writeInbound(Unpooled.wrappedBuffer(encrypted(1000, RESPONSE), encrypted(AUTHENTICATE, RESPONSE)));
        assertEquals(RESPONSE, channel.readInbound());
        assertNull(channel.readInbound());
        assertTrue(channel.isOpen());
    }

    @Test
    void framesOutOfPlaceCloseTheChannel() {
        // An encrypted code before the handshake, a plaintext length one over the limit, and a
        // second key exchange after the handshake each close the channel.
        assertTrue(closedBy(false, Unpooled.buffer().writeShort(AUTHENTICATE).writeInt(0)), "encrypted before the key exchange");
        assertTrue(closedBy(false, Unpooled.buffer().writeShort(KEY_EXCHANGE).writeInt(ResponseDecoder.MAX_PLAINTEXT_FRAME_LENGTH + 1)),
                "oversized plaintext length");
        assertTrue(closedBy(true, keyExchange(sessionKeys)), "plaintext after the key exchange");
    }

    @Test
    void keyExchangeIsRefusedWithNoServerKeyToCheckItsProof() {
        // With no signing key there is nothing to check the proof against, so nothing is read and
        // the channel closes.
        SessionKeys unchecked = new SessionKeys();
        channel = new EmbeddedChannel(new ResponseDecoder(unchecked, new Log()));
        channel.writeInbound(keyExchange(unchecked));
        assertNull(channel.readInbound());
        assertFalse(channel.isOpen());
    }

    @Test
    void partialFrameWaitsForTheRest() {
        handshake();
        ByteBuf frame = encrypted(AUTHENTICATE, RESPONSE);
        // The first 10 bytes are less than a whole frame, so nothing comes out until the rest of
        // the frame is written.
        channel.writeInbound(frame.readRetainedSlice(10));
        assertNull(channel.readInbound());
        channel.writeInbound(frame);
        assertEquals(RESPONSE, channel.readInbound());
    }
}
