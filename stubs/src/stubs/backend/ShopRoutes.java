// Stand-in for the shop's backend, which can't be reached here: the endpoints of the start and the
// home page, each answer computed from the request, the data file and the kept state.
package stubs.backend;

import static stubs.backend.ShopBackend.A;
import static stubs.backend.ShopBackend.B;
import static stubs.backend.ShopState.number;
import static stubs.backend.ShopState.text;
import static stubs.backend.ShopState.without;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;
import stubs.backend.ShopBackend.Failure;
import stubs.backend.ShopBackend.Reply;
import stubs.backend.ShopBackend.Request;
import stubs.backend.ShopState.Cart;
import stubs.backend.ShopState.Line;
import stubs.backend.ShopState.Session;

final class ShopRoutes {
    final ShopState state;

    ShopRoutes(ShopState state) {
        this.state = state;
    }

    static void register(ShopBackend backend) {
        ShopRoutes r = new ShopRoutes(backend.state);
        ShopCheckout checkout = new ShopCheckout(r);
        ShopAccount account = new ShopAccount(r, checkout);
        backend.on("POST", A + "v1/oauth/token", false, q -> r.token(r.state.anonymous()))
                .on("POST", A + "v1/oauth/refresh", false, r::refresh)
                .on("GET", A + "v1/auth", true, q -> obj("redirectUrl", account.loginAddress(q)))
                .on("GET", A + "v1/users/current", true, r::currentUser)
                .on("GET", A + "v1/cart/{cartId}/mini", true, r::miniCart)
                .on("POST", A + "v1/cart/{cartId}/items", true, r::addCartItems)
                .on("GET", A + "v1/loyalty/balance", true, r::loyaltyBalance)
                .on("GET", A + "v1/geolocation/iplocate", false, r::ipLocate)
                .on("GET", A + "v1/geolocation/postalCode/{postalCode}", false, r::postalCode)
                .on("GET", A + "v1/cities", false, q -> r.cities(c -> true))
                .on("GET", A + "v1/cities/suggestions", false, q -> r.cities(c -> contains(text(c, "name"), q.query("term", ""))))
                .on("GET", A + "v1/content/main/banner", false, q -> r.content("banners", q))
                .on("GET", A + "v1/content/main/horizontal-cards", false, q -> r.content("horizontalCards", q))
                .on("GET", A + "v1/content/main/utp-cards", false, q -> r.content("utpCards", q))
                .on("GET", A + "v1/content/main/ageGroup", false, q -> r.content("ageGroups", q))
                .on("GET", A + "v1/content/main/sports", false, r::sports)
                .on("GET", A + "v1/content/notifications", false, r::notification)
                .on("GET", A + "v1/pages/{pageCode}", false, r::page)
                .on("GET", A + "v1/collections/popular", false, r::popular)
                .on("GET", A + "v1/collections/gifts", false, r::gifts)
                .on("GET", A + "v2/utils/urlToParams", false, r::urlToParams)
                .on("GET", B + "v1/home/menu/main", false, r::mainMenu);
        // base C: the database's nodes as JSON files, e.g. CatalogMode/isCatalogMode.json
        for (String path : new String[] {"/{a}.json", "/{a}/{b}.json", "/{a}/{b}/{c}.json"}) backend.on("GET", path, false, r::databaseNode);
        new ShopCatalog(r).register(backend);
        checkout.register(backend);
        account.register(backend);
    }

    // tokens and user

    private JsonObject token(Session s) {
        JsonObject o = obj("accessToken", s.accessToken, "refreshToken", s.refreshToken);
        o.addProperty("expiresIn", 3600);
        return o;
    }

    private Object refresh(Request q) {
        Session s = state.refresh(text(q.json(), "refreshToken"));
        if (s == null) throw new Failure(401, "Unknown refresh token");
        return token(s);
    }

