/*
 * Exercises the notification path end to end under HostRunner. The test writes the installed
 * runtime and proot links, overrides the release in the Koin container that is already running,
 * grants POST_NOTIFICATIONS and starts OpenCodeService. Through OpenCodeClient it opens a session
 * and sends a prompt that needs a permission. It then acts on the posted notifications by sending
 * their PendingIntents: first the permission's first action, then the quick reply with typed text.
 */
package dev.opencode.android.system

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.app.RemoteInput
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import dev.opencode.android.HostRunner
import dev.opencode.android.R
import dev.opencode.android.client.OpenCodeClient
import dev.opencode.android.runtime.InstalledManifest
import dev.opencode.android.service.AndroidKeyStoreStandIn
import dev.opencode.android.service.OpenCodeService
import java.io.File
import java.nio.file.Files
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.DispatcherSet
import unnamed.ServerEventSink
import unnamed.ServerRunning

/**
 * On the started app and the stand-in server: a permission request and a finished reply
 * post notifications; Allow once and the quick reply are answered from the notifications.
 */
@RunWith(HostRunner::class)
class AgentNotificationsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val release = DispatcherSet("x86_64", emptyList(), "", 0L, "opencode-sha", 4L, "rootfs.tgz", "rootfs-sha", 0L, "lib/ld-musl-x86_64.so.1")
    /**
     * Kept so tearDown can send the stop action; it stays null when the test failed before the
     * service was built.
     */
    private var service: OpenCodeService? = null

    @After
    fun tearDown() {
        service?.onStartCommand(Intent(OpenCodeService.ACTION_STOP_SERVER), 0, 2)
        stopKoin()
    }

    /**
     * Uses wall-clock time, not the looper's clock. Each round runs pending main-looper tasks and
     * returns the first non-null value; otherwise it sleeps 50 ms. After 60 seconds it fails with
     * the description.
     */
    private fun <T> await(what: String, value: () -> T?): T {
        val end = System.currentTimeMillis() + 60_000L
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * A null body leaves the request without a body, as OkHttp needs for GET; use closes the
     * response after its body is parsed as a JSON object.
     */
    private fun call(client: OpenCodeClient, method: String, path: String, body: String?): JsonObject =
        client.newCall(path) { method(method, body?.toRequestBody("application/json".toMediaType())) }.execute().use {
            Json.parseToJsonElement(it.body.string()).jsonObject
        }

    /**
     * Looks the notification up by tag and id 4100 and returns it only when its title starts with
     * the given string, so one tag can be checked at different stages.
     */
    private fun shown(tag: String, title: Int): Notification? =
        shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(tag, 4100)
            ?.takeIf { it.extras.getCharSequence(Notification.EXTRA_TITLE).toString().startsWith(app.getString(title)) }

    @Test
    fun permissionAndReplyAreAnsweredFromTheNotifications() {
        // The runtime as the installer leaves it, with the proot stand-ins of stubs/proot (as in OpenCodeServiceTest).
        val version = File(app.filesDir, "runtime/2.2.5")
        for (path in listOf("rootfs/bin/sh", "rootfs/usr/bin/git", "rootfs/lib/ld-musl-x86_64.so.1", "rootfs/etc/ssl/certs/ca-certificates.crt")) {
            File(version, path).apply { parentFile!!.mkdirs() }.writeText("x")
        }
        File(version, "opencode").writeText("bin\n")
        File(version, "installed.json").writeText(Json.encodeToString(InstalledManifest.serializer(), InstalledManifest("opencode-sha", "rootfs-sha", 0L)))
        File(app.filesDir, "runtime/current").writeText("2.2.5\n")
        val lib = Files.createTempDirectory("lib").toFile()
        for (name in listOf("libproot.so", "libloader.so", "libtalloc.so.2.so")) {
            Files.createSymbolicLink(File(lib, name).toPath(), File(System.getProperty("user.dir"), "stubs/proot/$name").absoluteFile.toPath())
        }
        app.applicationInfo.nativeLibraryDir = lib.absolutePath
        AndroidKeyStoreStandIn.install()
        val koin = GlobalContext.get()
        // allowOverride replaces the running container's release definition with this test's one.
        koin.loadModules(listOf(module { single { release } }), allowOverride = true)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        service = Robolectric.buildService(OpenCodeService::class.java, Intent(OpenCodeService.ACTION_START_SERVER)).create().startCommand(0, 1).get()
        await("the server") { koin.get<ServerEventSink>().state.value as? ServerRunning }

        // In a chat the agent is asked to run a command: it needs a permission, which is answered from the notification.
        val client = koin.get<OpenCodeClient>()
        val session = call(client, "POST", "/api/session", "{}")["data"]!!.jsonObject["id"]!!.jsonPrimitive.content
        call(client, "POST", "/api/session/$session/prompt", """{"text":"run `echo hi`"}""")
        val request = await("the permission request") {
            // Returns null, and so keeps waiting, until the session lists a pending permission;
            // then it gives that permission's id.
            call(client, "GET", "/api/session/$session/permission", null)["data"]!!.jsonArray.firstOrNull()?.jsonObject?.get("id")?.jsonPrimitive?.content
        }
        val asked = await("the permission notification") { shown("permission:$request", R.string.system_notification_permission_title) }
        assertEquals(app.getString(R.string.system_notification_allow_once), asked.actions[0].title.toString())
        // Sending the first action answers the request; the permission notification is expected to
        // be gone once the reply is ready.
        asked.actions[0].actionIntent.send()
        val ready = await("the reply") { shown("run:$session", R.string.system_notification_reply_ready) }
        assertEquals(null, shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification("permission:$request", 4100))

        // The reply is answered inline from the reply-ready notification.
        val reply = ready.actions.single()
        val typed = Intent()
        // addResultsToIntent keeps only results under keys that the given RemoteInputs declare, so
        // this key has to be the one the action uses; the padded text is expected back as thanks.
        RemoteInput.addResultsToIntent(reply.remoteInputs, typed, Bundle().apply { putCharSequence("quick_reply_text", "  thanks  ") })
        // The intent carrying the typed text is filled into the action's PendingIntent when it is
        // sent.
        reply.actionIntent.send(app, 0, typed)
        val sent = await("the quick reply") { shown("run:$session", R.string.system_notification_quick_reply_sent) }
        assertEquals("thanks", sent.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // Ends only when a message with the text thanks is on the server, so the reply reached the
        // server and not just the notification.
        await("the message on the server") {
            call(client, "GET", "/api/session/$session/message", null)["data"]!!.jsonArray.firstOrNull { it.jsonObject["text"]?.jsonPrimitive?.content == "thanks" }
        }
    }
}
