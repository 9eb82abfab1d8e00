package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.JsonBuilder;

/**
 * ChatComposablesKt's small functions: kind 14 trims a line, 15 tells whether a line has text, 16 gives a tool
 * output's text, 18 makes the tool input's JSON pretty-printed.
 */
public final class UtilLambdas implements Function1 {
    private final byte kind;

    public UtilLambdas(byte kind) {
        this.kind = kind;
    }

    public Object invoke(Object value) {
        switch (kind) {
            case 14:
                return ((String) value).trim();
            case 15:
                return !((String) value).isBlank();
            case 16:
                return value instanceof SourcePart && ((SourcePart) value).text != null ? ((SourcePart) value).text : String.valueOf(value);
            default:
                ((JsonBuilder) value).setPrettyPrint(true);
                return Unit.INSTANCE;
        }
    }
}
