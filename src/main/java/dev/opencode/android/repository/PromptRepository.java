/*
 * Keeps a list of saved prompts in SharedPreferences, stored as one JSON string under "items", and
 * mirrors it in a MutableStateFlow that observers read through itemsState. The constructor decodes
 * the stored list once. After that, savePrompt and delete start from the flow's current value,
 * build a new list, write its JSON with apply(), then publish it to the flow.
 */
package dev.opencode.android.repository;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import kotlinx.serialization.KSerializer;

import unnamed.Check;
import unnamed.CollectionSizes;
import unnamed.CollectionUtils;
import unnamed.CompanionHolder;
import unnamed.CoroutineDispatcher;
import kotlinx.serialization.json.Json;
import kotlin.collections.EmptyList;
import unnamed.Failure;
import unnamed.HashUtils;
import unnamed.JsonConfigBuilder;
import unnamed.JsonSerializers;
import unnamed.LineSequence;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import unnamed.MutableStateFlowFactory;
import kotlinx.coroutines.flow.MutableStateFlow;
import unnamed.Objects2;
import kotlinx.coroutines.flow.StateFlow;
import unnamed.StateManagers;
import unnamed.StringUtils2;

public final class PromptRepository {
    public static final Json json;
    public final StateFlow itemsState;
    public final SharedPreferences prefs;

    /**
     * Local prompt library persisted in SharedPreferences as a JSON array.
     */
    private static final CompanionHolder Companion;
    public static final KSerializer itemsSerializer;
    public final MutableStateFlow items;

    public PromptRepository(Context ctx) {
        this.prefs = ctx.getSharedPreferences("saved_prompts", 0);
        Object v;
        SharedPreferences sharedPreferences = prefs;
        try {
            String raw = sharedPreferences.getString("items", null);
            if (raw != null) {
                v = (List) json.decodeFromString(itemsSerializer, raw);
            } else {
                v = null;
            }
        } catch (Throwable th) {
            v = new Failure(th);
        }
        // Any decode error, such as malformed JSON, is treated like a missing key, so the
        // repository starts with an empty list instead of failing.
        if (v instanceof Failure) {
            v = null;
        }
        List decoded = (List) v;
        this.items = MutableStateFlowFactory.create(decoded == null ? EmptyList.INSTANCE : decoded);
        this.itemsState = StateManagers.asStateFlow(items);
    }

    /**
     * Text that is blank after trimming is ignored. A null id creates a prompt with a random UUID,
     * while a known id replaces that prompt and keeps its position.
     */
    public final void savePrompt(String title, String text, String id) {
        String trimmedText = StringUtils2.trim(text).toString();
        String str = trimmedText;
        if (trimmedText.length() == 0) {
            return;
        }
        if (id == null) {
            id = UUID.randomUUID().toString();
        }
        String trimmed = StringUtils2.trim(title).toString();
        // The title is capped at 40 characters: a 50-character first line keeps its first 39
        // characters, loses trailing spaces, then gets "…" appended.
        if (trimmed.length() == 0) {
            // Derive the title from the first line of the text
            LineSequence lines = new LineSequence(str);
            if (!lines.hasNext()) {
                Check.warn("Sequence is empty.");
                return;
            }
            trimmed = StringUtils2.trim((String) lines.next()).toString();
            if (trimmed.length() > 40) {
                trimmed = HashUtils.concat(StringUtils2.trimEnd(StringUtils2.take(39, trimmed)).toString(), "…");
            }
        }
        SavedPrompt newItemObj = new SavedPrompt(id, trimmed, str);
        List currentItems = (List) items.getValue();
        List newItem = null;
        // The first matching id switches to rebuilding the whole list, swapping every entry with
        // that id for the new prompt; with no match, the prompt is appended instead.
        if (currentItems == null || !currentItems.isEmpty()) {
            for (Object e : currentItems) {
                if (Objects2.areEqual(((SavedPrompt) e).id, id)) {
                    // Replace the existing prompt with the same id
                    ArrayList list2Exp = new ArrayList(CollectionSizes.sizeOrDefault(currentItems, 10));
                    for (Object e2 : currentItems) {
                        list2Exp.add(Objects2.areEqual(((SavedPrompt) e2).id, id) ? newItemObj : e2);
                    }
                    newItem = list2Exp;
                    break;
                }
            }
        }
        if (newItem == null) {
            newItem = CollectionUtils.plus(currentItems, newItemObj);
        }
        // Encoding happens before the flow update, so if it throws, neither storage nor the
        // in-memory list changes.
        prefs.edit().putString("items", json.encodeToString(itemsSerializer, newItem)).apply();
        items.setValue(newItem);
    }

    public final void delete(String id) {
        // A null id throws NullPointerException here, before any state is touched.
        id.getClass();
        Iterable current = (Iterable) items.getValue();
        ArrayList updated = new ArrayList<>();
        // Every prompt with this id is dropped; an unknown id still rewrites storage with an equal
        // copy of the list.
        for (Object item : current) {
            if (!Objects2.areEqual(((SavedPrompt) item).id, id)) {
                updated.add(item);
            }
        }
        prefs.edit().putString("items", json.encodeToString(itemsSerializer, updated)).apply();
        items.setValue(updated);
    }

    static {
        Companion = new CompanionHolder();
        // Built once and shared by the constructor's decode and every save, so the stored JSON is
        // always a list of SavedPrompt.
        itemsSerializer = BuiltinSerializersKt.ListSerializer(SavedPrompt.Companion.serializer());
        JsonConfigBuilder configBuilder = new JsonConfigBuilder((byte) 20);
        Json json2 = JsonSerializers.create$default(CoroutineDispatcher.DEFAULT, configBuilder);
        json = json2;
    }
}
