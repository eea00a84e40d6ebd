// Stand-in for the shop's backend, which can't be reached here: the catalogue's endpoints (product
// listing with filters and sorts, categories, product page, offers, size grid, reviews, search
// suggestions, similar and accessory collections, viewed products), computed from stubs/shop.json.
package stubs.backend;

import static stubs.backend.ShopBackend.A;
import static stubs.backend.ShopBackend.B;
import static stubs.backend.ShopRoutes.contains;
import static stubs.backend.ShopRoutes.json;
import static stubs.backend.ShopRoutes.obj;
import static stubs.backend.ShopState.number;
import static stubs.backend.ShopState.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import stubs.backend.ShopBackend.Failure;
import stubs.backend.ShopBackend.Reply;
import stubs.backend.ShopBackend.Request;

final class ShopCatalog {
    private final ShopRoutes r;
    private final ShopState state;

    ShopCatalog(ShopRoutes r) {
        this.r = r;
        this.state = r.state;
    }

    void register(ShopBackend backend) {
        backend.on("GET", A + "v1/products", false, this::products)
                .on("POST", A + "v1/products/filter", false, this::filters)
                .on("GET", A + "v2/products/available-sorts", false, q -> state.data.get("sorts"))
                .on("GET", A + "v1/products/{productId}", false, q -> detail(find(q.path.get("productId"))))
                .on("GET", A + "v1/offers", false, this::offers)
                .on("GET", A + "v1/sizeGrid", false, this::sizeGrid)
                .on("GET", A + "v1/categories/tree", false, this::tree)
                .on("GET", A + "v1/reviews/product/{productId}", false, this::reviews)
                .on("GET", A + "v1/collections/similar/{offerId}", false, q -> similar(q, false))
                .on("GET", A + "v1/collections/accessories/{offerId}", false, q -> similar(q, true))
                .on("GET", A + "v1/viewed", true, this::viewed)
                .on("POST", A + "v1/viewed", true, this::addViewed)
                .on("GET", B + "v1/home/search", false, this::suggestions);
    }

    // listing: the filters come as filter[key]=value; lists are comma-separated, price is "min,max"

    private static final List<String> FACETS = List.of("brand", "color", "size", "price", "available");

    private static Map<String, String> filterOf(Request q) {
        Map<String, String> filter = new LinkedHashMap<>();
        q.query.forEach((k, v) -> {
            if (k.startsWith("filter[") && k.endsWith("]") && !v.isEmpty()) filter.put(k.substring(7, k.length() - 1), v);
        });
        return filter;
    }

    private static Set<String> values(String list) {
        return new LinkedHashSet<>(Arrays.asList(list.split(",")));
    }

    /** In the category or below it; a sale category holds the discounted products of the category it is "of" (or all of them). */
    private boolean inCategory(JsonObject p, int category) {
        JsonObject sale = state.list("categories").stream().filter(k -> k.get("id").getAsInt() == category && k.has("sale")).findFirst().orElse(null);
        if (sale != null) return sale(p) && (!sale.has("of") || inCategory(p, sale.get("of").getAsInt()));
        for (int c = p.get("category").getAsInt(); ; ) {
            if (c == category) return true;
            final int id = c;
            JsonObject node = state.list("categories").stream().filter(k -> k.get("id").getAsInt() == id).findFirst().orElse(null);
            if (node == null || !node.has("parentId")) return false;
            c = node.get("parentId").getAsInt();
        }
    }

    private static boolean sale(JsonObject p) {
        return number(p, "oldPrice") > number(p, "price");
    }

    private static Stream<JsonObject> offersOf(JsonObject p) {
        List<JsonObject> offers = new ArrayList<>();
        for (JsonElement o : p.getAsJsonArray("offers")) offers.add(o.getAsJsonObject());
        return offers.stream();
    }

    private static boolean inStock(JsonObject p) {
        return offersOf(p).anyMatch(o -> o.get("stock").getAsInt() > 0);
    }

    private static double[] range(String value) {
        String[] parts = (value + " ").split(",", 2);
        return new double[] {parts[0].isBlank() ? 0 : Double.parseDouble(parts[0].trim()),
                parts.length < 2 || parts[1].isBlank() ? Double.MAX_VALUE : Double.parseDouble(parts[1].trim())};
    }

