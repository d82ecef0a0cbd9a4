/*
 * Loads six JSON files from a directory, walking every parsed map and list to prefix base to
 * strings that start with "/img/" or "/pages/", then indexes categories, subcategories, services,
 * packages and shop products by their "id" in insertion order. item resolves an id to a service
 * or, through id / 100 and id % 100, to one option combination of a package. standardPrice and
 * serviceJson turn that item into the service JSON from the category's per-minute rate, and hubFor
 * picks the nearest hub whose radiusKm covers a point by great-circle distance.
 */
package server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The data files under stubs/server/data, read once per start (or reset): categories, services and
 * packages with their prices worked out, hubs, slots and charges, home content, programmes and
 * the product shop. Strings starting with "/img/" or "/pages/" become absolute URLs of this server.
 */
final class Catalog {

    final String base;
    final Map<String, Object> catalogue;
    final Map<String, Object> booking;
    final Map<String, Object> home;
    final Map<String, Object> users;
    final Map<String, Object> programmes;
    final Map<String, Object> shop;

    private final Map<Long, Map<String, Object>> categories = new LinkedHashMap<>();
    private final Map<Long, Map<String, Object>> subcategories = new LinkedHashMap<>();
    private final Map<Long, Map<String, Object>> services = new LinkedHashMap<>();
    private final Map<Long, Map<String, Object>> packages = new LinkedHashMap<>();
    private final Map<Long, Map<String, Object>> products = new LinkedHashMap<>();

    private Catalog(Path dir, String base) throws IOException {
        this.base = base;
        catalogue = read(dir, "catalogue.json");
        booking = read(dir, "booking.json");
        home = read(dir, "home.json");
        users = read(dir, "users.json");
        programmes = read(dir, "programmes.json");
        shop = read(dir, "shop.json");
        for (Map<String, Object> c : maps(catalogue, "categories")) {
            categories.put(num(c, "id"), c);
        }
        for (Map<String, Object> c : maps(catalogue, "subcategories")) {
            subcategories.put(num(c, "id"), c);
        }
        for (Map<String, Object> s : maps(catalogue, "services")) {
            services.put(num(s, "id"), s);
        }
        for (Map<String, Object> p : maps(catalogue, "packages")) {
            packages.put(num(p, "id"), p);
        }
        for (Map<String, Object> p : maps(shop, "products")) {
            products.put(num(p, "id"), p);
        }
    }

