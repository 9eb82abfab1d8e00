package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.JsonBuilder;

/** BrowserSnapshotFormatter's function objects: 10 writes a <select> option in quotes, 11 configures its Json (unknown keys of the page's JSON are skipped). */
public final class BrowserLambdas implements Function1 {
    public final int kind;

    public BrowserLambdas(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        if (kind == 10) {
            return "\"" + value + "\"";
        }
        ((JsonBuilder) value).setIgnoreUnknownKeys(true);
        return Unit.INSTANCE;
    }
}
