/*
 * One Function1 class serves several unrelated callbacks. The mode byte chosen at construction
 * picks the branch, and target, input and port are cast to whatever that branch expects. Mode 0
 * rewrites a JSON config, mode 1 publishes transfer progress into a state flow, and mode 2 adds a
 * file's rows to a lazy list. Any other mode returns Unit without effect.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.MutableStateFlow;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlinx.serialization.json.JsonObject;

public final class ActionFunction implements Function1 {
    /**
     * Fixed at construction. A target or input of the wrong type for the mode fails with
     * ClassCastException on invoke.
     */
    public final byte mode;
    public final Object target;
    public final int port;
    public final Object input;

    public ActionFunction(Object target, int port, Object input, byte mode) {
        this.mode = mode;
        this.target = target;
        this.port = port;
        this.input = input;
    }

    @Override
    public final Object invoke(Object value) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        int port = this.port;
        Object target = this.target;
        Object input = this.input;
        // Modes 0 to 2 have their own branch; Compose's merged lambdas (modes 3, 4 and the rest)
        // live in the real library.
        switch (mode) {
            case 0: {
                // Rebuilds the config so that "mcp" holds a "servers" object; other keys under
                // "mcp" are carried over, and for older configs only "timeout" is kept beside it.
                AgentBrowserService updater = (AgentBrowserService) target;
                String token = (String) input;
                JsonObject config = (JsonObject) value;
                // A missing or non-object mcp value is treated as an empty object.
                Object mcpValue = config.get("mcp");
                JsonObject oldMcp;
                if (mcpValue instanceof JsonObject) {
                    oldMcp = (JsonObject) mcpValue;
                } else {
                    oldMcp = null;
                }
                if (oldMcp == null) {
                    oldMcp = new JsonObject(EmptyMap.INSTANCE);
                }
                updater.getClass();
                Map servers = null;
                Object oldServers = oldMcp.get("servers");
                if (oldServers instanceof JsonObject) {
                    // An existing servers object is used as it is, and any entry already stored
                    // under the browser server's name is replaced by the put below.
                    servers = (JsonObject) oldServers;
                }
                if (servers == null) {
                    // Older configs keep the servers directly under "mcp"; take them over without the reserved keys
                    LinkedHashMap filtered = new LinkedHashMap<>();
                    servers = filtered;
                    for (Map.Entry entry : oldMcp.entrySet()) {
                        String k = (String) entry.getKey();
                        if (!Objects2.areEqual(k, "servers") && !Objects2.areEqual(k, "timeout")) {
                            filtered.put(entry.getKey(), entry.getValue());
                        }
                    }
                }
                LinkedHashMap copy = new LinkedHashMap<>(servers);
                LinkedHashMap browserServer = new LinkedHashMap<>();
                // The added server entry is remote and points at a local URL built from port. Its
                // disabled, codemode and oauth fields are set to false, and it sends the token as
                // a bearer Authorization header.
                HashUtils.putString("remote", browserServer, "type");
                browserServer.put("url", JsonPrimitives.ofString("http://127.0.0.1:" + port + "/mcp"));
                Boolean off = Boolean.FALSE;
                browserServer.put("disabled", JsonPrimitives.ofBoolean(off));
                browserServer.put("codemode", JsonPrimitives.ofBoolean(off));
                browserServer.put("oauth", JsonPrimitives.ofBoolean(off));
                LinkedHashMap headers = new LinkedHashMap<>();
                headers.put("Authorization", JsonPrimitives.ofString("Bearer ".concat(token)));
                HashUtils.putObject(headers, browserServer, "headers");
                copy.put("opencode-browser", new JsonObject(browserServer));
                LinkedHashMap mcp = new LinkedHashMap<>();
                mcp.putAll(McpServers.kept(oldMcp));
                // servers is put after the kept entries, so it replaces any servers value they
                // carried.
                HashUtils.putObject(copy, mcp, "servers");
                JsonObject payload = new JsonObject(mcp);
                Map updated;
                // An empty config yields a single-entry map. Otherwise a copy keeps the original
                // key order, with mcp replaced in place or appended last when absent.
                if (config.isEmpty()) {
                    updated = Collections.singletonMap("mcp", payload);
                } else {
                    AbstractMap merged = new LinkedHashMap<>(config);
                    merged.put("mcp", payload);
                    updated = merged;
                }
                return new JsonObject(updated);
            }
            case 1: {
                DriveAuthManager driveAuth = (DriveAuthManager) target;
                List relPaths = (List) input;
                // value is the count of finished items, and completed adds the number of relative
                // paths to it; for example, 3 paths and done 2 give 5.
                int done = (Integer) value;
                MutableStateFlow state = driveAuth.mutableState;
                Object current;
                UiState uiState;
                int completed;
                // The read, copy and compareAndSet steps repeat until no other writer changed the
                // state in between, so a concurrent update is never overwritten.
                do {
                    current = state.getValue();
                    uiState = (UiState) current;
                    completed = relPaths.size() + done;
                } while (!state.compareAndSet(current,
                        UiState.copy(uiState, null, false, new TransferProgress(completed, port, false), 0L, null, null, null, null, null, null, 2039)));
                return unit;
            }
            case 2: {
                DriveFileItem file = (DriveFileItem) target;
                Function1 onAction = (Function1) input;
                // Rows are added in this order: the fixed first item, then the file details, then
                // the message when there is one. The empty placeholder follows only when the file
                // is neither busy nor has a message, and the actions come last when it has
                // children or a message.
                LazyListScope $this$item = (LazyListScope) value;
                $this$item.getClass();
                $this$item.item(null, null, AppStatics.firstItemContent);
                Function3 details = AppStatics.details(file, port);
                $this$item.item(null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(815167140, true, details));
                String message = file.message;
                if (message != null) {
                    Function3 messageContent = AppStatics.message(file);
                    $this$item.item(null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(-75602176, true, messageContent));
                }
                if (!file.busy && message == null) {
                    $this$item.item(null, null, AppStatics.emptyContent);
                }
                if (!file.children.isEmpty() || message != null) {
                    Function3 actions = AppStatics.actions(file, onAction);
                    $this$item.item(null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(1005402504, true, actions));
                }
                return unit;
            }
            default: {
                return unit;
            }
        }
    }

    /**
     * Sets the same fields as the first constructor but takes input before port, so either
     * argument order can be used.
     */
    public ActionFunction(Object target, Object input, int port, byte mode) {
        this.mode = mode;
        this.target = target;
        this.input = input;
        this.port = port;
    }
}
