/*
 * Function object for composition. When the composer agrees to render, it wraps the elevation and
 * content in a remembered ElevatedContent lambda and passes that, with the duration and text
 * style, to StringUtils.provideStyle. Otherwise it skips the group.
 */
package unnamed;

public final class ComposableContentLambda2 implements Function2 {
    public final long duration;
    public final TextStyle style;
    public final float elevation;
    public final SettingsOptions content;

    public ComposableContentLambda2(long duration, TextStyle style, float elevation, SettingsOptions content) {
        this.duration = duration;
        this.style = style;
        this.elevation = elevation;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer currentComposer = (Composer) composer;
        int flags = ((Number) changed).intValue();
        // Bit 0 of the changed flags and whether the low two bits differ from 2 decide rendering.
        // For example, flags 2 gives (0, false) and flags 3 gives (1, true).
        if (currentComposer.shouldRender(flags & 1, (flags & 3) != 2)) {
            SettingsOptions lambda = CloneIcons.rememberLambda(-1767363041, new ElevatedContent(this.elevation, this.content), currentComposer);
            long duration = this.duration;
            TextStyle style = this.style;
            StringUtils.provideStyle(duration, style, lambda, currentComposer, 384);
        } else currentComposer.skipGroup();
        return Unit.INSTANCE;
    }
}
