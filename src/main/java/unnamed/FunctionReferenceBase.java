package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

/** A bound function reference (Kotlin's FunctionReferenceImpl); the decompiled reference classes extend it. */
public abstract class FunctionReferenceBase extends FunctionReferenceImpl {
    public FunctionReferenceBase(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
