package unnamed;

/** QuickReplyReceiver's companion object. */
public final class QuickReplyCompanion {
}
