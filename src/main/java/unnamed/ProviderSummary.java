/*
 * Value describing a provider by id, name, activation, package name and integration ID. The first
 * three must be non-null, and the last two may be null. Equality, hashing and toString cover all
 * five fields.
 */
package unnamed;

public final class ProviderSummary {
    public final String id;
    public final String name;
    public final String activation;
    public final String packageName;
    public final String integrationID;

    public ProviderSummary(String str, String str2, String str3, String str4, String str5) {
        // Each getClass call throws NullPointerException for a null argument, so id, name and
        // activation are required.
        str.getClass();
        str2.getClass();
        str3.getClass();
        this.id = str;
        this.name = str2;
        this.activation = str3;
        this.packageName = str4;
        this.integrationID = str5;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProviderSummary)) {
            return false;
        }
        ProviderSummary other = (ProviderSummary) obj;
        // All five fields are compared null-safely, so two summaries whose optional fields are
        // both null are equal.
        if (!Objects2.equal(this.id, other.id) || !Objects2.equal(this.name, other.name) || !Objects2.equal(this.activation, other.activation) || !Objects2.equal(this.packageName, other.packageName) || !Objects2.equal(this.integrationID, other.integrationID)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The three required fields are folded in order through combineHash with multiplier 31;
        // their hashCode is called directly, which relies on them being non-null.
        int combineHash = ArcPaths.combineHash(ArcPaths.combineHash(this.id.hashCode() * 31, this.name, 31), this.activation, 31);
        String str = this.packageName;
        // A null packageName or integrationID contributes 0 instead of failing, matching the
        // null-safe comparison in equals.
        int i = (combineHash + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.integrationID;
        return i + (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The text is built in three steps through HashUtils, and null optional fields are passed
        // to it like any other value.
        StringBuilder concatParts = HashUtils.concatParts("ProviderSummary(id=", this.id, ", name=", this.name, ", activation=");
        HashUtils.appendParts(concatParts, this.activation, ", packageName=", this.packageName, ", integrationID=");
        return HashUtils.concat(concatParts, this.integrationID, ")");
    }
}
