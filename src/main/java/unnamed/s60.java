package unnamed;

/** The composer's empty slot marker (Composer.Empty) under its merged name. */
public final class s60 {
    public static final Object a = ComposerSentinels.EMPTY;
}
