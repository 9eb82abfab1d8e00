package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** ServerScreenContent's keyless remembered blocks: 16 the memory notice's outside tap (it stays open), 17 the setup sheet's first visibility (hidden). */
public final class DefaultValueProvider implements Function0 {
    public final byte kind;

    public DefaultValueProvider(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 16) {
            return Unit.INSTANCE;
        }
        return TextBoundaryFinder.mutableStateOf(Boolean.FALSE);
    }
}
