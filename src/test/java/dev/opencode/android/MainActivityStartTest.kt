/*
 * Runs the real application under HostRunner and drives MainActivity through a launcher start, a
 * stop and restart, and the data wipe. Each test stops the Koin global context afterwards, because
 * the application starts it on creation and a second start in one process is refused. The two
 * texts helpers walk the view tree down to Compose roots, then each root's unmerged semantics
 * tree, gathering every Text value in depth-first order.
 */
package dev.opencode.android

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.Lifecycle
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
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
import unnamed.AppTaskLambda

/** The launcher starts the real OpenCodeApplication and MainActivity, which resumes and shows the install gate first. */
@RunWith(HostRunner::class)
class MainActivityStartTest {
    @After
    fun stop() {
        // Without this the next test's application start would throw the already-started error.
        GlobalContext.stopKoin()
    }

    @Test
    fun launchShowsTheInstallGate() {
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        // setup() takes the activity to resumed, and idling the main looper runs the posted work
        // and composition before the semantics are read.
        ShadowLooper.idleMainLooper()

        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
        val texts = ArrayList<String>()
        texts(activity.window.decorView, texts)
        // The whole list is the failure message, so a failing run shows what the screen held
        // instead.
        assertTrue(texts.toString(), "Set up OpenCode" in texts && "Install" in texts)
    }

    /** Back in the app after an idle stop, the server starts again, unless the user stopped it. */
    @Test
    fun returnAfterAnIdleStopRestartsTheServer() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val prefs = app.getSharedPreferences("lifecycle", 0)
        // commit() writes at once, so the activity reads both flags on start; with user_stopped
        // set no service may start.
        prefs.edit().putBoolean("idle_stopped", true).putBoolean("user_stopped", true).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertNull(shadowOf(app).nextStartedService)

        prefs.edit().putBoolean("idle_stopped", true).putBoolean("user_stopped", false).commit()
        // Stopping and starting again stands for a return to the app, now with only the idle flag
        // set, which must start the server and clear that flag.
        activity.stop().start()
        assertEquals(OpenCodeService.ACTION_START_SERVER, shadowOf(app).nextStartedService.action)
        assertFalse(prefs.contains("idle_stopped"))
    }

    /** The wipe of delete all data clears the app's files and its own preferences files, no others. */
    @Test
    fun deleteAllDataWipesFilesAndTheAppsPreferences() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A file under runtime gives the wipe a directory whose removal can be checked.
        File(activity.filesDir, "runtime/current").apply { parentFile!!.mkdirs() }.writeText("2.2.5")
        activity.getSharedPreferences("settings", 0).edit().putBoolean("keep_screen_on", true).commit()
        activity.getSharedPreferences("other", 0).edit().putBoolean("kept", true).commit()

        // The lambda is cast to a suspend block and run on the IO dispatcher inside runBlocking,
        // so the wipe has finished before the assertions run.
        @Suppress("UNCHECKED_CAST")
        runBlocking { withContext(Dispatchers.IO, AppTaskLambda(activity, null, 9.toByte()) as suspend CoroutineScope.() -> Any?) }
        assertFalse(File(activity.filesDir, "runtime").exists())
        assertTrue(activity.getSharedPreferences("settings", 0).all.isEmpty())
        // The settings file is emptied while the other file keeps its key.
        assertTrue(activity.getSharedPreferences("other", 0).contains("kept"))
    }

    private fun texts(view: View, texts: MutableList<String>) {
        // A view that is a Compose root contributes its semantics tree, and a ViewGroup also
        // recurses into each child.
        if (view is RootForTest) texts(view.semanticsOwner.unmergedRootSemanticsNode, texts)
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), texts)
    }

    private fun texts(node: SemanticsNode, texts: MutableList<String>) {
        // Text holds a list of annotated strings, and each one's plain text is added before the
        // children are visited.
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
        node.children.forEach { texts(it, texts) }
    }
}
