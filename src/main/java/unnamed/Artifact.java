/*
 * Immutable record of an artifact: its ArtifactRef, title, size in bytes, update time, version
 * number and an optional warning. equals, hashCode and toString all cover the six fields, and
 * getRefName reads the name from ref.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class Artifact {
    public final ArtifactRef ref;
    public final String title;
    public final long sizeBytes;
    public final long updatedAt;
    public final int version;
    public final String warning;

    public Artifact(ArtifactRef ref, String title, long sizeBytes, long updatedAt, int version, String warning) {
        // getClass() rejects a null title with NullPointerException; warning may be null.
        title.getClass();
        this.ref = ref;
        this.title = title;
        this.sizeBytes = sizeBytes;
        this.updatedAt = updatedAt;
        this.version = version;
        this.warning = warning;
    }

    public final String getRefName() {
        return this.ref.name;
    }

    public final boolean equals(Object other) {
        // The same instance is equal at once; otherwise every field must match, with null warnings
        // compared through areEqual.
        if (this != other) {
            return (other instanceof Artifact) && this.ref.equals(((Artifact) other).ref) && Intrinsics.areEqual(this.title, ((Artifact) other).title) && this.sizeBytes == ((Artifact) other).sizeBytes && this.updatedAt == ((Artifact) other).updatedAt && this.version == ((Artifact) other).version && Intrinsics.areEqual(this.warning, ((Artifact) other).warning);
        }
        return true;
    }

    public final int hashCode() {
        // Folds ref, title, sizeBytes, updatedAt and version in that order with multiplier 31,
        // then adds the warning hash, or 0 when warning is null.
        int i = HashUtils.mixInt(this.version, ArcPaths.hashLong(ArcPaths.hashLong(ArcPaths.hashString(this.ref.hashCode() * 31, this.title, 31), 31, this.sizeBytes), 31, this.updatedAt), 31);
        String str = this.warning;
        return i + (str == null ? 0 : str.hashCode());
    }

    public final String toString() {
        return "Artifact(ref=" + this.ref + ", title=" + this.title + ", sizeBytes=" + this.sizeBytes + ", updatedAt=" + this.updatedAt + ", version=" + this.version + ", warning=" + this.warning + ")";
    }
}
