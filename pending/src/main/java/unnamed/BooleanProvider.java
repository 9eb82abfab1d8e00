/*
 * Supplies the same boolean on every get, wrapped through StateHelpers.wrapBoolean.
 */
package unnamed;

public final class BooleanProvider implements ValueSupplier {

    public final boolean value;

    public BooleanProvider(boolean value) {
        this.value = value;
    }

    @Override
    public final Object get() {
        return StateHelpers.wrapBoolean(value);
    }
}
