/*
 * Drives a float animation along a spring built from a damping ratio and a stiffness. getValue and
 * getVelocity set the target on the shared SpringPhysics, advance it by whole milliseconds, and
 * unpack the value or the velocity from the two halves of one long. getDurationNanos solves the
 * spring's closed form for when the displacement, measured in units of visibilityThreshold,
 * reaches magnitude 1, and refines that time by Newton iteration. Calls on one instance share
 * springModel and overwrite its finalPosition.
 */
package unnamed;

public final class uu0 implements FloatMotion {

    public final SpringPhysics springModel;

    public uu0(float dampingRatio, float stiffness) {
        // The visibility threshold defaults to 0.01.
        this(dampingRatio, stiffness, 0.01f);
    }

    public uu0(float dampingRatio, float stiffness, float visibilityThreshold) {
        this.visibilityThreshold = visibilityThreshold;
        SpringPhysics spring = new SpringPhysics();
        // These starting values (target 1, frequency √50, damping 1) are overwritten below once
        // the arguments have been checked.
        spring.finalPosition = 1.0f;
        spring.naturalFrequency = Math.sqrt(50.0);
        spring.dampingRatio = 1.0f;
        // A negative damping ratio fails here, while zero is accepted and leads to the no-settle
        // branch of getDurationNanos.
        if (dampingRatio < 0.0f) {
            ArgumentChecks.fail("Damping ratio must be non-negative");
        }
        spring.dampingRatio = dampingRatio;
        double frequency = spring.naturalFrequency;
        // Tests the stiffness held before the new value is applied.
        if (((float) (frequency * frequency)) <= 0.0f) {
            ArgumentChecks.fail("Spring stiffness constant must be positive.");
        }
        // The natural frequency is the square root of the stiffness, and getDurationNanos squares
        // it back. For example, a stiffness of 1500 gives about 38.73.
        spring.naturalFrequency = Math.sqrt(stiffness);
        this.springModel = spring;
    }

    public final float visibilityThreshold;


    @Override
    public final float getValue(long playTimeNanos, float initialValue, float targetValue, float initialVelocity) {
        // Integer division truncates to whole milliseconds, so 16,666,667 ns becomes 16 ms.
        long playTimeMillis = playTimeNanos / 1000000;
        SpringPhysics spring = this.springModel;
        spring.finalPosition = targetValue;
        // advance returns the value's float bits in the high 32 bits and the velocity's in the low
        // 32 bits, so the shift keeps the value.
        return Float.intBitsToFloat((int) (spring.advance(initialValue, initialVelocity, playTimeMillis) >> 32));
    }

    @Override
    public final float getVelocity(long playTimeNanos, float initialValue, float targetValue, float initialVelocity) {
        long playTimeMillis = playTimeNanos / 1000000;
        SpringPhysics spring = this.springModel;
        spring.finalPosition = targetValue;
        // The mask keeps the low 32 bits, which hold the velocity's float bits.
        return Float.intBitsToFloat((int) (spring.advance(initialValue, initialVelocity, playTimeMillis) & 4294967295L));
    }

