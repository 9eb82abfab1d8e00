/*
 * One helper calls target.h(value), then d31.B on objects built from the target and the block; the
 * other returns t04.u0 of a jf0 built from its arguments.
 */
package unnamed

public suspend fun UpdateAndAwaitJob(target: w7, value: Any?, block: v01) {
    target.h(value)
    d31.B(o7(target, 3.toByte()), h(block, target, null, 8.toByte()))
}

public suspend fun ScopedRunnerJob(runner: nf0, input: xb0, block: t01): Any? {
    return t04.u0(jf0(runner, input, block, null))
}
