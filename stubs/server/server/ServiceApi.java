package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import static server.BackendServer.fail;
import static server.BackendServer.ok;

/**
 * A category's sub-categories, services, packages and filters; service details; provider types
 * and the rate card; product sets of a service; the cart checks before the slot step.
 */
final class ServiceApi {

    private ServiceApi() {
    }

    static void register(BackendServer s) {
        s.post("/userapi/subcategories", r -> subcategories(s.store(), r));
        s.post("/userapi/products", r -> services(s.store(), r));
        s.get("/services/filter", r -> filter(s.store(), r));
        s.get("/services/filter/{}", r -> filter(s.store(), r));
        s.post("/services/filter/data", r -> filterData(s.store(), r));
        s.post("/userapi/packages", r -> packages(s.store(), r));
        s.get("/userapi/description", r -> description(s.store(), r));
        s.post("/userapi/serviceType", r -> serviceTypes(s.store(), r));
        s.get("/userapi/card-values", r -> rateCard(s.store(), r));
        s.get("/userapi/card-values/{}", r -> rateCard(s.store(), r));
        s.get("product-replace", r -> productSets(s.store(), r));
        s.post("/service-validate/only-services", r -> validateServices(s.store(), r));
        s.post("/service-validate/services-with-product", r -> validateCart(s.store(), r));
        s.get("userapi/find-firstchild-color", r -> firstColor(s.store(), r));
        s.get("userapi/find-firstchild-color/{}", r -> firstColor(s.store(), r));
        s.get("/userapi/values", r -> ok("success", Json.obj("disposable",
                String.valueOf(Catalog.num(s.store().catalog.charges(), "disposable")))));
    }

    private static long categoryId(Req r) {
        long id = r.num(0, "categoryId", "category_id", "categoryid", "cat_id", "catId");
        if (id == 0 && r.rest().matches("\\d+")) {
            id = Long.parseLong(r.rest());
        }
        return id;
    }

    private static Object subcategories(Store store, Req r) {
        long catId = categoryId(r);
        if (store.catalog.category(catId) == null) {
            return fail(404, "This category is not available");
        }
        return ok("success", HomeApi.subcategoryList(store, catId));
    }

    private static Object services(Store store, Req r) {
        long subCatId = r.num(0, "subCategoryId", "sub_cat_id");
        Map<String, Object> sc = store.catalog.subcategory(subCatId);
        if (sc == null) {
            return fail(404, "This section is not available");
        }
        List<Map<String, Object>> data = store.catalog.servicesOfSubcategory(subCatId);
        return ok(data.isEmpty() ? "No services in this section yet" : "success", store.catalog.serviceList(data));
    }

    private static TreeSet<String> tags(Store store, long catId) {
        TreeSet<String> tags = new TreeSet<>();
        for (Map<String, Object> s : store.catalog.allServices()) {
            if (store.catalog.categoryOfService(s) == catId) {
                for (Object t : Catalog.list(s, "tags")) {
                    tags.add(String.valueOf(t));
                }
            }
        }
        return tags;
    }

    private static Object filter(Store store, Req r) {
        TreeSet<String> tags = tags(store, categoryId(r));
        return ok("success", Json.obj("isFilter", tags.size() > 1, "data", new ArrayList<>(tags)));
    }

    private static Object filterData(Store store, Req r) {
        long catId = categoryId(r);
        List<String> wanted = new ArrayList<>();
        for (Object o : r.list("data")) {
            wanted.add(String.valueOf(o).toLowerCase());
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map<String, Object> s : store.catalog.allServices()) {
            if (store.catalog.categoryOfService(s) != catId) {
                continue;
            }
            for (Object t : Catalog.list(s, "tags")) {
                if (wanted.isEmpty() || wanted.contains(String.valueOf(t).toLowerCase())) {
                    data.add(s);
                    break;
                }
            }
        }
        if (data.isEmpty()) {
            return fail(404, "No services match the filter");
        }
        return ok("success", store.catalog.serviceList(data));
    }

