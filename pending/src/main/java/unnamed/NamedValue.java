/*
 * Pairs a name with a ValueSpec; both fields are final.
 */
package unnamed;

public final class NamedValue {
    public final String name;
    public final ValueSpec value;

    public NamedValue(String name, ValueSpec value) {
        this.name = name;
        this.value = value;
    }
}
