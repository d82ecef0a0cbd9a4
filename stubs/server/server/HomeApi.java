package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static server.BackendServer.fail;
import static server.BackendServer.ok;

/**
 * Home screen content (banners, categories, best and recommended services, reviews), search,
 * thank-you banners, the corporate tie-up form, notifications, reverse and forward geocoding, the
 * web pages the app opens and the generated images.
 */
final class HomeApi {

    private HomeApi() {
    }

    static void register(BackendServer s) {
        // BannerApiModel reads "message" into a model class (service.model.Object), so it must not be text
        s.get("/userapi/banner/all", r -> ok(null, Catalog.maps(s.store().catalog.home, "banners")));
        s.get("footer/banners", r -> ok("success", Catalog.maps(s.store().catalog.home, "footerBanners")));
        s.get("customer-reviews", r -> ok("success", Catalog.maps(s.store().catalog.home, "reviews")));
        s.get("/userapi/categories", r -> categories(s.store(), r));
        s.get("best-services/categories", r -> bestCategory(s.store()));
        s.get("best-services/subcategories", r -> bestSubcategories(s.store(), r));
        s.get("/best-services/services", r -> bestServices(s.store(), r));
        s.post("/home/recommended-services", r -> recommended(s.store(), r));
        s.get("services/search", r -> search(s.store(), r));
        s.get("thank-you/banners", r -> ok("success", Catalog.maps(s.store().catalog.home, "thankYouBanners")));
        s.post("thank-you/banner/click", r -> bannerClick(s.store(), r));
        s.get("corporate/banner-images", r -> ok("success", Catalog.list(s.store().catalog.home, "tieUpSlider")));
        s.post("corporate", r -> tieUp(s.store(), r));
        s.get("notifications", r -> ok("success", Catalog.maps(s.store().catalog.home, "notifications")));
        s.get("geocode", r -> geocode(s.store(), r));
        s.get("img/{}", r -> Images.png(r.rest()));
        for (String page : new String[]{"team-and-conditions", "privacy-and-policy", "faq", "franchise-voucher"}) {
            s.get("/userapi/download/" + page, r -> page(s.store(), page));
        }
        s.get("pages/{}", r -> page(s.store(), r.rest()));
        s.get("refer/{}", r -> BackendServer.Reply.html("Refer", "<h2>Use code " + r.rest() + "</h2><p>Get Rs 100 off on your first booking.</p>"));
        s.get("", r -> ok("Backend stand-in is running", Json.obj("posts", new ArrayList<>())));
    }

    /** The hub the app sends (hubid / hubId / x-hubid header); 0 when none. */
    static long hubId(Req r) {
        long hub = r.num(0, "hubid", "hubId", "hub_id");
        if (hub <= 0) {
            Long h = Req.toLong(r.header("x-hubid"));
            hub = h == null ? 0 : h;
        }
        return hub;
    }

