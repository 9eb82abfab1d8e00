package unnamed

import android.content.Context

/** The app's settings store, as the container provides it to the chat's composer; no member of it is called there. */
class SettingsStore(private val context: Context)
