/*
 * Continuation object for xg3.m. t keeps the result, sets bit 31 of labelBits and calls
 * owner.m(0L, null, this) again.
 */
package unnamed;

public final class wg3 extends za0 {
    public final xg3 owner;
    public Object lastResult;
    public int labelBits;

    public wg3(xg3 owner, za0 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object t(Object result) {
        this.lastResult = result;
        this.labelBits |= 0x80000000;
        return this.owner.m(0L, null, this);
    }
}
