package unnamed

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Watches the process lifecycle: while the app is in the foreground, the chat itself shows the replies, so their notifications are muted. */
class ChatBridge(private val config: PermissionConfig) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        config.muteRunNotifications = true
    }

    override fun onStop(owner: LifecycleOwner) {
        config.muteRunNotifications = false
    }
}
