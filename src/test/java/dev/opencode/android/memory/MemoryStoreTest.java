/*
 * Exercises MemoryStore directly in temporary directories, with a date supplier the tests control.
 * The checks cover deduplication by normalized text, persistence shown by a second store on the
 * same directory, the markdown export and per-topic file name, refusal of secret-like and opt-out
 * text, eviction of the oldest facts under the total byte cap, and the per-file cap keeping whole
 * facts only.
 */
package dev.opencode.android.memory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Memory facts are added, edited, deleted and exported; secrets are refused; the size cap evicts the oldest. */
public class MemoryStoreTest {
    /**
     * Lists the stored texts in snapshot order, for comparison against an expected list.
     */
    private static List<String> texts(MemoryStore store) {
        List<String> out = new ArrayList<>();
        for (MemoryEntry entry : store.snapshot().getEntries()) {
            out.add(entry.getText());
        }
        return out;
    }

    @Test
    public void factsPersistAndExport() throws Exception {
        File dir = Files.createTempDirectory("memory").toFile();
        MemoryStore store = new MemoryStore(dir, 51200L, 16384L, () -> "2025-01-02");
        // The padded text and topic Work Notes! end up as Prefers Kotlin under work-notes, as the
        // export and file checks below show.
        String id = store.add("  Prefers Kotlin  ", "Work Notes!");
        String other = store.add("Name is Ada", "profile");
        // The same text in other spacing and case is not stored twice.
        assertEquals(id, store.add("prefers   KOTLIN", "profile"));
        // The duplicate add with topic profile did not move the fact: the export still lists it
        // under Work-notes.
        assertTrue(store.update(id, "Prefers Kotlin and Java"));
        assertTrue(store.delete(other));
        // An unknown id gives false rather than an exception.
        assertFalse(store.delete("mem_missing"));

        // A fresh instance with a new date must read back what the first one wrote.
        MemoryStore reread = new MemoryStore(dir, 51200L, 16384L, () -> "2025-01-03");
        assertEquals(List.of("Prefers Kotlin and Java"), texts(reread));
        // From the topic Work Notes!, the heading becomes Work-notes and the file name
        // work-notes.md.
        assertEquals("# OpenCode memory\n\n## Work-notes\n- Prefers Kotlin and Java\n\n", reread.export());
        assertTrue(new File(dir, "work-notes.md").isFile());
    }

    @Test
    public void secretsAndOptOutsAreRefused() throws Exception {
        MemoryStore store = new MemoryStore(Files.createTempDirectory("memory").toFile(), 51200L, 16384L, () -> "2025-01-02");
        // Each of these adds returns null and stores nothing, including the blank text.
        assertNull(store.add("my key is sk-abcdefghijklmnopqrstuv", "profile"));
        assertNull(store.add("password: hunter22", "profile"));
        assertNull(store.add("Please don't remember my address", "profile"));
        assertNull(store.add("   ", "profile"));
        String id = store.add("Works on the Android app", "profile");
        // update applies the same refusal: it returns false and keeps the old text.
        assertFalse(store.update(id, "card 4111 1111 1111 1111"));
        assertEquals(List.of("Works on the Android app"), texts(store));
    }

    @Test
    public void sizeCapEvictsTheOldestFacts() throws Exception {
        // A one-element array lets the lambda see each new date, because a Java lambda can only
        // capture an effectively final variable.
        String[] day = {"2025-01-01"};
        // Each 20-character fact counts as 60 bytes, so a 150-byte cap keeps the newest two.
        MemoryStore store = new MemoryStore(Files.createTempDirectory("memory").toFile(), 150L, 16384L, () -> day[0]);
        store.add("first fact 000000000", "profile");
        day[0] = "2025-01-02";
        store.add("second fact 00000000", "profile");
        day[0] = "2025-01-03";
        store.add("third fact 000000000", "profile");
        // At 60 bytes each, three facts count 180 against the 150-byte cap, so the oldest by date
        // is evicted and 120 bytes remain.
        assertEquals(List.of("second fact 00000000", "third fact 000000000"), texts(store));
    }

    @Test
    public void factsStayWholeOnDisk() throws Exception {
        File dir = Files.createTempDirectory("memory").toFile();
        // A 100-byte file cap holds the heading and one fact line, not two.
        MemoryStore store = new MemoryStore(dir, 51200L, 100L, () -> "2025-01-02");
        // The embedded newline comes back as a space, so the fact stays on one line.
        store.add("Likes tea\nand coffee", "profile");
        store.add("Walks to work", "profile");
        // Only the first fact survives the reread, because the second would push profile.md past
        // 100 bytes.
        assertEquals(List.of("Likes tea and coffee"), texts(new MemoryStore(dir, 51200L, 100L, () -> "2025-01-02")));
        assertTrue(new File(dir, "profile.md").length() <= 100);
    }
}
