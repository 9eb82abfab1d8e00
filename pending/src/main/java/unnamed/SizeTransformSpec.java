/*
 * Holds a two-argument size spec, and its string form always reports clip as true.
 */
package unnamed;

public final class SizeTransformSpec {
    public final Lambda2 sizeSpec;

    public SizeTransformSpec(Lambda2 sizeSpec) {
        this.sizeSpec = sizeSpec;
    }

    @Override
    public final String toString() {
        return "SizeTransform(clip=true)";
    }
}
