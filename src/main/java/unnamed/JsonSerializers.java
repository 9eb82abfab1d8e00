/*
 * Static entry points that build a configured Json by starting from an existing instance's
 * settings.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonBuilder;
import kotlinx.serialization.json.JsonKt;

/** kotlinx.serialization's Json { } builder function. */
public final class JsonSerializers {
    public static Json create$default(Json from, Function1<JsonBuilder, Unit> builderAction) {
        // A new builder copies the settings of from, the block overrides them, and a new Json
        // comes back with from unchanged.
        return JsonKt.Json(from, builderAction);
    }
    public static Json create(Json from, Function1<JsonBuilder, Unit> builderAction) {
        return JsonKt.Json(from, builderAction);
    }
}
