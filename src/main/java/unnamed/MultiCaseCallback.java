package unnamed;

import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * One callback type for many small lambdas. kind picks the branch invoke runs, and each branch casts
 * firstCaptured, secondCaptured and arg to its own types, so a kind paired with other captures
 * fails with ClassCastException.
 */
public final class MultiCaseCallback implements Function1 {
	// Selects which of the merged lambda bodies invoke runs: 2 adds an entry to a JSON object,
	// 15 sets an API request's method and JSON headers.
	public final byte kind;
	public final Object firstCaptured;
	public final Object secondCaptured;

	@Override
	public final Object invoke(Object arg) {
		byte kind = this.kind;
		switch (kind) {
		case 2: {
			String key = (String) this.firstCaptured;
			JsonObject element = (JsonObject) this.secondCaptured;
			// The object handed in keeps its entries; key is added or replaced with element.
			LinkedHashMap<String, JsonElement> entries = new LinkedHashMap<>((JsonObject) arg);
			entries.put(key, element);
			return new JsonObject(entries);
		}
		default: {
			String method = (String) this.firstCaptured;
			RequestBody body = (RequestBody) this.secondCaptured;
			Request.Builder builder = (Request.Builder) arg;
			builder.method(method, body);
			builder.header("Accept", "application/json");
			// Content-Type is sent only when there is a body; Accept is always sent.
			if (body != null) {
				builder.header("Content-Type", "application/json");
			}
			return Unit.INSTANCE;
		}
		}
	}

	public MultiCaseCallback(Object first, Object second, byte kind) {
		this.kind = kind;
		this.firstCaptured = first;
		this.secondCaptured = second;
	}
}
