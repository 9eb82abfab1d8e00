package unnamed;

public final class ValueSupplier implements ValueSource {
    public final byte kind;
    public final String value;

    public ValueSupplier(final String value, final byte kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object get() {
        final String t = this.value;
        // kind picks what the string becomes; any kind other than 0 to 3 builds a StringSetHolder.
        switch (kind) {
            case 0:
                // Only whether the string is null matters here, not its content.
                return TextBoundaryFinder.stateOfFlag(t == null);
            case 1:
                return ValueFactory.create(t);
            case 2:
                return ValueFactory.createWithFlag(t, Boolean.FALSE);
            case 3:
                return TextBoundaryFinder.stateOfText(t);
            default:
                return new StringSetHolder(t);
        }
    }
}
