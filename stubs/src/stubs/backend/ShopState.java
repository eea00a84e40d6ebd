// Stand-in for the shop's backend, which can't be reached here: its data (stubs/shop.json) and the
// state it keeps while running (sessions with tokens, carts by fuser).
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class ShopState {
    /** A caller known by its tokens: an anonymous fuser, or a registered user (user != null). */
    public static final class Session {
        public String accessToken, refreshToken;
        public final int fuserId;
        public final JsonObject user;
        public final String cartId;

        Session(int fuserId, JsonObject user, String cartId) {
            this.fuserId = fuserId;
            this.user = user;
            this.cartId = cartId;
        }
    }

    /** A cart line: an offer (size) of a product and its quantity. */
    public static final class Line {
        public final int id;
        public final JsonObject product, offer;
        public int quantity;

        Line(int id, JsonObject product, JsonObject offer) {
            this.id = id;
            this.product = product;
            this.offer = offer;
        }
    }

    public static final class Cart {
        public final String id = UUID.randomUUID().toString();
        public final int fuserId;
        public final Map<Integer, Line> lines = new LinkedHashMap<>();

        Cart(int fuserId) {
            this.fuserId = fuserId;
        }
    }

    public final JsonObject data;
    public final Map<String, Session> byAccess = new HashMap<>(), byRefresh = new HashMap<>();
    public final Map<String, Cart> carts = new HashMap<>();
    private final Map<Integer, Cart> cartOfFuser = new HashMap<>();
    private int nextFuser = 100001, nextLine = 1;

    ShopState(JsonObject data) {
        this.data = data;
    }

    /** The objects of a list in the data file. */
    public List<JsonObject> list(String name) {
        List<JsonObject> objects = new ArrayList<>();
        if (data.has(name)) for (JsonElement e : data.getAsJsonArray(name)) objects.add(e.getAsJsonObject());
        return objects;
    }

    /** Tokens for a new anonymous fuser. */
    public Session anonymous() {
        return issue(new Session(nextFuser, null, cartOf(nextFuser++).id));
    }

    /** Tokens for the registered user with this phone or card number, or null. */
    public Session login(String phoneOrCard) {
        for (JsonObject user : list("users")) {
            if (phoneOrCard.equals(text(user, "phone")) || phoneOrCard.equals(text(user, "customerCardNumber"))) {
                int fuser = user.get("fuserId").getAsInt();
                return issue(new Session(fuser, user, cartOf(fuser).id));
            }
        }
        return null;
    }

    /** New tokens for the session of this refresh token (the old ones stop working), or null. */
    public Session refresh(String refreshToken) {
        Session session = refreshToken == null ? null : byRefresh.remove(refreshToken);
        if (session != null) byAccess.remove(session.accessToken);
        return session == null ? null : issue(session);
    }

    private Session issue(Session session) {
        byAccess.put(session.accessToken = UUID.randomUUID().toString(), session);
        byRefresh.put(session.refreshToken = UUID.randomUUID().toString(), session);
        return session;
    }

    public Cart cartOf(int fuser) {
        return cartOfFuser.computeIfAbsent(fuser, f -> {
            Cart cart = new Cart(f);
            carts.put(cart.id, cart);
            return cart;
        });
    }

    /** Adds to a cart an offer, or a product's first offer in stock, up to the stock; null if unknown. */
    public Line add(Cart cart, int offerOrProductId, int quantity) {
        for (JsonObject product : list("products")) {
            boolean isProduct = text(product, "id").equals(String.valueOf(offerOrProductId));
            for (JsonElement o : product.getAsJsonArray("offers")) {
                JsonObject offer = o.getAsJsonObject();
                int stock = offer.get("stock").getAsInt();
                if (offer.get("id").getAsInt() != offerOrProductId && !(isProduct && stock > 0)) continue;
                Line line = cart.lines.values().stream().filter(l -> l.offer == offer).findFirst().orElse(null);
                if (line == null) cart.lines.put(nextLine, line = new Line(nextLine++, product, offer));
                line.quantity = Math.min(line.quantity + quantity, stock);
                if (line.quantity <= 0) cart.lines.remove(line.id);
                return line;
            }
        }
        return null;
    }

    public static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    public static double number(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    /** A copy without the keys that only the stand-in reads. */
    public static JsonObject without(JsonObject o, String... keys) {
        JsonObject copy = o.deepCopy();
        for (String key : keys) copy.remove(key);
        return copy;
    }
}
