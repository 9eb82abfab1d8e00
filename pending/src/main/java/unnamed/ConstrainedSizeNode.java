/*
 * Measures a single child and holds its height between two bounds derived from line metrics of a
 * resolved text style. B0 and K0 resolve that style from style and ScopeUtils.N(this).E, and K0
 * also resolves typeface. Several callbacks set needsUpdate, so that e or ensureHeights recompute
 * the bounds through updateHeights on next use. L0 clears the style, typeface and flag, after
 * which getResolvedStyle throws until a resolving method runs again. D and p clamp the child's own
 * intrinsic heights to the same bounds.
 */
package unnamed;

public final class ConstrainedSizeNode extends xy1 implements l80, IntrinsicMeasurePolicy, j72 {
    public rr3 typeface;
    public pn3 style;
    /**
     * Passed to zs0.n with fallback 1 for minHeight, while maxLines goes with fallback
     * Integer.MAX_VALUE for maxHeight.
     */
    public byte minLines;
    public int maxLines;
    public boolean needsUpdate;
    /**
     * A value of -1 means unbounded to e. ensureHeights rewrites a negative minimum to 0 and a -1
     * maximum to Integer.MAX_VALUE in place.
     */
    public int minHeight;
    public int maxHeight;
    public pn3 resolvedStyle;

    @Override
    public final void B0() {
        this.resolvedStyle = DefaultsKt.R(this.style, ScopeUtils.N(this).E);
        this.needsUpdate = true;
        ts0.x(this);
    }

    @Override
    public final int D(zq1 scope, ku1 measurable, int width) {
        // Example: with bounds 20 and 60, a child reporting 80 gives 60 and one reporting 10 gives
        // 20. Equal bounds return without asking the child.
        ensureHeights(scope);
        int min = this.minHeight;
        if (min == this.maxHeight) {
            return min;
        }
        int height = measurable.c0(width);
        int lower = this.minHeight;
        int upper = this.maxHeight;
        if (height < lower) {
            height = lower;
        }
        if (height > upper) {
            return upper;
        }
        return height;
    }

    @Override
    public final boolean H0() {
        return false;
    }

    @Override
    public final void K0() {
        TypeSpecimen resolver = (TypeSpecimen) HeaderKt.p0(this, q80.k);
        this.resolvedStyle = DefaultsKt.R(this.style, ScopeUtils.N(this).E);
        hh3 fontFamily = getResolvedStyle().a.f;
        yy0 weight = getResolvedStyle().a.c;
        // A null weight, style or synthesis falls back to yy0.h, 0 and 65535 before the resolver
        // is asked for the typeface.
        yy0 fontWeight = weight == null ? yy0.h : weight;
        wy0 fontStyle = getResolvedStyle().a.d;
        int fontStyleValue = fontStyle != null ? fontStyle.a : 0;
        xy0 synthesis = getResolvedStyle().a.e;
        int synthesisValue = synthesis != null ? synthesis.a : 65535;
        this.typeface = ((jy0) resolver).b(fontFamily, fontWeight, fontStyleValue, synthesisValue);
        zs0.P(this, new y41(this, (byte) 0));
        this.needsUpdate = true;
    }

    @Override
    public final void L0() {
        // Undoes what K0 set, so getResolvedStyle throws until B0 or K0 runs again.
        this.resolvedStyle = null;
        this.typeface = null;
        this.needsUpdate = false;
    }

    @Override
    public final void O() {
        // zs0.P gets a y41 with tag 1 only once K0 has set a typeface.
        if (this.typeface != null) {
            zs0.P(this, new y41(this, (byte) 1));
        }
        this.needsUpdate = true;
        ts0.x(this);
    }

    // Derives the height bounds from the heights of the first lines of the resolved style.
    public final void updateHeights(ru1 scope, pn3 style, TypeSpecimen resolver) {
        wm3 lineMetrics = yk3.b(style, scope, resolver, 3, true).d;
        float first = lineMetrics.g(0);
        float second = lineMetrics.g(1);
        float third = lineMetrics.g(2);
        this.minHeight = zs0.n(first, second, third, this.minLines, 1);
        this.maxHeight = zs0.n(first, second, third, this.maxLines, Integer.MAX_VALUE);
    }

    public final void ensureHeights(zq1 scope) {
        if (this.needsUpdate) {
            // Recomputes only when flagged, but the normalization below runs on every call.
            updateHeights(scope, getResolvedStyle(), (TypeSpecimen) HeaderKt.p0(this, q80.k));
            this.needsUpdate = false;
        }
        int min = this.minHeight;
        this.minHeight = min >= 0 ? min : 0;
        int max = this.maxHeight;
        this.maxHeight = max == -1 ? Integer.MAX_VALUE : max;
    }

    public final pn3 getResolvedStyle() {
        pn3 textStyle = this.resolvedStyle;
        if (textStyle != null) {
            return textStyle;
        }
        throw HashUtils.z("Resolved style is not set.");
    }

    @Override
    public final void a() {
        this.needsUpdate = true;
        ts0.x(this);
    }

    @Override
    public final qu1 e(ru1 scope, ku1 measurable, long constraints) {
        if (this.needsUpdate) {
            updateHeights(scope, getResolvedStyle(), (TypeSpecimen) HeaderKt.p0(this, q80.k));
            this.needsUpdate = false;
        }
        int min = this.minHeight;
        // Each bound other than -1 is clamped by DefaultsKt.r into the range w90.j to w90.h of the
        // incoming constraints, and -1 uses that edge directly. Unlike the intrinsic methods, e
        // leaves the fields unnormalized.
        int minConstraint = min != -1 ? DefaultsKt.r(min, w90.j(constraints), w90.h(constraints)) : w90.j(constraints);
        int max = this.maxHeight;
        AlignedLayoutNode placeable = measurable.e(w90.b(constraints, 0, 0, minConstraint, max != -1 ? DefaultsKt.r(max, w90.j(constraints), w90.h(constraints)) : w90.h(constraints), 3));
        // The node reports the child's own size f by g without further change.
        int width = placeable.f;
        int height = placeable.g;
        t8 placement = new t8(placeable, (byte) 3);
        return scope.l0(width, height, lp0.f, placement);
    }

    @Override
    public final int p(zq1 scope, ku1 measurable, int width) {
        // Same clamping as D but on measurable.f. With equal bounds, max is returned without
        // measuring.
        ensureHeights(scope);
        int min = this.minHeight;
        int max = this.maxHeight;
        if (min == max) {
            return max;
        }
        int height = measurable.f(width);
        int lower = this.minHeight;
        int upper = this.maxHeight;
        if (height < lower) {
            height = lower;
        }
        if (height > upper) {
            return upper;
        }
        return height;
    }
}
