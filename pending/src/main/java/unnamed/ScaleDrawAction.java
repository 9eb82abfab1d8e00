/*
 * Layer callback that reads the current value of state.animatable and sets several properties on
 * the given layer from it and from the stored offset, scale and brush.
 */
package unnamed;

public final class ScaleDrawAction implements p01 {
    public final ScaleState state;
    public final boolean enabled;
    public final float offset;
    public final float scale;
    public final g83 brush;

    public ScaleDrawAction(ScaleState state, boolean enabled, float offset, float scale, g83 brush) {
        this.state = state;
        this.enabled = enabled;
        this.offset = offset;
        this.scale = scale;
        this.brush = brush;
    }

    @Override
    public final Object j(Object p1) {
        kt2 graphicsLayer = (kt2) p1;
        ScaleState state = this.state;
        boolean shouldAnimate = ((Number) state.animatable.get()).floatValue() > 0.0F || enabled;

        // Progress-scaled offset minus the lower half of the packed value.
        graphicsLayer.q(((Number) state.animatable.get()).floatValue()
                * graphicsLayer.V(this.offset)
                - Float.intBitsToFloat((int) (graphicsLayer.w & 0xFFFFFFFFL)));
        // k gets y.b() times scale while the animatable value is above zero or enabled is set,
        // else 0; with scale 2 and y.b() of 10 that is 20.
        graphicsLayer.k(shouldAnimate ? graphicsLayer.y.b() * this.scale : 0.0F);
        graphicsLayer.l(this.brush);
        graphicsLayer.f(true);

        return jt3.a;
    }
}
