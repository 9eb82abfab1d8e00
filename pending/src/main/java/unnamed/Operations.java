/*
 * An edit result that wraps a list of operations, with equality, hashing and string form all
 * delegated to that list.
 */
package unnamed;

import java.util.ArrayList;

public final class Operations implements EditResult {
    public final ArrayList operations;

    public Operations(ArrayList operations) {
        this.operations = operations;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Operations) {
                Operations other = (Operations) o;
                // List equality compares elements pairwise in order, so the same operations in a
                // different order are not equal.
                if (operations.equals(other.operations)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Matches equals, since both depend only on the list.
        return operations.hashCode();
    }

    @Override
    public final String toString() {
        return "Operations(operations=" + operations + ")";
    }
}
