package unnamed;

/** Throw helpers of the Kotlin standard library's checks. */
public final class Check {
    public static void warn(String message) {
        throw new java.util.NoSuchElementException(message);
    }
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