    private Object currentUser(Request q) {
        Session s = q.session;
        JsonObject user = s.user == null ? new JsonObject() : without(s.user, "bonuses", "password", "subscriptions");
        user.addProperty("fuserId", s.fuserId);
        user.addProperty("cartId", s.cartId);
        user.addProperty("type", s.user == null ? "anonymous" : "B2C");
        return user;
    }

    private Object loyaltyBalance(Request q) {
        JsonObject user = q.session.user;
        if (user == null || user.get("id").getAsInt() != q.intQuery("userId", 0)) throw new Failure(403, "Not this user's card");
        return user.get("bonuses");
    }

    // cart

    Cart cart(Request q) {
        Cart cart = state.carts.get(q.path.get("cartId"));
        if (cart == null) throw new Failure(404, "No such cart");
        if (cart.fuserId != q.session.fuserId || cart.fuserId != q.intQuery("fuser-id", 0)) throw new Failure(403, "Another user's cart");
        return cart;
    }

    private Object miniCart(Request q) {
        Cart cart = cart(q);
        JsonArray items = new JsonArray();
        double sum = 0, old = 0;
        int quantity = 0;
        for (Line line : cart.lines.values()) {
            // the article (offer) in the cart, as the add call names it
            JsonObject item = obj("productId", text(line.offer, "id"));
            item.addProperty("cartItemId", line.id);
            item.addProperty("quantity", line.quantity);
            items.add(item);
            sum += number(line.product, "price") * line.quantity;
            old += Math.max(number(line.product, "oldPrice"), number(line.product, "price")) * line.quantity;
            quantity += line.quantity;
        }
        JsonObject total = new JsonObject();
        total.add("price", price(sum, old));
        total.addProperty("quantity", quantity);
        JsonObject mini = new JsonObject();
        mini.add("items", items);
        mini.add("total", total);
        return mini;
    }

    private Object addCartItems(Request q) {
        Cart cart = cart(q);
        for (JsonElement e : q.json().getAsJsonArray("cartItems")) {
            JsonObject item = e.getAsJsonObject();
            int quantity = item.has("quantity") ? item.get("quantity").getAsInt() : 1;
            if (state.add(cart, item.get("productId").getAsInt(), quantity) == null) throw new Failure(404, "No product " + item.get("productId"));
        }
        return new Reply(201, null);
    }

    // region

    private static JsonObject geolocation(JsonObject city) {
        return without(city, "ips", "postalPrefixes");
    }

    private Object ipLocate(Request q) {
        String ip = q.header("ip") != null ? q.header("ip") : q.exchange.getRemoteAddress().getAddress().getHostAddress();
        List<JsonObject> cities = state.list("cities");
        for (JsonObject city : cities) {
            for (JsonElement prefix : city.has("ips") ? city.getAsJsonArray("ips") : new JsonArray()) {
                if (ip.startsWith(prefix.getAsString())) return geolocation(city);
            }
        }
        return geolocation(cities.get(0));
    }

    private Object postalCode(Request q) {
        String code = q.path.get("postalCode"), iso = q.query("regionIsoCode", null);
        for (JsonObject city : state.list("cities")) {
            if (iso != null && !iso.equals(text(city, "regionIsoCode"))) continue;
            for (JsonElement prefix : city.getAsJsonArray("postalPrefixes")) {
                if (!code.startsWith(prefix.getAsString())) continue;
                JsonObject geo = geolocation(city);
                geo.addProperty("postalCode", code);
                return geo;
            }
        }
        throw new Failure(404, "Unknown postal code " + code);
    }

    private Object cities(Predicate<JsonObject> filter) {
        return state.list("cities").stream().filter(filter).map(c -> without(c, "ips", "postalPrefixes", "regionId")).collect(Collectors.toList());
    }

    // content: lists may be limited to some regions (by the region header)

    private Object content(String name, Request q) {
        JsonPrimitive region = new JsonPrimitive(String.valueOf(q.header("region")));
        return state.list(name).stream().filter(o -> !o.has("regions") || o.getAsJsonArray("regions").contains(region))
                .map(o -> without(o, "regions")).collect(Collectors.toList());
    }

