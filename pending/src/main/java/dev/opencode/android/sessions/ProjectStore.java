package dev.opencode.android.sessions;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.KSerializer;

import unnamed.CollectionSizes;
import unnamed.CollectionUtils;
import unnamed.ConfigBlocks;
import unnamed.DefaultJsonCodec;
import unnamed.EmptyItems;
import unnamed.Failure;
import unnamed.JsonCodec;
import unnamed.JsonCodecs;
import unnamed.ListCodec;
import unnamed.MutableState;
import unnamed.Objects2;
import unnamed.ProjectStoreCompanion;
import unnamed.ReadonlyState;
import unnamed.StateFlows;
import unnamed.StateViews;

/**
 * Keeps the project list as JSON under "projects" in the "chat_projects" preferences and exposes
 * it as read-only state.
 */
public final class ProjectStore {
    public static final ProjectStoreCompanion Companion = new ProjectStoreCompanion();
    public static final JsonCodec json;
    public static final ListCodec projectsSerializer;
    public final SharedPreferences prefs;
    public final MutableState projectsFlow;
    public final ReadonlyState projects;

    public ProjectStore(Context context) {
        SharedPreferences p = context.getSharedPreferences("chat_projects", 0);
        this.prefs = p;
        Object obj = null;
        String stringOrNull = p.getString("projects", null);
        // If nothing is stored, the state starts as the empty list.
        if (stringOrNull != null) {
            Object decoded;
            try {
                decoded = (List) json.decodeFromString(stringOrNull, projectsSerializer);
            } catch (Throwable th) {
                decoded = new Failure(th);
            }
            // Unreadable stored data falls back to an empty list
            if (!(decoded instanceof Failure)) {
                obj = decoded;
            }
        }
        MutableState flow = StateFlows.create(obj == null ? EmptyItems.INSTANCE : obj);
        this.projectsFlow = flow;
        this.projects = StateViews.readOnly(flow);
    }

    /**
     * Persists first and then publishes to the state. apply() writes to disk asynchronously, but
     * the state changes at once.
     */
    public final synchronized void saveProjects(ArrayList projectList) {
        this.prefs.edit().putString("projects", json.encodeToString(projectsSerializer, projectList)).apply();
        MutableState flow = this.projectsFlow;
        flow.updateState(null, projectList);
    }

    // Adds the session to the given project and removes it from every other project
    public final void assignSession(String sessionID, String projectID) {
        sessionID.getClass();
        List<ChatProject> projects = (List<ChatProject>) this.projectsFlow.getValue();
        ArrayList arrayList = new ArrayList(CollectionSizes.sizeOrDefault(projects, 10));
        for (ChatProject project : projects) {
            List sessions = project.sessionIDs;
            if (Objects2.areEqual(project.projectId, projectID)) {
                if (!sessions.contains(sessionID)) {
                    // Mask 7 keeps the name and takes the new list. Project order is preserved.
                    project = ChatProject.copy$default(project, null, CollectionUtils.plus(sessions, sessionID), 7);
                }
            } else if (sessions.contains(sessionID)) {
                project = ChatProject.copy$default(project, null, CollectionUtils.minus(sessions, sessionID), 7);
            }
            arrayList.add(project);
        }
        saveProjects(arrayList);
    }

    static {
        ConfigBlocks config = new ConfigBlocks((byte) 11);
        json = JsonCodecs.build(DefaultJsonCodec.INSTANCE, config);
        KSerializer serializer = ChatProject.Companion.serializer();
        serializer.getClass();
        // Lists of ChatProject, encoded with the configured json instance.
        projectsSerializer = new ListCodec(serializer, (byte) 0);
    }
}
