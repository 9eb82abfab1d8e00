package unnamed;

public final class AgentRow {
    public final d81 icon;
    public final int title;
    public final int body;
    public final e01 onClick;

    public AgentRow(d81 icon, int title, int body, e01 onClick) {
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
        // icon is dereferenced here and in hashCode, so it must be non-null for either to work.
        return this.icon.equals(agentRow.icon) && this.title == agentRow.title && this.body == agentRow.body && Objects2.m(this.onClick, agentRow.onClick);
    }

    @Override
    public final int hashCode() {
        // onClick.hashCode() is called directly, so a null onClick throws here.
        return this.onClick.hashCode() + HashUtils.c(this.body, HashUtils.c(this.title, this.icon.hashCode() * 31, 31), 31);
    }

    @Override
    public final String toString() {
        return "AgentRow(icon=" + this.icon + ", title=" + this.title + ", body=" + this.body + ", onClick=" + this.onClick + ")";
    }
}
