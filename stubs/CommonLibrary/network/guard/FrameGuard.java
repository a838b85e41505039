package CommonLibrary.network.guard;

import io.netty.channel.ChannelHandlerContext;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the shared library's frame guard, which can't be had here. A frame's claimed length
 * must fit the maximum and the budget, and a frame once begun must complete within the window, or
 * the channel is closed. Used from the channel's event loop only.
 */
public final class FrameGuard {
    private final int maxFrameLength;
    private final int windowSeconds;
    private final ByteBudget budget;
    /** The current frame's reservation; the decoder asks again for the same frame after it rewinds. */
    private long reserved;
    private ScheduledFuture<?> window;

    public FrameGuard(int maxFrameLength, int windowSeconds, ByteBudget budget) {
        this.maxFrameLength = maxFrameLength;
        this.windowSeconds = windowSeconds;
        this.budget = budget;
    }

    public boolean allowFrameLength(int length) {
        if (length < 0 || length > maxFrameLength) {
            return false;
        }
        budget.release(reserved);
        reserved = 0;
        if (!budget.reserve(length)) {
            return false;
        }
        reserved = length;
        return true;
    }

    public void onReadable(ChannelHandlerContext ctx) {
        if (window == null) {
            window = ctx.executor().schedule(() -> ctx.close(), windowSeconds, TimeUnit.SECONDS);
        }
    }

    public void frameDecoded() {
        release();
    }

    /**
     * Safe to call more than once.
     */
    public void release() {
        if (window != null) {
            window.cancel(false);
            window = null;
        }
        budget.release(reserved);
        reserved = 0;
    }
}
