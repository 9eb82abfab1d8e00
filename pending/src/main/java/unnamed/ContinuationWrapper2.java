/*
 * Resumes engine's suspended work. resumeWith stores the result in value and sets the top bit of
 * flags. It then re-enters engine.resume with a null first argument and this frame, whose public
 * fields hold the rest of the state.
 */
package unnamed;

public final class ContinuationWrapper2 extends ContinuationBase {

    public final Engine engine;
    public int step;
    public int mark;
    public StateHolder stateHolder;
    public Object[] slots;
    public Object value;
    public int flags;

    public ContinuationWrapper2(Engine engine, ContinuationBase stepServerError) {
        super(stepServerError);
        this.engine = engine;
    }

    @Override
    public final Object resumeWith(Object result) {
        this.value = result;

        this.flags |= 0x80000000;

        return this.engine.resume((Object) null, this);
    }
}
