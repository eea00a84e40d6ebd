// Stand-in for the shop's backend, which can't be reached here: the account's endpoints (login and
// registration pages, profile, subscriptions, phone and password change, addresses, loyalty
// history, orders history with tracking and cancelling, returns, stores), computed from
// stubs/shop.json and the kept state.
package stubs.backend;

import static stubs.backend.ShopBackend.A;
import static stubs.backend.ShopRoutes.contains;
import static stubs.backend.ShopRoutes.elements;
import static stubs.backend.ShopRoutes.json;
import static stubs.backend.ShopRoutes.obj;
import static stubs.backend.ShopState.number;
import static stubs.backend.ShopState.text;
import static stubs.backend.ShopState.without;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import stubs.backend.ShopBackend.Failure;
import stubs.backend.ShopBackend.Reply;
import stubs.backend.ShopBackend.Request;
import stubs.backend.ShopCheckout.Item;
import stubs.backend.ShopState.Session;

final class ShopAccount {
    private final ShopRoutes r;
    private final ShopCheckout checkout;
    private final ShopState state;
    private final Random random = new Random();

    ShopAccount(ShopRoutes r, ShopCheckout checkout) {
        this.r = r;
        this.checkout = checkout;
        this.state = r.state;
    }

    void register(ShopBackend backend) {
        backend.on("GET", A + "v1/auth/page", false, this::loginPage)
                .on("GET", A + "v1/login", false, this::login)
                .on("GET", A + "v1/auth/done", false, q -> "<html><body>OK</body></html>")
                .on("GET", A + "v1/users/sendSms", true, this::sendSms)
                .on("PATCH", A + "v1/users/{userId}", true, this::updateUser)
                .on("POST", A + "v1/users/{userId}/changeLogin", true, this::changeLogin)
                .on("POST", A + "v1/users/{userId}/changePassword", true, this::changePassword)
                .on("GET", A + "v1/users/{userId}/subscriptions", true, this::subscriptions)
                .on("PATCH", A + "v1/users/{userId}/subscriptions", true, this::subscribe)
                .on("GET", A + "v1/addresses", true, this::addresses)
                .on("POST", A + "v1/addresses", true, this::addAddress)
                .on("DELETE", A + "v1/addresses/{addressId}", true, this::deleteAddress)
                .on("GET", A + "v1/suggestions/address", false, this::addressSuggestions)
                .on("GET", A + "v1/loyalty/history", true, this::loyaltyHistory)
                .on("GET", A + "v1/orders/user/{userId}", true, this::orders)
                .on("GET", A + "v1/orders/trackorder", true, this::track)
                .on("GET", A + "v1/orders/{orderId}", true, q -> order(checkout.ownOrder(q, q.path.get("orderId"))))
                .on("PUT", A + "v1/orders/{orderId}/cancel", true, this::cancelOrder)
                .on("PUT", A + "v1/shipments/{shipmentId}/cancel", true, this::cancelShipment)
                .on("GET", A + "v1/cancellation/reasons", false, q -> state.data.get("cancellationReasons"))
                .on("GET", A + "v1/returns/reasons", false, q -> state.data.get("returnReasons"))
                .on("GET", A + "v1/returns", true, this::returns)
                .on("POST", A + "v1/returns", true, this::createReturn)
                .on("GET", A + "v1/stores", false, this::stores)
                .on("GET", A + "v1/deliveries/pickups/ordered", true, this::orderedPickups);
    }

    private JsonObject user(Request q, String id) {
        JsonObject user = q.session.user;
        if (user == null || !text(user, "id").equals(id)) throw new Failure(403, "Not this user");
        return user;
    }

    // login: v1/auth gives the page address; the page's form goes to v1/login, whose address holds
    // {"redirect_uri":...}; a good login or registration redirects there, and the session's refresh
    // token then gives the user's tokens

