/*
 * Keeps one cache state in a MutableStateFlow that observers collect and writers replace.
 * currentState casts the current value to CacheState, while updateState checks kind and version
 * inside a compare-and-set loop and retries whenever another writer changed the value between its
 * read and its write.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class DataStoreHolder {
    val state: MutableStateFlow<Any?>

    constructor() {
        state = MutableStateFlow<Any?>(UninitializedState)
    }

    constructor(size: Int) {
        state = MutableStateFlow<Any?>(IntArray(size))
    }

    suspend fun collect(collector: FlowCollector<Any?>) {
        state.collect(collector)
    }

    fun currentState(): CacheState {
        return state.value as CacheState
    }

    /**
     * Stores [newState] unless the current state is final or already holds
     * data with a version at least as new; returns the state left in place.
     */
    fun updateState(newState: CacheState): CacheState {
        var currentState: Any?
        var updated: CacheState
        // The loop repeats until compareAndSet succeeds, so the choice of what to keep is always
        // made against the value that is actually replaced.
        do {
            currentState = state.value
            updated = currentState as CacheState
            when {
                updated is ErrorState || updated == UninitializedState -> updated = newState
                // Older or equal versions are dropped: with version 3 stored, a new version 3
                // keeps the old data, while version 4 replaces it.
                updated is DataState -> if (newState.version > updated.version) updated = newState
                updated is FinalState -> {}
                updated is UnexpectedState ->
                    error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                else -> throw NoWhenBranchMatchedException()
            }
        } while (!state.compareAndSet(currentState, updated))
        // The returned state may be the unchanged current one, not newState.
        return updated
    }
}
