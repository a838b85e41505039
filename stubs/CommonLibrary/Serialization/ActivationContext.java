package CommonLibrary.Serialization;

/**
 * Stand-in for the shared library's decode scope: marks on the current thread that a decode is
 * under way, until closed.
 */
public final class ActivationContext implements AutoCloseable {
    private static final ThreadLocal<Integer> DEPTH = ThreadLocal.withInitial(() -> 0);

    private ActivationContext() {
    }

    public static ActivationContext open() {
        DEPTH.set(DEPTH.get() + 1);
        return new ActivationContext();
    }

    @Override
    public void close() {
        DEPTH.set(DEPTH.get() - 1);
    }
}
