package unnamed;

/** Remembers the last route request the navigation consumed, so each ChatEvent (by requestId) is acted on once. */
public final class ChatGuard {
    private long consumed = -1L;

    public final synchronized boolean tryConsume(long requestId) {
        if (requestId <= this.consumed) {
            return false;
        }
        this.consumed = requestId;
        return true;
    }
}
