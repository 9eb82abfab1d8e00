package unnamed;

import kotlinx.serialization.json.Json;

/** The default Json instance that app Json configurations start from. */
public final class CoroutineDispatcher {
    public static final Json DEFAULT = Json.Default;
}
