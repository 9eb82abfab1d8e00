/*
 * Passes each of its four cw2 calls, with the same arguments, to the dw2 delegate and returns the
 * delegate's result unchanged.
 */
package unnamed;

import java.util.Map;

public final class ForwardingScope implements cw2 {
    public final dw2 delegate;
    public final sx sink;

    public ForwardingScope(dw2 delegate, sx sink) {
        this.delegate = delegate;
        this.sink = sink;
    }

    @Override
    public final bw2 a(e01 provider, String key) {
        return this.delegate.a(provider, key);
    }

    @Override
    public final boolean d(Object value) {
        return this.delegate.d(value);
    }

    @Override
    public final Map e() {
        return this.delegate.e();
    }

    @Override
    public final Object f(String key) {
        return this.delegate.f(key);
    }
}
