/*
 * Branches on the byte tag: 0 casts the held object to xy2 and passes f.g() minus a.g() to uv0.B;
 * other tags cast it to am1 and call am1.l with 0.
 */
package unnamed

public class RetryContinuation2(private val cropDrawable: Byte, private val cropIfNeeded: kz2) {

    public suspend fun invokeSuspend(): Unit {
        when (cropDrawable.toInt()) {
            0 -> {
                val state = cropIfNeeded as xy2
                val remaining = state.f.g() - state.a.g()
                uv0.B(state, remaining)
            }
            else -> {
                val state = cropIfNeeded as am1
                am1.l(state, 0)
            }
        }
    }
}
