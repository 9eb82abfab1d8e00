/*
 * Checks MemoryRepository over a MemoryStore in a temporary directory with a fixed date. After one
 * fact is added, promptPrefix returns null for a temporary chat, returns the memory block once for
 * a normal chat, and returns null on a second call for that session. After setEnabled(false),
 * adding gives null, updating gives false and the prefix gives null. Deleting still succeeds and
 * empties the store.
 */
package dev.opencode.android.memory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Paused memory refuses new facts but still deletes; the summary goes into a chat once, never a temporary one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MemoryRepositoryTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void pausedMemoryAndPromptPrefix() throws Exception {
        MemorySettings settings = new MemorySettings(context);
        // The two numbers are the total and per-file byte caps, as MemoryStoreTest uses them; the
        // lambda fixes each fact's date.
        MemoryStore store = new MemoryStore(Files.createTempDirectory("memory").toFile(), 51200L, 16384L, () -> "2025-01-02");
        MemoryRepository memory = new MemoryRepository(store, settings, context);
        String id = memory.addFact("Lives in Lisbon", "profile");
        assertNotNull(id);

        // true marks the chat as temporary, and a temporary chat gets no prefix.
        assertNull(memory.promptPrefix("s1", true));
        String prefix = memory.promptPrefix("s1", false);
        assertTrue(prefix.contains("<memory>\n- Lives in Lisbon\n</memory>"));
        // A second call for s1 returns null because the summary has already gone into that chat.
        assertNull(memory.promptPrefix("s1", false));

        memory.setEnabled(false);
        assertNull(memory.addFact("Has a cat", "profile"));
        assertFalse(memory.updateFact(id, "Lives in Porto"));
        assertNull(memory.promptPrefix("s2", false));
        assertTrue(memory.deleteFact(id));
        assertEquals(0, store.snapshot().getEntries().size());
    }
}
