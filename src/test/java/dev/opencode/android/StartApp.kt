package dev.opencode.android

import android.Manifest
import android.app.Activity
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.sun.net.httpserver.HttpServer
import dev.opencode.android.service.AndroidKeyStoreStandIn
import java.io.File
import java.io.FileOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.file.Files
import java.time.Duration
import java.util.Properties
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import okhttp3.Request
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import unnamed.DispatcherSet
import unnamed.DriveAuthManager
import unnamed.DriveHttpClient
import unnamed.DriveStandIn

/**
 * The start command: `mvn -q test -Dtest=StartApp`. It runs the real OpenCodeApplication and MainActivity under
 * Robolectric the way a phone would: the launcher starts the activity, the user does the steps of -Dstart.tap (comma
 * separated, in order, each once its element shows; default "Install"): `label` taps the element showing that text or
 * description, `label=text` types text into the field showing label; the system runs the services the app starts, and after
 * -Dstart.seconds (default 40) it writes what the window shows: <build dir>/start/window.png and texts.txt (the visible
 * texts, top to bottom, then a "Toast: " line for each toast the run showed).
 *
 * The host stands in for the phone's parts: the device ABI (HostRunner), the native libraries in nativeLibraryDir
 * (the proot stand-ins of stubs/proot), the Android keystore, and the network the runtime package comes from (the
 * stand-in archives of stubs/runtime, served on 127.0.0.1; the release the app checks them against is built from
 * stub-archives.properties and bound in the app's container), the document picker (a document the app creates is a
 * file under <build dir>/start/documents), and Google sign-in and Drive (the stand-in of stubs/drive,
 * reached through the transport given to the app's DriveAuthManager; the browser opens just its sign-in page).
 */
