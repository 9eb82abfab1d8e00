/*
 * Checks that PromptRepository keeps its prompts across instances. Each test saves or deletes
 * through one repository, then builds a fresh one on the same Context and reads its items state,
 * so it sees only what reached the preferences. The expected lists show the save rules: a known id
 * replaces the stored prompt in its place, a null id adds a new prompt, text of only spaces is not
 * stored, and unreadable stored data gives an empty list.
 */
package dev.opencode.android.repository;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The prompt library saves prompts to its preferences and reads them back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PromptRepositoryTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @SuppressWarnings("unchecked")
    private static List<SavedPrompt> items(PromptRepository repository) {
        // Reads the state's current value once as a snapshot; the cast gives the Java side the
        // list type.
        return (List<SavedPrompt>) repository.itemsState.getValue();
    }

    @Test
    public void savedPromptsPersistAndKeepTheirOrder() {
        PromptRepository repository = new PromptRepository(context);
        repository.savePrompt("Review", "  Review this diff  ", "a");
        repository.savePrompt("", "Explain the failing test in detail, with the stack trace and a fix\nsecond line", null);
        repository.savePrompt("Review again", "Review it twice", "a");
        repository.savePrompt("Blank", "   ", null);

        List<SavedPrompt> reread = items(new PromptRepository(context));
        assertEquals(2, reread.size());
        assertEquals(new SavedPrompt("a", "Review again", "Review it twice"), reread.get(0));
        // A blank title comes from the first line, cut to 39 characters plus an ellipsis.
        assertEquals("Explain the failing test in detail, wit…", reread.get(1).title);
    }

    @Test
    public void deleteRemovesOnlyThatPrompt() {
        PromptRepository repository = new PromptRepository(context);
        repository.savePrompt("One", "first", "a");
        repository.savePrompt("Two", "second", "b");
        repository.delete("a");
        // Deleting an id that is not stored is expected to change nothing and not throw.
        repository.delete("missing");

        List<SavedPrompt> reread = items(new PromptRepository(context));
        assertEquals(1, reread.size());
        assertEquals("b", reread.get(0).id);
    }

    @Test
    public void unreadableStoredJsonStartsEmpty() {
        // commit writes synchronously, so the bad value is stored before the new repository reads
        // it.
        context.getSharedPreferences("saved_prompts", 0).edit().putString("items", "{not json").commit();
        assertEquals(0, items(new PromptRepository(context)).size());
    }
}
