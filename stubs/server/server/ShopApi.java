package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.BackendServer.fail;
import static server.BackendServer.ok;

/**
 * The product shop: categories, sub-categories, products, combo replacements, the order summary
 * (worked out from the products, quantities and chosen combo parts), orders and cancelling.
 */
final class ShopApi {

    private ShopApi() {
    }

    static void register(BackendServer s) {
        s.get("/product-sell-to-customer/categories", r -> categories(s.store()));
        s.get("/product-sell-to-customer/sub-categories", r -> subcategories(s.store(), r));
        s.get("/product-sell-to-customer/products", r -> products(s.store(), r));
        s.get("/product-sell-to-customer/product-replace", r -> replacements(s.store(), r));
        // the payment screen asks for the summary before it asks a guest to sign in
        s.post("/product-sell-to-customer/order-summary", r -> summary(s.store(), r));
        s.postAuth("/product-sell-to-customer/create-order", r -> createOrder(s.store(), r));
        s.getAuth("/product-sell-to-customer/my-order", r -> myOrders(s.store(), r));
        s.getAuth("/product-sell-to-customer/cancel", r -> cancel(s.store(), r));
        s.get("/product-image/all", r -> productsStatus(s.store()));
    }

    /** Both names the app's models may read a list or an object from. */
    private static Map<String, Object> okBoth(String message, String name, Object value) {
        Map<String, Object> m = ok(message, value);
        m.put(name, value);
        return m;
    }

    /** GET_PRODUCTS_STATUS: whether the shop is open and the banner the home screen shows for it. */
    private static Object productsStatus(Store store) {
        boolean enabled = Catalog.flag(store.catalog.shop, "enabled");
        return ok("success", Json.obj("enabled", enabled, "bannerUrl", enabled ? Catalog.str(store.catalog.shop, "banner") : ""));
    }

