/*
 * Value type holding an id, a name and an optional key, with equality, hashing and toString over
 * all three.
 */
package unnamed;

public final class DriveEntry {
    public final String id;
    public final String name;
    public final String key;

    public DriveEntry(String str, String str2, String str3) {
        this.id = str;
        this.name = str2;
        this.key = str3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The key is compared null-safely with Objects2.equal, while id and name are compared with
        // equals on this object's values.
        return (obj instanceof DriveEntry) && this.id.equals(((DriveEntry) obj).id) && this.name.equals(((DriveEntry) obj).name) && Objects2.equal(this.key, ((DriveEntry) obj).key);
    }

    @Override
    public final int hashCode() {
        // The id hash is scaled by 31 and combined with the name through ArcPaths.combineHash; a
        // null key adds 0.
        int combineHash = ArcPaths.combineHash(this.id.hashCode() * 31, this.name, 31);
        String str = this.key;
        return combineHash + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        return HashUtils.concat(HashUtils.concatParts("DriveEntry(id=", this.id, ", name=", this.name, ", key="), this.key, ")");
    }
}
