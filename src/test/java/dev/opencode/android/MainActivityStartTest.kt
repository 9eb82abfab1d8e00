package dev.opencode.android

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.Lifecycle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import android.Manifest
import dev.opencode.android.service.OpenCodeService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** J1: the launcher starts the real OpenCodeApplication and MainActivity, which resumes and shows the install gate first. */
@RunWith(HostRunner::class)
class MainActivityStartTest {
    @After
    fun stop() {
        GlobalContext.stopKoin()
    }

    @Test
    fun launchShowsTheInstallGate() {
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        ShadowLooper.idleMainLooper()

        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
        val texts = ArrayList<String>()
        texts(activity.window.decorView, texts)
        assertTrue(texts.toString(), "Set up OpenCode" in texts && "Install" in texts)
    }

    /** J10: back in the app after an idle stop, the server starts again, unless the user stopped it. */
    @Test
    fun returnAfterAnIdleStopRestartsTheServer() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val prefs = app.getSharedPreferences("lifecycle", 0)
        prefs.edit().putBoolean("idle_stopped", true).putBoolean("user_stopped", true).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertNull(shadowOf(app).nextStartedService)

        prefs.edit().putBoolean("idle_stopped", true).putBoolean("user_stopped", false).commit()
        activity.stop().start()
        assertEquals(OpenCodeService.ACTION_START_SERVER, shadowOf(app).nextStartedService.action)
        assertFalse(prefs.contains("idle_stopped"))
    }

    private fun texts(view: View, texts: MutableList<String>) {
        if (view is RootForTest) texts(view.semanticsOwner.unmergedRootSemanticsNode, texts)
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), texts)
    }

    private fun texts(node: SemanticsNode, texts: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
        node.children.forEach { texts(it, texts) }
    }
}
