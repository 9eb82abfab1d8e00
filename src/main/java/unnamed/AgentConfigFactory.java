package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

/** OpencodeConfigStore's companion: the JSON of a permission rule and of an agent's tool switches. */
public final class AgentConfigFactory {
    /** A rule of an agent's "permissions" list, as the app writes them elsewhere: action, resource, effect. */
    public static JsonObject permission(String action, String effect, String resource) {
        Map<String, JsonElement> rule = new LinkedHashMap<>();
        rule.put("action", JsonElementKt.JsonPrimitive(action));
        rule.put("resource", JsonElementKt.JsonPrimitive(resource));
        rule.put("effect", JsonElementKt.JsonPrimitive(effect));
        return new JsonObject(rule);
    }

    /** Each named tool switched on or off. */
    public static JsonObject toolPermissions(String[] tools, boolean enabled) {
        Map<String, JsonElement> switches = new LinkedHashMap<>();
        for (String tool : tools) {
            switches.put(tool, JsonElementKt.JsonPrimitive(enabled));
        }
        return new JsonObject(switches);
    }
}
