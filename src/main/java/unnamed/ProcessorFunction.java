package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function1;

// Applies the enabled flag to the target chosen by kind and returns the matching disposer.
public final class ProcessorFunction implements Function1 {
    public final byte kind;
    public final Object target;
    public final boolean enabled;

    public ProcessorFunction(Object target, boolean enabled, byte kind) {
        this.kind = kind;
        this.target = target;
        this.enabled = enabled;
    }

    /**
     * Kind 1 keeps the screen on while the effect lasts; the merged library kinds 0 and 2 (checked
     * and enabled toggles) are not built.
     */
    @Override
    public final Object invoke(Object p) {
        switch (this.kind) {
            case 1: {
                View view = (View) this.target;
                view.setKeepScreenOn(this.enabled);
                return new ScreenOnFunction(view, (byte) 7);
            }
            default:
                return null;
        }
    }
}
