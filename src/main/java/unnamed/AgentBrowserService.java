package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;

import dev.opencode.android.BuildConfig;

/**
 * The in-app MCP server "opencode-browser" that gives the agent the browser_* tools: JSON-RPC 2.0 (initialize,
 * tools/list, tools/call) over HTTP POST to http://127.0.0.1:port/mcp with a Bearer token, on one thread.
 */
public final class AgentBrowserService {
    public final Context context;
    public final File configDir;
    public final BrowserController controller;
    public final Function0 toolRegistry;
    public final BrowserToolHandler handler;
    public volatile int port;
    public volatile String token;

    public AgentBrowserService(Context context, File configDir, BrowserController controller, Function0 toolRegistry) {
        this.context = context;
        this.configDir = configDir;
        this.controller = controller;
        this.toolRegistry = toolRegistry;
        this.handler = new BrowserToolHandler(new BrowserSession(controller));
    }

    /** Listens on a free loopback port with a fresh token; answers Unit, or a Failure when the port cannot be opened. */
    public final Object start() {
        try {
            ServerSocket server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
            byte[] secret = new byte[32];
            new SecureRandom().nextBytes(secret);
            StringBuilder hex = new StringBuilder();
            for (byte b : secret) {
                hex.append(String.format(Locale.ROOT, "%02x", b));
            }
            this.token = hex.toString();
            this.port = server.getLocalPort();
            Thread thread = new Thread(() -> serve(server), "opencode-browser-mcp");
            thread.setDaemon(true);
            thread.start();
            ((AgentToolRegistry) this.toolRegistry.invoke()).register(new ActionFunction(this, this.port, this.token, (byte) 0));
            return Unit.INSTANCE;
        } catch (Throwable e) {
            return new Failure(e);
        }
    }

    private void serve(ServerSocket server) {
        while (!server.isClosed()) {
            try (Socket client = server.accept()) {
                client.setSoTimeout(30000);
                handle(client);
            } catch (Throwable e) {
                Log.w("AgentBrowserService", "browser tool request failed", e);
            }
        }
    }

    private void handle(Socket client) throws Exception {
        InputStream in = new BufferedInputStream(client.getInputStream());
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int matched = 0;
        while (matched < 4) {
            int b = in.read();
            if (b < 0) {
                return;
            }
            head.write(b);
            matched = (b == (matched % 2 == 0 ? '\r' : '\n')) ? matched + 1 : (b == '\r' ? 1 : 0);
        }
        String[] lines = head.toString("ISO-8859-1").split("\r\n");
        String[] requestLine = lines[0].split(" ");
        String method = requestLine[0];
        String path = requestLine.length > 1 ? requestLine[1] : "";
        Map<String, String> headers = new LinkedHashMap<>();
        for (int i = 1; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            if (colon > 0) {
                headers.put(lines[i].substring(0, colon).trim().toLowerCase(Locale.ROOT), lines[i].substring(colon + 1).trim());
            }
        }
        String length = headers.get("content-length");
        byte[] body = new byte[length != null ? Integer.parseInt(length) : 0];
        int read = 0;
        while (read < body.length) {
            int n = in.read(body, read, body.length - read);
            if (n < 0) {
                throw new IOException("request body ended early");
            }
            read += n;
        }
        OutputStream out = client.getOutputStream();
        if (!path.equals("/mcp") && !path.startsWith("/mcp?")) {
            respond(out, 404, "Not Found", null);
        } else if (!("Bearer " + this.token).equals(headers.get("authorization"))) {
            respond(out, 401, "Unauthorized", null);
        } else if (!method.equals("POST")) {
            respond(out, 405, "Method Not Allowed", null);
        } else {
            String reply = answer(new String(body, StandardCharsets.UTF_8));
            // Notifications (no id) get no JSON-RPC answer.
            if (reply == null) {
                respond(out, 202, "Accepted", null);
            } else {
                respond(out, 200, "OK", reply);
            }
        }
    }

