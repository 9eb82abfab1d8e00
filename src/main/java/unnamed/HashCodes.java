package unnamed;

/** R8 outlines of the data classes' hashCode and toString: hash steps (hash + value hash) * multiplier, string builds. */
public final class HashCodes {
    public static int mixString(int hash, Object value, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }
    public static int mix(int hash, Object value, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }
    public static int mixList(Object value, int hash, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }
}
