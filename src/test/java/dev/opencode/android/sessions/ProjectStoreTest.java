/*
 * Checks that ProjectStore writes its project list to preferences and that a fresh store on the
 * same Context reads back the same list. One test creates three projects, saves a shorter renamed
 * list and moves a session; the other stores an entry that has only an id.
 */
package dev.opencode.android.sessions;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Projects are created, renamed, deleted and given chats, and read back by a new store. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProjectStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @SuppressWarnings("unchecked")
    private static List<ChatProject> projects(ProjectStore store) {
        return (List<ChatProject>) store.projects.getValue();
    }

    @Test
    public void projectChangesPersistAcrossStores() {
        ProjectStore store = new ProjectStore(context);
        ArrayList<ChatProject> created = new ArrayList<>();
        created.add(new ChatProject("p1", "Work", 1L, new ArrayList<>(Arrays.asList("s1"))));
        created.add(new ChatProject("p2", "Home", 2L, new ArrayList<>()));
        created.add(new ChatProject("p3", "Old", 3L, new ArrayList<>()));
        store.saveProjects(created);

        // Rename keeps the session list (mask 8), delete drops p3, then s1 moves from p1 to p2.
        ArrayList<ChatProject> renamed = new ArrayList<>();
        renamed.add(ChatProject.copy$default(projects(store).get(0), "Job", null, 8));
        // Saving the list without p3 is what deletes it; the store is given whole lists, not
        // single changes.
        renamed.add(projects(store).get(1));
        store.saveProjects(renamed);
        // Moving s1 also takes it out of p1's sessions, as the expected p1 with an empty list
        // shows.
        store.assignSession("s1", "p2");

        List<ChatProject> reread = projects(new ProjectStore(context));
        assertEquals(2, reread.size());
        assertEquals(new ChatProject("p1", "Job", 1L, new ArrayList<>()), reread.get(0));
        // List equality compares elements, so Arrays.asList matches whatever list type the store
        // reads back.
        assertEquals(new ChatProject("p2", "Home", 2L, Arrays.asList("s1")), reread.get(1));
    }

    @Test
    public void unreadableStoredProjectsStartEmpty() {
        // A well-formed array whose entry has only an id is expected to read as no projects at
        // all, not as a partial one.
        context.getSharedPreferences("chat_projects", 0).edit().putString("projects", "[{\"id\":\"p1\"}]").commit();
        assertEquals(0, projects(new ProjectStore(context)).size());
    }
}
