package unnamed;

/** The companion object of SessionListViewModel (its statics live on the class). */
public final class SessionListCompanion {
}
