/*
 * get() returns getValue() of the x12 held in the inherited field g; a() forwards to get(), and
 * d() reads pr2.a and then returns this same object.
 */
package unnamed;

public final class DelegatingStateValue extends o12 implements fh1 {
    public DelegatingStateValue(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    public final Object a() {
        return get();
    }

    @Override
    public final yg1 d() {
        pr2.a.getClass();
        return this;
    }

    @Override
    public final Object get() {
        return ((x12) this.g).getValue();
    }
}
