package unnamed;

/** The (empty) companion object of PromptRepository. */
public final class CompanionHolder {
}
