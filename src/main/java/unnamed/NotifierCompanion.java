package unnamed;

/** AgentNotifier's companion object. */
public final class NotifierCompanion {
}
