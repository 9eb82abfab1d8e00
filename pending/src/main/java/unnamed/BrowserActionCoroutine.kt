// Library cases of BrowserActionCoroutine left out of the build (merged library code; the real library holds it)
package unnamed

class BrowserActionCoroutine {
    // Runs block on the connection, inside a transaction when asked; a writing
    // transaction syncs the change tracker before and refreshes it afterwards.
    suspend fun runOnConnection(connection: DbConnection, block: (Any?) -> Any?, database: DatabaseHandle, inTransaction: Boolean, readOnly: Boolean): Any? {
        if (!inTransaction) {
            // Without a transaction, the change tracker is neither synced nor refreshed.
            return block((connection as RawConnectionSource).rawConnection)
        }
        // A write transaction is IMMEDIATE, so it takes the write lock when it begins.
        val mode = if (readOnly) TransactionMode.DEFERRED else TransactionMode.IMMEDIATE
        if (!readOnly) {
            // Only the outermost write transaction syncs; nested ones skip it.
            if (!connection.inTransaction()) {
                database.changeTracker.sync()
            }
        }
        val result = connection.withTransaction(mode) { block((it as RawConnectionSource).rawConnection) }
        if (readOnly) {
            return result
        }
        // Refresh runs only once the outermost transaction has ended.
        if (!connection.inTransaction()) {
            val tracker = database.changeTracker
            tracker.refresher.refresh(tracker.onRefreshScheduled, tracker.onRefreshCompleted)
        }
        return result
    }
}
