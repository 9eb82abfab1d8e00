/*
 * Drives TextToSpeechSpeaker against Robolectric's shadow of its TextToSpeech engine. The test
 * calls the engine's init and utterance listeners by hand. The first test covers a request made
 * before init, Markdown stripping and clearing the state when an utterance finishes. The second
 * covers splitting a long reply.
 */
package unnamed

import android.app.Application
import android.speech.tts.TextToSpeech
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Read aloud: a reply's Markdown is spoken as plain text, in chunks the engine accepts, with the speaking state. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TextToSpeechSpeakerTest {
    private val speaker = TextToSpeechSpeaker(RuntimeEnvironment.getApplication())
    /**
     * The shadow records the spoken text and the listeners the speaker registered.
     */
    private val engine = shadowOf(speaker.tts)

    @Test
    fun markdownIsSpokenAsPlainTextOnceTheEngineIsReady() {
        speaker.speak("m1", "# Title\n\n- [x] **done** and [the docs](https://x.y)\n```kotlin\nval a = 1\n```\n`code` | cell |")
        // Asked before the engine is ready: kept, and the state already names the message.
        assertNull(engine.lastSpokenText)
        assertEquals("m1", speaker.stateFlow.value)
        engine.onInitListener.onInit(TextToSpeech.SUCCESS)
        // Heading marks, list and checkbox markers, bold, link targets, backticks and table pipes
        // are removed. The fenced kotlin block disappears entirely.
        assertEquals("Title\ndone and the docs\ncode cell", engine.lastSpokenText)
        // An utterance id is the message id, then "#", then the chunk index.
        engine.utteranceProgressListener.onDone("m1#0")
        assertNull(speaker.stateFlow.value)
    }

    @Test
    fun longRepliesAreCutAtSentenceEnds() {
        engine.onInitListener.onInit(TextToSpeech.SUCCESS)
        val sentence = "This sentence is forty characters long. "
        // 250 sentences of 40 characters make 10,000 characters, which is over the engine's limit
        // of 4000, so the text must be split.
        speaker.speak("m2", sentence.repeat(250))
        val chunks = engine.spokenTextList
        val limit = TextToSpeech.getMaxSpeechInputLength()
        assertTrue(chunks.size > 1)
        assertTrue(chunks.all { it.length <= limit && it.endsWith(".") })
        // Joining the chunks with single spaces must give back the trimmed text, so splits happen
        // only at the spaces between sentences.
        assertEquals(sentence.repeat(250).trim(), chunks.joinToString(" "))
        // remainingChunks counts every chunk while none has finished.
        assertEquals(chunks.size, speaker.remainingChunks)
    }
}
