package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.concurrent.FutureTask;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElementKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The in-app MCP server "opencode-browser" lists the browser tools, refuses a wrong token, and drives the WebView. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AgentBrowserServiceTest {
    /**
     * The snapshot has a URL, a title, a 412x915 viewport, the visible text and one link with ref
     * e1. The navigate test expects exactly these values in its text reply.
     */
    private static final String PAGE = "{\"url\":\"https://example.com/\",\"title\":\"Example Domain\","
            + "\"viewport\":{\"width\":412,\"height\":915},\"text\":\"Example Domain\\n\\nThis domain is for use in examples.\","
            + "\"elements\":[{\"ref\":\"e1\",\"role\":\"link\",\"name\":\"More information...\",\"href\":\"https://www.iana.org/domains/example\"}]}";

    /** Robolectric's WebView runs no scripts: this one answers every script with the page's snapshot JSON. */
    static final class PageWebView extends WebView {
        PageWebView(Context context) {
            super(context);
        }

        @Override
        public void evaluateJavascript(String script, ValueCallback<String> callback) {
            // The snapshot is handed back as a quoted, escaped JSON string literal, the form in
            // which evaluateJavascript passes a string result to its callback.
            callback.onReceiveValue(JsonElementKt.JsonPrimitive(PAGE).toString());
        }

        @Override
        public int getProgress() {
            // A progress of 100 reports the page as fully loaded.
            return 100;
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Returns the status code and the body as a two-element array. The body is read only on 200,
     * so a refused request gives an empty string.
     */
    private static Object[] post(AgentBrowserService service, String token, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + service.port + "/mcp").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        // The token goes in as a bearer header; the refusal test passes "wrong" here.
        connection.setRequestProperty("Authorization", "Bearer " + token);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the request and blocks until the status line arrives.
        int status = connection.getResponseCode();
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        if (status == 200) {
            try (InputStream in = connection.getInputStream()) {
                in.transferTo(reply);
            }
        }
        return new Object[]{status, reply.toString("UTF-8")};
    }

    /** Runs the request off the main thread and lets the main looper run the browser's work meanwhile. */
    private static Object[] call(AgentBrowserService service, String token, String body) throws Exception {
        // The request runs on its own thread, because this thread has to keep idling the main
        // looper.
        FutureTask<Object[]> request = new FutureTask<>(() -> post(service, token, body));
        new Thread(request).start();
        // Each pass advances the main looper by 50 ms and then sleeps 5 ms of real time, so the
        // worker can make progress. The loop ends once the request has completed, whether it
        // succeeded or failed.
        while (!request.isDone()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
        // get() rethrows any exception from post, wrapped in an ExecutionException.
        return request.get();
    }

    @Test
    public void listsTheBrowserToolsOnlyWithTheToken() throws Exception {
        AgentBrowserService service = new AgentBrowserService(context, context.getFilesDir(), new BrowserController(context), () -> new AgentToolRegistry());
        // start() is a Kotlin function returning Unit, which Java sees as Unit.INSTANCE.
        assertEquals(kotlin.Unit.INSTANCE, service.start());

        // A wrong token gets 401 and an empty body.
        Object[] refused = call(service, "wrong", "{\"jsonrpc\":\"2.0\",\"id\":1,\"method\":\"tools/list\"}");
        assertEquals(401, refused[0]);

        Object[] listed = call(service, service.token, "{\"jsonrpc\":\"2.0\",\"id\":1,\"method\":\"tools/list\"}");
        assertEquals(200, listed[0]);
        String tools = (String) listed[1];
        // The list opens with browser_navigate, whose schema requires url, and also contains
        // browser_reset.
        assertTrue(tools, tools.startsWith("{\"jsonrpc\":\"2.0\",\"id\":1,\"result\":{\"tools\":[{\"name\":\"browser_navigate\""));
        assertTrue(tools, tools.contains("\"required\":[\"url\"]"));
        assertTrue(tools, tools.contains("\"name\":\"browser_reset\""));
    }

    @Test
    public void theBrowserServerEntryKeepsTheMcpTimeout() {
        AgentBrowserService service = new AgentBrowserService(context, context.getFilesDir(), new BrowserController(context), () -> new AgentToolRegistry());
        // The entry is built for port 4100 and token "t", and port 4100 is what appears in the
        // expected URL.
        ActionFunction entry = new ActionFunction(service, 4100, "t", (byte) 0);
        String browser = ",\"opencode-browser\":{\"type\":\"remote\",\"url\":\"http://127.0.0.1:4100/mcp\"";
        // In the nested layout, timeout and the existing docs server stay as they are, and
        // opencode-browser is appended after docs inside servers.
        String current = entry.invoke(Json.Default.parseToJsonElement("{\"mcp\":{\"timeout\":5000,\"servers\":{\"docs\":{}}}}")).toString();
        assertTrue(current, current.startsWith("{\"mcp\":{\"timeout\":5000,\"servers\":{\"docs\":{}" + browser));
        // In the older flat layout, the server entries directly under mcp end up inside a servers
        // object, with timeout kept beside it.
        String older = entry.invoke(Json.Default.parseToJsonElement("{\"mcp\":{\"timeout\":5000,\"docs\":{}}}")).toString();
        assertTrue(older, older.startsWith("{\"mcp\":{\"timeout\":5000,\"servers\":{\"docs\":{}" + browser));
    }

    @Test
    public void navigateLoadsThePageAndAnswersItsText() throws Exception {
        BrowserController controller = new BrowserController(context);
        // The scripted WebView replaces the controller's view before the service starts, so
        // navigate runs against it.
        controller.webView = new PageWebView(context);
        AgentBrowserService service = new AgentBrowserService(context, context.getFilesDir(), controller, () -> new AgentToolRegistry());
        service.start();

        Object[] reply = call(service, service.token, "{\"jsonrpc\":\"2.0\",\"id\":7,\"method\":\"tools/call\","
                + "\"params\":{\"name\":\"browser_navigate\",\"arguments\":{\"url\":\"https://example.com/\"}}}");

        // The shadow records the URL passed to loadUrl, and the controller's state keeps that
        // URL's host.
        assertEquals("https://example.com/", shadowOf(controller.webView).getLastLoadedUrl());
        assertEquals("example.com", controller.state.host);
        // The reply lists, in order, the URL, the title, the viewport as WxH CSS px, the page
        // text, and then one line per element as [ref] role "name" -> href.
        String text = "URL: https://example.com/\nTitle: Example Domain\nViewport: 412x915 CSS px\n\nPage text:\n"
                + "Example Domain\n\nThis domain is for use in examples.\n\n"
                + "Interactive elements (use the ref with browser_click or browser_type):\n"
                + "[e1] link \"More information...\" -> https://www.iana.org/domains/example\n";
        // The whole reply is compared. The text is embedded as a JSON string through
        // JsonPrimitive, and isError is false.
        assertEquals("{\"jsonrpc\":\"2.0\",\"id\":7,\"result\":{\"content\":[{\"type\":\"text\",\"text\":"
                + JsonElementKt.JsonPrimitive(text) + "}],\"isError\":false}}", reply[1]);
    }

    @Test
    public void screenshotAnswersThePageAndItsPng() throws Exception {
        BrowserController controller = new BrowserController(context);
        controller.webView = new PageWebView(context);
        AgentBrowserService service = new AgentBrowserService(context, context.getFilesDir(), controller, () -> new AgentToolRegistry());
        service.start();
        // A navigate runs first, so the screenshot has a loaded page.
        call(service, service.token, "{\"jsonrpc\":\"2.0\",\"id\":1,\"method\":\"tools/call\","
                + "\"params\":{\"name\":\"browser_navigate\",\"arguments\":{\"url\":\"https://example.com/\"}}}");

        String reply = (String) call(service, service.token, "{\"jsonrpc\":\"2.0\",\"id\":2,\"method\":\"tools/call\","
                + "\"params\":{\"name\":\"browser_screenshot\",\"arguments\":{}}}")[1];

        // The content holds a text part first and an image part last, ending with its PNG mime
        // type.
        assertTrue(reply, reply.contains("\"text\":\"Screenshot of https://example.com/\\n\\nURL: https://example.com/"));
        assertTrue(reply, reply.contains("{\"type\":\"image\",\"data\":\""));
        assertTrue(reply, reply.endsWith("\"mimeType\":\"image/png\"}],\"isError\":false}}"));
        // The page at the size it is laid out for the capture (the screen's, within 1280x1600).
        String image = "{\"type\":\"image\",\"data\":\"";
        // The base64 data runs from just after the image prefix up to the next quote; base64 never
        // contains a quote.
        String data = reply.substring(reply.indexOf(image) + image.length());
        byte[] png = Base64.getDecoder().decode(data.substring(0, data.indexOf('"')));
        Bitmap bitmap = BitmapFactory.decodeByteArray(png, 0, png.length);
        DisplayMetrics screen = context.getResources().getDisplayMetrics();
        assertEquals(screen.widthPixels, bitmap.getWidth());
        assertEquals(screen.heightPixels, bitmap.getHeight());
    }
}
