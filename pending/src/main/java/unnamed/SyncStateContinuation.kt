package unnamed

/** Saves the owner's pending input once it has loaded, then marks the input as saved. */
internal class SyncStateContinuation(
    private val owner: SuspendTarget,
) {

    suspend operator fun invoke() {
        owner.awaitLoaded()
        owner.pendingInput()?.let { (text, selection) ->
            owner.inputStore?.save(text, selection)
        }
        // Set even when nothing was pending or no input store exists.
        owner.inputSaved = true
    }
}
