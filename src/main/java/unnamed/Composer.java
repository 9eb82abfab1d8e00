package unnamed;

/** The composer under ChatOnboardingContent's name: its callers hand the slots the real composer wrapped in it. */
public final class Composer extends UiComposer {
    public Composer(androidx.compose.runtime.Composer composer) {
        super(composer);
    }

    /** The merged names ThemedContent calls: shouldExecute (O), startReplaceGroup (X), the group's end (p). */
    public boolean O(int flags, boolean parametersChanged) {
        return shouldExecute(flags, parametersChanged);
    }

    public void X(int key) {
        startReplaceGroup(key);
    }

    public void p(boolean isNode) {
        endGroup(isNode);
    }
}
