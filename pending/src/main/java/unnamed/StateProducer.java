/*
 * Builds one ao2 per argument and flags a null argument. Kind 0 adds mg1.B and true, while other
 * kinds pass null and false.
 */
package unnamed;

public final class StateProducer extends xn2 {
    public final byte kind;

    public StateProducer(e01 action, byte kind) {
        super(action);
        this.kind = kind;
    }

    @Override
    public final ao2 a(Object arg) {
        if (this.kind == 0) {
            ao2 result = new ao2(this, arg, arg == null, mg1.B, null, true);
            return result;
        }
        return new ao2(this, arg, arg == null, null, null, false);
    }
}
