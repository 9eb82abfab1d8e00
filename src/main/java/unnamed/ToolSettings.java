package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * The agent tool settings in the "tools" preferences: web_search and tool_approvals, published
 * together as one ToolApprovals value (ActionDispatcher cases 25 and 26 write them).
 */
public final class ToolSettings {
    public final SharedPreferences prefs;
    public final MutableStateFlow flags;

    public ToolSettings(Context context) {
        this.prefs = context.getSharedPreferences("tools", 0);
        this.flags = MutableStateFlowFactory.create(new ToolApprovals(prefs.getBoolean("web_search", false), prefs.getBoolean("tool_approvals", false)));
    }
}