    private static Object categories(Store store) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : Catalog.maps(store.catalog.shop, "categories")) {
            out.add(Json.obj("id", Catalog.num(c, "id"), "name", Catalog.str(c, "name"), "status", true,
                    "visible_to_customer", true, "createdat", 1700000000000L, "createdby", 1, "updatedat", 1700000000000L, "updatedby", 1));
        }
        return okBoth("success", "categories", out);
    }

    private static Object subcategories(Store store, Req r) {
        long cid = r.num(0, "cid");
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : Catalog.maps(store.catalog.shop, "subcategories")) {
            if (cid == 0 || Catalog.num(c, "cid") == cid) {
                out.add(Json.obj("id", Catalog.num(c, "id"), "name", Catalog.str(c, "name"), "cid", Catalog.num(c, "cid"),
                        "categoryId", Catalog.num(c, "cid"), "status", true));
            }
        }
        return okBoth("success", "subCategories", out);
    }

    private static Object products(Store store, Req r) {
        long cid = r.num(0, "cid");
        long scid = r.num(0, "scid");
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : store.catalog.products()) {
            if ((cid == 0 || Catalog.num(p, "pCategoryId") == cid) && (scid == 0 || Catalog.num(p, "pSubcategoryId") == scid)) {
                out.add(store.catalog.productJson(p));
            }
        }
        return okBoth("success", "products", out);
    }

    private static Object replacements(Store store, Req r) {
        Map<String, Object> p = store.catalog.product(r.num(0, "pid"));
        if (p == null) {
            return fail(404, "This product is not available");
        }
        List<Object> out = new ArrayList<>();
        Map<String, Object> alternatives = Catalog.map(p, "replacements");
        for (Object part : Catalog.list(p, "combos")) {
            long major = Req.toLong(part);
            List<Object> choices = new ArrayList<>();
            choices.add(Catalog.comboPart(store.catalog.product(major), major));
            for (Object alt : Catalog.list(alternatives, String.valueOf(major))) {
                choices.add(Catalog.comboPart(store.catalog.product(Req.toLong(alt)), major));
            }
            out.add(Json.obj("majorproductid", major, "products", choices));
        }
        if (out.isEmpty()) {
            return fail(404, "This product has no alternatives");
        }
        return okBoth("success", "replacements", out);
    }

    /** The product orders of shop.json ("orders"), placed daysFromToday (negative: in the past). */
    static void seed(Store store) {
        for (Map<String, Object> o : Catalog.maps(store.catalog.shop, "orders")) {
            Map<String, Object> priced = price(store, Catalog.list(o, "prods"));
            if (priced.containsKey("error")) {
                throw new IllegalStateException("shop.json order: " + priced.get("error"));
            }
            Store.ProductOrder order = newOrder(store, Catalog.num(o, "userId"), String.valueOf(Catalog.num(o, "payment_mode")), priced);
            order.createdAt = Store.now() + Catalog.num(o, "daysFromToday") * 24L * 60 * 60 * 1000;
            order.status = (int) Catalog.num(o, "status");
        }
    }

    /** Lines and figures of a product order; "error" is set when a product cannot be sold. */
    private static Map<String, Object> price(Store store, List<Object> prods) {
        List<Object> lines = new ArrayList<>();
        int total = 0;
        double tax = 0;
        for (Object o : prods) {
            if (!(o instanceof Map)) {
                continue;
            }
            @SuppressWarnings("unchecked")
            Map<String, Object> row = (Map<String, Object>) o;
            Map<String, Object> p = store.catalog.product(Catalog.num(row, "pid"));
            if (p == null) {
                return Json.obj("error", "A product in your cart is no longer sold");
            }
            long qty = Catalog.num(row, "pQntity");
            int min = Catalog.minOrder(p);
            int max = Catalog.maxOrder(p);
            if (qty < min || qty > max) {
                return Json.obj("error", "You can order " + min + " to " + max + " of " + Catalog.str(p, "name"));
            }
            List<Object> parts = Catalog.list(row, "prodIds");
            int lineTotal;
            if (Catalog.list(p, "combos").isEmpty()) {
                lineTotal = (int) Catalog.num(p, "price") * (int) qty;
                double gst = Catalog.num(p, "gst");
                tax += lineTotal * gst / (100 + gst);
            } else {
                // a combo costs what its parts cost: prodIds names the part chosen in each slot of every unit
                List<Long> chosen = new ArrayList<>();
                for (Object part : parts) {
                    Long id = Req.toLong(part);
                    if (id != null) {
                        chosen.add(id);
                    }
                }
                if (chosen.isEmpty()) {
                    for (int unit = 0; unit < qty; unit++) {
                        for (Object part : Catalog.list(p, "combos")) {
                            chosen.add(Req.toLong(part));
                        }
                    }
                }
                if (chosen.size() != qty * Catalog.list(p, "combos").size()) {
                    return Json.obj("error", "Please choose every product of " + Catalog.str(p, "name"));
                }
                lineTotal = 0;
                List<Object> slots = Catalog.list(p, "combos");
                for (int k = 0; k < chosen.size(); k++) {
                    long id = chosen.get(k);
                    Map<String, Object> part = store.catalog.product(id);
                    if (part == null || !Catalog.isComboChoice(p, Req.toLong(slots.get(k % slots.size())), id)) {
                        return Json.obj("error", "A product chosen in " + Catalog.str(p, "name") + " is not part of it");
                    }
                    int partPrice = (int) Catalog.num(part, "price");
                    double gst = Catalog.num(part, "gst");
                    tax += partPrice * gst / (100 + gst);
                    lineTotal += partPrice;
                }
                parts = new ArrayList<>(chosen);
            }
            total += lineTotal;
            lines.add(Json.obj("pid", Catalog.num(p, "id"), "product_name", Catalog.str(p, "name"), "quantity", qty,
                    "unit_price", lineTotal / (int) qty, "total_price", lineTotal, "prodIds", parts));
        }
        if (lines.isEmpty()) {
            return Json.obj("error", "Cart is empty. Add products in cart to proceed");
        }
        int delivery = total >= Catalog.num(store.catalog.shop, "freeDeliveryFrom") ? 0 : (int) Catalog.num(store.catalog.shop, "deliveryCharge");
        double taxTotal = Math.round(tax * 100) / 100.0;
        double half = Math.round(taxTotal / 2 * 100) / 100.0;
        // payable is a plain whole number: the Paytm step reads it with Integer.valueOf
        Map<String, Object> summary = Json.obj("total", (double) total, "delivery_charges", delivery, "payable", total + delivery,
                "taxTotal", taxTotal, "cgst", half, "sgst", half, "igst", 0);
        return Json.obj("lines", lines, "summary", summary, "total", total, "delivery", delivery);
    }

    private static Object summary(Store store, Req r) {
        Map<String, Object> priced = price(store, r.list("prods"));
        if (priced.containsKey("error")) {
            return fail(400, Catalog.str(priced, "error"));
        }
        return okBoth("success", "summary", priced.get("summary"));
    }

    private static String paymentText(String mode) {
        switch (mode) {
            case "0": return "Card";
            case "2": return "Paytm";
            case "3": return "Pay later";
            default: return "Cash on delivery";
        }
    }

    private static Object createOrder(Store store, Req r) {
        Map<String, Object> priced = price(store, r.list("prods"));
        if (priced.containsKey("error")) {
            return fail(400, Catalog.str(priced, "error"));
        }
        String mode = r.str("payment_mode", "1");
        if (("0".equals(mode) || "2".equals(mode)) && r.str("payment_source_id") == null) {
            return fail(400, "We have not received your payment yet");
        }
        Store.ProductOrder o = newOrder(store, r.user().id, mode, priced);
        return ok("Your order P" + o.id + " is placed. It will reach you in 3 to 5 days.",
                Json.obj("oid", o.id, "doid", "P" + o.id, "payable", o.payable));
    }

    private static Store.ProductOrder newOrder(Store store, long userId, String mode, Map<String, Object> priced) {
        Store.ProductOrder o = new Store.ProductOrder();
        o.id = store.nextProductOrderId++;
        o.userId = userId;
        o.createdAt = Store.now();
        o.paymentSource = paymentText(mode);
        o.total = (int) Catalog.num(priced, "total");
        o.deliveryCharges = (int) Catalog.num(priced, "delivery");
        o.payable = o.total + o.deliveryCharges;
        for (Map<String, Object> line : Catalog.maps(priced, "lines")) {
            o.products.add(line);
        }
        store.productOrders.put(o.id, o);
        return o;
    }

    private static Map<String, Object> orderJson(Store.ProductOrder o) {
        List<Object> products = new ArrayList<>();
        for (Map<String, Object> p : o.products) {
            products.add(new LinkedHashMap<>(p));
        }
        return Json.obj("oid", o.id, "doid", "P" + o.id, "created_at", o.createdAt, "delivery_charges", o.deliveryCharges,
                "total", o.total, "payable", o.payable, "payment_source", o.paymentSource, "orderSts", o.statusText(),
                "orderStsCode", o.status, "products", products);
    }

    private static Object myOrders(Store store, Req r) {
        List<Object> out = new ArrayList<>();
        for (Store.ProductOrder o : store.productOrders.values()) {
            if (o.userId == r.user().id) {
                out.add(orderJson(o));
            }
        }
        return okBoth(out.isEmpty() ? "You have not ordered any product yet" : "success", "orders", out);
    }

    private static Object cancel(Store store, Req r) {
        Store.ProductOrder o = store.productOrders.get(r.num(0, "oid"));
        if (o == null || o.userId != r.user().id) {
            return fail(404, "This order was not found");
        }
        if (o.status != 1) {
            return fail(400, "This order can no longer be cancelled (" + o.statusText() + ")");
        }
        o.status = 4;
        return ok("Your order P" + o.id + " is cancelled", Json.obj("oid", o.id));
    }
}