    /** Does the product pass one filter? */
    private boolean passes(JsonObject p, String key, String value) {
        switch (key) {
            case "categoryIds": return values(value).stream().anyMatch(c -> c.matches("\\d+") && inCategory(p, Integer.parseInt(c)));
            case "sale_only": return !"yes".equals(value) || sale(p);
            case "brand": return values(value).contains(text(p, "brand"));
            case "color": return values(value).contains(text(p, "color"));
            case "size": return offersOf(p).anyMatch(o -> values(value).contains(text(o, "size")));
            case "price": double[] b = range(value); return number(p, "price") >= b[0] && number(p, "price") <= b[1];
            case "available": return !"yes".equals(value) || inStock(p);
            default: return true;
        }
    }

    private boolean matches(JsonObject p, String query) {
        String text = String.join(" ", text(p, "name"), text(p, "brand"), text(p, "article"));
        return query == null || query.isBlank() || Stream.of(query.trim().split("\\s+")).allMatch(w -> contains(text, w));
    }

    /** The products passing the search and every filter but the one named in except. */
    private List<JsonObject> select(Map<String, String> filter, String query, boolean sale, String except) {
        return state.list("products").stream().filter(p -> matches(p, query) && (!sale || sale(p)))
                .filter(p -> filter.entrySet().stream().allMatch(e -> e.getKey().equals(except) || passes(p, e.getKey(), e.getValue())))
                .collect(Collectors.toList());
    }

    private static Comparator<JsonObject> order(String sort) {
        switch (sort) {
            case "price_asc": return Comparator.comparingDouble(p -> number(p, "price"));
            case "price_desc": return Comparator.comparingDouble(p -> -number(p, "price"));
            case "new": return Comparator.comparingDouble(p -> -number(p, "created"));
            case "rating": return Comparator.comparingDouble(p -> -number(p, "rate"));
            case "discount": return Comparator.comparingDouble(p -> sale(p) ? number(p, "price") / number(p, "oldPrice") : 1);
            default: return Comparator.comparingDouble(p -> -number(p, "rate") * number(p, "reviews"));
        }
    }

    private Object products(Request q) {
        List<JsonObject> found = select(filterOf(q), q.query("query", null), false, null);
        found.sort(order(q.query("sort", "popular")));
        JsonObject o = new JsonObject();
        o.add("items", json(found.stream().skip(q.intQuery("offset", 0)).limit(q.intQuery("limit", 10)).map(r::product)));
        o.addProperty("total", found.size());
        JsonObject query = obj("searchQuery", q.query("query", null));
        query.addProperty("transliterated", false);
        query.addProperty("corrected", false);
        o.add("query", query);
        return o;
    }

    /** The facets of a listing: each value counted over the products that pass the other filters. */
    private Object filters(Request q) {
        Map<String, String> filter = filterOf(q);
        String query = q.query("query", null);
        boolean sale = Boolean.parseBoolean(q.query("isSale", "false"));
        JsonArray facets = new JsonArray();
        JsonObject colors = state.data.getAsJsonObject("colors");
        for (String code : FACETS) {
            List<JsonObject> base = select(filter, query, sale, code);
            Set<String> chosen = filter.containsKey(code) ? values(filter.get(code)) : Set.of();
            JsonObject facet = obj("code", code);
            if (code.equals("price")) {
                List<JsonObject> shown = select(filter, query, sale, null);
                double[] b = filter.containsKey(code) ? range(filter.get(code)) : new double[] {0, Double.MAX_VALUE};
                facet.addProperty("name", "Цена");
                facet.addProperty("type", "range");
                facet.add("min", bound(base, shown, b[0], s -> s.min(Double::compare)));
                facet.add("max", bound(base, shown, b[1], s -> s.max(Double::compare)));
            } else if (code.equals("available")) {
                facet.addProperty("name", "Наличие");
                facet.addProperty("type", "checkbox");
                facet.add("value", value("В наличии", "yes", chosen, base.stream().filter(ShopCatalog::inStock).count(), null));
            } else {
                Function<JsonObject, Stream<String>> of = code.equals("size") ? p -> offersOf(p).map(o -> text(o, "size"))
                        : p -> Stream.of(text(p, code));
                Map<String, Long> counts = new LinkedHashMap<>();
                state.list("products").stream().flatMap(of).distinct().sorted().forEach(v -> counts.put(v, 0L));
                base.forEach(p -> of.apply(p).distinct().forEach(v -> counts.merge(v, 1L, Long::sum)));
                facet.addProperty("name", Map.of("brand", "Бренд", "color", "Цвет", "size", "Размер").get(code));
                facet.addProperty("type", code.equals("color") ? "color" : code.equals("size") ? "search-list" : "list");
                facet.add("values", json(counts.entrySet().stream().map(e -> value(e.getKey(), e.getKey(), chosen, e.getValue(),
                        code.equals("color") && colors != null ? text(colors, e.getKey()) : null))));
            }
            facets.add(facet);
        }
        return facets;
    }

