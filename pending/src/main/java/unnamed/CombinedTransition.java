/*
 * Function2 that bundles a settings object, a modifier value, two effect functions, a shape and
 * five long timings, and when invoked with a Composer hands all of them to Transitions.render.
 */
package unnamed;

public final class CombinedTransition implements Function2 {
    public final ModifierValue scheme;
    public final SettingsOptions config;
    public final Shape layout;
    public final Function2 leadingEffect;
    public final Function2 trailingEffect;
    public final long durationIn;
    public final long durationOut;
    public final long delayIn;
    public final long delayOut;
    public final long offset;

    /**
     * Parameter names do not match the fields: layout becomes trailingEffect, shape becomes
     * layout, and paramLong1 to paramLong4 and a become durationIn, durationOut, delayIn, delayOut
     * and offset.
     */
    public CombinedTransition(SettingsOptions config, ModifierValue scheme, Function2 function1, Function2 layout, Shape shape, long paramLong1, long paramLong2, long paramLong3, long paramLong4, long a, int cmp) {
        this.config = config;
        this.scheme = scheme;
        this.leadingEffect = function1;
        this.trailingEffect = layout;
        this.layout = shape;
        this.durationIn = paramLong1;
        this.durationOut = paramLong2;
        this.delayIn = paramLong3;
        this.delayOut = paramLong4;
        this.offset = a;
    }

    @Override
    public final Object invoke(Object obj, Object i) {
        Composer composer = (Composer)obj;
        ((Integer) i).getClass();
        // updateChangedFlags(7) supplies the change mask passed as render's last argument.
        int changed = IntFactory.updateChangedFlags(7);
        long durationIn = this.durationIn;
        long durationOut = this.durationOut;
        long delayIn = this.delayIn;
        long delayOut = this.delayOut;
        long offset = this.offset;
        Transitions.render(this.config, this.scheme, this.leadingEffect, this.trailingEffect, this.layout, durationIn, durationOut, delayIn, delayOut, offset, composer, changed);
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
