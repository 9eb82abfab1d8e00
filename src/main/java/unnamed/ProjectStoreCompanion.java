package unnamed;

/** The (empty) companion object of ProjectStore. */
public final class ProjectStoreCompanion {
}
