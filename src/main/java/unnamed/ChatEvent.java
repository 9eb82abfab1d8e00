package unnamed;

/** One route posted by MainActivity.handleIntent, numbered by requestId so the navigation consumes each once. */
public final class ChatEvent {
    public final long requestId;
    public final IntentRoute action;
    public final boolean handled;
    public final String pendingTarget;

    public ChatEvent(long requestId, IntentRoute action, boolean handled, String pendingTarget) {
        this.requestId = requestId;
        this.action = action;
        this.handled = handled;
        this.pendingTarget = pendingTarget;
    }

    @Override
    public String toString() {
        return "ChatEvent(requestId=" + this.requestId + ", action=" + this.action + ", handled=" + this.handled + ", pendingTarget=" + this.pendingTarget + ")";
    }
}
