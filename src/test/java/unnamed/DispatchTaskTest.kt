/*
 * Runs two DispatchTask instances built with different arguments. The first gets a launcher, a
 * Compose state and the byte 5. The camera test passes a launcher that only records its input,
 * then checks that an older photo in the cache's camera folder is deleted and that one new content
 * URI is both launched and kept in the state. The second gets a text, an activity, a title and the
 * byte 12. The share test needs a real activity built by Robolectric and checks that the chooser
 * wraps a plain-text send intent.
 */
package unnamed

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import androidx.core.app.ActivityOptionsCompat
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The chat's camera attach and reply share as DispatchTask runs them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DispatchTaskTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun cameraAttachKeepsOnlyTheNewPhotoAndHandsItsContentUriToTheCamera() {
        // An earlier photo left in cache/camera; the task must delete it.
        val old = File(context.cacheDir, "camera/photo-old.jpg").apply { parentFile!!.mkdirs(); writeText("x") }
        val launched = mutableListOf<Uri>()
        // This launcher records the URI instead of opening a camera, and unregister does nothing.
        val launcher = object : ActivityResultLauncher<Uri>() {
            override fun launch(input: Uri, options: ActivityOptionsCompat?) { launched += input }
            override fun unregister() {}
            override val contract: ActivityResultContract<Uri, *> = ActivityResultContracts.TakePicture()
        }
        // The task stores the URI it launches here, so the capture result can be matched to it
        // later.
        val pending = mutableStateOf<Uri?>(null)
        DispatchTask(context, launcher, pending, 5.toByte()).invoke()
        assertFalse(old.exists())
        // single() also proves that exactly one launch happened.
        val uri = launched.single()
        assertEquals(uri, pending.value)
        // The URI is a content URI under the app's artifacts authority, not a file URI.
        assertEquals("dev.opencode.android.artifacts", uri.authority)
        // The file name is photo-, eight digits, a dash, six digits and .jpg.
        assertTrue(uri.lastPathSegment!!.matches(Regex("photo-\\d{8}-\\d{6}\\.jpg")))
    }

    @Test
    fun shareOpensAChooserWithTheReplyText() {
        // The chat hands in its activity (LocalContext).
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        DispatchTask("the reply", activity, "Share reply", 12.toByte()).invoke()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the actual send intent as its EXTRA_INTENT extra.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/plain", send.type)
        assertEquals("the reply", send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
