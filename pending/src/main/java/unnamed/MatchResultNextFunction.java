/*
 * A function reference to MatchResultItem.next, shared through the NEXT instance. invoke casts its
 * single argument to MatchResultItem and returns whatever that item's next() yields.
 */
package unnamed;

public final class MatchResultNextFunction extends FunctionReferenceBase implements CoroutineContext {

    public static final MatchResultNextFunction NEXT = new MatchResultNextFunction(1, MatchResultItem.class, "next", "next()Lkotlin/text/MatchResult;", 0);

    public MatchResultNextFunction(int parameterCount, Class ownerClass, String functionName, String signature, int access) {
        super(parameterCount, ownerClass, functionName, signature, access);
    }

    @Override
    public final Object invoke(Object value) {
        MatchResultItem item = (MatchResultItem) value;
        return item.next();
    }
}
