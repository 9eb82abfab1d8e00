/*
 * Keeps the list of chat projects as one JSON string under the key projects in the chat_projects
 * preferences, and mirrors it in a state flow exposed read-only as projects. The constructor loads
 * the stored list once. Every change then goes through saveProjects, which writes the JSON and
 * publishes the new list. assignSession builds its new list from the flow's current value before
 * saving. Both writing methods are synchronized on the store, so one assignment's read and save
 * never interleave with another's.
 */
package dev.opencode.android.sessions;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.Json;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import unnamed.CollectionSizes;
import unnamed.CollectionUtils;
import unnamed.JsonConfigBuilder;
import unnamed.CoroutineDispatcher;
import unnamed.EmptyItems;
import unnamed.Failure;
import unnamed.JsonSerializers;
import unnamed.MutableStateFlowFactory;
import unnamed.Objects2;
import unnamed.ProjectStoreCompanion;
import unnamed.StateManagers;

public final class ProjectStore {
    public static final ProjectStoreCompanion Companion = new ProjectStoreCompanion();
    public static final Json json;
    public static final KSerializer projectsSerializer;
    public final SharedPreferences prefs;
    public final MutableStateFlow projectsFlow;
    public final StateFlow projects;

    public ProjectStore(Context context) {
        SharedPreferences p = context.getSharedPreferences("chat_projects", 0);
        this.prefs = p;
        Object obj = null;
        String stringOrNull = p.getString("projects", null);
        if (stringOrNull != null) {
            Object decoded;
            try {
                decoded = (List) json.decodeFromString(projectsSerializer, stringOrNull);
            } catch (Throwable th) {
                decoded = new Failure(th);
            }
            // Unreadable stored data falls back to an empty list
            if (!(decoded instanceof Failure)) {
                obj = decoded;
            }
        }
        // A missing key and undecodable JSON both leave obj null, so the flow starts with the
        // empty list.
        MutableStateFlow flow = MutableStateFlowFactory.create(obj == null ? EmptyItems.INSTANCE : obj);
        this.projectsFlow = flow;
        this.projects = StateManagers.asStateFlow(flow);
    }

    public final synchronized void saveProjects(ArrayList projectList) {
        // apply writes to disk in the background, while the flow receives the new list right away.
        this.prefs.edit().putString("projects", json.encodeToString(projectsSerializer, projectList)).apply();
        MutableStateFlow flow = this.projectsFlow;
        flow.setValue(projectList);
    }

    // Adds the session to the given project and removes it from every other project
    public final synchronized void assignSession(String sessionID, String projectID) {
        sessionID.getClass();
        List<ChatProject> projects = (List<ChatProject>) this.projectsFlow.getValue();
        // Example: with project A holding s1 and project B empty, assigning s1 to B yields A empty
        // and B holding s1, in the same project order. If no project has projectID, the session is
        // only removed. A session already in the target leaves that project unchanged.
        ArrayList arrayList = new ArrayList(CollectionSizes.sizeOrDefault(projects, 10));
        for (ChatProject project : projects) {
            List sessions = project.sessionIDs;
            if (Objects2.areEqual(project.projectId, projectID)) {
                if (!sessions.contains(sessionID)) {
                    project = ChatProject.copy$default(project, null, (ArrayList) CollectionUtils.plus(sessions, sessionID), 7);
                }
            } else if (sessions.contains(sessionID)) {
                project = ChatProject.copy$default(project, null, (ArrayList) CollectionUtils.minus(sessions, sessionID), 7);
            }
            arrayList.add(project);
        }
        saveProjects(arrayList);
    }

    static {
        JsonConfigBuilder config = new JsonConfigBuilder((byte) 11);
        json = JsonSerializers.create$default(CoroutineDispatcher.DEFAULT, config);
        KSerializer serializer = ChatProject.Companion.serializer();
        serializer.getClass();
        projectsSerializer = BuiltinSerializersKt.ListSerializer(serializer);
    }
}
