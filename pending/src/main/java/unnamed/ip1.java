/*
 * Wraps one flag set from an int, where any nonzero value is true. equals and hashCode follow that
 * flag, and toString prints "Assertive" for true and "Polite" for false.
 */
package unnamed;

public final class ip1 {
	public final boolean a;

	public ip1(int value) {
		this.a = value != 0;
	}

	@Override
	public final boolean equals(Object other) {
		if (other instanceof ip1) {
			boolean otherValue = ((ip1) other).a;
			if (this.a == otherValue) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final int hashCode() {
		return Integer.hashCode(this.a ? 1 : 0);
	}

	@Override
	public final String toString() {
		boolean value = this.a;
		if (!value) {
			return "Polite";
		}
		if (value) {
			return "Assertive";
		}
		return "Unknown";
	}
}
