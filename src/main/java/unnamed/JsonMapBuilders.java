package unnamed;

import java.util.Map;

import kotlinx.serialization.json.JsonElement;

/** kotlinx.serialization's JsonObjectBuilder puts over a plain map, under the name ActionContinuation calls; they hand on to HashUtils. */
public final class JsonMapBuilders {
    public static JsonElement putString(String value, Map map, String key) {
        return HashUtils.putString(value, map, key);
    }

    public static JsonElement putObject(Map value, Map map, String key) {
        return HashUtils.putObject(value, map, key);
    }
}