    private static JsonObject value(String name, String value, Set<String> chosen, long count, String color) {
        JsonObject v = obj("name", name, "value", value, "color", color);
        v.addProperty("selected", chosen.contains(value));
        v.addProperty("disabled", count == 0);
        v.addProperty("count", count);
        return v;
    }

    private static JsonObject bound(List<JsonObject> base, List<JsonObject> shown, double chosen,
                                    Function<Stream<Double>, Optional<Double>> pick) {
        long total = Math.round(pick.apply(base.stream().map(p -> number(p, "price"))).orElse(0.0));
        JsonObject o = new JsonObject();
        o.addProperty("total", total);
        o.addProperty("selected", chosen == 0 || chosen == Double.MAX_VALUE ? total : Math.round(chosen));
        o.addProperty("displayed", Math.round(pick.apply(shown.stream().map(p -> number(p, "price"))).orElse((double) total)));
        return o;
    }

    // categories: below parent-id (blank or 0: the whole tree), one level or with include-subsections
    // all levels; isSale
    // = the sale tree: sale categories and those holding discounted products

    private Object tree(Request q) {
        String parent = q.query("parent-id", "0");
        int root = parent.matches("\\d+") ? Integer.parseInt(parent) : 0;
        boolean all = root == 0 || Boolean.parseBoolean(q.query("include-subsections", "false"));
        String sale = q.query("isSale", null);
        List<JsonObject> found = new ArrayList<>();
        collect(root, all, found);
        return json(found.stream().filter(c -> !Boolean.parseBoolean(sale) || c.has("sale")
                || state.list("products").stream().anyMatch(p -> sale(p) && inCategory(p, c.get("id").getAsInt()))).map(c -> {
            JsonObject o = r.category(c);
            o.addProperty("depthLevel", depth(c));
            return o;
        }));
    }

    private void collect(int parent, boolean all, List<JsonObject> into) {
        List<JsonObject> level = parent == 0 ? state.list("categories").stream().filter(c -> !c.has("parentId")).collect(Collectors.toList())
                : r.children(parent).collect(Collectors.toList());
        for (JsonObject c : level) {
            into.add(c);
            if (all) collect(c.get("id").getAsInt(), true, into);
        }
    }

    private int depth(JsonObject c) {
        int depth = 1;
        for (JsonObject k = c; k.has("parentId"); depth++) {
            int parent = k.get("parentId").getAsInt();
            k = state.list("categories").stream().filter(x -> x.get("id").getAsInt() == parent).findFirst().orElseThrow();
        }
        return depth;
    }

    // product page

    /** A product by its id or its code (p + id), or 404. */
    private JsonObject find(String idOrCode) {
        JsonObject p = state.product(idOrCode.replaceFirst("^p(?=\\d)", ""));
        if (p == null) {
            JsonObject[] offer = state.offer(idOrCode);
            if (offer == null) throw new Failure(404, "No product " + idOrCode);
            p = offer[0];
        }
        return p;
    }

    private static JsonObject attribute(String title, String code, String group, String... names) {
        JsonObject a = obj("title", title, "code", code, "type", "string", "group", group);
        a.add("values", json(Stream.of(names).map(n -> obj("name", n, "value", n))));
        return a;
    }

