/*
 * Continuation frame following the Kotlin coroutine convention: its L$, B$, I$ and F$ fields carry
 * the suspending call's locals between suspensions. invokeSuspend records the result, flags the
 * label and resumes through AndroidContexts.resume with this frame.
 */
package unnamed;

public final class SuspendingContinuation2 extends ContinuationBase {
    public ArtifactSink L$0;
    public CapturedValue L$1;
    public ArtifactBuffer L$2;
    public CapturedVariable L$3;
    public byte B$0;
    public int I$0;
    public float F$0;
    public float F$1;
    public float F$2;
    public Object result;
    public int label;

    public SuspendingContinuation2(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The other arguments are null and 0, so the frame is what carries the saved state.
        return AndroidContexts.resume(null, 0, null, this);
    }
}