    private static Object packages(Store store, Req r) {
        long subCatId = r.num(0, "subCategoryId", "sub_cat_id");
        List<Object> packageList = new ArrayList<>();
        List<Object> mapping = new ArrayList<>();
        for (Map<String, Object> pkg : store.catalog.packagesOfSubcategory(subCatId)) {
            long pkgId = Catalog.num(pkg, "id");
            int perMin = (int) Catalog.num(pkg, "perMinPrice");
            List<Object> packageServices = new ArrayList<>();
            for (Map<String, Object> ps : Catalog.maps(pkg, "services")) {
                List<Object> options = new ArrayList<>();
                for (Map<String, Object> o : Catalog.maps(ps, "options")) {
                    Map<String, Object> svc = store.catalog.serviceData(Catalog.num(o, "service"));
                    options.add(Json.obj("id", String.valueOf(Catalog.num(o, "id")), "package_id", String.valueOf(pkgId),
                            "package_service_id", String.valueOf(Catalog.num(ps, "id")), "option_name", Catalog.str(svc, "name"),
                            "cost", String.valueOf(perMin * Catalog.num(svc, "approx_time")),
                            "created_at", "1700000000000", "created_by", "1"));
                }
                packageServices.add(Json.obj("id", String.valueOf(Catalog.num(ps, "id")), "package_id", String.valueOf(pkgId),
                        "service_id", String.valueOf(Catalog.num(ps, "id")), "service_name", Catalog.str(ps, "service_name"),
                        "packageServiceOptions", options));
            }
            List<List<Map<String, Object>>> combos = Catalog.combinations(pkg);
            for (int k = 0; k < combos.size(); k++) {
                StringBuilder key = new StringBuilder().append(pkgId).append('_');
                for (int o = 0; o < combos.get(k).size(); o++) {
                    key.append(o > 0 ? "," : "").append(Catalog.num(combos.get(k).get(o), "id"));
                }
                mapping.add(Json.obj(key.toString(), store.catalog.serviceJson(pkgId * 100 + k + 1)));
            }
            // the package row shows its first combination; the app adds the chosen options' costs to
            // the row's own finalTotalCost, so the package itself costs nothing beyond its options
            Map<String, Object> first = store.catalog.serviceJson(pkgId * 100 + 1);
            String shortDesc = Catalog.str(pkg, "short_desc");
            packageList.add(Json.obj("id", String.valueOf(pkgId), "catId", first.get("cat_id"), "cat_id", first.get("cat_id"),
                    "name", Catalog.str(pkg, "name"), "approxTime", first.get("approx_time"), "approx_time", first.get("approx_time"),
                    "finalTotalCost", "0", "shortDesc", shortDesc, "short_desc", shortDesc,
                    "shortDescList", shortDesc.split("\n"), "is_description", !Catalog.maps(pkg, "details").isEmpty(), "status", true,
                    "packageServices", packageServices));
        }
        if (packageList.isEmpty()) {
            return fail(404, "No packages in this section yet");
        }
        return ok("success", Json.obj("packageList", packageList, "packageMappingList", mapping));
    }

    private static Object description(Store store, Req r) {
        long id = r.num(0, "service_id", "serviceId");
        Catalog.Item item = store.catalog.item(id);
        if (item == null) {
            return fail(404, "This service is not available");
        }
        Map<String, Object> s = store.catalog.serviceData(id);
        List<Object> points = new ArrayList<>();
        if (s != null) {
            points.addAll(Catalog.maps(s, "details"));
        } else {
            // an option combination of a package: the package's details
            points.addAll(Catalog.maps(store.catalog.packageData(id / 100), "details"));
        }
        if (points.isEmpty()) {
            points.add(Json.obj("title", item.name, "points", Json.list((Object[]) item.shortDesc.split("\n"))));
        }
        String banner = s == null ? "" : Catalog.str(s, "banner");
        return ok("success", Json.obj("id", String.valueOf(id), "service_id", String.valueOf(id),
                "is_product", !item.products.isEmpty(), "is_banner", !banner.isEmpty(), "banner_url", banner,
                "product_url", item.products.isEmpty() ? "" : store.catalog.base + "/img/products-" + id + ".png",
                "bulletPoints", points));
    }

