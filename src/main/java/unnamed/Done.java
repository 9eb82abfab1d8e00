package unnamed;

/** The git row's return value (what kotlin.Unit is to a composable lambda). */
public final class Done {
    public static final Done INSTANCE = new Done();
}
