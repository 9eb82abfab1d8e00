/*
 * Stores model choices in a Preferences DataStore as one last-selected entry plus one JSON object
 * string mapping session ids to encoded models. Each session change runs inside a DataStore edit:
 * it parses the stored string with readSessionMap, changes a copy of the map and writes the whole
 * string back with writeSessionMap.
 */
package dev.opencode.android.repository

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import dev.opencode.android.model.ModelRef
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * The delegate yields one DataStore per file name, so every repository instance reads and writes
 * the same "model_selection" store.
 */
private val Context.modelDataStore: DataStore<Preferences> by preferencesDataStore(name = "model_selection")

/**
 * Persists which model the user has picked.
 *
 *  - [lastSelected] — the most recently selected model.
 *  - Per-session map — keyed by session id, stored as a JSON object string.
 *
 * Both are kept in DataStore Preferences.
 */
class ModelSelectionRepository @JvmOverloads constructor(
    private val context: Context,
    private val json: Json = Json { ignoreUnknownKeys = true },
) {

    @JvmField val lastKey = stringPreferencesKey("last_selected_model")
    @JvmField val sessionsKey = stringPreferencesKey("session_models")

    // Emits again on every change to the store, and emits null while the key is absent.
    val lastSelected: Flow<ModelRef?> =
        context.modelDataStore.data.map { prefs ->
            prefs[lastKey]?.let(ModelRefCodec::parse)
        }

    // Takes just the current snapshot rather than waiting for later changes.
    suspend fun lastSelectedNow(): ModelRef? = lastSelected.first()

    suspend fun setLastSelected(model: ModelRef) {
        context.modelDataStore.edit { prefs ->
            prefs[lastKey] = ModelRefCodec.format(model)
        }
    }

    suspend fun sessionModel(sessionID: String): ModelRef? {
        val raw = context.modelDataStore.data.first()[sessionsKey] ?: return null
        val map = readSessionMap(raw)
        return map[sessionID]?.let(ModelRefCodec::parse)
    }

    // Reading and writing inside one edit block lets DataStore apply concurrent updates one after
    // another, so two sessions saved at once don't overwrite each other.
    suspend fun setSessionModel(sessionID: String, model: ModelRef) {
        context.modelDataStore.edit { prefs ->
            val map = readSessionMap(prefs[sessionsKey])
            // Adding a pair to the map replaces any earlier entry for the same session id.
            val updated = map + (sessionID to ModelRefCodec.format(model))
            prefs[sessionsKey] = writeSessionMap(updated)
        }
    }

    suspend fun clearSession(sessionID: String) {
        context.modelDataStore.edit { prefs ->
            val map = readSessionMap(prefs[sessionsKey])
            // Removing an id that isn't present still rewrites the string; an emptied map is
            // written as "{}".
            val updated = map - sessionID
            prefs[sessionsKey] = writeSessionMap(updated)
        }
    }

    // Malformed JSON or non-string / blank entries are dropped rather than failing.
    fun readSessionMap(raw: String?): Map<String, String> {
        if (raw.isNullOrBlank()) return emptyMap()
        return runCatching {
            val parsed = json.parseToJsonElement(raw)
            val obj = parsed as? JsonObject ?: return emptyMap()
            // For {"a":"x","b":"","c":{}} only a→x survives: "" is blank and the object has no
            // primitive content.
            obj.entries.mapNotNull { (key, value) ->
                runCatching { value.jsonPrimitive.content }
                    .getOrNull()
                    ?.takeIf { it.isNotBlank() }
                    ?.let { key to it }
            }.toMap()
        }.getOrDefault(emptyMap())
    }

    fun writeSessionMap(map: Map<String, String>): String {
        val obj = buildJsonObject {
            map.forEach { (sessionID, encoded) ->
                put(sessionID, encoded)
            }
        }
        return json.encodeToString(JsonObject.serializer(), obj)
    }
}
