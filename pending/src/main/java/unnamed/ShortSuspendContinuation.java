/*
 * Fields page, result and label carry state between calls, and t is the entry point on resumption.
 */
package unnamed;

// Continuation state for SessionRepository.fetchMessagesPage.
public final class ShortSuspendContinuation extends za0 {
    public short page;
    public Object result;
    public int label;
    public final SessionRepository repository;

    public ShortSuspendContinuation(SessionRepository repository, za0 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object t(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchMessagesPage(null, 0, this);
    }
}
