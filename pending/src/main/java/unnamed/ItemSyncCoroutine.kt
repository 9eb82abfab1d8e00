/*
 * Repeatedly fetches a primary and a fallback item list and updates the selected and output
 * buffers from the primary list, stopping after the first pass that finds a stale condition.
 */
package unnamed

internal class ItemSyncCoroutine(
    private val sink: ArtifactSink,
    private val selectedRef: ArtifactBuffer,
    private val outputRef: ArtifactBuffer,
) {
    suspend fun SessionHolder.run() {
        var stale = false

        while (!stale) {
            val primary = fetch(Dispatcher.Main)

            // all on an empty list is true, so an empty primary list also marks the data stale.
            if (primary.items.all { MapUtils.isHidden(it) }) stale = true

            for (i in primary.items) {
                if (i.isActive() || MapUtils.matchesFilter(i, config.filter, options())) {
                    stale = true
                    break
                }
            }

            if (primary.status == 2) {
                stale = true
                sink.flag = true
            }

            val fallback = fetch(Dispatcher.Final)

            for (i in fallback.items) {
                if (i.isActive()) {
                    stale = true
                    break
                }
            }

            if (SetUtils.sameSet(primary, selectedRef.value.id)) {
                val match = primary.items.firstOrNull { it.isDefault }
                if (match == null) {
                    stale = true
                    // With stale set, continue ends the loop without touching either buffer.
                    continue
                }
                selectedRef.value = match
                outputRef.value = match
            } else {
                // If no item has the selected id, outputRef is set to null.
                outputRef.value = primary.items.firstOrNull {
                    Ids.equals(it.id, selectedRef.value.id)
                }
            }
        }
    }
}
