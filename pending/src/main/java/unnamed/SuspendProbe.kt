/*
 * Awaits a gesture or, in an endless loop, mirrors each Initial-pass event's press state onto a
 * sheet.
 */
package unnamed

suspend fun SessionHolder.probeSession(kind: EventPass) = Gestures.awaitGesture(this, kind)

suspend fun SessionHolder.probeSessionLoop(sheet: SheetContent) {
    // Runs until the coroutine is cancelled
    while (true) {
        val event = this.awaitEvent(EventPass.Initial)
        sheet.setPressed(!InputEvents.isReleased(event))
    }
}
