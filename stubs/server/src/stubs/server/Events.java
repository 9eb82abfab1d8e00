package stubs.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * STAND-IN (test host only): the agent server's GET /api/event Server-Sent Events stream. Each event is one
 * frame {@code data: {"id","type","created","data":{...},"location"}} followed by a blank line, the flat
 * envelope that EventEnvelopeDto, api/EventStream.kt and EventStreamParser.java read. A new connection
 * first gets "server.connected"; a comment line keeps an idle connection open.
 */
final class Events {
    private final List<BlockingQueue<String>> subscribers = new CopyOnWriteArrayList<>();
    private final AtomicLong seq = new AtomicLong();

    private String frame(String type, Map<String, Object> data) {
        return Json.write(Json.obj("id", "evt_" + seq.incrementAndGet(), "type", type, "created", System.currentTimeMillis(),
                "data", data, "location", Json.obj("directory", Main.workspace.guestRoot)));
    }

    void publish(String type, Map<String, Object> data) {
        String f = frame(type, data);
        for (BlockingQueue<String> q : subscribers) q.offer(f);
    }

    void stream(HttpExchange ex) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "text/event-stream");
        ex.getResponseHeaders().set("Cache-Control", "no-cache");
        ex.sendResponseHeaders(200, 0);
        BlockingQueue<String> queue = new LinkedBlockingQueue<>();
        queue.offer(frame("server.connected", Json.obj()));
        subscribers.add(queue);
        try (OutputStream out = ex.getResponseBody()) {
            while (true) {
                String f = queue.poll(10, TimeUnit.SECONDS);
                out.write((f == null ? ": keep-alive\n\n" : "data: " + f + "\n\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
        } catch (IOException | InterruptedException e) {
            // The client went away.
        } finally {
            subscribers.remove(queue);
            ex.close();
        }
    }
}
