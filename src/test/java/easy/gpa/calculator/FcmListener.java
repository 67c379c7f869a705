/*
 * Runs a local HTTP server on a free port. It parses the JSON body of each POST to /fcm/send, adds
 * the request's Authorization header under "authorization", and queues the result for next to
 * read. The constructor points StaticConfig.fcmSendUrl at this server, so the listener must exist
 * before the code under test sends. Closing it stops the server, which suits try-with-resources.
 */
package easy.gpa.calculator;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import easy.gpa.calculator.ExtraClasses.StaticConfig;

/** Plays FCM's send endpoint on this machine; StaticConfig.fcmSendUrl points at it. */
class FcmListener implements AutoCloseable {

    private final HttpServer server;
    private final BlockingQueue<JSONObject> received = new LinkedBlockingQueue<>();

    FcmListener() throws Exception {
        // Port 0 lets the system pick a free port; the port actually bound is read back after
        // start.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/fcm/send", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                in.transferTo(body);
                // A body that is not valid JSON throws here, so nothing is queued and the next
                // call times out.
                JSONObject message = new JSONObject(body.toString(StandardCharsets.UTF_8.name()));
                message.put("authorization", exchange.getRequestHeaders().getFirst("Authorization"));
                received.add(message);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // A length of -1 sends the 200 status with no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        StaticConfig.fcmSendUrl = "http://localhost:" + server.getAddress().getPort() + "/fcm/send";
    }

    /** The next message posted, with its Authorization header under "authorization". */
    JSONObject next() throws InterruptedException {
        // Waits up to ten seconds because FCMMessages posts from its own thread, after the UI
        // action has already returned.
        JSONObject message = received.poll(10, TimeUnit.SECONDS);
        if (message == null) {
            throw new AssertionError("no message was sent to FCM");
        }
        return message;
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
