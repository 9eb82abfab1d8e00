package unnamed;

/** R8 outlines of the data classes' hashCode and toString: hash steps (hash + value hash) * multiplier, string builds. */
public final class HashHelpers {
    public static int mixIn(int hash, Object value, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }
    public static int mixInBoolean(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }
    public static int mixInValue(Object value, int hash, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }
}
