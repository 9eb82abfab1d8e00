/*
 * Mirrors pinned session ids in preferences and in a state flow of id to pin time. The constructor
 * fills the flow once, and unpin removes the id from both, setting a fresh map copy so the flow's
 * value changes.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.coroutines.flow.MutableStateFlow;

/** Pinned chats in the "pinned_sessions" preferences: session id to the time it was pinned. */
public final class PinStore {
    public final SharedPreferences prefs;
    public final MutableStateFlow pinnedAt;

    public PinStore(Context context) {
        this.prefs = context.getSharedPreferences("pinned_sessions", 0);
        LinkedHashMap stored = new LinkedHashMap<>();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            // Only Long values enter the map; any other entry stays in preferences but is never
            // shown.
            if (entry.getValue() instanceof Long) {
                stored.put(entry.getKey(), entry.getValue());
            }
        }
        this.pinnedAt = MutableStateFlowFactory.create(stored);
    }

    public final void unpin(String sessionId) {
        prefs.edit().remove(sessionId).apply();
        LinkedHashMap updated = new LinkedHashMap<>((Map) pinnedAt.getValue());
        updated.remove(sessionId);
        pinnedAt.setValue(updated);
    }
}
