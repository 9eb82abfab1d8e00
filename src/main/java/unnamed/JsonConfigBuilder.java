package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.JsonBuilder;

/** Json { } configuration blocks, one per case. */
public final class JsonConfigBuilder implements Function1<JsonBuilder, Unit> {
    public final int f;

    public JsonConfigBuilder(byte b) {
        this.f = b;
    }

    @Override
    public Unit invoke(JsonBuilder builder) {
        switch (f) {
            case 11:
                // ProjectStore: stored projects stay readable when fields are added later.
                builder.setIgnoreUnknownKeys(true);
                break;
            case 20:
                // PromptRepository: stored prompts stay readable when fields are added later.
                builder.setIgnoreUnknownKeys(true);
                break;
            case 6:
                // OpencodeConfigStore: opencode.json is written indented, for people to read.
                builder.setPrettyPrint(true);
                break;
            case 7:
                // ChatExporter: the exported chat and manifest files are indented, for people to read.
                builder.setPrettyPrint(true);
                break;
            case 25:
                // AppScope: the app's Json for the server API, lenient like api/ApiJson.kt.
                builder.setIgnoreUnknownKeys(true);
                builder.setExplicitNulls(false);
                builder.setCoerceInputValues(true);
                builder.setLenient(true);
                builder.setEncodeDefaults(true);
                break;
        }
        return Unit.INSTANCE;
    }
}
