package unnamed;

import android.view.View;

// Applies the enabled flag to the target chosen by kind and returns the matching disposer.
public final class ProcessorFunction implements p01 {
    public final byte kind;
    public final Object target;
    public final boolean enabled;

    public ProcessorFunction(Object target, boolean enabled, byte kind) {
        this.kind = kind;
        this.target = target;
        this.enabled = enabled;
    }

    /**
     * Kinds other than 0 and 1 take the default branch, so the target must then be a
     * ToggleableTarget or the cast fails.
     */
    @Override
    public final Object j(Object p) {
        switch (this.kind) {
            case 0: {
                EnabledPair update = (EnabledPair) this.target;
                // Kind 0 and the default branch require p to be an ActionEvent; kind 1 ignores p.
                ActionEvent event = (ActionEvent) p;
                update.first.setChecked(this.enabled);
                update.second.setEnabled(this.enabled);
                return new ToggleAction(event, update, (byte) 0);
            }
            case 1: {
                View view = (View) this.target;
                view.setKeepScreenOn(this.enabled);
                return new ScreenOnFunction(view, (byte) 7);
            }
            default: {
                ToggleableTarget update = (ToggleableTarget) this.target;
                ActionEvent event = (ActionEvent) p;
                update.setEnabled(this.enabled);
                return new ToggleAction(event, update, (byte) 1);
            }
        }
    }
}
