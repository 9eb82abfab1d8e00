package unnamed;

/** Companion of ServerTileService (no members). */
public final class ServerTileCompanion {
}