    static Catalog load(Path dir, String base) {
        try {
            return new Catalog(dir, base);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in: cannot read data in " + dir + ": " + e, e);
        }
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> read(Path dir, String name) throws IOException {
        String text = new String(Files.readAllBytes(dir.resolve(name)), StandardCharsets.UTF_8);
        return (Map<String, Object>) absolute(Json.parse(text));
    }

    @SuppressWarnings("unchecked")
    private Object absolute(Object v) {
        if (v instanceof String && (((String) v).startsWith("/img/") || ((String) v).startsWith("/pages/"))) {
            return base + v;
        }
        if (v instanceof Map) {
            Map<String, Object> m = (Map<String, Object>) v;
            for (Map.Entry<String, Object> e : m.entrySet()) {
                e.setValue(absolute(e.getValue()));
            }
        } else if (v instanceof List) {
            List<Object> l = (List<Object>) v;
            for (int k = 0; k < l.size(); k++) {
                l.set(k, absolute(l.get(k)));
            }
        }
        return v;
    }

    // ---- small accessors for parsed JSON ----

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> maps(Map<String, Object> m, String key) {
        Object v = m == null ? null : m.get(key);
        if (!(v instanceof List)) {
            return Collections.emptyList();
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : (List<Object>) v) {
            if (o instanceof Map) {
                out.add((Map<String, Object>) o);
            }
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Map<String, Object> m, String key) {
        Object v = m == null ? null : m.get(key);
        return v instanceof Map ? (Map<String, Object>) v : Collections.emptyMap();
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Map<String, Object> m, String key) {
        Object v = m == null ? null : m.get(key);
        return v instanceof List ? (List<Object>) v : Collections.emptyList();
    }

    static long num(Map<String, Object> m, String key) {
        Long v = Req.toLong(m == null ? null : m.get(key));
        return v == null ? 0 : v;
    }

    static double dbl(Map<String, Object> m, String key) {
        Object v = m == null ? null : m.get(key);
        if (v instanceof Number) {
            return ((Number) v).doubleValue();
        }
        try {
            return v == null ? 0 : Double.parseDouble(v.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String str(Map<String, Object> m, String key) {
        Object v = m == null ? null : m.get(key);
        return v == null ? "" : Req.asText(v);
    }

    static boolean flag(Map<String, Object> m, String key) {
        Object v = m == null ? null : m.get(key);
        return v instanceof Boolean ? (Boolean) v : v != null && "true".equalsIgnoreCase(v.toString());
    }

    // ---- categories and services ----

    List<Map<String, Object>> categories() {
        return new ArrayList<>(categories.values());
    }

    Map<String, Object> category(long id) {
        return categories.get(id);
    }

    /** Categories served by a hub; all of them when no hub is known. */
    List<Map<String, Object>> categoriesOfHub(long hubId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : categories.values()) {
            if (hubId <= 0 || list(c, "hubs").isEmpty() || containsNum(list(c, "hubs"), hubId)) {
                out.add(c);
            }
        }
        return out;
    }

    static boolean containsNum(List<Object> l, long v) {
        for (Object o : l) {
            Long n = Req.toLong(o);
            if (n != null && n == v) {
                return true;
            }
        }
        return false;
    }

    List<Map<String, Object>> subcategoriesOf(long catId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> s : subcategories.values()) {
            if (num(s, "cat_id") == catId) {
                out.add(s);
            }
        }
        return out;
    }

    Map<String, Object> subcategory(long id) {
        return subcategories.get(id);
    }

    Map<String, Object> serviceData(long id) {
        return services.get(id);
    }

    List<Map<String, Object>> servicesOfSubcategory(long subCatId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> s : services.values()) {
            if (num(s, "sub_cat_id") == subCatId) {
                out.add(s);
            }
        }
        return out;
    }

    List<Map<String, Object>> allServices() {
        return new ArrayList<>(services.values());
    }

    long categoryOfService(Map<String, Object> s) {
        return num(subcategories.get(num(s, "sub_cat_id")), "cat_id");
    }

    int standardPerMin(long catId) {
        return (int) num(categories.get(catId), "standardPerMin");
    }

    int premiumPerMin(long catId) {
        return (int) num(categories.get(catId), "premiumPerMin");
    }

    Map<String, Object> packageData(long id) {
        return packages.get(id);
    }

    List<Map<String, Object>> packagesOfSubcategory(long subCatId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : packages.values()) {
            if (num(p, "sub_cat_id") == subCatId) {
                out.add(p);
            }
        }
        return out;
    }

    /**
     * What pricing needs of one bookable item: a catalogue service, or one option combination of a
     * package (id = package id * 100 + combination number, from 1).
     */
    static final class Item {
        long id;
        long catId;
        long subCatId;
        String name;
        String heading;
        String shortDesc;
        String image;
        int minutes;
        /** Per-minute rate of a package (products included); 0 for plain services. */
        int packagePerMin;
        final List<Map<String, Object>> products = new ArrayList<>();
        final Map<String, String> productPrices = new LinkedHashMap<>();

        int defaultProductsPrice() {
            int sum = 0;
            for (Map<String, Object> p : products) {
                sum += (int) num(p, "price");
            }
            return sum;
        }
    }

    Item item(long id) {
        Map<String, Object> s = services.get(id);
        if (s != null) {
            Item it = new Item();
            it.id = id;
            it.subCatId = num(s, "sub_cat_id");
            it.catId = categoryOfService(s);
            it.name = str(s, "name");
            it.heading = str(s, "heading");
            it.shortDesc = str(s, "short_desc");
            it.image = str(s, "image");
            it.minutes = (int) num(s, "approx_time");
            for (Map<String, Object> p : maps(s, "products")) {
                it.products.add(p);
                it.productPrices.put(str(p, "productid"), str(p, "price"));
            }
            for (Map.Entry<String, Object> e : map(s, "replacements").entrySet()) {
                for (Object o : (List<?>) e.getValue()) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> r = (Map<String, Object>) o;
                    it.productPrices.put(str(r, "productid"), str(r, "price"));
                }
            }
            return it;
        }
        Map<String, Object> pkg = packages.get(id / 100);
        if (pkg != null) {
            List<List<Map<String, Object>>> combos = combinations(pkg);
            int index = (int) (id % 100) - 1;
            if (index >= 0 && index < combos.size()) {
                return packageItem(pkg, combos.get(index), index);
            }
        }
        return null;
    }