    private Object loginPage(Request q) {
        String key = q.query("state", "");
        if (!state.logins.containsKey(key)) throw new Failure(404, "No such login");
        String params = "{&quot;redirect_uri&quot;:&quot;" + (q.origin() + A + "v1/auth/done").replace("/", "\\/") + "&quot;}";
        String action = A + "v1/login";
        String hidden = "<input type=\"hidden\" name=\"state\" value=\"" + key + "\"><input type=\"hidden\" name=\"params\" value=\"" + params + "\">";
        return "<html><body><form method=\"get\" action=\"" + action + "\">" + hidden
                + "<h3>Вход</h3><input name=\"login\" placeholder=\"Телефон или номер карты\"><input name=\"password\" type=\"password\"><button>Войти</button></form>"
                + "<form method=\"get\" action=\"" + action + "\">" + hidden
                + "<h3>Регистрация</h3><input name=\"name\"><input name=\"lastName\"><input name=\"phone\"><input name=\"email\"><input name=\"password\" type=\"password\">"
                + "<input type=\"hidden\" name=\"register\" value=\"1\"><button>Зарегистрироваться</button></form></body></html>";
    }

    private Object login(Request q) {
        Session session = state.logins.get(q.query("state", ""));
        if (session == null) throw new Failure(404, "No such login");
        JsonObject user;
        if (q.query.containsKey("register")) {
            JsonObject fields = obj("name", q.query("name", ""), "lastName", q.query("lastName", ""), "phone", phone(q.query("phone", "")),
                    "email", q.query("email", ""), "password", q.query("password", ""));
            if (q.query("phone", "").isEmpty() || q.query("password", "").length() < 6) return "<html><body>Нужны телефон и пароль от 6 знаков</body></html>";
            fields.add("bonuses", obj("additionalText", ""));
            fields.getAsJsonObject("bonuses").addProperty("count", 0);
            fields.addProperty("orderCounter", 0);
            fields.add("subscriptions", new JsonArray());
            user = state.register(fields);
            if (user == null) return "<html><body>Этот телефон уже зарегистрирован</body></html>";
        } else {
            String login = q.query("login", "");
            user = state.list("users").stream().filter(u -> (phone(login).equals(text(u, "phone")) || login.equals(text(u, "customerCardNumber")))
                    && q.query("password", "").equals(text(u, "password"))).findFirst().orElse(null);
            if (user == null) return "<html><body>Неверный логин или пароль</body></html>";
        }
        state.logins.remove(q.query("state", ""));
        state.signIn(session, user);
        String params = q.query("params", "");
        return new Reply(302, params.replaceAll(".*\"redirect_uri\":\"([^\"]*)\".*", "$1").replace("\\/", "/"));
    }

    /** A phone as the app sends and keeps it: its ten digits without the country code, e.g. "+7 (999) 000-00-01" or
     * "89990000001" gives "9990000001". */
    static String phone(String typed) {
        String digits = typed.replaceAll("\\D", "");
        return digits.length() == 11 ? digits.substring(1) : digits;
    }

    /** The login page's address for this session (used by v1/auth). */
    String loginAddress(Request q) {
        String key = UUID.randomUUID().toString();
        state.logins.put(key, q.session);
        return q.origin() + A + "v1/auth/page?state=" + key;
    }

    // profile

    private Object sendSms(Request q) {
        String phone = q.query("mobile", "");
        if (!phone.matches("\\+?\\d{10,12}")) throw new Failure(400, "Bad phone " + phone);
        state.sms.put(phone, String.format("%06d", random.nextInt(1000000)));
        return new Reply(200, null);
    }

    private Object updateUser(Request q) {
        JsonObject user = user(q, q.path.get("userId"));
        q.json().entrySet().stream().filter(e -> List.of("name", "lastName", "email", "birthDate", "gender").contains(e.getKey()) && !e.getValue().isJsonNull())
                .forEach(e -> user.add(e.getKey(), e.getValue()));
        return new Reply(200, null);
    }

