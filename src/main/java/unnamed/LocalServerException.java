/*
 * An ApiFailure for local server errors, with three ways to build one. A kind byte picks one of
 * two fixed messages. A defaults bit mask can drop the cause or take the message from it. The
 * plain form takes the message and cause as given.
 */
package unnamed;

import dev.opencode.android.api.ApiFailure;

public final class LocalServerException extends ApiFailure {

    public LocalServerException(Throwable cause, byte kind) {
        // Kind 3 gives the unreachable message. Every other kind gives the unreadable-data
        // message.
        super(kind == 3 ? "The local server is not reachable" : "The local server returned data this app cannot read", cause);
    }

    // Bit 0 of defaults drops the cause, bit 1 derives the message from the cause.
    public LocalServerException(int defaults, String message, Throwable cause) {
        // With defaults 3, the cause is dropped first, so defaultMessage gets null and the message
        // becomes the fixed fallback.
        this((defaults & 2) != 0 ? defaultMessage((defaults & 1) != 0 ? null : cause) : message,
                (defaults & 1) != 0 ? null : cause);
    }

    public LocalServerException(String message, Throwable cause) {
        super(message, cause);
    }

    private static String defaultMessage(Throwable cause) {
        String message;
        // If the cause is null or has no message, the text falls back to a fixed one.
        if (cause == null || (message = cause.getMessage()) == null) {
            message = "Unexpected local server error";
        }
        return message;
    }
}
