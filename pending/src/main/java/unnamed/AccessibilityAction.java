/*
 * Value holder pairing a label with a b11 action, using both fields for equality, hashing and its
 * text form.
 */
package unnamed;

public final class AccessibilityAction {
    public final String label;
    public final b11 action;

    public AccessibilityAction(String label, b11 action) {
        this.label = label;
        this.action = action;
    }

    /**
     * Equal only to another AccessibilityAction whose label and action both match under
     * Objects2.m; a label mismatch returns false before the actions are compared.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        boolean isSame = false;
        if (!(other instanceof AccessibilityAction)) {
            return false;
        }

        AccessibilityAction otherAction = (AccessibilityAction) other;

        boolean isLabelEqual = Objects2.m(this.label, otherAction.label);
        if (!isLabelEqual) {
            return false;

        }

        if (Objects2.m(this.action, otherAction.action)) {
            return true;

        }
        return isSame;
    }

    /**
     * Label hash times 31 plus action hash, with a null field counting as 0; label "a" (hash 97)
     * with a null action gives 3007.
     */
    @Override
    public final int hashCode() {
        int threadGroupId = this.label != null ? this.label.hashCode() : 0;

        int multiplyingInt = threadGroupId * 31;
        b11 actionInstance = this.action;

        if (actionInstance != null) {
            return multiplyingInt + actionInstance.hashCode();
        }
        return multiplyingInt + 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AccessibilityAction(label=");
        sb.append(this.label);
        sb.append(", action=");
        sb.append(this.action);
        sb.append(")");

        return sb.toString();
    }
}
