package unnamed;

public final class NegatedSetFilter implements SingleArgFunction {
    public final byte kind;
    public final StringSetHolder stringSet;

    public NegatedSetFilter(final StringSetHolder stringSet, final byte kind) {
        this.kind = kind;
        this.stringSet = stringSet;
    }

    // True when the key is not in the set.
    @Override
    public Object invoke(final Object key) {
        // The key must be a String; any other type throws ClassCastException here.
        return !stringSet.strings().contains((String) key);
    }
}
