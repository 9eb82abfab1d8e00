package unnamed;

/** PermissionReplyReceiver's companion object. */
public final class PermissionReplyCompanion {
}
