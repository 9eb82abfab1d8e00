/*
 * Runs a decay-style animation over a vector form of a value. The constructor converts the initial
 * value with converter.a. Per component, it then fills three results from the initial velocity:
 * the resting target, the longest duration and the end velocity. The jy2 in field a is shared
 * throughout, and its j, i and h fields lazily cache the target, duration and value vectors.
 * b(time) rebuilds the value from a per-component fraction and returns the precomputed target once
 * g(time) is true. f(time) gives velocity the same way.
 */
package unnamed;

public final class wf0 implements tf {
    public final jy2 a;
    public final fr3 b;
    public final Object c;
    public final dg d;
    public final dg e;
    public final Object g;
    public final long h;
    public final dg f;

    public wf0(xf0 spec, fr3 converter, Object initialValue, dg initialVelocity) {
        // The jy2 starts with its vector caches empty. Each loop below creates its vector from
        // d.c() on first use.
        this.a = new jy2(spec.a, (byte) 12);
        this.b = converter;
        this.c = initialValue;
        // d is the start vector, and every later distance is added to it.
        this.d = (dg) converter.a.j(initialValue);
        this.e = gr3.o0(initialVelocity);
        p01 fromVector = converter.b;
        dg targets = (dg) this.a.j;
        if (targets == null) {
            targets = this.d.c();
            this.a.j = targets;
        }
        int size = targets.b();
        for (int i = 0; i < size; i++) {
            dg targetVector = (dg) this.a.j;
            if (targetVector == null) {
                ie1.I("targetVector");
                throw null;
            }
            jy2 decayState = this.a;
            f72 holder = (f72) decayState.g;
            float value = this.d.a(i);
            float velocity = initialVelocity.a(i);
            al calculator = (al) holder.g;
            // The travel distance is exp((rate/(rate-1))*exponent)*scale, and its sign comes from
            // the velocity. With velocity 0, signum is 0, so that component's target equals its
            // start value.
            double exponent = calculator.b(velocity);
            double rate = iu0.a;
            float scale = calculator.a * calculator.b;
            float distance = (float) (Math.exp((rate / (rate - 1.0d)) * exponent) * scale);
            float signum = Math.signum(velocity);
            targetVector.e((distance * signum) + value, i);
        }
        dg finalTarget = (dg) this.a.j;
        if (finalTarget == null) {
            ie1.I("targetVector");
            throw null;
        }
        // The target vector is turned back into a value once, so e() and a finished b() can return
        // it without further work.
        this.g = fromVector.j(finalTarget);
        jy2 decayState = this.a;
        dg start = this.d;
        dg durations = (dg) decayState.i;
        if (durations == null) {
            durations = start.c();
            decayState.i = durations;
        }
        int count = durations.b();
        long duration = 0;
        for (int i2 = 0; i2 < count; i2++) {
            f72 holder = (f72) decayState.g;
            float velocity = initialVelocity.a(i2);
            // Each component's time is exp(b(v)/(rate-1)) times 1000, truncated to long, then
            // times 1,000,000. The largest wins. For example, an exp result of 0.25 gives 250 and
            // then 250,000,000.
            duration = Math.max(duration, (long) (Math.exp(((al) holder.g).b(velocity) / (iu0.a - 1.0d)) * 1000.0d) * 1000000L);
        }
        this.h = duration;
        // The end velocity is sampled once at the full duration and reused by f() after the
        // animation finishes.
        this.f = gr3.o0(this.a.r(duration, this.d, initialVelocity));
        int componentCount = this.f.b();
        for (int i3 = 0; i3 < componentCount; i3++) {
            dg endVelocity = this.f;
            float component = endVelocity.a(i3);
            this.a.getClass();
            this.a.getClass();
            endVelocity.e(ws0.q(component, -0.0f, 0.0f), i3);
        }
    }

    @Override
    public final fr3 d() {
        return this.b;
    }

    @Override
    public final Object e() {
        return this.g;
    }

    @Override
    public final long c() {
        return this.h;
    }

    @Override
    public final boolean a() {
        // a() always reports false for this animation.
        return false;
    }

    @Override
    public final dg f(long time) {
        boolean finished = g(time);
        dg endVelocity = this.f;
        // Before the end, velocity comes fresh from a.r(time, d, e). After it, the cached end
        // vector is returned.
        return !finished ? this.a.r(time, this.d, this.e) : endVelocity;
    }

    @Override
    public final Object b(long time) {
        if (!g(time)) {
            p01 fromVector = this.b.b;
            jy2 decayState = this.a;
            dg values = (dg) decayState.h;
            dg start = this.d;
            if (values == null) {
                values = start.c();
                decayState.h = values;
            }
            int size = values.b();
            for (int i = 0; i < size; i++) {
                dg valueVector = (dg) decayState.h;
                if (valueVector == null) {
                    ie1.I("valueVector");
                    throw null;
                }
                f72 holder = (f72) decayState.g;
                float value = start.a(i);
                float velocity = this.e.a(i);
                hu0 info = ((al) holder.g).a(velocity);
                long total = info.c;
                // time is divided by 1,000,000 with integer division before the float divide, so a
                // remainder below one million is dropped. For example, time 125,000,000 against
                // total 250 gives 125/250 = 0.5. A total of zero or less means the fraction is 1.
                float fraction = total <= 0 ? 1.0f : ((float) (time / 1000000)) / ((float) total);
                float distance = info.b;
                // Each component is the start plus the signed distance scaled by wa.a(fraction).a.
                valueVector.e((Math.signum(info.a) * distance * wa.a(fraction).a) + value, i);
            }
            dg finalValues = (dg) decayState.h;
            if (finalValues == null) {
                ie1.I("valueVector");
                throw null;
            }
            return fromVector.j(finalValues);
        }
        // Once finished, the target computed in the constructor is returned.
        return this.g;
    }
}
