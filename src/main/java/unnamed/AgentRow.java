/*
 * Immutable holder of an icon, two ints named title and body, and a click callback, with value
 * equality over all four.
 */
package unnamed;

import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.functions.Function0;

public final class AgentRow {
    public final ImageVector icon;
    public final int title;
    public final int body;
    public final Function0 onClick;

    public AgentRow(ImageVector icon, int title, int body, Function0 onClick) {
        this.icon = icon;
        this.title = title;
        this.body = body;
        this.onClick = onClick;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AgentRow)) {
            return false;
        }
        AgentRow agentRow = (AgentRow) obj;
        // icon and onClick must be non-null here and in hashCode. onClick is compared through
        // Objects2.m and icon through its own equals.
        return this.icon.equals(agentRow.icon) && this.title == agentRow.title && this.body == agentRow.body && Objects2.m(this.onClick, agentRow.onClick);
    }

    @Override
    public final int hashCode() {
        // icon, title and body are folded in order with multiplier 31 through
        // HashUtils.combineInt, then onClick's hash is added.
        return this.onClick.hashCode() + HashUtils.combineInt(this.body, HashUtils.combineInt(this.title, this.icon.hashCode() * 31, 31), 31);
    }

    @Override
    public final String toString() {
        return "AgentRow(icon=" + this.icon + ", title=" + this.title + ", body=" + this.body + ", onClick=" + this.onClick + ")";
    }
}
