package unnamed;

public abstract class OptionalFlags {

    public final boolean flagA;
    public final boolean flagB;

    // a flag is set when its bit in flags is clear
    public OptionalFlags(final int flags) {
        // flags 0 sets both, 3 sets neither, and 1 sets only flagB.
        flagA = (flags & 1) == 0;
        flagB = (flags & 2) == 0;
    }

}
