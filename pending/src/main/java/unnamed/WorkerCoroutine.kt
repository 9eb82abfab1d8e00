package unnamed

class WorkerCoroutine(
    private val owner: PriorityController,
    private val mode: Byte
) {
    // In mode 1 the argument is a Boolean flag; in the other modes it is the coroutine scope.
    suspend operator fun invoke(arg: Any?) {
        val selfRef = owner
        when (mode) {
            1.toByte() -> {
                // A true flag leaves the owner running; only false stops it.
                if (arg as Boolean) return
                selfRef.stop()
            }
            0.toByte() -> {
                selfRef.start(Priority.Default)
            }
            else -> {
                // Any mode other than 0 or 1 starts at UserInput priority.
                selfRef.start(Priority.UserInput)
            }
        }
    }
}
