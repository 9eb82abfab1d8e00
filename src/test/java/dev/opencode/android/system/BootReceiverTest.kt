/*
 * Checks that the boot receiver starts the server service only after a normal boot, and only when
 * the "start_on_boot" flag is on in the "lifecycle" preferences. One test drives the receiver
 * three times in order: a normal boot with the flag off, a locked boot with the flag on, and a
 * normal boot with the flag on. Only the last should queue a start of OpenCodeService with its
 * start-server action.
 */
package dev.opencode.android.system

import android.app.Application
import android.content.Intent
import dev.opencode.android.service.OpenCodeService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** After boot the server service is started only when start_on_boot is on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BootReceiverTest {
    private val context = RuntimeEnvironment.getApplication()
    private val boot = Intent(Intent.ACTION_BOOT_COMPLETED)

    @Test
    fun bootStartsTheServerOnlyWithStartOnBoot() {
        BootReceiver().onReceive(context, boot)
        assertNull(shadowOf(context).nextStartedService)

        // commit() writes the flag before it returns, so the next onReceive already reads it as
        // true.
        context.getSharedPreferences("lifecycle", 0).edit().putBoolean("start_on_boot", true).commit()
        BootReceiver().onReceive(context, Intent("android.intent.action.LOCKED_BOOT_COMPLETED"))
        assertNull(shadowOf(context).nextStartedService)
        BootReceiver().onReceive(context, boot)
        // nextStartedService takes the intent off the queue; the two earlier calls queued none, so
        // this is the one from the normal boot.
        val started = shadowOf(context).nextStartedService
        assertEquals(OpenCodeService::class.java.name, started.component!!.className)
        assertEquals(OpenCodeService.ACTION_START_SERVER, started.action)
    }
}
