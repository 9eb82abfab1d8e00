/*
 * Holds one insets source, which getClass rejects if it is null at construction.
 */
package unnamed;

public final class InsetsHolder {
    public final InsetsSource source;

    public InsetsHolder(InsetsSource source) {
        source.getClass();
        this.source = source;
    }
}
