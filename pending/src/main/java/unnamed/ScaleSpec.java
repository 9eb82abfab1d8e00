/*
 * Immutable value holding a scale factor, a transform origin packed into a long, and a motion
 * spec. equals compares the float with Float.compare, so NaN equals NaN and 0.0f differs from
 * -0.0f. It compares the origin through TransformOrigins.equals and the spec through
 * Objects2.areEqual. hashCode folds all three together, and toString renders the origin through
 * TransformOrigins.
 */
package unnamed;

public final class ScaleSpec {
	public final MotionSpec animationSpec;
	public final float scale;
	public final long transformOrigin;

	public ScaleSpec(final float scale, final long transformOrigin, final MotionSpec animationSpec) {
		this.scale = scale;
		this.transformOrigin = transformOrigin;
		this.animationSpec = animationSpec;
	}

	@Override
	public final boolean equals(final java.lang.Object object) {
		if (this == object) {
			return true;
		}
		if (!(object instanceof ScaleSpec)) {
			return false;
		}
		final ScaleSpec scaleSpec = (ScaleSpec) object;
		return Float.compare(this.scale, scaleSpec.scale) == 0 && TransformOrigins.equals(this.transformOrigin, scaleSpec.transformOrigin) && Objects2.areEqual(this.animationSpec, scaleSpec.animationSpec);
	}

	@Override
	public final int hashCode() {
		return this.animationSpec.hashCode() + ArcPaths.combine(Float.hashCode(this.scale) * 31, 31, this.transformOrigin);
	}

	@Override
	public final String toString() {
		return "Scale(scale=" + this.scale + ", transformOrigin=" + TransformOrigins.toString(this.transformOrigin) + ", animationSpec=" + this.animationSpec + ")";
	}
}
