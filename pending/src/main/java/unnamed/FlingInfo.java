/*
 * Immutable value holding initial velocity, distance and duration, with field-by-field equality,
 * hashing and a readable text form.
 */
package unnamed;

public final class FlingInfo {
    public final float initialVelocity;
    public final float distance;
    public final long duration;

    public FlingInfo(float initialVelocity, float distance, long duration) {
        this.initialVelocity = initialVelocity;
        this.distance = distance;
        this.duration = duration;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof FlingInfo)) return false;
        FlingInfo other = (FlingInfo) obj;
        // Unlike ==, Float.compare treats NaN as equal to NaN and tells 0.0f apart from -0.0f,
        // which keeps equals consistent with Float.hashCode.
        if (!(Float.compare(this.initialVelocity, other.initialVelocity) == 0)) return false;
        if (!(Float.compare(this.distance, other.distance) == 0)) return false;
        if (!(this.duration == other.duration)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = Float.hashCode(this.initialVelocity);
        int result2 = (result * 31);
        result = Float.hashCode(this.distance);
        result2 = (result2 + result) * 31;
        long j = this.duration;
        // Folds the long duration into an int by xoring its high and low halves, then adds the
        // accumulated float hash. For example, duration 2^32 + 1 folds to (2^32 + 1) ^ 1, and the
        // int cast of that is 0.
        return (int) (j ^ (j >>> 32)) + result2;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FlingInfo(initialVelocity=");
        sb.append(this.initialVelocity);
        sb.append(", distance=");
        sb.append(this.distance);
        sb.append(", duration=");
        sb.append(this.duration);
        sb.append(")");
        return sb.toString();
    }
}
