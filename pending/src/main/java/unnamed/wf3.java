package unnamed;

/**
 * Makes F return false for every cause. Everything else comes from df1, built with the given
 * parent.
 */
public final class wf3 extends df1 {
    @Override
    public final boolean F(Throwable cause) {
        return false;
    }

    public wf3(bf1 parent) {
        super(parent);
    }
}
