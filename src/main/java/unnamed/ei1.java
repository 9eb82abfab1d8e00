package unnamed;

/** koin-compose's currentKoinScope() under its merged name. */
public final class ei1 {
    public static DiScope a(l11 composer) {
        return KoinScopes.current(composer.composer);
    }
}
