package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** ScreenContentLambda's bound reference with three arguments: kind 0 ChatViewModel2.add(name, url, token) of the MCP servers. */
public final class ThreeArgReference extends FunctionReferenceBase implements Function3 {
    public final byte kind;

    public ThreeArgReference(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        ((ChatViewModel2) this.receiver).add((String) p1, (String) p2, (String) p3);
        return Unit.INSTANCE;
    }
}
