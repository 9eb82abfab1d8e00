/*
 * Stores the memory feature's switches and chosen curator model in a private SharedPreferences
 * file, and reads each value back from it on every get. The enabled flag is also mirrored into a
 * StateFlow so observers see changes; its setter writes the preference first and then pushes the
 * new flow value. The other settings have no flow and are read only on demand.
 */
package dev.opencode.android.memory

import android.content.Context
import android.content.SharedPreferences
import dev.opencode.android.model.ModelRef
import dev.opencode.android.repository.ModelRefCodec
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

public class MemorySettings(context: Context) {
    private companion object {
        const val KEY_ENABLED: String = "enabled"

        const val KEY_WIFI: String = "wifi_only"

        const val KEY_CHARGING: String = "charging_only"

        const val KEY_MODEL: String = "curator_model"

        const val KEY_NOTICE: String = "notice_shown"
    }

    private val prefs: SharedPreferences = context.getSharedPreferences("memory_settings", Context.MODE_PRIVATE)

    /** The same preferences, under the name MainActivity.onStop reads them by. */
    public val preferences: SharedPreferences
        get() = prefs

    /**
     * Seeded once from the stored flag; it stays in step only because the enabled setter updates
     * both, so writing KEY_ENABLED through preferences directly would leave the flow stale.
     */
    private val enabledFlow = MutableStateFlow(prefs.getBoolean(KEY_ENABLED, true))

    /** The enabled flag as a flow (the settings screen's memory switch and the main screen read it). */
    public val runningFlow: StateFlow<Boolean> = enabledFlow.asStateFlow()

    /** Whether idle curator runs may be scheduled: only while memory is enabled. */
    public fun shouldSchedule(): Boolean = enabled

    public var enabled: Boolean
        /**
         * Defaults to true when nothing is stored, matching the flow's initial value.
         */
        public get() = prefs.getBoolean(KEY_ENABLED, true)
        public set(v) {
            // apply() saves to disk asynchronously, but the in-memory preferences change at once,
            // so a getter call right after returns v.
            prefs.edit().putBoolean(KEY_ENABLED, v).apply()
            enabledFlow.value = v
        }

    public var noticeShown: Boolean
        /**
         * Defaults to false, so the notice counts as not shown until this is set.
         */
        public get() = prefs.getBoolean(KEY_NOTICE, false)
        public set(v) {
            prefs.edit().putBoolean(KEY_NOTICE, v).apply()
        }

    public var wifiOnly: Boolean
        public get() = prefs.getBoolean(KEY_WIFI, false)
        public set(v) {
            prefs.edit().putBoolean(KEY_WIFI, v).apply()
        }

    public var chargingOnly: Boolean
        public get() = prefs.getBoolean(KEY_CHARGING, false)
        public set(v) {
            prefs.edit().putBoolean(KEY_CHARGING, v).apply()
        }

    public var curatorModel: ModelRef?
        public get() = ModelRefCodec.parse(prefs.getString(KEY_MODEL, null))
        public set(ref) {
            // putString with null removes the key, so clearing the model leaves nothing stored.
            prefs.edit().putString(KEY_MODEL, if (ref != null) ModelRefCodec.format(ref) else null).apply()
        }

}