    private Object changeLogin(Request q) {
        JsonObject user = user(q, q.path.get("userId")), body = q.json();
        String phone = text(body, "newLogin");
        if (!text(body, "smsCode").equals(state.sms.get(phone))) throw new Failure(400, "Неверный код из SMS");
        if (state.list("users").stream().anyMatch(u -> phone(phone).equals(text(u, "phone")) && u != user)) throw new Failure(409, "Телефон уже занят");
        state.sms.remove(phone);
        user.addProperty("phone", phone(phone));
        return new Reply(200, null);
    }

    private Object changePassword(Request q) {
        JsonObject user = user(q, q.path.get("userId")), body = q.json();
        if (!text(body, "oldPassword").equals(text(user, "password"))) throw new Failure(400, "Неверный пароль");
        if (text(body, "newPassword").length() < 6) throw new Failure(400, "Пароль короче 6 знаков");
        user.addProperty("password", text(body, "newPassword"));
        return new Reply(200, null);
    }

    private Object subscriptions(Request q) {
        JsonObject user = user(q, q.path.get("userId"));
        return json(state.list("subscriptions").stream().map(s -> {
            JsonObject o = s.deepCopy();
            o.addProperty("isSubscribed", user.has("subscriptions") && user.getAsJsonArray("subscriptions").contains(s.get("rubricCode")));
            return o;
        }));
    }

    /** {name: rubric code, value: subscribed} */
    private Object subscribe(Request q) {
        JsonObject user = user(q, q.path.get("userId")), body = q.json();
        JsonPrimitive code = new JsonPrimitive(text(body, "name"));
        if (state.list("subscriptions").stream().noneMatch(s -> s.get("rubricCode").equals(code))) throw new Failure(404, "No rubric " + code);
        if (!user.has("subscriptions")) user.add("subscriptions", new JsonArray());
        JsonArray list = user.getAsJsonArray("subscriptions");
        list.remove(code);
        if (body.get("value").getAsBoolean()) list.add(code);
        return new Reply(200, null);
    }

    // addresses

    private List<JsonObject> addressesOf(Request q) {
        return state.addresses.computeIfAbsent(user(q, q.query("userId", "")).get("id").getAsInt(), k -> new ArrayList<>());
    }

    private Object addresses(Request q) {
        String city = q.query("cityFiasId", null);
        return json(addressesOf(q).stream().filter(a -> city == null || city.equals(text(a, "cityFiasId"))));
    }

    /** The new address's id as text. */
    private Object addAddress(Request q) {
        JsonObject body = q.json();
        if (text(body, "address") == null || text(body, "address").isBlank()) throw new Failure(400, "No address");
        JsonObject address = body.deepCopy();
        address.addProperty("id", state.nextId());
        for (String key : new String[] {"flat", "cityFiasId"}) if (!address.has(key)) address.addProperty(key, "");
        addressesOf(q).add(address);
        return text(address, "id");
    }

    private Object deleteAddress(Request q) {
        if (!addressesOf(q).removeIf(a -> text(a, "id").equals(q.path.get("addressId")))) throw new Failure(404, "No address " + q.path.get("addressId"));
        return new Reply(200, null);
    }

