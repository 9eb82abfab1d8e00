package unnamed

import android.content.Context
import android.content.SharedPreferences

/** The app's "settings" preferences, as the chat's composer gets them. */
class SettingsStore(context: Context) {
    @JvmField val prefs: SharedPreferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
}
