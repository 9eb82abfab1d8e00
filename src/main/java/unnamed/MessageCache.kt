package unnamed

/** PermissionNotifier's message cache; nothing reads it. */
class MessageCache
