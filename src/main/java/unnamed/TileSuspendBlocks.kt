package unnamed

import dev.opencode.android.system.ServerTileService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The tile's listener coroutine: applies every server state to the tile while it listens. */
class TileSuspendBlocks(private val tile: ServerTileService, completion: Continuation<*>?, kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (tile.serviceModel.value as ServerEventSink).state.collect { tile.applyState(it) }
    }
}
