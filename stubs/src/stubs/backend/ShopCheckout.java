// Stand-in for the shop's backend, which can't be reached here: the full cart (lines, quantities,
// promo codes, totals, availability), checkout (delivery types, pickup points, split shipments,
// delivery confirmation, payment methods, order creation, gift cards) and the payment gateway's
// form post, computed from stubs/shop.json and the kept carts and orders.
package stubs.backend;

import static stubs.backend.ShopBackend.A;
import static stubs.backend.ShopRoutes.json;
import static stubs.backend.ShopRoutes.obj;
import static stubs.backend.ShopRoutes.price;
import static stubs.backend.ShopState.number;
import static stubs.backend.ShopState.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import stubs.backend.ShopBackend.Failure;
import stubs.backend.ShopBackend.Reply;
import stubs.backend.ShopBackend.Request;
import stubs.backend.ShopState.Cart;
import stubs.backend.ShopState.Line;

final class ShopCheckout {
    private final ShopRoutes r;
    private final ShopState state;

    ShopCheckout(ShopRoutes r) {
        this.r = r;
        this.state = r.state;
    }

    void register(ShopBackend backend) {
        backend.on("GET", A + "v1/cart/{cartId}", true, q -> cartData(r.cart(q)))
                .on("POST", A + "v1/cart", true, this::createCart)
                .on("PATCH", A + "v1/cart/{cartId}/items/{cartItemId}", true, this::updateItem)
                .on("DELETE", A + "v1/cart/{cartId}/items/{cartItemId}", true, q -> remove(r.cart(q), List.of(q.path.get("cartItemId"))))
                .on("PUT", A + "v1/cart/{cartId}", true, this::updateCart)
                .on("POST", A + "v1/cart/{cartId}/delete-items", true, this::deleteItems)
                .on("POST", A + "v1/cart/{cartId}/promocode", true, this::promo)
                .on("GET", A + "v1/cart/{cartId}/availability", true, this::availability)
                .on("PATCH", A + "v1/reserves/{fuserId}/changeRegion", true, this::changeRegion)
                .on("GET", A + "v1/deliveries", true, this::deliveryTypes)
                .on("GET", A + "v1/deliveries/offer/{offerId}", false, this::offerDelivery)
                .on("GET", A + "v1/deliveries/pickups", true, this::pickups)
                .on("GET", A + "v1/deliveries/splitOrder", true, this::splitOrder)
                .on("POST", A + "v1/deliveries/confirmDelivery", true, this::confirmDelivery)
                .on("GET", A + "v1/payments", true, this::payments)
                .on("POST", A + "v1/orders", true, this::createOrder)
                .on("POST", A + "v1/payments/online", true, this::onlinePayment)
                .on("GET", A + "v1/payments/online/giftcard", true, this::giftCard)
                .on("POST", "/pay/", false, this::gatewayForm)
                .on("GET", "/pay/process", false, this::gatewayProcess)
                .on("GET", A + "v1/payments/confirmation", false, q -> page("Заказ " + q.query("Order_ID", "") + " оплачен"))
                .on("GET", A + "v1/payments/decline", false, q -> page("Оплата заказа " + q.query("Order_ID", "") + " не прошла"));
    }

    /** A cart line or an order line: an offer of a product and its quantity. */
    record Item(String id, JsonObject product, JsonObject offer, int quantity) {
        Item(Line line) {
            this(String.valueOf(line.id), line.product, line.offer, line.quantity);
        }

        int stock() {
            return offer.get("stock").getAsInt();
        }

        String offerId() {
            return text(offer, "id");
        }
    }

    static List<Item> items(Cart cart) {
        return cart.lines.values().stream().map(Item::new).collect(Collectors.toList());
    }

