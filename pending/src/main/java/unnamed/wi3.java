package unnamed;

/**
 * Continuation object for xi3.j. t stores the result, sets bit 31 of labelBits and re-enters
 * xi3.j(null, null, this).
 */
public final class wi3 extends za0 {
    public kj2 session;
    public xg3 owner;
    public Object lastResult;
    public int labelBits;

    public wi3(ya0 completion) {
        super(completion);
    }

    @Override
    public final Object t(Object result) {
        this.lastResult = result;
        this.labelBits |= 0x80000000;
        return xi3.j(null, null, this);
    }
}
