package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Route to the chat of one session (extra session_id of notification intents): navigates to chat/<sessionId>. */
public final class SessionRoute implements IntentRoute {
    public final String sessionId;

    public SessionRoute(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof SessionRoute && Intrinsics.areEqual(this.sessionId, ((SessionRoute) other).sessionId));
    }

    @Override
    public int hashCode() {
        return this.sessionId.hashCode();
    }

    @Override
    public String toString() {
        return "SessionRoute(sessionId=" + this.sessionId + ")";
    }
}
