package app.notify;

/**
 * Utility class with a single method that does nothing.
 */
public final class NoOpHelper {

    /**
     * Intentionally empty; calling it has no effect and it returns at once.
     */
    public static void noOp() {
        // No operation (NOOP)
    }
}
