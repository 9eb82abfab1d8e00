/*
 * Immutable UI state for a saved-permissions screen. It holds a loading flag, the permission list,
 * the set of entries being revoked, and optional error and message texts. copy builds a variant
 * from a bitmask of fields to keep, and equals, hashCode and toString cover all five fields.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class SavedPermissionsUiState {
    public final boolean loading;
    public final List permissions;
    public final Set revoking;
    public final String error;
    public final String message;

    public SavedPermissionsUiState(boolean z, List list,
                                   Set set, String str, String str2) {
        // permissions and revoking must be non-null; error and message may be null.
        list.getClass();
        set.getClass();
        this.loading = z;
        this.permissions = list;
        this.revoking = set;
        this.error = str;
        this.message = str2;
    }

    /**
     * A set bit keeps the old field and a clear bit takes the argument: 1 is loading, 2
     * permissions, 4 revoking, 8 error, 16 message. For example, i = 27 (every bit but 4) replaces
     * only revoking with linkedHashSet.
     */
    public static SavedPermissionsUiState copy(SavedPermissionsUiState a,
                                               boolean z, List list, LinkedHashSet linkedHashSet,
                                               String str, String str2, int i) {
        if ((i & 1) != 0) z = a.loading;
        if ((i & 2) != 0) list = a.permissions;
        Set set = (i & 4) != 0 ? a.revoking : linkedHashSet;
        if ((i & 8) != 0) str = a.error;
        if ((i & 16) != 0) str2 = a.message;

        // These checks throw before construction when a replaced list or set is null, for example
        // i without bit 2 and a null list.
        a.getClass();
        list.getClass();
        set.getClass();
        return new SavedPermissionsUiState(z, list, set, str, str2);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SavedPermissionsUiState that)) return false;
        if (this.loading != that.loading) return false;
        if (!Objects2.areEqual(this.permissions, that.permissions)) return false;
        if (!Objects2.areEqual(this.revoking, that.revoking)) return false;
        if (!Objects2.areEqual(this.error, that.error)) return false;
        if (!Objects2.areEqual(this.message, that.message)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses a 31 multiplier in field order. revoking is hashed with no null check because the
        // constructor already rejects null.
        int result = Boolean.hashCode(this.loading) * 31;
        result = ArcPaths.addHash(this.permissions, result, 31);
        result = (this.revoking.hashCode() + result) * 31;
        String str = this.error;
        result = (result + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.message;
        return result + (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Produces "SavedPermissionsUiState(loading=..., ..., message=...)"; appendTail adds the
        // message and the closing parenthesis.
        return HashUtils.appendTail(new StringBuilder("SavedPermissionsUiState(loading=").append(this.loading)
                .append(", permissions=").append(this.permissions)
                .append(", revoking=").append(this.revoking)
                .append(", error=").append(this.error)
                .append(", message="), this.message, ")");
    }
}
