// Library cases of ValueSupplier left out of the build (merged library code; the real library holds it)
package unnamed;

public final class ValueSupplier implements ValueSource {

    @Override
    public Object get() {
        final String t = this.value;
        switch (kind) {
            default:
                return new StringSetHolder(t);
        }
    }
}
