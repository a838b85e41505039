package standin;

import CommonLibrary.Serialization.Message;
import CommonLibrary.Serialization.MessageType;
import CommonLibrary.Serialization.MessageWriter;
import CommonLibrary.crypto.CipherCodec;
import CommonLibrary.crypto.CipherLabel;
import CommonLibrary.crypto.CryptoUtil;
import CommonLibrary.crypto.SymmetricSession;
import CommonLibrary.encryption.EncryptionType;
import CommonLibrary.logging.Log;
import CommonLibrary.network.Endpoint;
import CommonLibrary.network.handshake.KeyExchangeRequest;
import CommonLibrary.network.handshake.KeyExchangeResponse;
import CommonLibrary.network.handshake.SessionRequest;
import CommonLibrary.network.handshake.SessionResponse;

import app.net.responses.AuthenticateResponse;
import app.net.responses.RedirectResponse;
import app.net.responses.ResponseRegistry;

import core.auth.AccessToken;
import core.auth.requests.AuthenticateRequest;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.MultiThreadIoEventLoopGroup;
import io.netty.channel.nio.NioIoHandler;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.ByteToMessageDecoder;
import io.netty.util.concurrent.DefaultThreadFactory;

import protocol.message.RequestRegistry;

import java.net.InetSocketAddress;
import java.security.KeyPair;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the online-play server, which can't be had here. It reads the frames the client's
 * RequestEncoder writes and answers with the frames its ResponseDecoder reads, on loopback only.
 * A server given a redirect target answers every request of an authenticated connection, other
 * than the key exchange, with a redirect to it, as a login server handing its clients on.
 */
public final class OnlinePlayServer implements AutoCloseable {
    private final KeyPair signingKeys;
    private final Set<AccessToken> acceptedTokens;
    private final Endpoint redirect;
    private final Log logger = new Log();
    private final EventLoopGroup group =
            new MultiThreadIoEventLoopGroup(1, new DefaultThreadFactory("online-play-server", true), NioIoHandler.newFactory());

    /**
     * @param redirect where authenticated connections are sent on, or null to serve them here
     */
    public OnlinePlayServer(KeyPair signingKeys, Set<AccessToken> acceptedTokens, Endpoint redirect) {
        this.signingKeys = signingKeys;
        this.acceptedTokens = acceptedTokens;
        this.redirect = redirect;
    }

    /**
     * Listens on 127.0.0.1 at {@code port}, or at any free port when it is 0, and returns the port.
     */
    public int start(int port) {
        Channel server = new ServerBootstrap()
                .group(group)
                .channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<Channel>() {
                    @Override
                    protected void initChannel(Channel channel) {
                        channel.pipeline().addLast(new Connection());
                    }
                })
                .bind("127.0.0.1", port).syncUninterruptibly().channel();
        return ((InetSocketAddress) server.localAddress()).getPort();
    }

    /**
     * Closes the listening channel and every connection it holds.
     */
    @Override
    public void close() {
        group.shutdownGracefully(0, 0, TimeUnit.SECONDS).syncUninterruptibly();
    }

    /** One client connection: its session key once the key exchange is done, and whether it authenticated. */
    private final class Connection extends ByteToMessageDecoder {
        private final RequestRegistry requests = new RequestRegistry();
        private final ResponseRegistry responses = new ResponseRegistry();
        private final SymmetricSession session = new SymmetricSession();
        private boolean authenticated;

        @Override
        protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) {
            if (in.readableBytes() < Short.BYTES + Integer.BYTES) {
                return;
            }
            int frameStart = in.readerIndex();
            MessageType<?> type = requests.lookup(in.getShort(frameStart)).orElseThrow();
            Message request;
            if (type.encryption() == EncryptionType.UNENCRYPTED) {
                int length = in.getInt(frameStart + Short.BYTES);
                if (in.readableBytes() < Short.BYTES + Integer.BYTES + length) {
                    return;
                }
                in.skipBytes(Short.BYTES + Integer.BYTES);
                request = type.decode(in.readSlice(length));
            } else {
                @SuppressWarnings("unchecked")
                MessageType<Message> encrypted = (MessageType<Message>) type;
                request = CipherCodec.decrypt(ctx, session, CipherLabel.REQUEST, frameStart, encrypted.decoder(), in);
                if (request == null) {
                    return;
                }
            }
            answer(ctx, request);
        }

        private void answer(ChannelHandlerContext ctx, Message request) {
            String tag = "server:" + ((InetSocketAddress) ctx.channel().localAddress()).getPort();
            if (request instanceof KeyExchangeRequest exchange) {
                logger.logTagged(tag, "request", "KeyExchangeRequest");
                KeyPair own = CryptoUtil.generateKeyPair();
                byte[] proof = CryptoUtil.signProof(exchange.publicKey(), own.getPublic(), signingKeys.getPrivate());
                reply(ctx, new KeyExchangeResponse(own.getPublic(), proof));
                session.setSecretKey(CryptoUtil.deriveSharedSecret(
                        own.getPrivate(), exchange.publicKey(), exchange.publicKey(), own.getPublic()));
                return;
            }
            if (request instanceof AuthenticateRequest authenticate) {
                boolean accepted = acceptedTokens.contains(authenticate.accessToken());
                logger.logTagged(tag, "request", "AuthenticateRequest token accepted=" + accepted);
                if (!sendOn(ctx)) {
                    reply(ctx, new AuthenticateResponse(accepted));
                }
                authenticated |= accepted;
                return;
            }
            SessionRequest sessionRequest = (SessionRequest) request;
            logger.logTagged(tag, "request", "SessionRequest protocolVersion=" + sessionRequest.protocolVersion());
            if (!sendOn(ctx)) {
                reply(ctx, new SessionResponse(sessionRequest.protocolVersion()));
            }
        }

        /** Answers with the redirect when this server hands authenticated connections on. */
        private boolean sendOn(ChannelHandlerContext ctx) {
            if (redirect == null || !authenticated) {
                return false;
            }
            reply(ctx, new RedirectResponse(redirect.host(), redirect.port()));
            return true;
        }

        private void reply(ChannelHandlerContext ctx, Message response) {
            MessageType<?> type = responses.lookup(response).orElseThrow();
            ByteBuf frame = ctx.alloc().buffer();
            if (type.encryption() == EncryptionType.UNENCRYPTED) {
                frame.writeShort(type.code());
                MessageWriter.write(ctx.alloc(), frame, response, "stand-in response");
            } else {
                CipherCodec.encrypt(ctx, session, CipherLabel.RESPONSE, type.code(), response, frame);
            }
            ctx.writeAndFlush(frame);
        }

        /** An unknown code, a frame that fails to decrypt or a request out of place ends the connection. */
        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            logger.logTagged("server", "closing", cause.toString());
            ctx.close();
        }
    }
}