    private Item packageItem(Map<String, Object> pkg, List<Map<String, Object>> options, int index) {
        Item it = new Item();
        it.id = num(pkg, "id") * 100 + index + 1;
        it.subCatId = num(pkg, "sub_cat_id");
        it.catId = num(subcategories.get(it.subCatId), "cat_id");
        it.packagePerMin = (int) num(pkg, "perMinPrice");
        StringBuilder names = new StringBuilder();
        for (Map<String, Object> o : options) {
            Map<String, Object> s = services.get(num(o, "service"));
            it.minutes += (int) num(s, "approx_time");
            if (names.length() > 0) {
                names.append(" + ");
            }
            names.append(str(s, "name"));
        }
        it.name = str(pkg, "name") + " (" + names + ")";
        it.heading = str(pkg, "name");
        it.shortDesc = str(pkg, "short_desc");
        it.image = base + "/img/package-" + num(pkg, "id") + ".png";
        return it;
    }

    /** Every choice of one option per package service, in the order of the package's services. */
    static List<List<Map<String, Object>>> combinations(Map<String, Object> pkg) {
        List<List<Map<String, Object>>> out = new ArrayList<>();
        out.add(new ArrayList<>());
        for (Map<String, Object> ps : maps(pkg, "services")) {
            List<List<Map<String, Object>>> next = new ArrayList<>();
            for (List<Map<String, Object>> prefix : out) {
                for (Map<String, Object> option : maps(ps, "options")) {
                    List<Map<String, Object>> l = new ArrayList<>(prefix);
                    l.add(option);
                    next.add(l);
                }
            }
            out = next;
        }
        return out;
    }

    /** Price of one unit at the standard rate, default products included. */
    int standardPrice(Item it) {
        if (it.packagePerMin > 0) {
            return it.packagePerMin * it.minutes;
        }
        return standardPerMin(it.catId) * it.minutes + it.defaultProductsPrice();
    }

    /** A service as the app's Service model reads it (prices worked out from the category rate). */
    Map<String, Object> serviceJson(long id) {
        Map<String, Object> s = services.get(id);
        Item it = item(id);
        if (it == null) {
            return null;
        }
        Map<String, Object> c = categories.get(it.catId);
        int finalCost = standardPrice(it);
        int mrp = s != null && s.get("mrp") != null ? (int) num(s, "mrp") : roundUp(finalCost * 5 / 4);
        if (mrp < finalCost) {
            mrp = finalCost;
        }
        int discount = mrp - finalCost;
        Map<String, Object> j = new LinkedHashMap<>();
        j.put("id", String.valueOf(it.id));
        j.put("pd_id", String.valueOf(it.id));
        j.put("name", it.name);
        j.put("cat_id", String.valueOf(it.catId));
        j.put("sub_cat_id", String.valueOf(it.subCatId));
        j.put("isHeading", false);
        j.put("headValue", it.heading);
        j.put("img_path", it.image);
        j.put("img_path2", it.image);
        j.put("img_index", "1");
        j.put("short_desc", it.shortDesc);
        j.put("desc", it.shortDesc);
        j.put("approx_time", String.valueOf(it.minutes));
        j.put("mrp", String.valueOf(mrp));
        j.put("price", String.valueOf(finalCost));
        j.put("finalTotalCost", String.valueOf(finalCost));
        j.put("discount", String.valueOf(discount));
        j.put("best_descount", String.valueOf(discount));
        j.put("discountP", mrp == 0 ? 0 : Math.round(discount * 100f / mrp));
        j.put("standardPerMinPrice", String.valueOf(it.packagePerMin > 0 ? it.packagePerMin : standardPerMin(it.catId)));
        j.put("premiumPerMinPrice", String.valueOf(it.packagePerMin > 0 ? it.packagePerMin + premiumPerMin(it.catId) - standardPerMin(it.catId) : premiumPerMin(it.catId)));
        j.put("extra_charges", "0");
        j.put("product_cost", "0");
        j.put("quantity", 0);
        j.put("status", true);
        boolean hot = s != null && flag(s, "hot");
        j.put("is_hotservice", hot);
        j.put("hot_serviceimageurl", hot ? base + "/img/hot.png" : "");
        // an add-on ("addOnFor": its main services) is an upgrade the app books only with one of them
        List<Object> parents = s == null ? new ArrayList<>() : list(s, "addOnFor");
        j.put("isChild", !parents.isEmpty());
        j.put("parentids", idStrings(parents));
        j.put("childids", addOnsOf(it.id));
        j.put("is_description", s != null && !list(s, "details").isEmpty());
        j.put("is_product_cost", !it.products.isEmpty());
        j.put("is_productchange", s != null && !map(s, "replacements").isEmpty());
        List<Object> sp = new ArrayList<>();
        for (Map<String, Object> p : it.products) {
            sp.add(Json.obj("price", str(p, "price"), "productid", str(p, "productid"),
                    "productname", str(p, "productname"), "serviceid", String.valueOf(it.id), "status", true,
                    "majorproductid", str(p, "majorproductid"), "heading", str(p, "heading"), "isSelected", true));
        }
        j.put("serviceProducts", sp);
        j.put("color", str(c, "color"));
        j.put("created_at", "1700000000000");
        j.put("created_by", "1");
        return j;
    }

