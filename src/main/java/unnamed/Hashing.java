package unnamed;

/** R8 outlines of the data classes' hashCode and toString: hash steps (hash + value hash) * multiplier, string builds. */
public final class Hashing {
    public static int mix(int hash, Object value, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }
}
