/*
 * Draw callback for a rotating arc indicator. It scales an animated angle to degrees and rotates
 * the canvas around its centre by the sum of two animated offsets. It then draws one arc in the
 * main colour and one in the background colour, both with the same stroke. The canvas is saved
 * before the rotation and restored in finally, so the rotation does not carry over to later
 * drawing even if drawing throws.
 */
package unnamed;

public final class RotatingArcDrawer implements Callback {
    public final FloatSource $angle;
    public final long $backgroundColor;
    public final StrokeStyle $style;
    public final long $color;
    public final boolean $reverse;
    public final float $startAngle;
    public final float $sweep;
    public final FloatSource $translate;
    public final FloatSource $translate2;

    public RotatingArcDrawer(AnimatedFloat animatedFloat, int reverse, float f, float f2, AnimatedFloat animatedFloat2, AnimatedFloat animatedFloat3, long j, StrokeStyle strokeStyle, long j2) {
        this.$angle = animatedFloat;
        // Any nonzero int turns on reverse mode.
        this.$reverse = reverse != 0;
        this.$startAngle = f;
        this.$sweep = f2;
        this.$translate = animatedFloat2;
        this.$translate2 = animatedFloat3;
        this.$color = j;
        this.$style = strokeStyle;
        this.$backgroundColor = j2;
    }

    @Override
    public final Object invoke(Object obj) {
        long j = this.$color;
        StrokeStyle strokeStyle = this.$style;
        long j2 = this.$backgroundColor;
        DrawScope drawScope = (DrawScope) obj;
        // The source value is scaled by 360, so 0.25 becomes 90 degrees.
        float floatValue = ((Number) this.$angle.getValue()).floatValue() * 360.0f;
        boolean z = this.$reverse;
        float f2 = this.$startAngle;
        // in reverse mode the sweep is added unless the area is taller than it is wide
        if (z && !(Float.intBitsToFloat((int) (drawScope.packedSize() & 4294967295L)) > Float.intBitsToFloat((int) (drawScope.packedSize() >> 32)))) {
            f2 += this.$sweep;
        }
        // Converts the start offset from a length along the circumference into degrees by dividing
        // by the width through toPx times pi. For example, an offset of 50 on a width of 100 px
        // gives 50 / 314.16 * 360, about 57.3 degrees.
        float f3 = f2 / ((float) (drawScope.toPx(Float.intBitsToFloat((int) (drawScope.packedSize() >> 32))) * 3.141592653589793d)) * 360.0f;
        float floatValue2 = ((Number) this.$translate.getValue()).floatValue();
        // The canvas rotation is the sum of both animated translations.
        float floatValue3 = ((Number) this.$translate2.getValue()).floatValue() + floatValue2;
        long center = drawScope.center();
        DrawContext drawContext = drawScope.drawContext();
        // The save token goes to restoreState in finally, which undoes the rotation applied inside
        // the try block.
        long save = drawContext.save();
        drawContext.transform().flush();
        try {
            ((CrashLoopBreaker) drawContext.canvas).rotate(floatValue3, center);
            // The arc starts past the angle plus min(angle, offset) and covers the rest of the
            // circle, less that amount on each side. For example, an angle of 90 and an offset of
            // 30 give a start of 120 and a sweep of 360 - 90 - 60 = 210.
            SpinnerKt.drawArc(drawScope, Math.min(floatValue, f3) + floatValue, (360.0f - floatValue) - (Math.min(floatValue, f3) * 2.0f), j, strokeStyle);
            // This arc runs from 0 through the scaled angle in the background colour.
            SpinnerKt.drawArc(drawScope, 0.0f, floatValue, j2, strokeStyle);
        } finally {
            HashUtils.restoreState(drawContext, save);
        }
        return Unit.INSTANCE;
    }
}
