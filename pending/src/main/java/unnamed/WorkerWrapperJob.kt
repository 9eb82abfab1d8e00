/*
 * Runs a wrapper's work through dq2.P and turns every outcome into an r14: a k14 becomes p14 with
 * its f field, cancellation becomes n14, and anything else becomes q14(false).
 */
package unnamed

import java.util.concurrent.CancellationException

public suspend fun WorkerWrapperRun(wrapper: u14): Any? {
    return wrapper.e()
}

public suspend fun WorkerWrapperJob(wrapper: u14): Any? {
    val result: r14 = try {
        dq2.P(wrapper.l, { WorkerWrapperRun(wrapper) }) as r14
    } catch (e: k14) {
        p14(e.f)
    } catch (e: CancellationException) {
        n14()
    } catch (e: Throwable) {
        // Unexpected failures are also logged, with v14.a as the first argument.
        bq1.f().e(v14.a, "Unexpected error in WorkerWrapper", e)
        q14(false)
    }
    val holder = jr2()
    wrapper.g.o(jd(result, holder, wrapper, 7.toByte()))
    // The value left in the holder by the callback is the result.
    return holder.f
}
