package unnamed;

/** The install panel's and the label's return value (what kotlin.Unit is to a composable lambda). */
public final class UnitResult {
    public static final UnitResult INSTANCE = new UnitResult();
}