    private static Object categories(Store store, Req r) {
        long hub = hubId(r);
        List<Map<String, Object>> cats = store.catalog.categoriesOfHub(hub);
        cats.sort(Comparator.comparingLong(c -> Catalog.num(c, "sort")));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : cats) {
            out.add(Json.obj("id", Catalog.num(c, "id"), "category", Catalog.str(c, "category"), "image", Catalog.str(c, "image"),
                    "created_at", 1700000000000L, "created_by", 1, "status", true, "sort", Catalog.num(c, "sort")));
        }
        // the token is the guest session of the hub; the app sends it back as "token"
        String token = store.guestTokens.computeIfAbsent("hub-" + hub, k -> store.newToken());
        return ok("success", Json.obj("token", token, "categories", out));
    }

    private static Object bestCategory(Store store) {
        long id = Catalog.num(store.catalog.catalogue, "bestServicesCategory");
        Map<String, Object> c = store.catalog.category(id);
        if (c == null) {
            return fail(404, "No best services now");
        }
        return ok("success", Json.obj("category", String.valueOf(id), "categoryName", Catalog.str(c, "category")));
    }

    static List<Object> subcategoryList(Store store, long catId) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> sc : store.catalog.subcategoriesOf(catId)) {
            out.add(Json.obj("id", Catalog.num(sc, "id"), "cat_id", Catalog.num(sc, "cat_id"), "sub_cat", Catalog.str(sc, "sub_cat"),
                    "color", Catalog.str(sc, "color"), "status", true, "created_at", "1700000000000", "created_by", "1"));
        }
        return out;
    }

    private static Object bestSubcategories(Store store, Req r) {
        long catId = r.num(Catalog.num(store.catalog.catalogue, "bestServicesCategory"), "categoryId");
        List<Object> out = new ArrayList<>();
        for (Object o : subcategoryList(store, catId)) {
            @SuppressWarnings("unchecked")
            Map<String, Object> sc = (Map<String, Object>) o;
            if (!bestOf(store, Catalog.num(sc, "id")).isEmpty()) {
                out.add(sc);
            }
        }
        return Json.obj("status", "success", "status_code", 200, "message", "success", "object", out);
    }

    private static List<Map<String, Object>> bestOf(Store store, long subCatId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> s : store.catalog.servicesOfSubcategory(subCatId)) {
            if (Catalog.flag(s, "best")) {
                out.add(s);
            }
        }
        return out;
    }

    private static Object bestServices(Store store, Req r) {
        long subCatId = r.num(0, "subCategoryId");
        List<Map<String, Object>> best = bestOf(store, subCatId);
        if (best.isEmpty()) {
            return fail(404, "No best services in this section yet");
        }
        return ok("success", store.catalog.serviceList(best));
    }

    private static Object recommended(Store store, Req r) {
        long hub = r.num(0, "hubId", "hubid");
        List<Object> out = new ArrayList<>();
        List<Map<String, Object>> cats = store.catalog.categoriesOfHub(hub);
        for (Map<String, Object> s : store.catalog.allServices()) {
            if (!Catalog.flag(s, "recommended")) {
                continue;
            }
            long cat = store.catalog.categoryOfService(s);
            boolean served = false;
            for (Map<String, Object> c : cats) {
                served |= Catalog.num(c, "id") == cat;
            }
            if (served) {
                out.add(Json.obj("services", store.catalog.serviceJson(Catalog.num(s, "id"))));
            }
        }
        if (out.isEmpty()) {
            return fail(404, "No recommendations for your area yet");
        }
        return ok("success", out);
    }

    private static Object search(Store store, Req r) {
        String text = r.str("text", "").trim().toLowerCase();
        if (text.isEmpty()) {
            return ok("success", new ArrayList<>());
        }
        long hub = hubId(r);
        List<Map<String, Object>> cats = store.catalog.categoriesOfHub(hub);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> s : store.catalog.allServices()) {
            long cat = store.catalog.categoryOfService(s);
            boolean served = false;
            for (Map<String, Object> c : cats) {
                served |= Catalog.num(c, "id") == cat;
            }
            String hay = (Catalog.str(s, "name") + " " + Catalog.str(s, "heading") + " " + Catalog.str(s, "short_desc")
                    + " " + Catalog.list(s, "tags")).toLowerCase();
            if (served && hay.contains(text)) {
                out.add(Json.obj("id", Catalog.num(s, "id"), "name", Catalog.str(s, "name"),
                        "short_desc", Catalog.str(s, "short_desc"), "catId", cat,
                        "subCatId", Catalog.num(s, "sub_cat_id"), "subHeading", Catalog.str(s, "heading")));
            }
        }
        return ok(out.isEmpty() ? "No services match \"" + text + "\"" : "success", out);
    }

    private static Object bannerClick(Store store, Req r) {
        long id = r.num(0, "bid");
        store.bannerClicks.merge(id, 1, Integer::sum);
        return ok("success", Json.obj("bid", id, "clicks", store.bannerClicks.get(id)));
    }

    private static Object tieUp(Store store, Req r) {
        String name = r.str("name", "").trim();
        String mobile = AccountApi.mobile(r.str("mobile"));
        String company = r.str("companyName", "").trim();
        if (name.isEmpty() || mobile == null || company.isEmpty()) {
            return fail(400, "Please give your name, a valid mobile number and the company name");
        }
        Map<String, Object> lead = Json.obj("type", "tieUp", "kind", r.str("type", ""), "name", name, "mobile", mobile,
                "companyName", company, "timeForCall", r.str("timeForCall", ""), "comments", r.str("commants", ""));
        store.events.add(lead);
        return ok("Thank you " + name + ". Our team will call you at " + r.str("timeForCall", "the time you chose") + ".",
                Json.obj("id", store.events.stream().filter(e -> "tieUp".equals(e.get("type"))).count()));
    }

    private static Object page(Store store, String name) {
        String html = Catalog.str(Catalog.map(store.catalog.home, "pages"), name);
        if (html.isEmpty()) {
            return BackendServer.Reply.json(404, fail(404, "No page " + name));
        }
        return BackendServer.Reply.html(name, html);
    }

    // ---- geocoding in the shape of the Google geocoding API ----

    private static Object geocode(Store store, Req r) {
        // Unlike the Google Geocoding API, which needs an API key and can give several results for
        // one point, this stub reads no key. It answers a latlng with at most one result: either
        // the nearest known place within 30 km or a bare coordinate entry. It matches an address
        // only as a substring of the name, locality, city or pincode of the places in the booking
        // data.
        String latlng = r.str("latlng");
        List<Object> results = new ArrayList<>();
        if (latlng != null) {
            String[] parts = latlng.split(",");
            try {
                double lat = Double.parseDouble(parts[0].trim());
                double lng = Double.parseDouble(parts[1].trim());
                Map<String, Object> nearest = null;
                double best = Double.MAX_VALUE;
                for (Map<String, Object> p : Catalog.maps(store.catalog.booking, "places")) {
                    double km = Catalog.distanceKm(lat, lng, Catalog.dbl(p, "lat"), Catalog.dbl(p, "lng"));
                    if (km < best) {
                        best = km;
                        nearest = p;
                    }
                }
                if (nearest != null && best <= 30) {
                    results.add(result(nearest, lat, lng, best > 0.3 ? "Near " : ""));
                } else {
                    // a point far from every known place: only its coordinates, as a plus code would give
                    String where = String.format(java.util.Locale.ROOT, "%.4f, %.4f", lat, lng);
                    results.add(Json.obj("formatted_address", "Location " + where, "place_id", "point-" + where.replace(", ", "_"),
                            "address_components", new ArrayList<>(),
                            "geometry", Json.obj("location", Json.obj("lat", lat, "lng", lng), "location_type", "GEOMETRIC_CENTER"),
                            "types", Json.list("plus_code")));
                }
            } catch (RuntimeException e) {
                return Json.obj("status", "INVALID_REQUEST", "results", results, "error_message", "latlng must be \"lat,lng\"");
            }
        } else {
            String address = r.str("address", "").trim().toLowerCase();
            for (Map<String, Object> p : Catalog.maps(store.catalog.booking, "places")) {
                String hay = (Catalog.str(p, "name") + " " + Catalog.str(p, "locality") + " " + Catalog.str(p, "city")
                        + " " + Catalog.str(p, "pincode")).toLowerCase();
                if (!address.isEmpty() && hay.contains(address)) {
                    results.add(result(p, Catalog.dbl(p, "lat"), Catalog.dbl(p, "lng"), ""));
                }
            }
        }
        return Json.obj("status", results.isEmpty() ? "ZERO_RESULTS" : "OK", "results", results);
    }

    private static Map<String, Object> result(Map<String, Object> p, double lat, double lng, String prefix) {
        String formatted = prefix + Catalog.str(p, "name") + ", " + Catalog.str(p, "locality") + ", " + Catalog.str(p, "city")
                + ", " + Catalog.str(p, "state") + " " + Catalog.str(p, "pincode") + ", India";
        List<Object> components = Json.list(
                component(Catalog.str(p, "name"), "point_of_interest", "establishment"),
                component(Catalog.str(p, "locality"), "sublocality", "political"),
                component(Catalog.str(p, "city"), "locality", "political"),
                component(Catalog.str(p, "city"), "administrative_area_level_2", "political"),
                component(Catalog.str(p, "state"), "administrative_area_level_1", "political"),
                component("India", "country", "political"),
                component(Catalog.str(p, "pincode"), "postal_code"));
        String placeId = "place-" + Catalog.str(p, "locality").toLowerCase().replaceAll("[^a-z0-9]+", "-");
        return Json.obj("formatted_address", formatted, "place_id", placeId, "address_components", components,
                "geometry", Json.obj("location", Json.obj("lat", lat, "lng", lng), "location_type", "APPROXIMATE"),
                "types", Json.list("street_address"));
    }

    private static Map<String, Object> component(String name, String... types) {
        return Json.obj("long_name", name, "short_name", name, "types", Json.list((Object[]) types));
    }
}
