/*
 * Builds one shared Json instance at class load from Json.Default and a JsonConfigBuilder made
 * with tag 25.
 */
package unnamed;

import kotlinx.serialization.json.Json;

public abstract class AppScope {
    public static final Json scope;

    static {
        JsonConfigBuilder serializerConfig = new JsonConfigBuilder((byte) 25);
        scope = JsonSerializers.create(Json.Default, serializerConfig);
    }
}