    private static List<String> idStrings(List<Object> ids) {
        List<String> out = new ArrayList<>();
        for (Object o : ids) {
            out.add(String.valueOf(Req.toLong(o)));
        }
        return out;
    }

    /** Ids of the add-ons that name {@code id} among their main services. */
    private List<String> addOnsOf(long id) {
        List<String> out = new ArrayList<>();
        for (Map<String, Object> s : services.values()) {
            if (containsNum(list(s, "addOnFor"), id)) {
                out.add(String.valueOf(num(s, "id")));
            }
        }
        return out;
    }

    private static int roundUp(int v) {
        return (v + 9) / 10 * 10 - 1;
    }

    /** A heading row of a service list (the list shows it as a section title). */
    static Map<String, Object> headingRow(String heading, long subCatId) {
        Map<String, Object> j = new LinkedHashMap<>();
        j.put("id", "0");
        j.put("isHeading", true);
        j.put("headValue", heading);
        j.put("name", heading);
        j.put("sub_cat_id", String.valueOf(subCatId));
        j.put("approx_time", "0");
        j.put("quantity", 0);
        j.put("status", true);
        j.put("isChild", false);
        j.put("is_hotservice", false);
        return j;
    }

    /**
     * The list shape the service screens read: headings with the position of their title row, and
     * the rows (a title row before each heading's services).
     */
    Map<String, Object> serviceList(List<Map<String, Object>> data) {
        Map<String, List<Map<String, Object>>> byHeading = new LinkedHashMap<>();
        for (Map<String, Object> s : data) {
            byHeading.computeIfAbsent(str(s, "heading"), k -> new ArrayList<>()).add(s);
        }
        List<Object> headers = new ArrayList<>();
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : byHeading.entrySet()) {
            headers.add(Json.obj("name", e.getKey(), "position", rows.size(), "selected", headers.isEmpty()));
            rows.add(headingRow(e.getKey(), num(e.getValue().get(0), "sub_cat_id")));
            for (Map<String, Object> s : e.getValue()) {
                rows.add(serviceJson(num(s, "id")));
            }
        }
        return Json.obj("headerObject", headers, "serviceObject", rows);
    }

    // ---- hubs and places ----

    List<Map<String, Object>> hubs() {
        return maps(booking, "hubs");
    }

    Map<String, Object> hub(long id) {
        for (Map<String, Object> h : hubs()) {
            if (num(h, "id") == id) {
                return h;
            }
        }
        return null;
    }

    /** The nearest hub whose radius covers the point, or null. */
    Map<String, Object> hubFor(double lat, double lng) {
        Map<String, Object> best = null;
        double bestKm = Double.MAX_VALUE;
        for (Map<String, Object> h : hubs()) {
            double km = distanceKm(lat, lng, dbl(h, "lat"), dbl(h, "lng"));
            if (km <= dbl(h, "radiusKm") && km < bestKm) {
                best = h;
                bestKm = km;
            }
        }
        return best;
    }

    /** A hub named by a city or place in a free-text address, or null. */
    Map<String, Object> hubForText(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        String t = text.toLowerCase();
        for (Map<String, Object> h : hubs()) {
            if (t.contains(str(h, "city").toLowerCase()) || t.contains(str(h, "name").toLowerCase())) {
                return h;
            }
        }
        for (Map<String, Object> p : maps(booking, "places")) {
            if (t.contains(str(p, "locality").toLowerCase()) || t.contains(str(p, "name").toLowerCase())) {
                return hubFor(dbl(p, "lat"), dbl(p, "lng"));
            }
        }
        return null;
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371.0;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    Map<String, Object> slots() {
        return map(booking, "slots");
    }

    Map<String, Object> charges() {
        return map(booking, "charges");
    }

    /** Transport charge for a distance from the hub, from the charge table. */
    int transportCharge(double km) {
        for (Map<String, Object> t : maps(charges(), "transport")) {
            if (km <= dbl(t, "upToKm")) {
                return (int) num(t, "charge");
            }
        }
        return 0;
    }

    Map<String, Object> coupon(String code) {
        if (code == null) {
            return null;
        }
        for (Map<String, Object> c : maps(booking, "coupons")) {
            if (str(c, "code").equalsIgnoreCase(code.trim())) {
                return c;
            }
        }
        return null;
    }

    // ---- shop ----

    Map<String, Object> product(long id) {
        return products.get(id);
    }

    List<Map<String, Object>> products() {
        return new ArrayList<>(products.values());
    }

    /** Fewest units of a product one order may take (minOrderProductLimit, 1 when not given). */
    static int minOrder(Map<String, Object> p) {
        return p.get("minOrderProductLimit") == null ? 1 : (int) num(p, "minOrderProductLimit");
    }

    /** Most units of a product one order may take (maxOrderProductLimit, 5 when not given). */
    static int maxOrder(Map<String, Object> p) {
        return p.get("maxOrderProductLimit") == null ? 5 : (int) num(p, "maxOrderProductLimit");
    }

    /** True when the product may fill the slot of a combo part: that part or one of its alternatives. */
    static boolean isComboChoice(Map<String, Object> combo, long slot, long id) {
        return id == slot || containsNum(list(map(combo, "replacements"), String.valueOf(slot)), id);
    }

    /** A shop product as the app's ProductsApi.Product reads it. */
    Map<String, Object> productJson(Map<String, Object> p) {
        Map<String, Object> j = new LinkedHashMap<>();
        int gst = (int) num(p, "gst");
        boolean combo = !list(p, "combos").isEmpty();
        long mrp = num(p, "mrp");
        long price = num(p, "price");
        List<Object> combos = new ArrayList<>();
        if (combo) {
            // the app prices a combo as the sum of its parts, so its own figures are that sum too
            mrp = 0;
            price = 0;
            for (Object o : list(p, "combos")) {
                Map<String, Object> part = products.get(Req.toLong(o));
                combos.add(comboPart(part, num(part, "id")));
                mrp += num(part, "mrp");
                price += num(part, "price");
            }
        }
        j.put("id", num(p, "id"));
        j.put("name", str(p, "name"));
        j.put("title", str(p, "title"));
        j.put("shortDescription", str(p, "shortDescription"));
        j.put("pCategoryId", num(p, "pCategoryId"));
        j.put("pSubcategoryId", num(p, "pSubcategoryId"));
        j.put("pBrandId", 1);
        j.put("brandName", "House brand");
        j.put("mrp", mrp);
        j.put("baseprice", price);
        j.put("price_for_customer", price);
        j.put("discount_for_customer", mrp - price);
        j.put("price_for_beautician", price);
        j.put("discount_for_beautician", mrp - price);
        j.put("httpPath", str(p, "image"));
        j.put("filePath", str(p, "image"));
        j.put("status", true);
        j.put("isProductSellToCustomer", true);
        j.put("isProductActiveForPurchase", true);
        j.put("minOrderProductLimit", minOrder(p));
        j.put("maxOrderProductLimit", maxOrder(p));
        j.put("cgst", gst / 2.0);
        j.put("sgst", gst / 2.0);
        j.put("igst", 0);
        j.put("isProductCombo", combo);
        j.put("combos", combos);
        return j;
    }

    static Map<String, Object> comboPart(Map<String, Object> part, long major) {
        return Json.obj("majorproductid", major, "productid", num(part, "id"), "productname", str(part, "name"),
                "mrp", num(part, "mrp"), "price", num(part, "price"));
    }
}