    private Object detail(JsonObject p) {
        JsonObject o = r.product(p);
        String image = text(p, "image");
        JsonArray images = new JsonArray();
        for (int i = 1; i <= Math.max(1, (int) number(p, "photos")); i++) images.add(r.media(i == 1 ? image : image.replace(".", "-" + i + "."), text(p, "name")));
        JsonObject gallery = new JsonObject();
        gallery.add("images", images);
        o.add("gallery", gallery);
        JsonObject category = state.list("categories").stream().filter(c -> c.get("id").equals(p.get("category"))).findFirst().orElse(new JsonObject());
        o.addProperty("description", text(p, "name") + " от " + text(p, "brand") + " в разделе «" + text(category, "title") + "».");
        o.add("mainCategoryId", p.get("category"));
        JsonArray attributes = new JsonArray();
        attributes.add(attribute("Бренд", "brend_tovara", "brand", text(p, "brand")));
        attributes.add(attribute("Цвет", "color", "color", text(p, "color")));
        if (p.has("composition")) attributes.add(attribute("Состав", "sostav", "component", text(p, "composition")));
        if (p.has("specs")) p.getAsJsonObject("specs").entrySet().forEach(e -> attributes.add(attribute(e.getKey(), "spec", "technical-info", e.getValue().getAsString())));
        o.add("attributes", attributes);
        String model = text(p, "model");
        o.add("similarModels", json(state.list("products").stream().filter(k -> model != null && model.equals(text(k, "model"))).map(k -> {
            JsonObject m = obj("id", text(k, "id"), "code", "p" + text(k, "id"), "name", text(k, "name"), "url", "/product/" + text(k, "id") + "/");
            m.add("media", r.media(text(k, "image"), text(k, "color")));
            return m;
        })));
        return o;
    }

    private JsonObject offer(JsonObject p, JsonObject offer) {
        JsonObject o = obj("id", text(offer, "id"), "article", text(p, "article") + "-" + text(offer, "size"));
        JsonArray attributes = new JsonArray();
        attributes.add(attribute("Размер", "size", "size", text(offer, "size")));
        o.add("offerAttributes", attributes);
        o.addProperty("available", offer.get("stock").getAsInt() > 0);
        o.add("price", ShopRoutes.price(number(p, "price"), number(p, "oldPrice")));
        return o;
    }

    /** A product's offers; sort "available" puts those in stock first. */
    private Object offers(Request q) {
        JsonObject p = find(q.query("productId", ""));
        Stream<JsonObject> offers = offersOf(p);
        if ("available".equals(q.query("sort", ""))) offers = offers.sorted(Comparator.comparing(o -> o.get("stock").getAsInt() <= 0));
        return json(offers.skip(q.intQuery("offset", 0)).limit(q.intQuery("limit", 20)).map(o -> offer(p, o)));
    }

    /** The size table of the product's category (or of the section asked for) as an HTML table. */
    private Object sizeGrid(Request q) {
        JsonObject grids = state.data.getAsJsonObject("sizeGrids");
        String key = "default";
        JsonObject p = q.query("productId", "").isEmpty() ? null : state.product(q.query("productId", "").replaceFirst("^p(?=\\d)", ""));
        if (p != null && grids.has(text(p, "category"))) key = text(p, "category");
        for (String k : grids.keySet()) if (text(grids.getAsJsonObject(k), "id").equals(q.query("sectionId", ""))) key = k;
        StringBuilder html = new StringBuilder("<table>");
        for (JsonElement row : grids.getAsJsonObject(key).getAsJsonArray("rows")) {
            html.append("<tr>");
            for (JsonElement cell : row.getAsJsonArray()) html.append("<td>").append(cell.getAsString()).append("</td>");
            html.append("</tr>");
        }
        JsonObject o = new JsonObject();
        o.add("sections", json(grids.keySet().stream().map(k -> obj("id", text(grids.getAsJsonObject(k), "id"), "title", text(grids.getAsJsonObject(k), "title")))));
        o.add("sizeGrids", json(Stream.of(obj("content", html.append("</table>").toString()))));
        return o;
    }

    // reviews: the filters come as filter[key]=value, e.g. filter[rating]=5&filter[language]=ru

