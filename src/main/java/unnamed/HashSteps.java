package unnamed;

/** R8 outlines of the data classes' hashCode and toString: hash steps (hash + value hash) * multiplier, string builds. */
public final class HashSteps {
    public static int addString(int hash, Object value, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }
    public static int addLong(int hash, int multiplier, long value) {
        return (hash + Long.hashCode(value)) * multiplier;
    }
}
