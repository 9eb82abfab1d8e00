package unnamed;

/** The two agent tool switches of ToolSettings: web search and asking before a tool runs. */
public final class ToolApprovals {
    public final boolean webSearch;
    public final boolean toolApprovals;

    public ToolApprovals(boolean webSearch, boolean toolApprovals) {
        this.webSearch = webSearch;
        this.toolApprovals = toolApprovals;
    }
}
