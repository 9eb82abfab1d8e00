/*
 * Holds eight final fields: a loading flag, a free count, a connection flag, three lists and
 * optional error and message strings. copy builds a new state field by field from a bit mask, and
 * equals, hashCode and toString compare, hash and print all eight fields by value. Two states with
 * equal fields are equal and hash alike.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ProvidersUiState {
	public final boolean loading;
	public final int freeCount;
	public final boolean goConnected;
	public final List sources;
	public final List customSources;
	public final List credentials;
	public final String error;
	public final String message;

	public ProvidersUiState(boolean loading, int freeCount, boolean goConnected, List sources, List customSources, List credentials, String error, String message) {
		this.loading = loading;
		this.freeCount = freeCount;
		this.goConnected = goConnected;
		this.sources = sources;
		this.customSources = customSources;
		this.credentials = credentials;
		this.error = error;
		this.message = message;
	}

	// Each set bit in mask keeps the matching field of state instead of the given value.
	public static ProvidersUiState copy(ProvidersUiState state, boolean loading, int freeCount, boolean goConnected, List sources,
			List customSources, List credentials, String error, String message, int mask) {
		// Example: a mask of 0x41 keeps loading and error from state and takes the other six
		// fields from the arguments. A mask of 0 takes every field from the arguments, and 0xFF
		// returns a copy equal to state.
		boolean newLoading = (mask & 1) != 0 ? state.loading : loading;
		int newFreeCount = (mask & 2) != 0 ? state.freeCount : freeCount;
		boolean newGoConnected = (mask & 4) != 0 ? state.goConnected : goConnected;
		List newSources = (mask & 8) != 0 ? state.sources : sources;
		List newCustomSources = (mask & 0x10) != 0 ? state.customSources : customSources;
		List newCredentials = (mask & 0x20) != 0 ? state.credentials : credentials;
		String newError = (mask & 0x40) != 0 ? state.error : error;
		String newMessage = (mask & 0x80) != 0 ? state.message : message;
		return new ProvidersUiState(newLoading, newFreeCount, newGoConnected, newSources, newCustomSources, newCredentials, newError, newMessage);
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof ProvidersUiState)) {
			return false;
		}
		ProvidersUiState state = (ProvidersUiState) other;
		if (this.loading != state.loading) {
			return false;
		}
		if (this.freeCount != state.freeCount) {
			return false;
		}
		if (this.goConnected != state.goConnected) {
			return false;
		}
		// Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so null lists
		// and strings compare without throwing.
		if (!Intrinsics.areEqual(this.sources, state.sources)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.customSources, state.customSources)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.credentials, state.credentials)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.error, state.error)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.message, state.message)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		// Folds the fields in declaration order, each time multiplying the running hash by 31 and
		// adding the next field's hash. The helpers combine the count, the connection flag and the
		// three lists.
		int hash = Boolean.hashCode(this.loading) * 31;
		int withGoConnected = ArcPaths.combineFlag(HashUtils.combineInt(this.freeCount, hash, 31), 31, this.goConnected);
		int withSources = ArcPaths.combineObject(this.sources, withGoConnected, 31);
		int withCustomSources = ArcPaths.combineObject(this.customSources, withSources, 31);
		int withCredentials = ArcPaths.combineObject(this.credentials, withCustomSources, 31);
		String error = this.error;
		// A null error or message adds 0, matching equals, which treats two nulls as equal.
		int withError = (withCredentials + (error == null ? 0 : error.hashCode())) * 31;
		String message = this.message;
		return withError + (message != null ? message.hashCode() : 0);
	}

	@Override
	public final String toString() {
		return "ProvidersUiState(loading=" + this.loading + ", freeCount=" + this.freeCount + ", goConnected=" + this.goConnected
				+ ", sources=" + this.sources + ", customSources=" + this.customSources + ", credentials=" + this.credentials
				+ ", error=" + this.error + ", message=" + this.message + ")";
	}
}