    private static void respond(OutputStream out, int status, String reason, String json) throws IOException {
        byte[] body = json != null ? json.getBytes(StandardCharsets.UTF_8) : new byte[0];
        StringBuilder head = new StringBuilder("HTTP/1.1 " + status + " " + reason + "\r\n");
        if (json != null) {
            head.append("Content-Type: application/json\r\n");
        }
        if (status == 405) {
            head.append("Allow: POST\r\n");
        }
        head.append("Content-Length: ").append(body.length).append("\r\nConnection: close\r\n\r\n");
        out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }

    /** One JSON-RPC request in, its answer out; null for a notification. */
    private String answer(String body) throws InterruptedException {
        JsonObject request;
        try {
            request = (JsonObject) Json.Default.parseToJsonElement(body);
        } catch (Throwable e) {
            return error(JsonNull.INSTANCE, -32700, "Parse error");
        }
        JsonElement id = request.get("id");
        if (id == null) {
            return null;
        }
        String method = BrowserTools.optionalString("method", request);
        JsonObject params = request.get("params") instanceof JsonObject ? (JsonObject) request.get("params") : new JsonObject(new LinkedHashMap<>());
        Map<String, JsonElement> result = new LinkedHashMap<>();
        if ("initialize".equals(method)) {
            String version = BrowserTools.optionalString("protocolVersion", params);
            result.put("protocolVersion", JsonPrimitives.string(version != null ? version : "2025-03-26"));
            Map<String, JsonElement> capabilities = new LinkedHashMap<>();
            capabilities.put("tools", new JsonObject(new LinkedHashMap<>()));
            result.put("capabilities", new JsonObject(capabilities));
            Map<String, JsonElement> info = new LinkedHashMap<>();
            info.put("name", JsonPrimitives.string("opencode-browser"));
            info.put("version", JsonPrimitives.string(BuildConfig.VERSION_NAME));
            result.put("serverInfo", new JsonObject(info));
        } else if ("tools/list".equals(method)) {
            result.put("tools", new JsonArray(BrowserTools.tools));
        } else if ("tools/call".equals(method)) {
            String name = BrowserTools.optionalString("name", params);
            JsonObject arguments = params.get("arguments") instanceof JsonObject ? (JsonObject) params.get("arguments") : new JsonObject(new LinkedHashMap<>());
            ToolResult toolResult = (ToolResult) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> this.handler.callTool(name != null ? name : "", arguments, continuation));
            List<JsonElement> content = new ArrayList<>();
            Map<String, JsonElement> text = new LinkedHashMap<>();
            text.put("type", JsonPrimitives.string("text"));
            text.put("text", JsonPrimitives.string(toolResult.result));
            content.add(new JsonObject(text));
            String image = toolResult.image;
            if (image != null) {
                Map<String, JsonElement> picture = new LinkedHashMap<>();
                picture.put("type", JsonPrimitives.string("image"));
                picture.put("data", JsonPrimitives.string(image));
                picture.put("mimeType", JsonPrimitives.string("image/png"));
                content.add(new JsonObject(picture));
            }
            result.put("content", new JsonArray(content));
            result.put("isError", kotlinx.serialization.json.JsonElementKt.JsonPrimitive(toolResult.source == ResourceSource.Error));
        } else {
            return error(id, -32601, "Method not found: " + method);
        }
        Map<String, JsonElement> reply = new LinkedHashMap<>();
        reply.put("jsonrpc", JsonPrimitives.string("2.0"));
        reply.put("id", id);
        reply.put("result", new JsonObject(result));
        return new JsonObject(reply).toString();
    }

    private static String error(JsonElement id, int code, String message) {
        Map<String, JsonElement> error = new LinkedHashMap<>();
        error.put("code", JsonValues.number(code));
        error.put("message", JsonPrimitives.string(message));
        Map<String, JsonElement> reply = new LinkedHashMap<>();
        reply.put("jsonrpc", JsonPrimitives.string("2.0"));
        reply.put("id", id);
        reply.put("error", new JsonObject(error));
        return new JsonObject(reply).toString();
    }
}
