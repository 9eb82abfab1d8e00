/*
 * Captures the owner's snapshot region when it is non-empty and the target is not Detached,
 * optionally sends a notification sized to that region, and passes the captured clip to the
 * handler.
 */
package unnamed

internal class NotificationCoroutine(
    private val owner: NotificationOwner,
    private val notify: Boolean,
) {

    suspend fun run() {
        var clip: AnnotatedText? = null

        if (!Regions.isEmpty(owner.snapshot().bounds) && owner.target !is Detached) {
            val region = owner.snapshot()
            clip = Snapshots.capture(region)

            if (notify) {
                val bounds = region.bounds
                val size = Regions.size(bounds)
                val span = spacer(size, size)
                val message = NotificationOwner.build(region.id, span)
                owner.channel.send(message)
                owner.setMode(Mode.None)
            }
        }

        // clip stays null unless the capture branch ran, so the handler is only called after a
        // capture.
        if (clip != null) {
            val sink = owner.handler
            if (sink != null) {
                val data = Delays.toAnnotatedClipData(clip)
                (sink as Callback).onResult(data)
            }
        }
    }
}
