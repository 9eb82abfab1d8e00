/*
 * Exercises LifecycleSettings and ThemeStateHolder through ActionDispatcher and ActionHandler.
 * Each of these names a setter by its method name and JVM signature, together with a kind byte.
 * The test then checks three layers: the holders' state flows, the lifecycle and appearance
 * SharedPreferences, and fresh holders on the same context, which must load the stored values. It
 * ends with BootReceiver, which reads the stored start-on-boot setting to decide whether to start
 * the server service.
 */
package unnamed

import android.app.Application
import android.content.Intent
import dev.opencode.android.system.BootReceiver
import dev.opencode.android.ui.theme.ChatTextSize
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The settings screen's dispatched actions write the prefs and the flows, and a new holder reads them back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsActionsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun settingsActionsPersist() {
        val lifecycle = LifecycleSettings(context)
        val theme = ThemeStateHolder(context)
        // invoke passes its single argument to the named setter, for example true to
        // setStartOnBoot(Z)V.
        ActionDispatcher(1, lifecycle, LifecycleSettings::class.java, "setStartOnBoot", "setStartOnBoot(Z)V", 0, 23.toByte()).invoke(true)
        ActionDispatcher(1, lifecycle, LifecycleSettings::class.java, "setIdleStopMinutes", "setIdleStopMinutes(I)V", 0, 24.toByte()).invoke(30)
        ActionDispatcher(1, theme, ThemeStateHolder::class.java, "setPureBlack", "setPureBlack(Z)V", 0, 29.toByte()).invoke(true)
        ActionDispatcher(1, theme, ThemeStateHolder::class.java, "setChatTextSize", "setChatTextSize(Ldev/opencode/android/ui/theme/ChatTextSize;)V", 0, 28.toByte()).invoke(ChatTextSize.LARGE)
        // The keep-screen-on and message-times toggles are ActionHandler's kinds 0 and 1.
        ActionHandler(1, theme, ThemeStateHolder::class.java, "setKeepScreenOn", "setKeepScreenOn(Z)V", 0, 0.toByte()).invoke(true)
        ActionHandler(1, theme, ThemeStateHolder::class.java, "setMessageTimes", "setMessageTimes(Z)V", 0, 1.toByte()).invoke(true)

        assertEquals(true, lifecycle.startOnBoot.value)
        assertEquals(30, lifecycle.idleStopMinutes.value)
        assertEquals(true, theme.pureBlack.value)
        assertEquals(ChatTextSize.LARGE, theme.textSize.value)
        val lifecyclePrefs = context.getSharedPreferences("lifecycle", 0)
        assertEquals(true, lifecyclePrefs.getBoolean("start_on_boot", false))
        assertEquals(30, lifecyclePrefs.getInt("idle_stop_minutes", 0))
        // ChatTextSize.LARGE is stored as the lowercase string "large" under chat_text_size.
        assertEquals("large", context.getSharedPreferences("appearance", 0).getString("chat_text_size", null))

        // The fresh holders must read back every value, including keep-screen-on and message
        // times. Those two were set only through ActionHandler and are checked here for the first
        // time.
        val lifecycleAgain = LifecycleSettings(context)
        val themeAgain = ThemeStateHolder(context)
        assertEquals(true, lifecycleAgain.startOnBoot.value)
        assertEquals(30, lifecycleAgain.idleStopMinutes.value)
        assertEquals(true, themeAgain.pureBlack.value)
        assertEquals(ChatTextSize.LARGE, themeAgain.textSize.value)
        assertEquals(true, themeAgain.keepScreenOn.value)
        assertEquals(true, themeAgain.messageTimes.value)

        // The boot receiver starts the server from the stored setting; switched off, it starts nothing.
        BootReceiver().onReceive(context, Intent(Intent.ACTION_BOOT_COMPLETED))
        // nextStartedService removes the started intent from Robolectric's queue, so the later
        // null check sees only what the second broadcast starts.
        assertEquals("dev.opencode.android.action.START_SERVER", shadowOf(context).nextStartedService.action)
        // Turning the setting off through the same dispatcher stores false, and the second boot
        // broadcast must then start nothing.
        ActionDispatcher(1, lifecycle, LifecycleSettings::class.java, "setStartOnBoot", "setStartOnBoot(Z)V", 0, 23.toByte()).invoke(false)
        BootReceiver().onReceive(context, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertNull(shadowOf(context).nextStartedService)
    }
}
