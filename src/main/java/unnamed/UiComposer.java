package unnamed;

import androidx.compose.runtime.Composer;

/** The composer under the git row's name, with the members it calls there. */
public final class UiComposer {
    public final Composer composer;

    public UiComposer(Composer composer) {
        this.composer = composer;
    }

    public boolean shouldExecute(int flags, boolean parametersChanged) {
        return ComposerSentinels.shouldExecute(composer, flags, parametersChanged);
    }

    public void startReplaceGroup(int key) {
        composer.startReplaceGroup(key);
    }

    public void endReplaceGroup(boolean unused) {
        composer.endReplaceGroup();
    }

    public void skipToGroupEnd() {
        composer.skipToGroupEnd();
    }

    public boolean shouldRender(int flags, boolean parametersChanged) {
        return shouldExecute(flags, parametersChanged);
    }

    public Object consume(androidx.compose.runtime.CompositionLocal local) {
        return composer.consume(local);
    }

    public void endGroup(boolean unused) {
        composer.endReplaceGroup();
    }
}
