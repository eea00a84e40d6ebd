// Stand-in for the shop's backend, which can't be reached here: its data (stubs/shop.json) and the
// state it keeps while running (sessions with tokens, carts by fuser, orders, returns, addresses,
// viewed products, sms codes).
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
        public String promo, region;

        Cart(int fuserId) {
            this.fuserId = fuserId;
        }
    }

    public final JsonObject data;
    public final Map<String, Session> byAccess = new HashMap<>(), byRefresh = new HashMap<>();
    public final Map<String, Cart> carts = new HashMap<>();
    private final Map<Integer, Cart> cartOfFuser = new HashMap<>();
    private int nextFuser = 100001, nextLine = 1, nextId = 200001;
    /** Orders and returns as kept here (the API's shape is built from them), addresses by user id,
     * viewed product ids by fuser, sms codes by phone, login pages by their state key. */
    public final List<JsonObject> orders, returns = new ArrayList<>();
    public final Map<Integer, List<JsonObject>> addresses = new HashMap<>();
    public final Map<Integer, List<String>> viewed = new HashMap<>();
    public final Map<String, String> sms = new HashMap<>();
    public final Map<String, Session> logins = new HashMap<>();

    ShopState(JsonObject data) {
        this.data = data;
        orders = list("orders");
    }

    /** A new number for an order, return, address or user. */
    public String nextId() {
        return String.valueOf(nextId++);
    }

    /** A cart of its own for checking out some lines of a fuser's cart. */
    public Cart newCart(int fuser) {
        Cart cart = new Cart(fuser);
        carts.put(cart.id, cart);
        return cart;
    }

    /** A copy of a line in another cart. */
    public Line copy(Cart to, Line line, int quantity) {
        Line copy = new Line(nextLine++, line.product, line.offer);
        copy.quantity = quantity;
        to.lines.put(copy.id, copy);
        return copy;
    }

    /** The product and the offer of an offer id, or null. */
    public JsonObject[] offer(String offerId) {
        for (JsonObject product : list("products")) {
            for (JsonElement o : product.getAsJsonArray("offers")) {
                if (text(o.getAsJsonObject(), "id").equals(offerId)) return new JsonObject[] {product, o.getAsJsonObject()};
            }
        }
        return null;
    }

    public JsonObject product(String id) {
        return list("products").stream().filter(p -> text(p, "id").equals(id)).findFirst().orElse(null);
    }

    /** The city of a postal code, or null. */
    public JsonObject cityOf(String postalCode) {
        for (JsonObject city : list("cities")) {
            for (JsonElement prefix : city.getAsJsonArray("postalPrefixes")) if (postalCode.startsWith(prefix.getAsString())) return city;
        }
        return null;
    }

    /** Stores and pick-up points. */
    public List<JsonObject> points() {
        List<JsonObject> points = list("stores");
        points.addAll(list("pickPoints"));
        return points;
    }

    /** The registered user whose fuser has this cart, or null. */
    public JsonObject cartOwner(Cart cart) {
        return list("users").stream().filter(u -> u.get("fuserId").getAsInt() == cart.fuserId).findFirst().orElse(null);
    }

    public JsonObject user(int id) {
        return list("users").stream().filter(u -> u.get("id").getAsInt() == id).findFirst().orElse(null);
    }

    /** A registered user takes over an anonymous session: its refresh token now gives the user's
     * tokens, and the anonymous cart's lines move into the user's cart. */
    public void signIn(Session anonymous, JsonObject user) {
        int fuser = user.get("fuserId").getAsInt();
        Session session = new Session(fuser, user, cartOf(fuser).id);
        session.accessToken = UUID.randomUUID().toString();
        byRefresh.put(anonymous.refreshToken, session);
        Cart from = cartOf(anonymous.fuserId), to = cartOf(fuser);
        for (Line line : new ArrayList<>(from.lines.values())) add(to, line.offer.get("id").getAsInt(), line.quantity);
        from.lines.clear();
    }

    /** A new registered user (fields as in the data file), or null if the phone is taken. */
    /** The 12 digits with their EAN-13 check digit, as printed on a loyalty card. */
    static String ean13(String digits) {
        int sum = 0;
        for (int i = 0; i < 12; i++) sum += (digits.charAt(i) - '0') * (i % 2 == 0 ? 1 : 3);
        return digits + (10 - sum % 10) % 10;
    }

    public JsonObject register(JsonObject user) {
        if (list("users").stream().anyMatch(u -> text(user, "phone").equals(text(u, "phone")))) return null;
        user.addProperty("id", Integer.parseInt(nextId()));
        user.addProperty("fuserId", nextFuser++);
        user.addProperty("customerCardNumber", ean13("209" + String.format("%09d", user.get("id").getAsInt())));
        user.addProperty("registerTime", System.currentTimeMillis() / 1000);
        data.getAsJsonArray("users").add(user);
        return user;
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
