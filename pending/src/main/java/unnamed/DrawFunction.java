/*
 * Function2 adapter that forwards the captured painter, style, tint and text to CloseableKt.draw,
 * using the first argument as the composer.
 */
package unnamed;

public final class DrawFunction implements Function2 {
    public final ModifierValue $painter;
    public final long $style;
    public final long $tint;
    public final ComposableFunction3 $text;

    public DrawFunction(ModifierValue modifierValue, long j, long j2, ComposableFunction3 composableFunction3, int i) {
        this.$painter = modifierValue;
        this.$style = j;
        this.$tint = j2;
        this.$text = composableFunction3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The last draw argument is built from the fixed value 3073, not from the Integer passed
        // in.
        int create = IntFactory.create(3073);
        CloseableKt.draw(this.$painter, this.$style, this.$tint, this.$text, composer, create);
        return Unit.INSTANCE;
    }
}