@RunWith(HostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class StartApp {
    private var packages: HttpServer? = null
    private val drive = DriveStandIn()
    private val services = HashMap<Class<*>, ServiceController<out Service>>()

    @After
    fun stop() {
        // The run stops what it started: the services (the server's stops the stand-in server) and the stand-ins.
        services.values.forEach { it.destroy() }
        packages?.stop(0)
        drive.close()
        GlobalContext.stopKoin()
    }

    @Test
    fun start() {
        val build = buildDir()
        val app = RuntimeEnvironment.getApplication()
        val props = Properties().apply { File(build, "stub-archives/stub-archives.properties").inputStream().use { load(it) } }
        val arch = android.os.Build.SUPPORTED_ABIS[0]
        packages = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { exchange ->
                val file = File(build, "stub-archives/" + File(exchange.requestURI.path).name)
                if (file.isFile) {
                    exchange.sendResponseHeaders(200, file.length())
                    exchange.responseBody.use { out -> file.inputStream().use { it.copyTo(out) } }
                } else {
                    exchange.sendResponseHeaders(404, -1)
                }
                exchange.close()
            }
            start()
        }
        val release = DispatcherSet(
            arch,
            listOf("http://127.0.0.1:" + packages!!.address.port + "/" + props.getProperty("$arch.package")),
            props.getProperty("$arch.archive.sha256"), props.getProperty("$arch.archive.size").toLong(),
            props.getProperty("$arch.opencode.sha256"), props.getProperty("$arch.opencode.size").toLong(),
            if (arch == "arm64-v8a") "rootfs-arm64.tgz" else "rootfs-$arch.tgz",
            props.getProperty("$arch.rootfs.sha256"), props.getProperty("$arch.rootfs.size").toLong(),
            if (arch == "arm64-v8a") "lib/ld-musl-aarch64.so.1" else "lib/ld-musl-x86_64.so.1",
        )
        GlobalContext.get().loadModules(listOf(module {
            single { release }
            single { DriveAuthManager(app, DriveHttpClient(), get(), get(), get(), get(), drive.client) }
        }), allowOverride = true)
        val browser = drive.client.newBuilder().followRedirects(false).build()
        val lib = Files.createTempDirectory("lib").toFile()
        for (name in listOf("libproot.so", "libloader.so", "libtalloc.so.2.so")) {
            Files.createSymbolicLink(File(lib, name).toPath(), File("stubs/proot/$name").absoluteFile.toPath())
        }
        app.applicationInfo.nativeLibraryDir = lib.absolutePath
        AndroidKeyStoreStandIn.install()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

        // -Dstart.file=NAME: a small text file the user has copied (its content Uri on the clipboard); -Dstart.share=TEXT:
        // the app is opened by another app sharing TEXT (and that file, if any) instead of from the launcher.
        // The system serves the app's FileProvider, as a phone does to the apps a Uri is given to.
        Robolectric.buildContentProvider(androidx.core.content.FileProvider::class.java)
            .create(android.content.pm.ProviderInfo().apply { authority = app.packageName + ".artifacts"; grantUriPermissions = true })
        val file = System.getProperty("start.file")?.let { name ->
            val shared = File(app.cacheDir, "shared-artifacts/$name").apply { parentFile!!.mkdirs(); writeText("first line\nsecond line\nthird line\n") }
            androidx.core.content.FileProvider.getUriForFile(app, app.packageName + ".artifacts", shared).also { uri ->
                app.getSystemService(android.content.ClipboardManager::class.java)!!.setPrimaryClip(android.content.ClipData.newUri(app.contentResolver, name, uri))
            }
        }
        val launch = System.getProperty("start.share")?.let { text ->
            Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text).apply { if (file != null) putExtra(Intent.EXTRA_STREAM, file) }
        } ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        // Frames come as the clock moves (every 16 ms), not each time one is asked for: an endless animation (a spinner,
        // a popup's) would otherwise keep the main thread drawing without end.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val controller = Robolectric.buildActivity(MainActivity::class.java, launch).setup()
        val window = controller.get().window.decorView
        val taps = ArrayDeque(System.getProperty("start.tap", "Install").split(',').map { it.trim() }.filter { it.isNotEmpty() })
        var startId = 0
        var tappedAt = 0L
        val toasts = ArrayList<String>()
        val end = System.currentTimeMillis() + 1000L * (System.getProperty("start.seconds") ?: "40").toLong()
        while (System.currentTimeMillis() < end) {
            // Runs what the main thread has due, frames included (the clock moves with the wall clock).
            ShadowLooper.idleMainLooper(50L, TimeUnit.MILLISECONDS)
            // The system runs the services the app starts.
            while (true) {
                val intent = shadowOf(app).nextStartedService ?: break
                val type = Class.forName(intent.component!!.className).asSubclass(Service::class.java)
                val service = services.getOrPut(type) { Robolectric.buildService(type, intent).create() }
                service.withIntent(intent).startCommand(0, ++startId)
            }
            // The browser opens the pages the app opens, here only Google's sign-in page (the stand-in answers it) and the
            // loopback redirect it leads to.
            val started = shadowOf(app).nextStartedActivity
            // The document picker the app asks to create a document: the user keeps the name the app gives it, the
            // document (a content URI, as the picker answers) is a file under <build dir>/start/documents.
            if (started?.action == Intent.ACTION_CREATE_DOCUMENT) {
                val document = File(build, "start/documents/" + started.getStringExtra(Intent.EXTRA_TITLE)).apply { parentFile!!.mkdirs() }
                val uri = Uri.parse("content://host.documents/" + Uri.encode(document.name))
                shadowOf(app.contentResolver).registerOutputStreamSupplier(uri) { FileOutputStream(document) }
                shadowOf(controller.get()).receiveResult(started, Activity.RESULT_OK, Intent().setData(uri))
            }
            val page = started?.data?.toString()
            if (page != null && page.startsWith("https://accounts.google.com/")) thread {
                var url: String? = page
                while (url != null && (url.startsWith("https://accounts.google.com/") || url.startsWith("http://127.0.0.1:"))) {
                    url = browser.newCall(Request.Builder().url(url).build()).execute().use { it.header("Location") }
                }
            }
            while (toasts.size < ShadowToast.shownToastCount()) toasts += "Toast: " + ShadowToast.getTextOfLatestToast()
            // As a finger waits for the screen a tap opens: the next step comes once a page's transition (700 ms) is over.
            if (taps.isNotEmpty() && SystemClock.uptimeMillis() - tappedAt >= 700L && tap(window, taps.first())) {
                taps.removeFirst()
                tappedAt = SystemClock.uptimeMillis()
            }
            Thread.sleep(50L)
        }
        ShadowLooper.idleMainLooper()

        val out = File(build, "start").apply { mkdirs() }
        // The activity's window, then the windows above it (dialogs) centred over a dimmed screen, as the system shows them.
        val bitmap = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        window.draw(canvas)
        for (view in windows(window).drop(1)) {
            canvas.drawColor(0x52000000)
            canvas.save()
            canvas.translate((window.width - view.width) / 2f, (window.height - view.height) / 2f)
            view.draw(canvas)
            canvas.restore()
        }
        File(out, "window.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val texts = ArrayList<String>()
        windows(window).flatMap { roots(it) }.forEach { texts(it.semanticsOwner.unmergedRootSemanticsNode, texts) }
        texts += toasts
        File(out, "texts.txt").writeText(texts.joinToString("\n", postfix = "\n"))
        println("start: " + File(out, "window.png").absolutePath + "\n" + texts.joinToString("\n"))
    }

    /** The build directory: the one Robolectric's config (written by the build) takes the assets from. */
    private fun buildDir(): File {
        val config = Properties()
        javaClass.classLoader!!.getResourceAsStream("com/android/tools/test_config.properties")!!.use { config.load(it) }
        return File(config.getProperty("android_merged_assets")).parentFile
    }

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    /** Taps the element that shows [step] (or types into the field for `label=text`), as a finger would; false while none shows. */
    private fun tap(window: View, step: String): Boolean {
        val label = step.substringBefore('=')
        val typed = if ('=' in step) step.substringAfter('=') else null
        for (root in windows(window).flatMap { roots(it) }.reversed()) {
            root.measureAndLayoutForTest()
            val node = find(root.semanticsOwner.unmergedRootSemanticsNode, label, typed != null) ?: continue
            if (typed != null) {
                node.config.getOrNull(SemanticsActions.SetText)?.action?.invoke(AnnotatedString(typed))
            } else {
                node.config.getOrNull(SemanticsActions.OnClick)?.action?.invoke()
            }
            return true
        }
        // A label below the fold: the list of the top window that can go on scrolls by half its height, as a finger swipes,
        // once the last swipe has come to rest (a new one would cut the last one's scroll short), until the label shows.
        for (root in windows(window).flatMap { roots(it) }.reversed()) {
            val list = scrollable(root.semanticsOwner.unmergedRootSemanticsNode) ?: continue
            val position = list.config[SemanticsProperties.VerticalScrollAxisRange].value()
            if (position == restingAt && SystemClock.uptimeMillis() - swipedAt >= 250L) {
                list.config.getOrNull(SemanticsActions.ScrollBy)?.action?.invoke(0f, list.size.height / 2f)
                swipedAt = SystemClock.uptimeMillis()
            }
            restingAt = position
            break
        }
        return false
    }

    /** Where the scrolled list stood at the last try, and the host clock's time of the last swipe. */
    private var restingAt = Float.NaN
    private var swipedAt = 0L

    private fun scrollable(node: SemanticsNode): SemanticsNode? {
        val range = node.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange)
        if (range != null && node.config.getOrNull(SemanticsActions.ScrollBy) != null && range.value() < range.maxValue()) return node
        for (child in node.children) {
            scrollable(child)?.let { return it }
        }
        return null
    }

    /** The element showing [label] that is drawn last, that is on top (the setup sheet over the page under it). */
    private fun find(node: SemanticsNode, label: String, field: Boolean): SemanticsNode? {
        for (child in node.children.asReversed()) {
            find(child, label, field)?.let { return it }
        }
        val action = if (field) SemanticsActions.SetText else SemanticsActions.OnClick
        if (node.config.getOrNull(action) != null && node.config.getOrNull(SemanticsProperties.Disabled) == null) {
            if (label in ArrayList<String>().also { texts(node, it, true) }) return node
        }
        return null
    }

    /** The app's windows, bottom to top: the activity's, then dialogs and popups. */
    private fun windows(activityWindow: View): List<View> {
        val views = ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews")
        return listOf(activityWindow) + views.filter { it !== activityWindow && it.isShown }
    }

    private fun roots(view: View): List<RootForTest> {
        val found = ArrayList<RootForTest>()
        if (view is RootForTest) found += view
        if (view is ViewGroup && view.visibility == View.VISIBLE) {
            for (i in 0 until view.childCount) found += roots(view.getChildAt(i))
        }
        return found
    }

    /** The texts [node] shows, top to bottom (with the descriptions of icons when [descriptions]). */
    private fun texts(node: SemanticsNode, texts: MutableList<String>, descriptions: Boolean = false) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { if (it.isNotEmpty()) texts += it.text }
        if (descriptions) node.config.getOrNull(SemanticsProperties.ContentDescription)?.let { texts += it }
        for (child in node.children) texts(child, texts, descriptions)
    }
}
