package unnamed

/** How PermissionNotifier posts: run results are muted while the app is in the foreground (set by ChatBridge). */
class PermissionConfig {
    @Volatile
    var muteRunNotifications = false
}