    @Override
    public final long getDurationNanos(float initialValue, float targetValue, float initialVelocity) {
        SpringPhysics spring = this.springModel;
        double frequency = spring.naturalFrequency;
        float stiffness = (float) (frequency * frequency);
        float damping = spring.dampingRatio;
        float threshold = this.visibilityThreshold;
        // Offset and velocity are rescaled so that a threshold's worth of distance is 1. For
        // example, moving from 0 to 1 with threshold 0.01 gives an offset of -100.
        float scaledOffset = (initialValue - targetValue) / threshold;
        float scaledVelocity = initialVelocity / threshold;
        long millis;
        if (damping == 0.0f) {
            // With no damping the motion never settles. This constant is Long.MAX_VALUE divided by
            // 1,000,000, so the final conversion to nanoseconds does not overflow.
            millis = 9223372036854L;
        } else {
            double stiffnessValue = stiffness;
            double ratio = damping;
            double velocity = scaledVelocity;
            double offset = scaledOffset;
            // coefficient is 2ζ√k from r² + 2ζ√k·r + k = 0, and discriminant is coefficient² − 4k.
            // For example, ζ = 1 and k = 50 give coefficient ≈ 14.14 and discriminant 0.
            double coefficient = Math.sqrt(stiffnessValue) * (ratio * 2.0);
            double discriminant = coefficient * coefficient - stiffnessValue * 4.0;
            double realRoot;
            if (discriminant < 0.0) {
                realRoot = 0.0;
            } else {
                realRoot = Math.sqrt(discriminant);
            }
            // When the discriminant is negative, realRoot is 0, so firstRoot becomes the decay
            // rate −ζ√k and halfImaginary the oscillation frequency.
            double imaginaryRoot = discriminant < 0.0 ? Math.sqrt(Math.abs(discriminant)) : 0.0;
            double negCoefficient = -coefficient;
            double firstRoot = (negCoefficient + realRoot) * 0.5;
            double halfImaginary = imaginaryRoot * 0.5;
            double secondRoot = (negCoefficient - realRoot) * 0.5;
            // Starting at rest on the target needs no time at all.
            if (offset == 0.0 && velocity == 0.0) {
                millis = 0L;
            } else {
                // A negative offset is mirrored by flipping the velocity as well, so the solver
                // can always work with a positive startOffset.
                if (offset < 0.0) {
                    velocity = -velocity;
                }
                double startOffset = Math.abs(offset);
                // Newton solves x(t) + target = 0, so a target of 1 seeks x = −1 (an overshoot)
                // and a target of −1 seeks x = 1. Because delta starts at the largest double, each
                // loop runs at least once.
                double overshootTarget = 1.0;
                double criticalTarget = -1.0;
                double delta = Double.MAX_VALUE;
                double time;
                if (ratio > 1.0) {
                    // Overdamped
                    double rootGap = firstRoot - secondRoot;
                    // Fits x(t) = firstCoeff·e^(firstRoot·t) + secondCoeff·e^(secondRoot·t) to the
                    // starting offset and velocity.
                    double secondCoeff = (firstRoot * startOffset - velocity) / rootGap;
                    double firstCoeff = startOffset - secondCoeff;
                    // Each term alone gives a time at which it would fall to 1, and the later of
                    // the two finite times becomes the starting guess.
                    time = Math.log(Math.abs(1.0 / firstCoeff)) / firstRoot;
                    double secondTime = Math.log(Math.abs(1.0 / secondCoeff)) / secondRoot;
                    // Masking off the sign and comparing against the bit pattern of infinity tests
                    // that time is finite and not NaN.
                    if ((Double.doubleToRawLongBits(time) & 0x7fffffffffffffffL) < 9218868437227405312L) {
                        if ((Double.doubleToRawLongBits(secondTime) & 0x7fffffffffffffffL) < 9218868437227405312L) {
                            time = Math.max(time, secondTime);
                        }
                    } else {
                        time = secondTime;
                    }
                    double firstRate = firstCoeff * firstRoot;
                    // This is the time at which the velocity is zero. When it is NaN or not
                    // positive, there is no turning point ahead, and the target switches to
                    // seeking x = 1.
                    double peakTime = Math.log(firstRate / (-secondCoeff * secondRoot)) / (secondRoot - firstRoot);
                    if (!Double.isNaN(peakTime) && !(peakTime <= 0.0)) {
                        if (peakTime > 0.0) {
                            double firstTerm = Math.exp(firstRoot * peakTime) * firstCoeff;
                            // If the turning point stays above −1, the overshoot never crosses the
                            // threshold, so x = 1 is sought instead. The guess resets to 0 when
                            // the coefficients have opposite signs as tested.
                            if (-(Math.exp(peakTime * secondRoot) * secondCoeff + firstTerm) < 1.0) {
                                time = secondCoeff > 0.0 && firstCoeff < 0.0 ? 0.0 : time;
                                overshootTarget = -1.0;
                            } else {
                                // Otherwise Newton starts from the inflection point, where the
                                // second derivative c1·r1²·e^(r1·t) + c2·r2²·e^(r2·t) is zero.
                                time = Math.log(-(secondCoeff * secondRoot * secondRoot) / (firstRate * firstRoot)) / rootGap;
                            }
                        } else {
                            time = Math.log(-(secondCoeff * secondRoot * secondRoot) / (firstRate * firstRoot)) / rootGap;
                        }
                    } else {
                        overshootTarget = -1.0;
                    }
                    double firstSlope = Math.exp(firstRoot * time) * firstRate;
                    double secondRate = secondCoeff * secondRoot;
                    // Newton is skipped when the slope at the guess is below 0.0001, because
                    // dividing by it would throw the step far off.
                    if (!(Math.abs(Math.exp(secondRoot * time) * secondRate + firstSlope) < 0.0001)) {
                        int iterations = 0;
                        // Iteration stops once a step moves less than 0.001 s, or after 100
                        // iterations.
                        while (delta > 0.001 && iterations < 100) {
                            iterations++;
                            double firstExponent = firstRoot * time;
                            double firstPart = Math.exp(firstExponent) * firstCoeff;
                            double secondExponent = secondRoot * time;
                            double value = Math.exp(secondExponent) * secondCoeff + firstPart + overshootTarget;
                            double slopePart = Math.exp(firstExponent) * firstRate;
                            double nextTime = time - value / (Math.exp(secondExponent) * secondRate + slopePart);
                            delta = Math.abs(time - nextTime);
                            time = nextTime;
                        }
                    }
                } else if (ratio < 1.0) {
                    // Underdamped
                    double sineCoeff = (velocity - firstRoot * startOffset) / halfImaginary;
                    // Only the envelope √(B² + x0²)·e^(σt) is used, and the method solves for when
                    // it decays to 1. For example, x0 = 100, B = 0 and σ = −5 give ln(0.01)/−5 ≈
                    // 0.92 s.
                    time = Math.log(1.0 / Math.sqrt(sineCoeff * sineCoeff + startOffset * startOffset)) / firstRoot;
                } else {
                    // Critically damped
                    double decayOffset = firstRoot * startOffset;
                    double linearCoeff = velocity - decayOffset;
                    // The closed form here is x(t) = (startOffset +
                    // linearCoeff·t)·e^(firstRoot·t), and this first guess comes from the constant
                    // term alone.
                    time = Math.log(Math.abs(1.0 / startOffset)) / firstRoot;
                    double iterLog;
                    double baseLog = iterLog = Math.log(Math.abs(1.0 / linearCoeff));
                    // Six fixed-point steps of u = baseLog − ln|u/firstRoot| approximate the time
                    // at which |linearCoeff|·t·e^(firstRoot·t) equals 1.
                    for (int step = 0; step < 6; step++) {
                        iterLog = baseLog - Math.log(Math.abs(iterLog / firstRoot));
                    }
                    double secondTime = iterLog / firstRoot;
                    if ((Double.doubleToRawLongBits(time) & 0x7fffffffffffffffL) < 9218868437227405312L) {
                        if ((Double.doubleToRawLongBits(secondTime) & 0x7fffffffffffffffL) < 9218868437227405312L) {
                            time = Math.max(time, secondTime);
                        }
                    } else {
                        time = secondTime;
                    }
                    // The velocity is zero where linearCoeff + firstRoot·(startOffset +
                    // linearCoeff·t) = 0.
                    double peakTime = -(decayOffset + linearCoeff) / (firstRoot * linearCoeff);
                    double peakExponent = firstRoot * peakTime;
                    double peakBase = Math.exp(peakExponent) * startOffset;
                    double peakValue = Math.exp(peakExponent) * (linearCoeff * peakTime) + peakBase;
                    if (!Double.isNaN(peakTime) && !(peakTime <= 0.0)) {
                        if (peakTime > 0.0 && -peakValue < 1.0) {
                            time = linearCoeff < 0.0 && startOffset > 0.0 ? 0.0 : time;
                        } else {
                            // If the motion overshoots past −1, Newton starts from the inflection
                            // point, t = −2/r − x0/c, and seeks x = −1.
                            time = -(2.0 / firstRoot) - startOffset / linearCoeff;
                            criticalTarget = 1.0;
                        }
                    }
                    int iterations = 0;
                    while (delta > 0.001 && iterations < 100) {
                        iterations++;
                        double exponent = firstRoot * time;
                        // This is a Newton step on f(t) = e^(rt)·(ct + x0) + target, whose
                        // derivative is e^(rt)·((rt + 1)·c + r·x0).
                        double nextTime = time - (Math.exp(exponent) * (linearCoeff * time + startOffset) + criticalTarget)
                                / (Math.exp(exponent) * ((exponent + 1.0) * linearCoeff + decayOffset));
                        delta = Math.abs(time - nextTime);
                        time = nextTime;
                    }
                }
                // Seconds are truncated to milliseconds and then scaled to nanoseconds, so 0.921 s
                // becomes 921,000,000 ns.
                millis = (long) (time * 1000.0);
            }
        }
        return millis * 1000000;
    }

    @Override
    public final float endVelocity(float initialValue, float targetValue, float initialVelocity) {
        // The result is always zero, whatever the inputs are.
        return 0.0f;
    }
}
