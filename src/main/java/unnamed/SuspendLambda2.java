package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Kotlin's SuspendLambda as the merged coroutine bodies extend it: their create takes the completion first. The
 * library's create(value, completion) hands on to it.
 */
public abstract class SuspendLambda2 extends SuspendLambda {
    public SuspendLambda2(int arity, Continuation completion) {
        super(arity, completion);
    }

    public abstract Continuation create(Continuation completion, Object value);

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return create(completion, value);
    }
}
