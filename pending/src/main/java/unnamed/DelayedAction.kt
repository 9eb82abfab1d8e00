/*
 * Runs one dispatch on the scheduler's timer, passing the delay as its second argument, or as its
 * first when reverse is set.
 */
package unnamed

class DelayedAction(private val scheduler: DelayScheduler, private val reverse: Boolean, private val delay: Long) {
        suspend fun invoke() {
            val s = scheduler.timer
            if (!reverse) {
                s.dispatch(0, delay)
            } else {
                s.dispatch(delay, 0)
            }
        }
    }
