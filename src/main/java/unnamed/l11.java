package unnamed;

import androidx.compose.runtime.Composer;

/** The composer (ComposerImpl) under its merged name, with the merged names of the members SessionSettingsContent calls. */
public final class l11 {
    public final Composer composer;

    public l11(Composer composer) {
        this.composer = composer;
    }

    /** changed(value) */
    public boolean f(Object value) {
        return composer.changed(value);
    }

    /** changedInstance(value) */
    public boolean h(Object value) {
        return composer.changedInstance(value);
    }

    /** rememberedValue() */
    public Object L() {
        return composer.rememberedValue();
    }

    /** updateRememberedValue(value) */
    public void h0(Object value) {
        composer.updateRememberedValue(value);
    }

    /** startReplaceGroup(key) */
    public void X(int key) {
        composer.startReplaceGroup(key);
    }

    /** endReplaceGroup() */
    public void p(boolean unused) {
        composer.endReplaceGroup();
    }

    /** shouldExecute(parametersChanged, flags): the body runs unless the composer is skipping an unchanged group. */
    public boolean O(int flags, boolean parametersChanged) {
        return ComposerSentinels.shouldExecute(composer, flags, parametersChanged);
    }

    /** skipToGroupEnd() */
    public void R() {
        composer.skipToGroupEnd();
    }
}
