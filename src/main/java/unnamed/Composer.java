package unnamed;

/** The composer under ChatOnboardingContent's name: its callers hand the slots the real composer wrapped in it. */
public final class Composer extends UiComposer {
    public Composer(androidx.compose.runtime.Composer composer) {
        super(composer);
    }
}
