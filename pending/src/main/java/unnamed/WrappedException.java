/*
 * Exception that passes its message and cause straight to BaseException.
 */
package unnamed;

public final class WrappedException extends BaseException {
    public WrappedException(String message, Throwable cause) {
        super(message, cause);
    }
}
