/*
 * A qu1 that holds no data: a() returns lp0.f, d() and g() return 0, and b() does nothing.
 */
package unnamed;

import java.util.Map;

public final class EmptyMetrics implements qu1 {
    @Override // unnamed.qu1
    public final Map a() {
        return lp0.f;
    }

    @Override // unnamed.qu1
    public final void b() {
    }

    @Override // unnamed.qu1
    public final int d() {
        return 0;
    }

    @Override // unnamed.qu1
    public final int g() {
        return 0;
    }
}
