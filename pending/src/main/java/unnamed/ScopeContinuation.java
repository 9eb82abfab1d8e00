/*
 * A resumption frame for owner. resumeWith stores the incoming result and sets the top bit of
 * flags. It then calls owner.resume with null, 0 and this frame, so the resumed code can read back
 * result and the other public fields it left here.
 */
package unnamed;

public final class ScopeContinuation extends ContinuationBase {

    public ScopeState scopeState;
    public ScopeEntry entry;
    public String text;
    public String[] parts;
    public int index;
    public int count;
    public int position;
    public final ScopeState owner;
    public Object result;
    public int flags;

    public ScopeContinuation(ScopeState owner, ContinuationBase callerRef) {
        super(callerRef);
        this.owner = owner;
    }

    @Override
    public final Object resumeWith(Object result) {
        this.result = result;

        this.flags |= 0x80000000;

        return this.owner.resume((Object) null, 0, this);
    }
}
