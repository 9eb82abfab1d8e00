/*
 * Turns incoming input events into overlay deltas and velocity readings. shouldRefresh takes the
 * first entry of a request and queues its history points and current position as Rect values on an
 * unlimited channel. Each offset is a Long holding two float bit patterns, with x in the high 32
 * bits and y in the low 32. updateBounds adds the given event to the x and y velocity trackers,
 * drains and merges whatever is queued, dispatches the merged delta, then reports the current
 * velocity.
 */
package unnamed

import kotlinx.coroutines.channels.Channel

class RouteOverlayController(
    host : OverlayHost,
    callback : LaunchingCallback, density : Density) : OverlayBase (host, callback, density) {
    var overlay : Overlay? = null
    val eventChannel = Channel<Rect>(Channel.UNLIMITED);

    public override suspend fun updateBounds(target : OverlayHost, event : Rect) {
        var delta = event
        val tracker = this.tracker;
        tracker.xTracker.addPoint(java.lang.Float.intBitsToFloat((event.offset shr 32).toInt()), event.timeMillis);
        tracker.yTracker.addPoint(java.lang.Float.intBitsToFloat((event.offset and 0xFFFFFFFFL).toInt()), event.timeMillis);
        // Only the merged result of the drained items is added to the trackers, not each queued
        // point on its own.
        val pending = collapseFlow(eventChannel)
        if (pending != null) {
            tracker.xTracker.addPoint(java.lang.Float.intBitsToFloat((pending.offset shr 32).toInt()), pending.timeMillis);
            tracker.yTracker.addPoint(java.lang.Float.intBitsToFloat((pending.offset and 0xFFFFFFFFL).toInt()), pending.timeMillis);
            delta = delta.merge(pending)
        }
        dispatch { applyDelta(target, delta) }
        // Passing Float.MAX_VALUE to both trackers asks for their velocity with no cap on either
        // axis.
        val velocity = packVelocity(tracker.xTracker.velocity(Float.MAX_VALUE), tracker.yTracker.velocity(Float.MAX_VALUE));
        onVelocity(PackedVelocity(velocity));
    }
    fun shouldRefresh(request : RefreshRequest) : Boolean {
        var i = false;
        request.entries.firstOrNull()?.let { session ->
            session.history().forEach { item ->
                // flips the sign of both packed float halves
                val l = item.position xor -0x7FFFFFFF80000000L
                // Points whose adjusted axis value is exactly 0.0f are skipped, so they are never
                // queued.
                if (this.host.toAxisValue(this.host.adjust(l)) != 0.0f) {
                    i = eventChannel.trySend(Rect(l, item.timeMillis, false)).isSuccess || i
                }
            }
            val l = session.position xor -0x7FFFFFFF80000000L
            // A request of kind 12 queues the current position even when its axis value is zero,
            // and the flag is stored in the Rect.
            val z = request.kind == 12
            if (this.host.toAxisValue(this.host.adjust(l)) != 0.0f || z) {
                i = eventChannel.trySend(Rect(l, session.timeMillis, z)).isSuccess || i
            }
        }
        // The result is true when at least one send succeeded or when active is set; otherwise it
        // is false.
        if (i || active) return true;
        return false
    }
    companion object {
        // drains everything queued right now and merges it into one delta
        @JvmStatic
        fun collapseFlow(channel : Channel<Rect>) : Rect? {
            val next = { channel.tryReceive().getOrNull() }
            var merged : Rect? = null;
            // The sequence ends at the first null from tryReceive, so an empty channel yields no
            // items and the function returns null.
            for (item in sequence { while (true) yield(next() ?: break) }) {
                val previous = merged;
                merged = if (previous == null) { item } else {
                    previous.merge(item);
                }
            }
            return merged;
        }
    }
}
