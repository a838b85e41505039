package CommonLibrary.network.guard;

/**
 * Stand-in for the shared library's byte budget: bytes reserved for frames still being read.
 */
public final class ByteBudget {
    private final long capacity;
    private long reserved;

    public ByteBudget(long capacity) {
        this.capacity = capacity;
    }

    public synchronized boolean reserve(long bytes) {
        if (bytes > capacity - reserved) {
            return false;
        }
        reserved += bytes;
        return true;
    }

    public synchronized void release(long bytes) {
        reserved -= bytes;
    }
}
