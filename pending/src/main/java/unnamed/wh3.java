package unnamed;

/**
 * Captures two longs, a flag, a v40 and changed bits for zh3.d. g casts its first argument to l11
 * and checks that the second is an Integer but ignores its value. It sets bit 0 of changedBits,
 * passes that through it0.Q and returns jt3.a.
 */
public final class wh3 implements t01 {
    public final long anchorA;
    public final long anchorB;
    public final boolean flag;
    public final v40 modifierState;
    public final int changedBits;

    public wh3(long anchorA, long anchorB, boolean flag, v40 modifierState, int changedBits) {
        this.anchorA = anchorA;
        this.anchorB = anchorB;
        this.flag = flag;
        this.modifierState = modifierState;
        this.changedBits = changedBits;
    }

    @Override
    public final Object g(Object first, Object second) {
        l11 composer = (l11) first;
        ((Integer) second).getClass();
        int changed = it0.Q(this.changedBits | 1);
        zh3.d(this.anchorA, this.anchorB, this.flag, this.modifierState, composer, changed);
        return jt3.a;
    }
}