    /** The lines of an order as kept: [{offer, quantity}] */
    List<Item> items(JsonObject order) {
        List<Item> items = new ArrayList<>();
        int n = 1;
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject[] po = state.offer(text(e.getAsJsonObject(), "offer"));
            items.add(new Item(text(order, "id") + n++, po[0], po[1], e.getAsJsonObject().get("quantity").getAsInt()));
        }
        return items;
    }

    // cart

    JsonObject cartItem(Item item) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Long.parseLong(item.id()));
        JsonObject model = obj("id", text(item.product(), "id"), "code", "p" + text(item.product(), "id"), "name", text(item.product(), "name"),
                "url", "/product/" + text(item.product(), "id") + "/");
        model.add("media", r.media(text(item.product(), "image"), text(item.product(), "name")));
        o.add("model", model);
        JsonObject sku = obj("id", item.offerId(), "article", text(item.product(), "article") + "-" + text(item.offer(), "size"));
        JsonObject size = obj("title", "Размер", "code", "size", "group", "size");
        size.add("values", json(Stream.of(obj("name", text(item.offer(), "size"), "value", text(item.offer(), "size")))));
        JsonArray attributes = new JsonArray();
        attributes.add(size);
        sku.add("offerAttributes", attributes);
        sku.addProperty("available", item.stock() > 0);
        o.add("sku", sku);
        o.add("linePrice", price(number(item.product(), "price") * item.quantity(), number(item.product(), "oldPrice") * item.quantity()));
        o.addProperty("isLineAvailable", item.stock() >= item.quantity());
        o.addProperty("quantity", item.quantity());
        o.addProperty("isGift", false);
        o.addProperty("maxAvailableQuantity", Math.min(item.stock(), (int) number(state.data.getAsJsonObject("cartLimits"), "maxQuantity")));
        return o;
    }

    /** The promo code's discount on a sum, 0 when it does not apply. */
    private double promoDiscount(String code, double sum) {
        JsonObject promo = code == null ? null : state.data.getAsJsonObject("promoCodes").getAsJsonObject(code);
        if (promo == null || sum < number(promo, "minTotal")) return 0;
        return promo.has("percent") ? Math.round(sum * number(promo, "percent")) / 100.0 : Math.min(sum, number(promo, "amount"));
    }

    /** CartTotal (and the first fields of OrderTotal): prices, the sale and promo discounts, bonuses. */
    JsonObject total(List<Item> items, String promo, JsonObject user) {
        double sum = 0, old = 0;
        int quantity = 0;
        for (Item item : items) {
            sum += number(item.product(), "price") * item.quantity();
            old += Math.max(number(item.product(), "oldPrice"), number(item.product(), "price")) * item.quantity();
            quantity += item.quantity();
        }
        double off = promoDiscount(promo, sum);
        JsonArray discounts = new JsonArray();
        if (old > sum) discounts.add(discount("sale", "Скидка на товары", old - sum));
        if (off > 0) discounts.add(discount(promo, text(state.data.getAsJsonObject("promoCodes").getAsJsonObject(promo), "name"), off));
        JsonObject total = new JsonObject();
        total.add("price", price(sum - off, old));
        total.getAsJsonObject("price").addProperty("oldPriceValue", old);
        total.addProperty("quantity", quantity);
        total.add("discounts", discounts);
        total.addProperty("weight", 0.5 * quantity);
        total.addProperty("measure", "кг");
        JsonObject bonuses = new JsonObject();
        bonuses.addProperty("availableToSpent", user == null ? 0 : (long) number(user.getAsJsonObject("bonuses"), "count"));
        bonuses.addProperty("earnedForOrder", user == null ? 0 : Math.round((sum - off) * 0.05));
        total.add("bonuses", bonuses);
        return total;
    }

    private static JsonObject discount(String id, String name, double amount) {
        JsonObject d = obj("id", id, "name", name);
        d.addProperty("discountAmount", amount);
        return d;
    }

    private Object cartData(Cart cart) {
        JsonObject o = obj("id", cart.id, "promocode", cart.promo);
        List<Item> items = items(cart);
        o.add("items", json(items.stream().map(this::cartItem)));
        o.add("notifications", json(items.stream().filter(i -> i.stock() < i.quantity())
                .map(i -> obj("title", i.stock() == 0 ? "Нет в наличии" : "Осталось " + i.stock() + " шт.", "text", text(i.product(), "name")))));
        o.add("total", total(items, cart.promo, state.cartOwner(cart)));
        return o;
    }

    private Line line(Cart cart, String id) {
        Line line = id.matches("\\d+") ? cart.lines.get(Integer.parseInt(id)) : null;
        if (line == null) throw new Failure(404, "No cart item " + id);
        return line;
    }

    /** A quantity within the stock and the cart's limit; 0 removes the line. */
    private static void setQuantity(Cart cart, Line line, int quantity, int max) {
        if (quantity <= 0) cart.lines.remove(line.id);
        else line.quantity = Math.min(quantity, Math.min(max, Math.max(1, line.offer.get("stock").getAsInt())));
    }

    private int maxQuantity() {
        return (int) number(state.data.getAsJsonObject("cartLimits"), "maxQuantity");
    }

    private Object updateItem(Request q) {
        Cart cart = r.cart(q);
        setQuantity(cart, line(cart, q.path.get("cartItemId")), q.json().get("quantity").getAsInt(), maxQuantity());
        return null;
    }

    /** The cart then holds the lines sent (ids of the user's cart's lines, with quantities): a line
     * not sent leaves it, a line sent that it lacks comes from the user's cart. */
    private Object updateCart(Request q) {
        Cart cart = r.cart(q), main = state.cartOf(cart.fuserId);
        Map<Integer, Line> kept = new LinkedHashMap<>(cart.lines);
        cart.lines.clear();
        for (JsonElement e : q.json().getAsJsonArray("cartItems")) {
            JsonObject item = e.getAsJsonObject();
            Line line = line(main, text(item, "id"));
            Line sent = kept.getOrDefault(line.id, new Line(line.id, line.product, line.offer));
            cart.lines.put(sent.id, sent);
            setQuantity(cart, sent, item.get("quantity").getAsInt(), maxQuantity());
        }
        return null;
    }

    /** Lines taken out of a checkout cart leave the user's cart too (the checkout cart holds the chosen lines of it). */
    private Object remove(Cart cart, List<String> ids) {
        Cart main = state.cartOf(cart.fuserId);
        ids.forEach(id -> {
            int lineId = line(cart, id).id;
            cart.lines.remove(lineId);
            main.lines.remove(lineId);
        });
        return null;
    }

    private Object deleteItems(Request q) {
        List<String> ids = new ArrayList<>();
        q.json().getAsJsonArray("cartItemsId").forEach(e -> ids.add(e.getAsString()));
        return remove(r.cart(q), ids);
    }

    /** 204 when the code is taken (an empty code drops the one taken); otherwise 200 with {code, message}. */
    private Object promo(Request q) {
        Cart cart = r.cart(q);
        String code = q.query("promocode", "").trim().toUpperCase(Locale.ROOT);
        if (code.isEmpty()) {
            cart.promo = null;
            return null;
        }
        JsonObject promo = state.data.getAsJsonObject("promoCodes").getAsJsonObject(code);
        double sum = items(cart).stream().mapToDouble(i -> number(i.product(), "price") * i.quantity()).sum();
        if (promo == null) return obj("code", "not_found", "message", "Промокод не найден");
        if (promoDiscount(code, sum) == 0) return obj("code", "min_total", "message", "Промокод действует на заказ от " + (long) number(promo, "minTotal") + " ₽");
        cart.promo = code;
        return null;
    }

    private Object availability(Request q) {
        Cart cart = r.cart(q);
        JsonObject limits = state.data.getAsJsonObject("cartLimits");
        List<Item> items = items(cart);
        JsonObject o = new JsonObject();
        o.add("items", json(items.stream().map(i -> {
            JsonObject a = obj("productId", i.offerId());
            a.addProperty("regionQuantity", i.stock());
            a.addProperty("available", i.stock() > 0);
            a.addProperty("quantityExceeded", i.quantity() > i.stock());
            return a;
        })));
        JsonObject meta = new JsonObject();
        double sum = items.stream().mapToDouble(i -> number(i.product(), "price") * i.quantity()).sum();
        meta.addProperty("priceExceeded", sum > number(limits, "maxPrice"));
        meta.addProperty("maxAvailablePrice", (int) number(limits, "maxPrice"));
        meta.addProperty("maxAvailableQuantity", maxQuantity());
        o.add("meta", meta);
        return o;
    }

    /** A cart for checking out the chosen lines (ids of the main cart's lines, with quantities); its id as a JSON string. */
    private Object createCart(Request q) {
        if (q.intQuery("fuser-id", 0) != q.session.fuserId) throw new Failure(403, "Another user's cart");
        Cart main = state.cartOf(q.session.fuserId), checkout = state.newCart(q.session.fuserId);
        checkout.promo = main.promo;
        for (JsonElement e : q.json().getAsJsonArray("cartItems")) {
            JsonObject item = e.getAsJsonObject();
            Line line = line(main, text(item, "id"));
            // the chosen line keeps its id, by which the app addresses it in both carts
            Line chosen = new Line(line.id, line.product, line.offer);
            chosen.quantity = item.has("quantity") ? item.get("quantity").getAsInt() : line.quantity;
            checkout.lines.put(chosen.id, chosen);
        }
        if (checkout.lines.isEmpty()) throw new Failure(400, "Nothing chosen");
        return "\"" + checkout.id + "\"";
    }

    private Object changeRegion(Request q) {
        if (!String.valueOf(q.session.fuserId).equals(q.path.get("fuserId"))) throw new Failure(403, "Another user's reserve");
        state.cartOf(q.session.fuserId).region = q.query("region", null);
        return new Reply(201, null);
    }

    // delivery

    private JsonObject city(String postalCode) {
        JsonObject city = state.cityOf(postalCode);
        if (city == null) throw new Failure(404, "No delivery to " + postalCode);
        return city;
    }

    /** This user's cart (main or checkout) by its id. */
    private Cart ownCart(Request q, String id) {
        Cart cart = id == null ? null : state.carts.get(id);
        if (cart == null) throw new Failure(404, "No such cart");
        if (cart.fuserId != q.session.fuserId) throw new Failure(403, "Another user's cart");
        return cart;
    }

    private JsonObject rule(String type) {
        return state.data.getAsJsonObject("delivery").getAsJsonObject(type);
    }

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("d MMMM", new Locale("ru"));

    private static void date(JsonObject o, int days) {
        LocalDate date = LocalDate.now().plusDays(days);
        o.addProperty("dateValue", date.toString());
        o.addProperty("date", date.format(DAY));
    }

    private static int storeStock(JsonObject store, Item item) {
        JsonObject stock = store.getAsJsonObject("stock");
        return stock == null || !stock.has(item.offerId()) ? 0 : stock.get(item.offerId()).getAsInt();
    }

    private List<JsonObject> points(String cityFias) {
        return state.points().stream().filter(s -> text(s, "city").equals(cityFias)).collect(Collectors.toList());
    }

    private static boolean isStore(JsonObject point) {
        return point.has("stock");
    }

    /** Days until all the items can be had at a point, or -1: today from a store's own stock, else
     * after the transfer of what the warehouse adds. */
    private int daysAt(JsonObject point, List<Item> items) {
        boolean store = isStore(point);
        if (store && items.stream().allMatch(i -> storeStock(point, i) >= i.quantity())) return 0;
        if (items.stream().anyMatch(i -> i.stock() < i.quantity() && !(store && storeStock(point, i) >= i.quantity()))) return -1;
        return store ? (int) number(rule("pickup"), "transferDays") : (int) number(rule("pvz"), "days");
    }

    private double goodsSum(List<Item> items) {
        return items.stream().mapToDouble(i -> number(i.product(), "price") * i.quantity()).sum();
    }

    private double courierPrice(List<Item> items) {
        JsonObject courier = rule("courier");
        return goodsSum(items) >= number(courier, "freeFrom") ? 0 : number(courier, "price");
    }

    private JsonObject typeInfo(String type, double price, int days, boolean disabled) {
        JsonObject rule = rule(type);
        JsonObject o = obj("deliveryTypeCode", text(rule, "code"), "name", text(rule, "name"), "description", text(rule, "description"));
        date(o, Math.max(days, 0));
        o.add("price", price(price, 0));
        o.addProperty("disabled", disabled);
        return o;
    }

    private Object deliveryTypes(Request q) {
        List<Item> items = items(ownCart(q, q.query("cartId", null)));
        JsonObject city = city(q.query("postalCode", ""));
        List<JsonObject> points = points(text(city, "fiasId"));
        int pickupDays = points.stream().mapToInt(p -> daysAt(p, items)).filter(d -> d >= 0).min().orElse(-1);
        boolean courierOk = !items.isEmpty() && items.stream().allMatch(i -> i.stock() >= i.quantity()
                || points.stream().anyMatch(p -> isStore(p) && storeStock(p, i) >= i.quantity()));
        JsonObject o = new JsonObject();
        o.add("courierDelivery", typeInfo("courier", courierPrice(items), (int) number(rule("courier"), "days"), !courierOk));
        o.add("pickupDelivery", typeInfo("pickup", 0, pickupDays, pickupDays < 0));
        return o;
    }

    /** One of an offer, or of a product's offer with the most stock. */
    private List<Item> one(String offerOrProduct) {
        JsonObject[] po = state.offer(offerOrProduct);
        JsonObject p = po != null ? po[0] : state.product(offerOrProduct.replaceFirst("^p(?=\\d)", ""));
        if (p == null) throw new Failure(404, "No offer " + offerOrProduct);
        JsonObject offer = po != null ? po[1] : ShopRoutes.elements(p.getAsJsonArray("offers")).map(JsonElement::getAsJsonObject)
                .max(Comparator.comparingInt(o -> o.get("stock").getAsInt())).orElseThrow();
        return List.of(new Item("0", p, offer, 1));
    }

    /** When one offer (or a product's offer in stock) can be had in a city, by each way. */
    private Object offerDelivery(Request q) {
        List<Item> one = one(q.path.get("offerId"));
        List<JsonObject> points = points(text(city(q.query("postalCode", "")), "fiasId"));
        JsonObject o = new JsonObject();
        int store = points.stream().filter(ShopCheckout::isStore).mapToInt(p -> daysAt(p, one)).filter(d -> d >= 0).min().orElse(-1);
        int pvz = points.stream().filter(p -> !isStore(p)).mapToInt(p -> daysAt(p, one)).filter(d -> d >= 0).min().orElse(-1);
        boolean courier = one.get(0).stock() > 0 || store == 0;
        if (store >= 0) o.add("pickupInStoreDelivery", shortInfo("shop", store));
        if (pvz >= 0) o.add("pickPointDelivery", shortInfo("pvz", pvz));
        if (courier) o.add("courierDelivery", shortInfo("courier", (int) number(rule("courier"), "days")));
        return o;
    }

    private static JsonObject shortInfo(String type, int days) {
        JsonObject o = obj("type", type);
        date(o, days);
        return o;
    }

    JsonObject pickupInfo(JsonObject point, int days) {
        boolean store = isStore(point);
        JsonObject address = obj("zipCode", text(point, "zip"), "street", text(point, "street"), "house", text(point, "house"), "showAddress", text(point, "address"));
        JsonObject city = state.list("cities").stream().filter(c -> text(c, "fiasId").equals(text(point, "city"))).findFirst().orElse(new JsonObject());
        address.addProperty("city", text(city, "name"));
        address.addProperty("region", text(city, "name"));
        JsonObject o = obj("id", text(point, "id"), "name", text(point, "name"), "type", store ? "shop" : "pvz", "deliveryTypeCode", "pickup",
                "schedule", text(point, "schedule"), "deliveryPrice", String.valueOf((long) (store ? 0 : number(rule("pvz"), "price"))));
        o.add("address", address);
        if (days >= 0) o.addProperty("deliveryDate", LocalDate.now().plusDays(days).toString());
        o.add("metro", point.has("metro") ? point.get("metro") : new JsonArray());
        JsonObject names = state.data.getAsJsonObject("services");
        JsonArray services = new JsonArray();
        if (point.has("services")) point.getAsJsonArray("services").forEach(s -> services.add(obj("code", s.getAsString(), "name", text(names, s.getAsString()))));
        o.add("services", services);
        o.add("payments", point.has("payments") ? point.get("payments") : json(Stream.of()));
        o.addProperty("storagePeriod", point.has("storagePeriod") ? point.get("storagePeriod").getAsInt() : 5);
        o.add("point", obj("geoLat", text(point, "lat"), "geoLon", text(point, "lon")));
        o.addProperty("isSelected", false);
        o.addProperty("distance", 0);
        o.addProperty("filteredHide", false);
        return o;
    }

    JsonObject pickupsInfo(List<JsonObject> items) {
        JsonObject meta = new JsonObject();
        meta.addProperty("count", items.size());
        meta.add("types", json(Stream.of("shop", "pvz").map(t -> {
            JsonObject type = obj("code", t, "name", t.equals("shop") ? "Магазины" : "Пункты выдачи");
            type.addProperty("disabled", items.stream().noneMatch(i -> t.equals(text(i, "type"))));
            return type;
        })));
        JsonObject names = state.data.getAsJsonObject("services");
        meta.add("services", json(names.keySet().stream().map(code -> {
            JsonObject service = obj("code", code, "name", text(names, code));
            service.addProperty("disabled", items.stream().noneMatch(i -> i.getAsJsonArray("services").contains(obj("code", code, "name", text(names, code)))));
            return service;
        })));
        JsonObject o = new JsonObject();
        o.add("items", json(items.stream()));
        o.add("meta", meta);
        return o;
    }

    /** The points of the postal code's city where the cart's lines (or the offer, or the product) can be had. */
    private Object pickups(Request q) {
        String cart = q.header("cartId"), offer = q.header("offerId") != null ? q.header("offerId") : q.header("productId");
        List<Item> items = cart != null ? items(ownCart(q, cart)) : offer != null ? one(offer) : List.of();
        return pickupsInfo(points(text(city(q.query("postalCode", "")), "fiasId")).stream()
                .filter(p -> daysAt(p, items) >= 0).map(p -> pickupInfo(p, daysAt(p, items))).collect(Collectors.toList()));
    }

    /** Lines sent together: from a store (key store-<id>), the warehouse or nowhere (error). */
    record Shipment(String key, String method, int days, String store, String error, List<Item> items) {
    }

    /** At a store: its own stock today, else the warehouse's after the transfer; by courier: the
     * warehouse, else a store of the city the next day; else unavailable. */
    List<Shipment> split(List<Item> items, JsonObject point, String cityFias) {
        Map<String, Shipment> shipments = new LinkedHashMap<>();
        for (Item item : items) {
            JsonObject from = point != null ? (isStore(point) && storeStock(point, item) >= item.quantity() ? point : null)
                    : item.stock() >= item.quantity() ? null : points(cityFias).stream().filter(p -> isStore(p) && storeStock(p, item) >= item.quantity()).findFirst().orElse(null);
            String method = point == null ? "courier" : "pickup";
            Shipment s = from != null ? new Shipment("store-" + text(from, "id"), method, point == null ? 1 : 0, text(from, "name"), null, new ArrayList<>())
                    : item.stock() < item.quantity() ? new Shipment("unavailable", method, -1, null, "Нет в наличии", new ArrayList<>())
                    : new Shipment("warehouse", method, point == null ? (int) number(rule("courier"), "days") : daysAt(point, List.of(item)),
                    point == null ? null : text(point, "name"), null, new ArrayList<>());
            shipments.computeIfAbsent(s.key(), k -> s).items().add(item);
        }
        return new ArrayList<>(shipments.values());
    }

    /** OrderTotal: the CartTotal fields plus the delivery's. */
    JsonObject orderTotal(List<Item> items, String promo, JsonObject user, String type, double deliveryPrice) {
        JsonObject total = total(items, promo, user);
        total.addProperty("До", type);
        total.addProperty("deliveryName", type == null ? null : text(rule(type.equals("courier") ? "courier" : "pickup"), "name"));
        total.addProperty("deliveryPrice", deliveryPrice);
        return total;
    }

    private JsonObject shipment(Shipment s, String promo, JsonObject user, double deliveryPrice) {
        List<Item> items = s.items();
        JsonObject o = obj("shipmentKey", s.key(), "shipmentError", s.error(), "shipmentWeightMeasure", "кг");
        o.add("shipmentTotal", orderTotal(items, promo, user, s.method(), deliveryPrice));
        o.add("shipmentProducts", json(items.stream().map(i -> {
            JsonObject p = obj("basketId", i.id(), "name", text(i.product(), "name"), "url", "/product/" + text(i.product(), "id") + "/");
            p.addProperty("quantity", i.quantity());
            p.add("media", r.media(text(i.product(), "image"), text(i.product(), "name")));
            return p;
        })));
        o.addProperty("productsQuantity", items.stream().mapToInt(Item::quantity).sum());
        o.addProperty("shipmentWeight", 0.5 * items.stream().mapToInt(Item::quantity).sum());
        if (s.days() >= 0) {
            JsonObject date = new JsonObject();
            date(date, s.days());
            JsonObject method = obj("deliveryTime", "10:00-22:00", "deliveryMethod", s.method(), "deliveryStore", s.store(),
                    "deliveryCompany", s.key().startsWith("store") && "pickup".equals(s.method()) ? "Магазин" : "Служба доставки");
            method.add("deliveryPrice", price(deliveryPrice, 0));
            date.add("deliveryMethod", json(Stream.of(method)));
            o.add("shipmentDates", json(Stream.of(date)));
        }
        return o;
    }

    /** The pickup point chosen, or null for the courier. */
    private JsonObject point(String type, String pickupId) {
        if ("courier".equals(type)) return null;
        return state.points().stream().filter(p -> text(p, "id").equals(pickupId))
                .findFirst().orElseThrow(() -> new Failure(404, "No pickup point " + pickupId));
    }

    private double deliveryPrice(List<Item> items, JsonObject point) {
        return point == null ? courierPrice(items) : isStore(point) ? 0 : number(rule("pvz"), "price");
    }

    private Object splitOrder(Request q) {
        if (q.intQuery("fuser-id", 0) != q.session.fuserId) throw new Failure(403, "Another user's cart");
        Cart cart = q.query("cartId", null) != null ? ownCart(q, q.query("cartId", null)) : state.cartOf(q.session.fuserId);
        List<Item> items = items(cart);
        String type = q.query("deliveryTypeCode", "courier");
        JsonObject point = point(type, q.query("pickupId", ""));
        JsonObject city = city(q.query("postalCode", ""));
        List<Shipment> shipments = split(items, point, text(city, "fiasId"));
        double delivery = deliveryPrice(items, point);
        JsonObject o = new JsonObject();
        int[] n = {0};
        o.add("shipments", json(shipments.stream().map(s -> shipment(s, cart.promo, q.session.user, n[0]++ == 0 ? delivery : 0))));
        JsonObject total = orderTotal(items, cart.promo, q.session.user, type, delivery);
        total.addProperty("shipmentCount", shipments.size());
        o.add("total", total);
        return o;
    }

    /** Makes the order from the checkout cart (not yet placed: payment comes next); its number as a JSON string. */
    private Object confirmDelivery(Request q) {
        JsonObject body = q.json();
        Cart cart = ownCart(q, text(body, "cartId"));
        if (!String.valueOf(q.session.fuserId).equals(text(body, "fuserId"))) throw new Failure(403, "Another user's cart");
        String type = text(body, "deliveryTypeCode");
        JsonObject point = point(type, text(body, "pickupId"));
        List<Item> items = items(cart);
        if (items.isEmpty()) throw new Failure(400, "The cart is empty");
        JsonObject city = state.list("cities").stream().filter(c -> c.get("regionId").getAsString().equals(q.header("region"))).findFirst()
                .orElse(state.list("cities").get(0));
        List<Shipment> shipments = split(items, point, point != null ? text(point, "city") : text(city, "fiasId"));
        if (shipments.stream().anyMatch(s -> s.error() != null)) throw new Failure(409, "Некоторые товары недоступны");
        String id = state.nextId();
        JsonObject order = obj("id", id, "date", OffsetDateTime.now().withNano(0).toString(), "status", "draft", "cart", cart.id, "promo", cart.promo,
                "delivery", point == null ? "courier" : isStore(point) ? "shop" : "pvz", "address", text(body, "address"), "pickupId", text(body, "pickupId"),
                "recipientName", text(body, "recipientName"), "recipientSurname", text(body, "recipientSurname"), "recipientPhone", text(body, "recipientPhone"),
                "comment", text(body, "comment"));
        order.addProperty("user", q.session.user == null ? 0 : q.session.user.get("id").getAsInt());
        order.addProperty("fuser", q.session.fuserId);
        order.addProperty("deliveryPrice", deliveryPrice(items, point));
        order.add("items", json(items.stream().map(i -> {
            JsonObject line = obj("offer", i.offerId());
            line.addProperty("quantity", i.quantity());
            return line;
        })));
        JsonArray kept = new JsonArray();
        int n = 1;
        for (Shipment s : shipments) {
            JsonObject shipment = obj("id", id + "-" + n++, "key", s.key(), "method", s.method(), "store", s.store(), "status", "new",
                    "date", LocalDate.now().plusDays(s.days()).toString());
            shipment.add("offers", json(s.items().stream().map(i -> obj("offer", i.offerId()))));
            kept.add(shipment);
        }
        order.add("shipments", kept);
        state.orders.add(order);
        return "\"" + id + "\"";
    }

    // payment

    JsonObject ownOrder(Request q, String id) {
        JsonObject order = state.orders.stream().filter(o -> text(o, "id").equals(id)).findFirst().orElse(null);
        if (order == null) throw new Failure(404, "No order " + id);
        boolean own = q.session.user != null ? order.get("user").getAsInt() == q.session.user.get("id").getAsInt()
                : order.has("fuser") && order.get("fuser").getAsInt() == q.session.fuserId;
        if (!own) throw new Failure(403, "Another user's order");
        return order;
    }

    /** What is left to pay: goods less promo, plus delivery, less gift cards already taken. */
    double due(JsonObject order) {
        List<Item> items = items(order);
        double goods = number(total(items, text(order, "promo"), null).getAsJsonObject("price"), "priceValue");
        return Math.max(0, goods + number(order, "deliveryPrice") - number(order, "paidSum"));
    }

    private JsonObject method(String idOrCode) {
        return state.list("payments").stream().filter(p -> text(p, "id").equals(idOrCode) || text(p, "code").equals(idOrCode)).findFirst()
                .orElseThrow(() -> new Failure(400, "No payment method " + idOrCode));
    }

    private Object payments(Request q) {
        String id = q.query("newOrderId", null) != null ? q.query("newOrderId", null) : q.query("orderId", "");
        JsonObject order = ownOrder(q, id);
        boolean paid = due(order) == 0 && !"draft".equals(text(order, "status"));
        boolean[] first = {true};
        JsonObject o = new JsonObject();
        o.add("payments", json(state.list("payments").stream().map(p -> {
            JsonObject item = obj("id", text(p, "id"), "code", text(p, "code"), "name", text(p, "name"), "description", text(p, "description"),
                    "onlinePaymentId", text(p, "onlinePaymentId"));
            boolean disabled = paid || !p.getAsJsonArray("deliveries").contains(new JsonPrimitive(text(order, "delivery")))
                    || !"draft".equals(text(order, "status")) && !"online".equals(text(p, "code"));
            item.addProperty("disabled", disabled);
            item.addProperty("selected", !disabled && first[0]);
            if (!disabled) first[0] = false;
            item.addProperty("isGiftCardPayment", p.has("isGiftCardPayment"));
            return item;
        })));
        o.add("total", orderTotal(items(order), text(order, "promo"), q.session.user, text(order, "delivery"), number(order, "deliveryPrice")));
        return o;
    }

    private JsonObject giftCardOf(String number, String pin) {
        return state.list("giftCards").stream().filter(g -> text(g, "number").equals(number) && (pin == null || text(g, "pin").equals(pin)))
                .findFirst().orElse(null);
    }

    private Object giftCard(Request q) {
        JsonObject card = giftCardOf(q.query("code", ""), q.query("pin", ""));
        if (card == null) throw new Failure(404, "Неверный номер или PIN подарочной карты");
        JsonObject o = obj("id", text(card, "id"), "code", q.query("onlinePaymentId", ""), "number", text(card, "number"), "balance", String.valueOf((long) number(card, "balance")));
        return o;
    }

    /** Takes the gift cards' sums (each within its balance and what is due) and, if something is left
     * and the payment is online, the gateway's form. */
    private JsonObject pay(Request q, JsonObject order, JsonObject params, boolean online) {
        JsonArray results = new JsonArray();
        if (params != null && params.has("giftCards") && !params.get("giftCards").isJsonNull()) {
            for (JsonElement e : params.getAsJsonArray("giftCards")) {
                JsonObject g = e.getAsJsonObject();
                JsonObject card = giftCardOf(text(g, "number"), text(g, "pin"));
                double sum = Math.min(number(g, "sum"), due(order));
                boolean ok = card != null && sum > 0 && number(card, "balance") >= sum;
                if (ok) {
                    card.addProperty("balance", number(card, "balance") - sum);
                    order.addProperty("paidSum", number(order, "paidSum") + sum);
                }
                JsonObject result = obj("number", text(g, "number"), "info", ok ? "Списано " + (long) sum + " ₽" : "Недостаточно средств или неверный PIN",
                        "transactionId", ok ? state.nextId() : null);
                result.addProperty("result", ok);
                results.add(result);
            }
        }
        JsonObject o = new JsonObject();
        o.add("giftCardPaymentsResult", results);
        if (due(order) == 0) paid(order);
        else if (online && params != null && text(params, "onlinePaymentId") != null) o.add("onlinePaymentData", form(q, order));
        return o;
    }

    private void paid(JsonObject order) {
        order.addProperty("paid", true);
        ShopAccount.history(order, "paid");
    }

    private JsonObject form(Request q, JsonObject order) {
        JsonObject gateway = state.data.getAsJsonObject("gateway");
        String id = text(order, "id"), sum = String.format(Locale.ROOT, "%.2f", due(order));
        JsonObject formData = obj("Shop_IDP", text(gateway, "shopId"), "Order_IDP", id, "Subtotal_P", sum, "Signature", signature(id, sum),
                "URL_RETURN", q.origin() + A + "v1/payments/confirmation?Order_ID=" + id, "URL_RETURN_NO", q.origin() + A + "v1/payments/decline?Order_ID=" + id, "Preauth", "1");
        JsonObject o = obj("url", q.origin() + "/pay/", "method", "POST", "contentType", "application/x-www-form-urlencoded");
        o.add("formData", formData);
        return o;
    }

    private String signature(String orderId, String sum) {
        JsonObject gateway = state.data.getAsJsonObject("gateway");
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(String.join("|", text(gateway, "shopId"), orderId, sum, text(gateway, "secret")).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) hex.append(String.format("%02X", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Places the order made at confirmDelivery with the payment method chosen; the ordered lines leave the main cart. */
    private Object createOrder(Request q) {
        JsonObject body = q.json();
        JsonObject order = ownOrder(q, text(body, "newOrderId"));
        if (!"draft".equals(text(order, "status"))) throw new Failure(409, "The order is placed already");
        JsonObject method = method(text(body, "payment"));
        if (!method.getAsJsonArray("deliveries").contains(new JsonPrimitive(text(order, "delivery")))) throw new Failure(400, "Not with this delivery");
        order.addProperty("status", "new");
        order.addProperty("payment", text(method, "code"));
        order.addProperty("channel", text(body, "channel"));
        order.addProperty("region", text(body, "region"));
        ShopAccount.history(order, "new");
        Cart main = state.cartOf(q.session.fuserId);
        for (Item item : items(order)) {
            main.lines.values().stream().filter(l -> text(l.offer, "id").equals(item.offerId())).findFirst()
                    .ifPresent(l -> setQuantity(main, l, l.quantity - item.quantity(), Integer.MAX_VALUE));
        }
        if (main.lines.isEmpty()) main.promo = null;
        JsonObject params = body.has("onlinePayment") && body.get("onlinePayment").isJsonObject() ? body.getAsJsonObject("onlinePayment") : null;
        JsonObject o = obj("orderId", text(order, "id"));
        if (params != null || "online".equals(text(method, "code"))) {
            if (params == null) params = obj("onlinePaymentId", text(method, "onlinePaymentId"));
            JsonObject info = pay(q, order, params, !"offline".equals(text(method, "code")));
            // with nothing left to pay online (the gift cards took it all), the answer is that of an
            // order that needs no online payment
            if (info.has("onlinePaymentData")) o.add("onlinePaymentInfo", info);
        }
        return o;
    }

    /** Paying a placed order later. */
    private Object onlinePayment(Request q) {
        JsonObject order = ownOrder(q, q.query("orderId", ""));
        if ("draft".equals(text(order, "status")) || "canceled".equals(text(order, "status"))) throw new Failure(409, "The order can't be paid");
        if (due(order) == 0) throw new Failure(409, "The order is paid");
        return pay(q, order, q.json(), true);
    }

    // the payment gateway: its page takes a card number and sends the payer to URL_RETURN or URL_RETURN_NO

    private static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (!kv[0].isEmpty()) fields.put(ShopBackend.decode(kv[0]), kv.length > 1 ? ShopBackend.decode(kv[1]) : "");
        }
        return fields;
    }

    private JsonObject checked(Map<String, String> f) {
        String id = f.getOrDefault("Order_IDP", "");
        JsonObject order = state.orders.stream().filter(o -> text(o, "id").equals(id)).findFirst().orElse(null);
        if (order == null || !signature(id, f.getOrDefault("Subtotal_P", "")).equals(f.get("Signature"))
                || !text(state.data.getAsJsonObject("gateway"), "shopId").equals(f.get("Shop_IDP"))) throw new Failure(403, "Bad signature");
        return order;
    }

    private Object gatewayForm(Request q) {
        Map<String, String> f = form(q.body);
        JsonObject order = checked(f);
        StringBuilder hidden = new StringBuilder();
        for (String k : new String[] {"Shop_IDP", "Order_IDP", "Subtotal_P", "Signature", "URL_RETURN", "URL_RETURN_NO"}) {
            hidden.append("<input type=\"hidden\" name=\"").append(k).append("\" value=\"").append(f.getOrDefault(k, "").replace("\"", "&quot;")).append("\">");
        }
        return "<html><body><h3>Заказ " + text(order, "id") + ": " + f.get("Subtotal_P") + " ₽</h3><form method=\"get\" action=\"/pay/process\">" + hidden
                + "<input name=\"Card\" placeholder=\"Номер карты\"><button type=\"submit\">Оплатить</button></form></body></html>";
    }

    private Object gatewayProcess(Request q) {
        Map<String, String> f = new HashMap<>(q.query);
        JsonObject order = checked(f);
        String card = f.getOrDefault("Card", "").replaceAll("\\D", "");
        boolean ok = luhn(card) && !state.data.getAsJsonObject("gateway").getAsJsonArray("declineCards").contains(new JsonPrimitive(card))
                && Math.abs(Double.parseDouble(f.get("Subtotal_P")) - due(order)) < 0.01;
        if (ok) {
            order.addProperty("paidSum", number(order, "paidSum") + due(order));
            paid(order);
        }
        return new Reply(302, ok ? f.get("URL_RETURN") : f.get("URL_RETURN_NO"));
    }

    private static boolean luhn(String digits) {
        if (digits.length() < 12) return false;
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        return sum % 10 == 0;
    }

    private static String page(String text) {
        return "<html><body><h3>" + text + "</h3></body></html>";
    }
}
