package unnamed;

import kotlin.Unit;

/** kotlin.Unit under the obfuscated name the decompiled lambdas return. */
public final class jt3 {
    public static final Unit a = Unit.INSTANCE;
}
