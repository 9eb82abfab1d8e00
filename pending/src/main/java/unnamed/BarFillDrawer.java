/*
 * Draws a bar fill for the scope passed to j: it reads a fraction from fractionSource, calls hn2.e
 * for up to two spans with their own durations, then hands the same scope to next and returns
 * jt3.a.
 */
package unnamed;

public final class BarFillDrawer implements p01 {
    public final boolean reversed;
    public final float startOffset;
    public final e01 fractionSource;
    public final long firstDuration;
    public final long secondDuration;
    public final p01 next;

    public BarFillDrawer(int direction, float startOffset, e01 fractionSource, long firstDuration, long secondDuration, p01 next) {
        this.reversed = direction != 0;
        this.startOffset = startOffset;
        this.fractionSource = fractionSource;
        this.firstDuration = firstDuration;
        this.secondDuration = secondDuration;
        this.next = next;
    }

    @Override
    public final Object j(Object arg) {
        zm0 scope = (zm0) arg;
        // low 32 bits of the packed size hold the height, high 32 bits the width
        float height = Float.intBitsToFloat((int) (scope.d() & 4294967295L));
        int flag = this.reversed ? 1 : 0;
        // offsetFraction is startOffset divided by C0(width); when reversed and the height is not
        // greater than the width, C0(height) is added to startOffset before the division.
        float offsetFraction = (flag != 0 && !(Float.intBitsToFloat((int) (scope.d() & 4294967295L)) > Float.intBitsToFloat((int) (scope.d() >> 32))) ? this.startOffset + scope.C0(height) : this.startOffset) / scope.C0(Float.intBitsToFloat((int) (scope.d() >> 32)));
        float floatValue = ((Number) this.fractionSource.a()).floatValue();
        // min is the smaller of fraction and offsetFraction, plus fraction: 0.3 and 0.1 give 0.4,
        // so the first span runs from 0.4 to 1; 0.6 and 0.5 give 1.1, and that span is skipped.
        float min = Math.min(floatValue, offsetFraction) + floatValue;
        if (min <= 1.0f) {
            hn2.e(scope, min, 1.0f, this.firstDuration, height, flag);
        }
        hn2.e(scope, 0.0f, floatValue, this.secondDuration, height, flag);
        this.next.j(scope);
        return jt3.a;
    }
}
