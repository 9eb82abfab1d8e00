/*
 * Pairs a Throwable with a handled flag held as an int, 1 or 0, in a volatile field. The field's
 * memory offset is looked up once when the class loads, so the flag can be read and changed
 * through Unsafe.
 */
package unnamed;

public class ExceptionResult {
    // Offset of _handled$volatile, for atomic access through Unsafe.
    public static final long handledOffset;
    public final Throwable cause;
    private volatile int _handled$volatile;

    static {
        try {
            handledOffset = UnsafeHolder.unsafe.objectFieldOffset(ExceptionResult.class.getDeclaredField("_handled$volatile"));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public ExceptionResult(Throwable cause, boolean handled) {
        this.cause = cause;
        this._handled$volatile = handled ? 1 : 0;
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + '[' + this.cause + ']';
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
