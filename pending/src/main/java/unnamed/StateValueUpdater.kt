package unnamed

public suspend fun StateValueUpdater(animatable: oe, loading: Boolean, logEntry: qc3, callback: e01) {
    // loading maps to 1.0f, otherwise 0.0f; callback runs after oe.a returns.
    oe.a(animatable, if (loading) 1.0f else 0.0f, logEntry, 12)
    callback.a()
}

// Turns the pending value into one of two interactions, emits it if there is a target, then clears it.
public suspend fun PendingValueRelease(state: x12, released: Boolean, target: w02?) {
    val value = state.value as wl2? ?: return
    val interaction: md1 = if (released) xl2(value) else vl2(value)
    if (target != null) {
        target.a(interaction)
    }
    // Cleared even when target is null, so a repeat call returns early.
    state.value = null
}
