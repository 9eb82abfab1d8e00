/*
 * A server event reporting that execution in a session was interrupted, with an optional reason;
 * equality, hashing and string form cover both fields.
 */
package unnamed;

public final class ExecutionInterrupted implements ServerEvent {
    public final String sessionId;
    public final String reason;

    public ExecutionInterrupted(String sessionId, String reason) {
        this.sessionId = sessionId;
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ExecutionInterrupted) {
                ExecutionInterrupted other = (ExecutionInterrupted) o;
                // sessionId must be non-null, while reason is compared in a null-safe way.
                if (sessionId.equals(other.sessionId) && ObjectsUtil.areEqual(reason, other.reason)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = sessionId.hashCode() * 31;
        String reason = this.reason;
        // A null reason adds 0, so the hash becomes sessionId.hashCode() * 31.
        return i + (reason == null ? 0 : reason.hashCode());
    }

    @Override
    public final String toString() {
        // The string form labels the first field as "sessionID".
        return StringConcat.concat("ExecutionInterrupted(sessionID=", sessionId, ", reason=", reason, ")");
    }
}
