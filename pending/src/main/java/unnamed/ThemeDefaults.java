package unnamed;

public abstract class ThemeDefaults {

    /**
     * This is assigned once in the static block below, after qj0 is read.
     */
    public static final h41 defaultValue;

    static {
        // makes qj0 initialize before the default is read
        rg0 loaded = qj0.a;
        defaultValue = bs1.a;
    }

}
