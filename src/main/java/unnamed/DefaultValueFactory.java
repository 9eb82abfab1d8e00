/*
 * A no-argument function that returns a value picked by kind. These are kotlinx serializers for
 * maps and lists, Compose mutable states with a starting value, Unit, today's date as text or a
 * random UUID. Some cases first read a companion object and then ignore it. Kinds without a case
 * return null.
 */
package unnamed;

import dev.opencode.android.MainActivity;
import dev.opencode.android.api.KeyConnectRequest;
import dev.opencode.android.api.McpServerDto;
import dev.opencode.android.api.McpServerListResponse;
import dev.opencode.android.api.ModelDto;
import dev.opencode.android.api.ModelListResponse;

import java.time.LocalDate;
import java.util.UUID;

import kotlin.Unit;
import kotlinx.serialization.KSerializer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.JsonObjectSerializer;

/**
 * kind picks what invoke() yields. Cases that use new, such as 19 and 25 to 28, give a fresh
 * object on every call.
 */
public final class DefaultValueFactory implements Function0 {
    /**
     * kind is fixed in the constructor, so each instance always returns the same sort of value.
     */
    public final byte kind;

    public DefaultValueFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 2:
                KeyConnectRequest.Companion keyCompanion = KeyConnectRequest.Companion;
                KSerializer stringSerializer = StringSerializer.INSTANCE;
                // Kind 2 gives a serializer for a map with String keys and String values.
                return BuiltinSerializersKt.MapSerializer(stringSerializer, stringSerializer);
            case 16:
                MainActivityCompanion activityCompanion = MainActivity.Companion;
                return Unit.INSTANCE;
            case 17:
                MainActivityCompanion activityCompanion2 = MainActivity.Companion;
                return TextBoundaryFinder.mutableStateOf(Boolean.FALSE);
            case 19:
                McpServerListResponse.Companion companion = McpServerListResponse.Companion;
                return BuiltinSerializersKt.ListSerializer(McpServerDto.$serializer.INSTANCE);
            case 20:
                return TextBoundaryFinder.mutableStateOf(Boolean.FALSE);
            case 21:
                return TextBoundaryFinder.mutableStateOf("");
            case 22:
                return TextBoundaryFinder.mutableStateOf("");
            case 23:
                return TextBoundaryFinder.mutableStateOf("https://");
            case 24:
                LocalDate now = LocalDate.now();
                Intrinsics.checkNotNullExpressionValue(now, "now(...)");
                // LocalDate.toString gives the ISO-8601 year-month-day text for the device's
                // current date.
                String localDate = now.toString();
                Intrinsics.checkNotNullExpressionValue(localDate, "toString(...)");
                return localDate;
            case 25:
                return UUID.randomUUID();
            case 26:
                ModelDto.Companion companion2 = ModelDto.Companion;
                // Kinds 26 and 27 build the same list-of-JsonObject serializer.
                return BuiltinSerializersKt.ListSerializer(JsonObjectSerializer.INSTANCE);
            case 27:
                ModelDto.Companion companion3 = ModelDto.Companion;
                return BuiltinSerializersKt.ListSerializer(JsonObjectSerializer.INSTANCE);
            case 28:
                ModelListResponse.Companion companion4 = ModelListResponse.Companion;
                return BuiltinSerializersKt.ListSerializer(ModelDto.$serializer.INSTANCE);
        }
        // Kinds with no case in this switch, such as 0 or 18, yield null.
        return null;
    }
}
