package subscriptionserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's subscription server (the endpoints that app.api.ApiClient calls): an
 * in-process HTTP server on the loopback address that answers from the subscriptions it knows.
 * POST getSubscriptionInfo and acknowledgeSubscription take {"productId", "token"}; an unknown
 * subscription gets 404.
 */
public final class SubscriptionServer implements AutoCloseable {
    private final Gson gson = new Gson();
    private final Map<String, JsonObject> subscriptions = new HashMap<>();
    private final HttpServer server;

    private SubscriptionServer(HttpServer server) {
        this.server = server;
        server.createContext("/getSubscriptionInfo", exchange -> answer(exchange, false));
        server.createContext("/acknowledgeSubscription", exchange -> answer(exchange, true));
        server.createContext("/sendRecoveryEmail", this::sendRecoveryEmail);
        server.start();
    }

    /** Listens on a free port of the loopback address. */
    public static SubscriptionServer start() throws IOException {
        return new SubscriptionServer(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0));
    }

    /** The base URL to give ApiClient. */
    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    /** The server now knows this subscription, not yet acknowledged. */
    public synchronized void addSubscription(String productId, String token, long expiryTimeMillis, boolean autoRenewing) {
        JsonObject purchase = new JsonObject();
        purchase.addProperty("kind", "androidpublisher#subscriptionPurchase");
        purchase.addProperty("startTimeMillis", System.currentTimeMillis());
        purchase.addProperty("expiryTimeMillis", expiryTimeMillis);
        purchase.addProperty("autoRenewing", autoRenewing);
        purchase.addProperty("paymentState", 1);
        purchase.addProperty("acknowledgementState", 0);
        purchase.addProperty("orderId", "order-" + productId);
        subscriptions.put(productId + " " + token, purchase);
    }

    public synchronized boolean isAcknowledged(String productId, String token) {
        JsonObject purchase = subscriptions.get(productId + " " + token);
        return purchase != null && purchase.get("acknowledgementState").getAsInt() == 1;
    }

    private void answer(HttpExchange exchange, boolean acknowledge) throws IOException {
        JsonObject request = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
        String key = request == null || !request.has("productId") || !request.has("token") ? null
                : request.get("productId").getAsString() + " " + request.get("token").getAsString();
        JsonObject response = new JsonObject();
        int status;
        synchronized (this) {
            JsonObject purchase = key == null ? null : subscriptions.get(key);
            if (purchase == null) {
                status = 404;
                response.addProperty("message", "Unknown subscription");
            } else {
                status = 200;
                response.addProperty("message", "OK");
                if (acknowledge) {
                    purchase.addProperty("acknowledgementState", 1);
                } else {
                    response.add("subscriptionPurchase", purchase.deepCopy());
                }
            }
        }
        reply(exchange, status, response);
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /**
     * POST sendRecoveryEmail {"guid"}: e-mails the recovery key to the address the app stored in
     * the Firestore document recovery/<guid> (PasswordStorage.syncRecoveryInfo); without one, 404.
     */
    private void sendRecoveryEmail(HttpExchange exchange) throws IOException {
        JsonObject request = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
        String guid = request == null || !request.has("guid") ? null : request.get("guid").getAsString();
        Map<String, Object> recovery = guid == null ? null
                : com.google.firebase.firestore.FirebaseFirestore.getInstance().storedFields("recovery/" + guid);
        Object email = recovery == null ? null : recovery.get("email");
        JsonObject response = new JsonObject();
        int status;
        if (email == null || email.toString().isEmpty()) {
            status = 404;
            response.addProperty("message", "No recovery e-mail for this GUID");
        } else {
            status = 200;
            response.addProperty("message", "OK");
            synchronized (this) {
                recoveryEmailsSent.put(guid, email.toString());
            }
        }
        reply(exchange, status, response);
    }

    private void reply(HttpExchange exchange, int status, JsonObject response) throws IOException {
        response.addProperty("status", status);
        byte[] body = gson.toJson(response).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private final Map<String, String> recoveryEmailsSent = new HashMap<>();

    /** The address the recovery key for this GUID was last e-mailed to, or null. */
    public synchronized String recoveryEmailSentTo(String guid) {
        return recoveryEmailsSent.get(guid);
    }
}
