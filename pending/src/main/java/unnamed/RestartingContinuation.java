/*
 * Continuation for SessionRepository.getHttpClient: t stores the resumed value and calls
 * getHttpClient again, passing itself.
 */
package unnamed;

public final class RestartingContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final SessionRepository owner;

    public RestartingContinuation(SessionRepository sessionRepository, ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = sessionRepository;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        // By Kotlin coroutine convention, the sign bit marks this continuation as resumed for the
        // re-entered call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getHttpClient(0, null, null, this);
    }
}
