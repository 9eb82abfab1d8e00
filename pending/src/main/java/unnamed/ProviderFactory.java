/*
 * Each a() call returns a new ud2 over the stored source; size, direction and density are ignored.
 */
package unnamed;

public final class ProviderFactory implements g83 {
    public final zb source;

    public ProviderFactory(zb source) {
        this.source = source;
    }

    @Override // unnamed.g83
    public final ts0 a(long size, yi1 direction, vh0 density) {
        return new ud2(this.source);
    }
}
