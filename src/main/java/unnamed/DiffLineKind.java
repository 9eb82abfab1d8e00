package unnamed;

/**
 * Constant order fixes ordinal values, so reordering changes ordinal() and compareTo results.
 */
public enum DiffLineKind {
    CONTEXT,
    ADDED,
    REMOVED,
    HUNK,
    NOTE;

    DiffLineKind() {
    }
}
