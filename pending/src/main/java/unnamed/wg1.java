/*
 * Continuation object for xg1.c. t stores the resumed result and sets bit 31 of labelBits. It then
 * calls owner.c(null, this) again, passing itself, so the call can read the stored fields.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class wg1 extends za0 {
    public yf0 parentState;
    public xg1 pendingComposable;
    public LinkedHashMap savedValues;
    public String savedKey;
    public Object lastResult;
    public int labelBits;
    public final xg1 owner;

    public wg1(xg1 owner, jo completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object t(Object result) {
        this.lastResult = result;
        // The high bit is set on every resume. It is ORed in, so lower bits are kept.
        this.labelBits |= 0x80000000;
        return this.owner.c(null, this);
    }
}
