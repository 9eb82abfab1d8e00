package unnamed

import android.content.Context

/** The chat's clipboard service, as the container provides it to the chat; no member of it is called in the code that remains. */
class ClipboardService(private val context: Context)
