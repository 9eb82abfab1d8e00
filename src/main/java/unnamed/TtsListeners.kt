package unnamed

import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener

/** The engine is ready: a request made before then is spoken now. */
class TtsInitListener(private val speaker: TextToSpeechSpeaker) : TextToSpeech.OnInitListener {
    override fun onInit(status: Int) {
        if (status != TextToSpeech.SUCCESS) return
        speaker.ready = true
        val pending = speaker.pendingRequest ?: return
        speaker.pendingRequest = null
        speaker.speak(pending.first as String, pending.second as String)
    }
}

/** Counts the spoken chunks down; the speaking state clears after the last one or on an error. */
class TtsProgressListener(private val speaker: TextToSpeechSpeaker) : UtteranceProgressListener() {
    override fun onStart(utteranceId: String?) {}

    override fun onDone(utteranceId: String?) {
        speaker.remainingChunks -= 1
        if (speaker.remainingChunks <= 0) speaker.state.value = null
    }

    @Deprecated("Deprecated in the platform")
    override fun onError(utteranceId: String?) {
        speaker.remainingChunks = 0
        speaker.state.value = null
    }
}