    /** Houses of the address book whose full address holds every word of q. */
    private Object addressSuggestions(Request q) {
        String[] words = q.query("q", "").replace(",", " ").trim().split("\\s+");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject street : state.list("addressBook")) {
            for (JsonElement house : street.getAsJsonArray("houses")) {
                String value = text(street, "region") + ", " + text(street, "street") + ", д " + house.getAsString();
                if (Stream.of(words).allMatch(w -> w.isEmpty() || contains(value, w))) {
                    found.add(obj("name", text(street, "street") + ", д " + house.getAsString(), "value", value,
                            "guid", UUID.nameUUIDFromBytes(value.getBytes(StandardCharsets.UTF_8)).toString(), "postalCode", text(street, "zip")));
                }
            }
        }
        return json(found.stream().limit(10));
    }

    // loyalty: the data file's history and the bonuses of paid orders (5%), newest first

    private Object loyaltyHistory(Request q) {
        JsonObject user = user(q, q.query("userId", ""));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject h : state.list("loyaltyHistory")) {
            if (h.get("user").getAsInt() == user.get("id").getAsInt()) items.add(loyaltyItem(text(h, "name"), text(h, "order"), text(h, "date"), text(h, "place"), number(h, "amount"), text(h, "expires")));
        }
        for (JsonObject order : state.orders) {
            if (order.get("user").getAsInt() == user.get("id").getAsInt() && order.has("paid") && !state.list("loyaltyHistory").stream().anyMatch(h -> text(order, "id").equals(text(h, "order")))) {
                double sum = number(checkout.total(checkout.items(order), text(order, "promo"), null).getAsJsonObject("price"), "priceValue");
                items.add(loyaltyItem("Покупка", text(order, "id"), text(order, "date").substring(0, 10), "Интернет-магазин", Math.round(sum * 0.05), null));
            }
        }
        items.sort(Comparator.comparing((JsonObject i) -> text(i, "date")).reversed());
        return page(q, items.stream(), items.size(), 20);
    }

    /** One page (offset, limit) of a list, with the list's length in meta.count. */
    private static JsonObject page(Request q, Stream<JsonObject> all, int count, int limit) {
        JsonObject o = new JsonObject();
        o.add("items", json(all.skip(q.intQuery("offset", 0)).limit(q.intQuery("limit", limit))));
        JsonObject meta = new JsonObject();
        meta.addProperty("count", count);
        o.add("meta", meta);
        return o;
    }

    private static JsonObject loyaltyItem(String name, String orderId, String date, String place, double amount, String expires) {
        JsonObject o = obj("date", date, "purchasePlace", place, "expirationDate", expires);
        o.add("action", obj("name", name, "text", orderId == null ? name : name + " №" + orderId, "orderId", orderId));
        JsonObject bonus = obj("amount", String.valueOf((long) Math.abs(amount)), "operation", amount < 0 ? "decrease" : "increase");
        bonus.addProperty("active", true);
        o.add("loyalty", json(Stream.of(bonus)));
        return o;
    }

    // orders

    private static final Map<String, String> TITLES = Map.of("new", "Принят", "paid", "Оплачен", "delivered", "Получен", "canceled", "Отменен", "draft", "Оформляется");

    /** Adds a status change to a kept order's history. */
    static void history(JsonObject order, String status) {
        if (!order.has("history")) order.add("history", new JsonArray());
        JsonObject change = obj("status", status, "date", OffsetDateTime.now().withNano(0).toString());
        order.getAsJsonArray("history").add(change);
    }

    private static boolean cancellable(JsonObject order) {
        return "new".equals(text(order, "status"));
    }

    /** The kept shipments, or one with all lines for an order that has none. */
    private JsonArray shipments(JsonObject order) {
        if (!order.has("shipments")) {
            JsonObject one = obj("id", text(order, "id") + "-1", "key", "warehouse", "method", text(order, "delivery"), "status", text(order, "status"),
                    "date", text(order, "date").substring(0, 10));
            one.add("offers", json(elements(order.getAsJsonArray("items")).map(e -> obj("offer", text(e.getAsJsonObject(), "offer")))));
            JsonArray list = new JsonArray();
            list.add(one);
            order.add("shipments", list);
        }
        return order.getAsJsonArray("shipments");
    }

    private JsonObject order(JsonObject order) {
        String id = text(order, "id"), status = text(order, "status");
        boolean canceled = "canceled".equals(status), paid = order.has("paid");
        List<Item> items = checkout.items(order);
        JsonObject user = order.get("user").getAsInt() == 0 ? null : state.user(order.get("user").getAsInt());
        JsonObject o = obj("id", id, "orderId", id, "externalOrderId", "E" + id, "creationDate", text(order, "date"), "status", TITLES.get(status),
                "cancelReason", text(order, "cancelReason"), "orderType", "B2C", "orderSource", "mobile", "salesChannel", text(order, "channel"));
        JsonArray history = order.has("history") ? order.getAsJsonArray("history") : new JsonArray();
        o.addProperty("updateDate", history.isEmpty() ? text(order, "date") : text(history.get(history.size() - 1).getAsJsonObject(), "date"));
        o.addProperty("payed", paid);
        o.addProperty("canceled", canceled);
        o.addProperty("isAvailableToPay", !paid && !canceled && "online".equals(text(order, "payment")));
        o.addProperty("isAvailableToCancel", cancellable(order));
        o.addProperty("archive", "delivered".equals(status) || canceled);
        o.addProperty("isOffline", false);
        if (user != null) {
            JsonObject customer = obj("id", text(user, "id"), "customerId", text(user, "customerCardNumber"), "name", text(user, "name"), "lastName", text(user, "lastName"),
                    "email", text(user, "email"), "phone", text(user, "phone"), "userType", "B2C", "fullName", (text(user, "name") + " " + text(user, "lastName")).trim());
            o.add("customer", customer);
        }
        JsonObject point = state.points().stream().filter(p -> text(p, "id").equals(text(order, "pickupId"))).findFirst().orElse(null);
        JsonObject delivery = obj("deliveryTypeCode", "courier".equals(text(order, "delivery")) ? "courier" : "pickup", "deliveryType", text(order, "delivery"),
                "pickupType", point == null ? null : text(order, "delivery"), "recipientName", text(order, "recipientName"), "recipientSurname", text(order, "recipientSurname"),
                "recipientPhone", text(order, "recipientPhone"), "comment", text(order, "comment"));
        if (text(order, "address") != null) delivery.add("address", courierAddress(order));
        if (point != null) delivery.add("pickup", checkout.pickupInfo(point, -1));
        o.add("delivery", delivery);
        JsonArray groups = new JsonArray();
        for (JsonElement e : shipments(order)) {
            JsonObject s = e.getAsJsonObject();
            List<String> offers = elements(s.getAsJsonArray("offers")).map(x -> text(x.getAsJsonObject(), "offer")).collect(Collectors.toList());
            List<Item> shipped = items.stream().filter(i -> offers.contains(i.offerId())).collect(Collectors.toList());
            JsonObject g = obj("shipmentId", text(s, "id"), "shipmentExternalId", EXTERNAL + text(s, "id"), "shipmentType", text(s, "method"),
                    "shipmentStatus", text(s, "status").toUpperCase(), "shipmentStatusTitle", TITLES.get(text(s, "status")),
                    "deliveryMethod", text(s, "method"), "deliveryCompany", text(s, "store") != null ? text(s, "store") : "Служба доставки", "deliveryDate", text(s, "date"),
                    "trackingNumber", "TRK" + text(s, "id").replace("-", ""));
            g.add("products", json(shipped.stream().map(i -> {
                JsonObject line = checkout.cartItem(i);
                line.addProperty("isReturnAvailable", "delivered".equals(text(s, "status")));
                return line;
            })));
            g.add("shipmentTotal", checkout.orderTotal(shipped, text(order, "promo"), null, text(order, "delivery"), 0));
            g.add("statusHistory", json(elements(history).map(h -> {
                JsonObject item = obj("status", TITLES.get(text(h.getAsJsonObject(), "status")), "statusCode", text(h.getAsJsonObject(), "status"), "deliveryDate", text(h.getAsJsonObject(), "date"));
                return item;
            })));
            g.addProperty("isAvailableToCancel", "new".equals(text(s, "status")) && cancellable(order));
            groups.add(g);
        }
        o.add("shippingGroups", groups);
        JsonObject payment = obj("paymentCode", text(order, "payment"), "paymentName", state.list("payments").stream()
                .filter(p -> text(p, "code").equals(text(order, "payment"))).map(p -> text(p, "name")).findFirst().orElse(null));
        payment.addProperty("payed", paid);
        payment.addProperty("paidSum", number(order, "paidSum"));
        o.add("payment", payment);
        JsonObject total = checkout.orderTotal(items, text(order, "promo"), user, text(order, "delivery"), number(order, "deliveryPrice"));
        total.addProperty("paidSum", number(order, "paidSum"));
        total.addProperty("shipmentCount", groups.size());
        o.add("orderTotal", total);
        o.add("returns", json(state.returns.stream().filter(x -> id.equals(text(x, "orderId")))));
        return o;
    }

    /** The courier address in the fields of the app's model: the order keeps the id of the user's saved
     * address (as the app sends it) or the address's text, whose street and house are found in the address book. */
    private JsonObject courierAddress(JsonObject order) {
        String full = text(order, "address"), flat = null;
        for (JsonObject saved : state.addresses.getOrDefault(order.get("user").getAsInt(), List.of())) {
            if (full.equals(text(saved, "id"))) {
                full = text(saved, "address");
                flat = text(saved, "flat");
            }
        }
        JsonObject address = obj("fullAddress", full);
        for (JsonObject street : state.list("addressBook")) {
            for (JsonElement house : street.getAsJsonArray("houses")) {
                String value = text(street, "region") + ", " + text(street, "street") + ", д " + house.getAsString();
                if (full.equals(value) || full.startsWith(value + ", ")) {
                    String city = state.list("cities").stream().filter(c -> text(c, "fiasId").equals(text(street, "city"))).map(c -> text(c, "name")).findFirst().orElse(null);
                    address = obj("region", text(street, "region"), "zipCode", text(street, "zip"), "city", city, "street", text(street, "street"),
                            "house", house.getAsString(), "flat", flat, "fullAddress", full);
                }
            }
        }
        return address;
    }

    /** Placed orders of the user (drafts left out), newest first. */
    private Object orders(Request q) {
        JsonObject user = user(q, q.path.get("userId"));
        List<JsonObject> own = state.orders.stream().filter(o -> o.get("user").getAsInt() == user.get("id").getAsInt() && !"draft".equals(text(o, "status")))
                .sorted(Comparator.comparing((JsonObject o) -> text(o, "date")).reversed()).collect(Collectors.toList());
        return page(q, own.stream().map(this::order), own.size(), 10);
    }

    private Object cancelOrder(Request q) {
        JsonObject order = checkout.ownOrder(q, q.path.get("orderId"));
        if (!cancellable(order)) throw new Failure(409, "Заказ уже нельзя отменить");
        cancel(order, q.json());
        shipments(order).forEach(s -> s.getAsJsonObject().addProperty("status", "canceled"));
        return null;
    }

    private static void cancel(JsonObject order, JsonObject body) {
        order.addProperty("status", "canceled");
        order.addProperty("cancelReason", text(body, "cancelReason"));
        history(order, "canceled");
    }

    /** The prefix of a shipment's id in the shipping system (shipmentExternalId). */
    private static final String EXTERNAL = "RUS";

    /** A shipment by its id or external id, or by its order's id (the first one). */
    private JsonObject[] shipment(Request q, String external) {
        String id = external.startsWith(EXTERNAL) ? external.substring(EXTERNAL.length()) : external;
        for (JsonObject order : state.orders) {
            for (JsonElement s : shipments(order)) {
                if (text(s.getAsJsonObject(), "id").equals(id) || text(order, "id").equals(id)) return new JsonObject[] {checkout.ownOrder(q, text(order, "id")), s.getAsJsonObject()};
            }
        }
        throw new Failure(404, "No shipment " + id);
    }

    private Object cancelShipment(Request q) {
        JsonObject[] found = shipment(q, q.path.get("shipmentId"));
        if (!cancellable(found[0]) || !"new".equals(text(found[1], "status"))) throw new Failure(409, "Отправление уже нельзя отменить");
        found[1].addProperty("status", "canceled");
        if (elements(shipments(found[0])).allMatch(s -> "canceled".equals(text(s.getAsJsonObject(), "status")))) cancel(found[0], q.json());
        return null;
    }

    private Object track(Request q) {
        JsonObject[] found = shipment(q, q.query("shipmentId", ""));
        JsonObject order = found[0], s = found[1];
        JsonObject shipment = obj("status", TITLES.get(text(s, "status")), "deliveryDate", text(s, "date"), "trackNumber", "TRK" + text(s, "id").replace("-", ""),
                "trackUrl", q.origin() + "/track/" + text(s, "id"), "deliveryCompany", text(s, "store") != null ? text(s, "store") : "Служба доставки");
        shipment.addProperty("needPay", !order.has("paid") && "offline".equals(text(order, "payment")) && !"canceled".equals(text(s, "status")));
        JsonArray history = order.has("history") ? order.getAsJsonArray("history") : new JsonArray();
        shipment.add("statusHistory", json(elements(history).map(h -> obj("status", TITLES.get(text(h.getAsJsonObject(), "status")), "deliveryDate", text(h.getAsJsonObject(), "date")))));
        JsonObject o = new JsonObject();
        o.add("shipment", shipment);
        return o;
    }

    // returns: by order id (or by user id, as the app's returns list asks)

    private Object returns(Request q) {
        String key = q.query("orderId", "");
        int user = q.session.user == null ? -1 : q.session.user.get("id").getAsInt();
        List<JsonObject> found = state.returns.stream().filter(x -> text(x, "userId").equals(String.valueOf(user)) && (key.equals(text(x, "orderId")) || key.equals(text(x, "userId"))))
                .collect(Collectors.toList());
        return page(q, found.stream(), found.size(), 20);
    }

    /** A return of delivered lines, each up to the quantity bought less what was returned; its id as text. */
    private Object createReturn(Request q) {
        JsonObject body = q.json();
        JsonObject order = checkout.ownOrder(q, text(body, "orderId"));
        if (!"delivered".equals(text(order, "status"))) throw new Failure(409, "Вернуть можно только полученный заказ");
        JsonArray products = body.has("refundProducts") ? body.getAsJsonArray("refundProducts") : new JsonArray();
        if (products.isEmpty()) throw new Failure(400, "Nothing to return");
        double sum = 0;
        JsonArray kept = new JsonArray();
        for (JsonElement e : products) {
            JsonObject p = e.getAsJsonObject();
            Item item = checkout.items(order).stream().filter(i -> i.id().equals(text(p, "id")) || i.offerId().equals(text(p, "id"))
                    || (text(i.product(), "article") + "-" + text(i.offer(), "size")).equals(text(p, "article"))).findFirst()
                    .orElseThrow(() -> new Failure(400, "Not in the order: " + p));
            int returned = state.returns.stream().filter(x -> text(x, "orderId").equals(text(order, "id"))).flatMap(x -> elements(x.getAsJsonArray("refundProducts")))
                    .filter(x -> text(x.getAsJsonObject(), "id").equals(item.id())).mapToInt(x -> x.getAsJsonObject().get("refundQuantity").getAsInt()).sum();
            int quantity = p.has("refundQuantity") ? p.get("refundQuantity").getAsInt() : 1;
            if (quantity < 1 || returned + quantity > item.quantity()) throw new Failure(400, "Too many to return: " + text(p, "id"));
            JsonObject line = without(p, "id");
            line.addProperty("id", item.id());
            line.addProperty("article", text(item.product(), "article") + "-" + text(item.offer(), "size"));
            kept.add(line);
            sum += number(item.product(), "price") * quantity;
        }
        JsonObject x = without(body, "cardNumber", "refundProducts", "oldOms");
        String now = OffsetDateTime.now().withNano(0).toString();
        x.addProperty("returnId", state.nextId());
        x.addProperty("date", now);
        x.addProperty("sum", sum);
        x.addProperty("status", "CREATED");
        x.addProperty("userId", text(order, "user"));
        x.add("statusHistory", json(Stream.of(obj("status", "Создан", "statusCode", "CREATED", "date", now))));
        x.add("refundProducts", kept);
        state.returns.add(x);
        return text(x, "returnId");
    }

    // stores of the postal code's city (all cities' when unknown), optionally with a service or taking returns

    private Object stores(Request q) {
        JsonObject city = state.cityOf(q.query("postalCode", ""));
        List<String> services = q.exchange.getRequestURI().getRawQuery() == null ? List.of() : Stream.of(q.exchange.getRequestURI().getRawQuery().split("&"))
                .filter(p -> p.startsWith("serviceCategoryId=")).map(p -> ShopBackend.decode(p.substring(18))).collect(Collectors.toList());
        boolean withReturn = Boolean.parseBoolean(q.query("withReturn", "false"));
        JsonObject names = state.data.getAsJsonObject("services");
        List<JsonObject> found = state.list("stores").stream().filter(s -> city == null || text(s, "city").equals(text(city, "fiasId")))
                .filter(s -> services.stream().allMatch(c -> s.getAsJsonArray("services").contains(new JsonPrimitive(c))))
                .filter(s -> !withReturn || s.getAsJsonArray("services").contains(new JsonPrimitive("returns"))).collect(Collectors.toList());
        JsonObject o = new JsonObject();
        o.add("items", json(found.stream().map(s -> {
            JsonObject c = state.list("cities").stream().filter(k -> text(k, "fiasId").equals(text(s, "city"))).findFirst().orElse(new JsonObject());
            JsonObject store = obj("id", text(s, "id"), "externalCode", text(s, "id").toUpperCase(), "code", text(s, "code"), "cityId", text(s, "city"), "cityName", text(c, "name"),
                    "name", text(s, "name"), "address", text(s, "address"), "phone", text(s, "phone"), "phoneForCall", text(s, "phone"), "schedule", text(s, "schedule"));
            store.add("metro", s.get("metro"));
            store.add("coordinates", obj("lat", text(s, "lat"), "lon", text(s, "lon")));
            store.add("serviceCategory", json(elements(s.getAsJsonArray("services")).map(k -> obj("id", k.getAsString(), "name", text(names, k.getAsString())))));
            return store;
        })));
        JsonObject meta = new JsonObject();
        meta.add("cities", json(state.list("cities").stream().filter(c -> state.list("stores").stream().anyMatch(s -> text(s, "city").equals(text(c, "fiasId"))))
                .map(c -> obj("name", text(c, "name"), "fiasId", text(c, "fiasId"), "postalCode", text(c, "postalCode")))));
        meta.add("services", json(names.keySet().stream().map(k -> obj("id", k, "name", text(names, k)))));
        o.add("meta", meta);
        return o;
    }

    /** The pickup points of the postal code's city where this user has picked up orders. */
    private Object orderedPickups(Request q) {
        JsonObject user = user(q, q.query("userId", ""));
        List<String> used = state.orders.stream().filter(o -> o.get("user").getAsInt() == user.get("id").getAsInt() && text(o, "pickupId") != null)
                .map(o -> text(o, "pickupId")).distinct().collect(Collectors.toList());
        JsonObject city = state.cityOf(q.query("postalCode", ""));
        return checkout.pickupsInfo(state.points().stream().filter(p -> used.contains(text(p, "id")) && (city == null || text(p, "city").equals(text(city, "fiasId"))))
                .map(p -> checkout.pickupInfo(p, -1)).collect(Collectors.toList()));
    }
}