    private Object reviews(Request q) {
        JsonObject p = find(q.path.get("productId"));
        Map<String, String> filter = filterOf(q);
        List<JsonObject> all = state.list("reviews").stream().filter(v -> text(v, "product").equals(text(p, "id"))).collect(Collectors.toList());
        Predicate<JsonObject> pass = v -> (!filter.containsKey("rating") || text(v, "rate").equals(filter.get("rating")))
                && (!filter.containsKey("language") || text(v, "language").equals(filter.get("language")));
        Comparator<JsonObject> order;
        switch (q.query("sort", "useful")) {
            case "datecreate_asc": order = Comparator.comparing(v -> text(v, "date")); break;
            case "datecreate_desc": order = Comparator.comparing((JsonObject v) -> text(v, "date")).reversed(); break;
            case "positive": order = Comparator.comparingDouble(v -> -number(v, "rate")); break;
            default: order = Comparator.comparingDouble(v -> number(v, "minus") - number(v, "plus"));
        }
        List<JsonObject> found = all.stream().filter(pass).sorted(order).collect(Collectors.toList());
        JsonObject meta = new JsonObject();
        meta.addProperty("totalCount", found.size());
        meta.addProperty("recommendsCount", all.stream().filter(v -> v.get("recommend").getAsBoolean()).count());
        meta.addProperty("avgRating", all.stream().mapToDouble(v -> number(v, "rate")).average().orElse(0));
        meta.add("ratingDistribution", json(Stream.of(5, 4, 3, 2, 1).map(n -> {
            JsonObject d = new JsonObject();
            d.addProperty("rating", n);
            d.addProperty("reviewCount", all.stream().filter(v -> number(v, "rate") == n).count());
            return d;
        })));
        JsonObject o = new JsonObject();
        o.add("items", json(found.stream().skip(q.intQuery("offset", 0)).limit(q.intQuery("limit", 10)).map(this::review)));
        o.add("meta", meta);
        return o;
    }

    private JsonObject review(JsonObject v) {
        JsonObject o = obj("id", text(v, "id"), "reviewTopic", text(v, "topic"), "reviewText", text(v, "text"), "periodOfUsage", text(v, "period"),
                "customerName", text(v, "name"), "gender", text(v, "gender"), "rangeAge", text(v, "age"), "reviewDate", text(v, "date"), "language", text(v, "language"));
        o.add("rate", v.get("rate"));
        o.add("wouldRecommend", v.get("recommend"));
        o.addProperty("moderated", true);
        o.add("votesPositive", v.get("plus"));
        o.add("votesNegative", v.get("minus"));
        if (v.has("answer")) o.add("companyAnswer", obj("firstName", "Служба", "lastName", "поддержки", "body", text(v, "answer")));
        return o;
    }

    // collections of a product page: similar = same category, nearest price first; accessories =
    // cheaper products of other categories, most popular first

    private Object similar(Request q, boolean accessories) {
        JsonObject p = find(q.path.get("offerId"));
        double price = number(p, "price");
        List<JsonObject> found = state.list("products").stream().filter(k -> k != p && !text(k, "id").equals(text(p, "id"))
                && (accessories ? !k.get("category").equals(p.get("category")) && number(k, "price") < price : k.get("category").equals(p.get("category"))))
                .sorted(accessories ? order("popular") : Comparator.comparingDouble(k -> Math.abs(number(k, "price") - price)))
                .collect(Collectors.toList());
        return r.collection(found, obj("title", accessories ? "С этим товаром покупают" : "Похожие товары"), q);
    }

    // viewed products, newest first, by fuser

    private Object viewed(Request q) {
        List<String> ids = state.viewed.getOrDefault(q.session.fuserId, List.of());
        return r.collection(ids.stream().map(state::product).collect(Collectors.toList()), obj("title", "Вы смотрели"), q);
    }

    private Object addViewed(Request q) {
        if (q.intQuery("fuserId", 0) != q.session.fuserId) throw new Failure(403, "Another user's list");
        String id = text(find(q.query("productId", "")), "id");
        List<String> ids = state.viewed.computeIfAbsent(q.session.fuserId, f -> new ArrayList<>());
        ids.remove(id);
        ids.add(0, id);
        return new Reply(201, null);
    }

    // base B search suggestions: categories and products whose names hold the term

    private Object suggestions(Request q) {
        String term = q.query("query", "").trim();
        JsonObject o = new JsonObject();
        o.add("categories", json(state.list("categories").stream().filter(c -> !c.has("sale") && contains(text(c, "title"), term)).limit(5).map(c -> {
            JsonObject k = r.category(c);
            k.add("filterMap", obj("categoryIds", text(c, "id")));
            return k;
        })));
        o.add("products", json(state.list("products").stream().filter(p -> term.length() > 1 && matches(p, term)).sorted(order("popular")).limit(5).map(p -> {
            JsonObject k = r.product(p);
            JsonObject s = new JsonObject();
            for (String key : new String[] {"id", "code", "name", "url", "media", "price"}) s.add(key, k.get(key));
            return s;
        })));
        return o;
    }
}
