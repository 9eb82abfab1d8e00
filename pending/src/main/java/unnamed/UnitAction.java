/*
 * A no-argument action that calls owner.release() once and returns jt3.a. Mode 0, mode 1 and every
 * other byte value all take that same release call.
 */
package unnamed;

public final class UnitAction implements e01 {

    public final ScopeOwner owner;
    public final byte mode;

    public UnitAction(ScopeOwner owner, byte mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object a() {
        byte mode = this.mode;

        jt3 unit = jt3.a;
        ScopeOwner owner = this.owner;

        switch (mode) {
            default:
            case 0:
                owner.release();
                break;
            case 1:
                owner.release();

        }

        return unit;
    }
}