    private Object notification(Request q) {
        JsonObject all = state.data.getAsJsonObject("notifications");
        return all.has(String.valueOf(q.header("region"))) ? all.get(q.header("region")) : all.get("default");
    }

    private Object page(Request q) {
        String code = q.path.get("pageCode");
        JsonObject page = state.data.getAsJsonObject("pages").getAsJsonObject(code);
        if (page == null) throw new Failure(404, "No page " + code);
        JsonObject detail = obj("name", text(page, "name"), "code", code, "sectionCode", text(page, "section"), "detailText", text(page, "text"));
        JsonObject o = obj("title", text(page, "name"));
        o.add("detailPageData", detail);
        return o;
    }

    private Object sports(Request q) {
        JsonObject block = new JsonObject();
        block.add("info", state.data.get("sportsInfo"));
        block.add("items", json(children(sportRoot()).map(this::category)));
        return block;
    }

    // catalogue

    private int sportRoot() {
        return state.list("categories").stream().filter(c -> "vidy-sporta".equals(text(c, "code"))).mapToInt(c -> c.get("id").getAsInt()).findFirst().orElse(-1);
    }

    Stream<JsonObject> children(int parent) {
        return state.list("categories").stream().filter(c -> c.has("parentId") && c.get("parentId").getAsInt() == parent);
    }

    /** CategoryFull, also read as the shorter Category */
    JsonObject category(JsonObject c) {
        JsonObject o = without(c, "sale", "image", "of");
        o.add("media", media(text(c, "image"), text(c, "title")));
        o.addProperty("depthLevel", c.has("parentId") ? 2 : 1);
        return o;
    }

    private JsonObject menuItem(JsonObject c, int sportRoot) {
        int id = c.get("id").getAsInt();
        JsonObject item = new JsonObject();
        JsonObject category = category(c);
        category.add("filterMap", categoryFilter(c));
        item.add("category", category);
        item.addProperty("isSport", id == sportRoot || c.has("parentId") && c.get("parentId").getAsInt() == sportRoot);
        item.add("items", json(children(id).map(k -> menuItem(k, sportRoot))));
        return item;
    }

    /** The listing's filter for a category, as urlToParams gives it for the category's link. */
    static JsonObject categoryFilter(JsonObject c) {
        JsonObject filter = obj("categoryIds", text(c, "id"));
        if (c.has("sale")) filter.addProperty("sale_only", "yes");
        return filter;
    }

    private Object mainMenu(Request q) {
        int sportRoot = sportRoot();
        JsonObject menu = new JsonObject();
        menu.add("items", json(state.list("categories").stream().filter(c -> !c.has("parentId")).map(c -> menuItem(c, sportRoot))));
        menu.add("sportList", json(children(sportRoot).map(c -> menuItem(c, sportRoot))));
        return menu;
    }

    /** A site link as the API's filter: the category its path starts with (plus the link's query), or a search. */
    private Object urlToParams(Request q) {
        String url = q.query("url", "").replaceFirst("^https?://[^/]+", "");
        String path = url.replaceFirst("[?#].*$", "");
        JsonObject value = new JsonObject();
        if (url.contains("?")) {
            for (String pair : url.substring(url.indexOf('?') + 1).split("&")) {
                String[] kv = pair.split("=", 2);
                value.addProperty(ShopBackend.decode(kv[0]), kv.length > 1 ? ShopBackend.decode(kv[1]) : "");
            }
        }
        JsonObject best = state.list("categories").stream().filter(c -> path.startsWith(text(c, "url")))
                .max(Comparator.comparingInt(c -> text(c, "url").length())).orElse(null);
        if (best != null) {
            value.addProperty("categoryIds", text(best, "id"));
            if (best.has("sale")) value.addProperty("sale_only", "yes");
        }
        JsonObject parameter = obj("type", "query", "code", "filter");
        parameter.add("value", value);
        JsonObject o = obj("apiEndpointType", best != null ? "categories" : path.startsWith("/search") ? "products" : "base");
        o.add("parameters", json(value.size() > 0 ? Stream.of(parameter) : Stream.empty()));
        return o;
    }