    private static Object serviceTypes(Store store, Req r) {
        long catId = categoryId(r);
        if (store.catalog.category(catId) == null) {
            return fail(404, "This category is not available");
        }
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> t : Catalog.maps(store.catalog.catalogue, "serviceTypes")) {
            boolean premium = "premium".equals(Catalog.str(t, "rate"));
            int perMin = premium ? store.catalog.premiumPerMin(catId) : store.catalog.standardPerMin(catId);
            Map<String, Object> row = Json.copy(t);
            row.remove("rate");
            row.put("category_id", String.valueOf(catId));
            row.put("perMinCharge", String.valueOf(perMin));
            out.add(row);
        }
        return ok("success", out);
    }

    private static Object rateCard(Store store, Req r) {
        long catId = categoryId(r);
        if (catId == 0) {
            catId = 1;
        }
        if (store.catalog.category(catId) == null) {
            return fail(404, "This category is not available");
        }
        Map<String, Object> charges = store.catalog.charges();
        List<Object> transport = new ArrayList<>();
        long from = 0;
        for (Map<String, Object> t : Catalog.maps(charges, "transport")) {
            long to = Catalog.num(t, "upToKm");
            long charge = Catalog.num(t, "charge");
            String label = to >= 1000 ? "Above " + from + " km" : from + " - " + to + " km";
            transport.add(Json.obj(label, charge == 0 ? "Free" : "Rs " + charge));
            from = to;
        }
        List<Object> types = Json.list(
                Json.obj("STANDARD", "Rs " + store.catalog.standardPerMin(catId) * 60 + "@60 min"),
                Json.obj("PREMIUM", "Rs " + store.catalog.premiumPerMin(catId) * 60 + "@60 min"),
                Json.obj("Prime Time", "+" + Catalog.num(charges, "primeTimePercent") + "%@per booking"));
        return ok("success", Json.obj("types", types, "transportCharges", Json.obj("Transportation Charges", transport),
                "message", Catalog.str(charges, "rateCardMessage")));
    }

    /** GET product-replace?serviceid=: the choices for each product of a service, by major product id. */
    private static Object productSets(Store store, Req r) {
        long id = r.num(0, "serviceid", "serviceId");
        Map<String, Object> s = store.catalog.serviceData(id);
        if (s == null) {
            return fail(404, "This service is not available");
        }
        Map<String, Object> out = new java.util.LinkedHashMap<>();
        Map<String, Object> replacements = Catalog.map(s, "replacements");
        for (Map<String, Object> p : Catalog.maps(s, "products")) {
            String major = Catalog.str(p, "majorproductid");
            List<Object> choices = new ArrayList<>();
            choices.add(Json.obj("productid", Catalog.str(p, "productid"), "productname", Catalog.str(p, "productname"),
                    "price", Catalog.str(p, "price"), "majorproductid", major));
            for (Map<String, Object> alt : Catalog.maps(replacements, major)) {
                choices.add(Json.obj("productid", Catalog.str(alt, "productid"), "productname", Catalog.str(alt, "productname"),
                        "price", Catalog.str(alt, "price"), "majorproductid", major));
            }
            out.put(major, choices);
        }
        return ok("success", out);
    }

    private static Object validateServices(Store store, Req r) {
        List<Object> ids = r.list("serviceIds");
        if (ids.isEmpty()) {
            return fail(400, "Please add services to your cart");
        }
        long catId = -1;
        for (Object o : ids) {
            Long id = Req.toLong(o);
            Catalog.Item item = id == null ? null : store.catalog.item(id);
            if (item == null) {
                return fail(404, "Some services in your cart are no longer available. Please remove them.");
            }
            if (catId != -1 && catId != item.catId) {
                return fail(400, "Please book services of one category at a time");
            }
            catId = item.catId;
        }
        return ok("success", Json.obj("categoryId", catId));
    }

    private static Object validateCart(Store store, Req r) {
        List<Object> rows = r.list("serviceAndProductCountRequests");
        if (rows.isEmpty()) {
            return fail(400, "Please add services to your cart");
        }
        int amount = 0;
        for (Object o : rows) {
            if (!(o instanceof Map)) {
                continue;
            }
            @SuppressWarnings("unchecked")
            Map<String, Object> row = (Map<String, Object>) o;
            Long id = Req.toLong(row.get("serviceId"));
            Catalog.Item item = id == null ? null : store.catalog.item(id);
            if (item == null) {
                return fail(404, "Some services in your cart are no longer available. Please remove them.");
            }
            long count = Math.max(1, Catalog.num(row, "service_count"));
            if (!item.products.isEmpty() && Catalog.num(row, "product_count") < count) {
                return fail(400, "Please choose the products for every person booking " + item.name);
            }
            amount += store.catalog.standardPrice(item) * count;
        }
        long min = Catalog.num(store.catalog.charges(), "minimumOrder");
        if (amount < min) {
            return fail(400, "The minimum order is Rs " + min + ". Your cart is Rs " + amount + ".");
        }
        return ok("success", Json.obj("amount", amount));
    }

    private static Object firstColor(Store store, Req r) {
        List<Map<String, Object>> subs = store.catalog.subcategoriesOf(categoryId(r));
        if (subs.isEmpty()) {
            return fail(404, "This category is not available");
        }
        return ok("success", Json.obj("color", Catalog.str(subs.get(0), "color")));
    }
}
