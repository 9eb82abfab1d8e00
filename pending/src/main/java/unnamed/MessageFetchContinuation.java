/*
 * Continuation that, when resumed, saves the result and re-enters its owner's execute with itself
 * as the continuation.
 */
package unnamed;

import dev.opencode.android.api.SessionMessageDto;

public final class MessageFetchContinuation extends ContinuationBase {
    public final SuspendFunctionOwner owner;
    public SessionMessageDto message;
    public String sessionId;
    public Object result;
    public int state;
    public Throwable failure;

    public MessageFetchContinuation(SuspendFunctionOwner owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets state's top bit, keeping the lower bits, before execute is called again.
        this.state |= 0x80000000;
        return this.owner.execute(null, this);
    }
}