    // products and collections

    JsonObject product(JsonObject p) {
        String id = text(p, "id");
        JsonObject o = obj("id", id, "code", "p" + id, "name", text(p, "name"), "url", "/product/" + id + "/", "article", text(p, "article"));
        o.add("media", media(text(p, "image"), text(p, "name")));
        o.add("price", price(number(p, "price"), number(p, "oldPrice")));
        if (p.has("badge")) o.add("badge", state.data.getAsJsonObject("badges").get(text(p, "badge")));
        boolean available = false;
        for (JsonElement offer : p.getAsJsonArray("offers")) available |= offer.getAsJsonObject().get("stock").getAsInt() > 0;
        o.addProperty("available", available);
        o.add("reviewRate", p.get("rate"));
        o.add("reviewCount", p.get("reviews"));
        return o;
    }

    JsonObject collection(List<JsonObject> products, JsonObject rule, Request q) {
        JsonObject o = obj("title", text(rule, "title"), "giftRanges", text(rule, "giftRanges"));
        o.add("items", json(products.stream().skip(q.intQuery("offset", 0)).limit(q.intQuery("limit", 10)).map(this::product)));
        o.addProperty("total", products.size());
        return o;
    }

    /** Ordered by the rule of the source in the data file: "popular" (rating x reviews) or "discount" (discounted only). */
    private Object popular(Request q) {
        JsonObject rules = state.data.getAsJsonObject("collections");
        JsonObject rule = rules.getAsJsonObject(rules.has(q.query("source", "")) ? q.query("source", "") : "default");
        boolean discount = "discount".equals(text(rule, "sort"));
        Comparator<JsonObject> order = discount ? Comparator.comparingDouble(p -> number(p, "price") / number(p, "oldPrice"))
                : Comparator.comparingDouble(p -> -number(p, "rate") * number(p, "reviews"));
        return collection(state.list("products").stream().filter(p -> !discount || number(p, "oldPrice") > number(p, "price"))
                .sorted(order).collect(Collectors.toList()), rule, q);
    }

    /** Products priced up to the largest gift range, cheapest first. */
    private Object gifts(Request q) {
        JsonObject rule = state.data.getAsJsonObject("collections").getAsJsonObject("gifts");
        double max = Stream.of(text(rule, "giftRanges").split(",")).mapToDouble(Double::parseDouble).max().orElse(0);
        return collection(state.list("products").stream().filter(p -> number(p, "price") <= max)
                .sorted(Comparator.comparingDouble(p -> number(p, "price"))).collect(Collectors.toList()), rule, q);
    }

    // base C

    private Object databaseNode(Request q) {
        String path = q.exchange.getRequestURI().getPath().replaceFirst("\\.json$", "");
        Object value = FirebaseDatabase.getInstance().getReference(path).get().getResult().getValue();
        return value instanceof String ? value : ShopBackend.GSON.toJsonTree(value);
    }

    // helpers

    static JsonObject price(double value, double old) {
        JsonObject p = new JsonObject();
        p.addProperty("isMultiplePrices", false);
        p.addProperty("priceValue", value);
        if (old > value) {
            p.addProperty("oldPriceValue", old);
            p.addProperty("discountPercentValue", Math.round(100 * (old - value) / old));
        }
        p.addProperty("currency", "RUB");
        return p;
    }

    JsonObject media(String image, String alt) {
        String url = text(state.data, "cdn") + image;
        return image == null ? null : obj("media", url, "pixl", url, "alt", alt);
    }

    static JsonObject obj(String... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) o.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        return o;
    }

    static JsonArray json(Stream<JsonObject> objects) {
        JsonArray array = new JsonArray();
        objects.forEach(array::add);
        return array;
    }

    static Stream<JsonElement> elements(JsonArray array) {
        return StreamSupport.stream(array.spliterator(), false);
    }

    static boolean contains(String text, String part) {
        return text != null && !part.isEmpty() && text.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
    }
}
