package stubserver;

import com.google.gson.JsonObject;

/** Test code alone: what a pay app's notice to the server would do for an order paid through it. */
public final class PayService {

    public static boolean markPaid(StubServer server, String orderId) {
        synchronized (server) {
            JsonObject order = server.orders.get(orderId);
            if (order == null || order.get("orderStatus").getAsInt() == 1) return false;
            server.paid(order);
            return true;
        }
    }
}
