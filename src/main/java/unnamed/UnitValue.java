package unnamed;

import kotlin.Unit;

/** kotlin.Unit under the name ActionHandler returns it by. */
public final class UnitValue {
    public static final Unit INSTANCE = Unit.INSTANCE;
    public static final Unit instance = Unit.INSTANCE;
}
