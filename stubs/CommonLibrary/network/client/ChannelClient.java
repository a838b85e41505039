package CommonLibrary.network.client;

import CommonLibrary.Serialization.Message;
import CommonLibrary.logging.Log;
import CommonLibrary.network.Endpoint;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.MultiThreadIoEventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioIoHandler;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.util.concurrent.DefaultThreadFactory;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the shared library's client channel, which can't be had here: a Netty client
 * channel on an event loop of its own, which is shut down when the channel closes.
 */
public final class ChannelClient {
    private final Channel channel;

    private ChannelClient(Channel channel) {
        this.channel = channel;
    }

    /**
     * Returns null when the connection can't be made within {@code timeout}. Each decoded message
     * goes to {@code handler}, and the channel going inactive to {@code inactiveListener}.
     */
    public static ChannelClient open(
            Endpoint target,
            ChannelHandler encoder,
            ChannelHandler decoder,
            Log logger,
            MessageHandler<Message> handler,
            InactiveListener inactiveListener,
            Duration timeout,
            String tag
    ) {
        EventLoopGroup group =
                new MultiThreadIoEventLoopGroup(1, new DefaultThreadFactory(tag, true), NioIoHandler.newFactory());
        Bootstrap bootstrap = new Bootstrap()
                .group(group)
                .channel(NioSocketChannel.class)
                .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, (int) timeout.toMillis())
                .handler(new ChannelInitializer<Channel>() {
                    @Override
                    protected void initChannel(Channel channel) {
                        channel.pipeline().addLast(decoder, encoder, new SimpleChannelInboundHandler<Message>() {
                            @Override
                            protected void channelRead0(ChannelHandlerContext ctx, Message message) {
                                handler.deliver(message);
                            }

                            @Override
                            public void channelInactive(ChannelHandlerContext ctx) {
                                inactiveListener.onInactive();
                            }
                        });
                    }
                });
        ChannelFuture connect = bootstrap.connect(target.host(), target.port()).awaitUninterruptibly();
        if (!connect.isSuccess()) {
            logger.logTagged(tag, "connect", "failed: " + connect.cause());
            group.shutdownGracefully(0, 0, TimeUnit.SECONDS);
            return null;
        }
        connect.channel().closeFuture().addListener(closed -> group.shutdownGracefully(0, 0, TimeUnit.SECONDS));
        return new ChannelClient(connect.channel());
    }

    /**
     * Waits for the write and says whether it succeeded.
     */
    public boolean send(Message message) {
        return channel.writeAndFlush(message).awaitUninterruptibly().isSuccess();
    }

    /**
     * This stand-in sets no per-call timers, so there is never one to cancel and it answers false.
     */
    public boolean cancelTimeout(long callId) {
        return false;
    }

    public boolean isOpen() {
        return channel.isOpen();
    }

    public void close() {
        channel.close().awaitUninterruptibly();
    }
}
