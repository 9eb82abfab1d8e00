package unnamed;

/**
 * f is the shared instance, and get ignores its index and always hands back the one g built from
 * 1.0f and 1500.0f.
 */
public final class wg0 implements eg {
    public static final wg0 f = new wg0();
    public static final uu0 g = new uu0(1.0f, 1500.0f);

    @Override
    public final lu0 get(int i) {
        return g;
    }
}
