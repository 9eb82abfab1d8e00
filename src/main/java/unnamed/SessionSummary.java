/*
 * Holds one chat session's data as an immutable value with all-field equality, a matching hash and
 * a readable toString. copy$default makes a new summary that may take a new title and metadata,
 * choosing per field by mask bits. isArchived reads archivedAt, while isMemoryCurator and
 * isTemporary look for a "true" primitive under a metadata key.
 */
package unnamed;

import dev.opencode.android.model.ModelRef;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public final class SessionSummary {
    public final String id;
    public final String title;
    public final String parentId;
    public final long createdAt;
    public final long updatedAt;
    public final ModelRef model;
    public final double cost;
    public final String outcome;
    public final String locationDirectory;
    public final JsonObject metadata;
    public final Long archivedAt;

    public SessionSummary(String id, String title, String parentId, long createdAt, long updatedAt, ModelRef model, double cost, String outcome, String locationDirectory, JsonObject metadata, Long archivedAt) {
        // Only id is checked here; title is not, though equals and copy$default dereference it.
        id.getClass();
        this.id = id;
        this.title = title;
        this.parentId = parentId;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.model = model;
        this.cost = cost;
        this.outcome = outcome;
        this.locationDirectory = locationDirectory;
        this.metadata = metadata;
        this.archivedAt = archivedAt;
    }

    /**
     * Bit 2 of mask keeps the old title and bit 512 the old metadata; clear bits take newTitle and
     * newMetadata, and every other field is copied. Mask 512 with "Notes" gives title "Notes" and
     * the old metadata; mask 2 with null metadata keeps the title and sets metadata to null.
     */
    public static SessionSummary copy$default(SessionSummary session, String newTitle, JsonObject newMetadata, int mask) {
        String id = session.id;
        if ((mask & 2) != 0) {
            newTitle = session.title;
        }
        String title = newTitle;
        String parentId = session.parentId;
        long createdAt = session.createdAt;
        long updatedAt = session.updatedAt;
        ModelRef chatModel = session.model;
        double cost = session.cost;
        String outcome = session.outcome;
        String locationDirectory = session.locationDirectory;
        if ((mask & 512) != 0) {
            newMetadata = session.metadata;
        }
        Long archivedAt = session.archivedAt;
        session.getClass();
        id.getClass();
        // A null title, from a clear bit 2 with null newTitle, throws here before anything is
        // built.
        title.getClass();
        return new SessionSummary(id, title, parentId, createdAt, updatedAt, chatModel, cost, outcome, locationDirectory, newMetadata, archivedAt);
    }

    /**
     * Archived means archivedAt is set, whatever its value.
     */
    public final boolean isArchived() {
        return this.archivedAt != null;
    }

    public final boolean isMemoryCurator() {
        JsonObject metadata = this.metadata;
        if (metadata != null) {
            // True only when the key holds a JsonPrimitive whose content is "true", which covers
            // both the JSON boolean true and the string "true"; no metadata, no key, an object or
            // array value, or any other content gives false.
            JsonElement element = (JsonElement) metadata.get("memoryCurator");
            if (element != null) {
                JsonPrimitive primitive = element instanceof JsonPrimitive ? (JsonPrimitive) element : null;
                String content = primitive != null ? primitive.getContent() : null;
                if (Objects2.equal(content, "true")) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean isTemporary() {
        JsonObject metadata = this.metadata;
        if (metadata != null) {
            // Same test as isMemoryCurator, under the "temporary" key.
            JsonElement element = (JsonElement) metadata.get("temporary");
            if (element != null) {
                JsonPrimitive primitive = element instanceof JsonPrimitive ? (JsonPrimitive) element : null;
                String content = primitive != null ? primitive.getContent() : null;
                if (Objects2.equal(content, "true")) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionSummary)) {
            return false;
        }
        SessionSummary sessionSummary = (SessionSummary) obj;
        // cost is compared with Double.compare, so NaN equals NaN and 0.0 differs from -0.0; title
        // is compared with equals and must be non-null.
        if (Objects2.equal(this.id, sessionSummary.id) && this.title.equals(sessionSummary.title) && Objects2.equal(this.parentId, sessionSummary.parentId) && this.createdAt == sessionSummary.createdAt && this.updatedAt == sessionSummary.updatedAt && Objects2.equal(this.model, sessionSummary.model) && Double.compare(this.cost, sessionSummary.cost) == 0 && Objects2.equal(this.outcome, sessionSummary.outcome) && Objects2.equal(this.locationDirectory, sessionSummary.locationDirectory) && Objects2.equal(this.metadata, sessionSummary.metadata) && Objects2.equal(this.archivedAt, sessionSummary.archivedAt)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Folds fields in equals order, multiplying by 31 between steps and counting null fields
        // as 0, so summaries equal under equals hash alike.
        int titleHash = ArcPaths.hashString(this.id.hashCode() * 31, this.title, 31);
        int i = 0;
        String parentId = this.parentId;
        int timeHash = ArcPaths.hashLong(ArcPaths.hashLong((titleHash + (parentId == null ? 0 : parentId.hashCode())) * 31, 31, this.createdAt), 31, this.updatedAt);
        ModelRef chatModel = this.model;
        int modelHash = (timeHash + (chatModel == null ? 0 : chatModel.hashCode())) * 31;
        int costHash = (Double.hashCode(this.cost) + modelHash) * 31;
        String outcome = this.outcome;
        int outcomeHash = (costHash + (outcome == null ? 0 : outcome.hashCode())) * 31;
        String locationDirectory = this.locationDirectory;
        int directoryHash = (outcomeHash + (locationDirectory == null ? 0 : locationDirectory.hashCode())) * 31;
        JsonObject metadata = this.metadata;
        int metadataHash = (directoryHash + (metadata == null ? 0 : metadata.hashCode())) * 31;
        Long archivedAt = this.archivedAt;
        if (archivedAt != null) {
            i = archivedAt.hashCode();
        }
        return metadataHash + i;
    }

    public final String toString() {
        // The label reads "parentID" while the field is parentId.
        StringBuilder builder = HashUtils.startSummary("SessionSummary(id=", this.id, ", title=", this.title, ", parentID=");
        builder.append(this.parentId);
        builder.append(", createdAt=");
        builder.append(this.createdAt);
        builder.append(", updatedAt=");
        builder.append(this.updatedAt);
        builder.append(", model=");
        builder.append(this.model);
        builder.append(", cost=");
        builder.append(this.cost);
        // outcome and locationDirectory are appended with their labels through
        // HashUtils.appendFields.
        HashUtils.appendFields(builder, ", outcome=", this.outcome, ", locationDirectory=", this.locationDirectory);
        builder.append(", metadata=");
        builder.append(this.metadata);
        builder.append(", archivedAt=");
        builder.append(this.archivedAt);
        builder.append(")");
        return builder.toString();
    }
}
