package unnamed

internal object DragGestureDetector {
    suspend fun detectDrag(sc: xg3, reset: Long, records: mr2): wk0 {
        val raw = bm0.e(sc, reset, pk2(records, 9))
        // The packed offset in records is not the unspecified marker.
        if (raw != null && (records.f and 0x7fffffff7fffffffL) != 9205357640488583168L) {
            return wk0.Drag
        }
        // Without a drag, the first entry of sc.j.x.a decides between Up and Cancel.
        val qj = sc.j.x.a.first()
        return if (ss1.o(qj)) {
            qj.a()
            wk0.Up
        } else {
            wk0.Cancel
        }
    }

    // Waits for a down that comes at least 40 ms after the given up.
    suspend fun resetGesture(sc: xg3, firstUp: qj2): qj2 {
        var current: qj2
        val deadline: Long
        sc.e()
        // For example, an up at 1000 skips every down before 1040.
        deadline = 40L + firstUp.b
        do {
            // Earlier downs are read and discarded until one reaches the deadline.
            current = xi3.b(sc, 3)
        } while (current.b < deadline)
        return current
    }

}
