/*
 * Wraps config and content so g can render them through TextComposables.render with the stored
 * flags, then return jt3.a.
 */
package unnamed;

public final class ConfigurableLambda implements t01 {
    public final t01 content;
    public final byte changed;
    public final pn3 config;

    public ConfigurableLambda(pn3 config, t01 content, int changed) {
        this.config = config;
        this.content = content;
        // The cast keeps only the low eight bits, so 257 becomes 1.
        this.changed = (byte) changed;
    }

    @Override
    public final Object g(Object composerArg, Object changedArg) {
        l11 composer = (l11) composerArg;
        int changedFlags = it0.Q(this.changed | 1);
        TextComposables.render(this.config, this.content, composer, changedFlags);
        return jt3.a;
    }
}
