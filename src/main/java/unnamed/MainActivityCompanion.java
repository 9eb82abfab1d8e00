package unnamed;

/** MainActivity's companion object (MainActivity.Companion); callers only read it. */
public final class MainActivityCompanion {
}
