package server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static server.BackendServer.fail;
import static server.BackendServer.ok;

/**
 * Addresses and whether they are served, the booking calendar and slots, prices (prime time,
 * transport, order summary, coupon, wallet, convenience fee), placing the order and the payment
 * checksums.
 */
final class BookingApi {

    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private BookingApi() {
    }

    static void register(BackendServer s) {
        s.getAuth("/userapi/address/all", r -> addresses(r));
        s.postAuth("/userapi/address/add", r -> addAddress(s.store(), r));
        s.postAuth("/userapi/address/update", r -> updateAddress(s.store(), r));
        s.getAuth("/userapi/address/default", r -> setDefault(r));
        s.getAuth("/userapi/address/delete", r -> deleteAddress(r));
        s.post("/userapi/address/validate", BookingApi::validateAddress);
        s.post("eligible/address/validate", r -> eligibility(s.store(), r));
        s.post("v1/calendar", r -> calendar(s.store(), r, null));
        s.postAuth("v1/calendar/for-reschedule-order", r -> calendar(s.store(), r, OrderApi.ownOrder(s.store(), r)));
        s.post("/v1/slots", r -> slots(s.store(), r, null));
        s.postAuth("/v1/slots/for-reschedule-order", r -> slots(s.store(), r, OrderApi.ownOrder(s.store(), r)));
        s.post("/userapi/primetime", r -> primeTime(s.store(), r));
        s.postAuth("prime-time/check-prime-time", r -> checkPrimeTime(s.store(), r));
        s.get("call-us", r -> ok("success", Catalog.map(s.store().catalog.booking, "callUs")));
        s.post("call-us-details", r -> note(s.store(), r, "call-us"));
        s.post("/click-cancel-on-transpotation-dailog", r -> note(s.store(), r, "transport-declined"));
        s.postAuth("/order/summary", r -> summary(s.store(), r));
        s.postAuth("/userapi/couponCode", r -> coupon(s.store(), r));
        s.postAuth("/userapi/user/wallet", r -> ok("success", String.valueOf(r.user().wallet)));
        s.postAuth("/userapi/redeem-wallet", BookingApi::redeemWallet);
        s.get("order/convenience-fee-break-up", r -> convenience(s.store()));
        s.postAuth("/userapi/create-order", r -> createOrder(s.store(), r));
        s.post("/userapi/checksum/generate", r -> checksumGenerate(s, r));
        s.post("/userapi/checksum/validate", r -> checksumValidate(r));
    }

    // ---- addresses ----

    private static List<Object> addressList(Store.User u) {
        List<Object> out = new ArrayList<>();
        for (Store.Address a : u.addresses) {
            out.add(a.json());
        }
        return out;
    }

    private static Object addresses(Req r) {
        List<Object> list = addressList(r.user());
        return ok(list.isEmpty() ? "No saved address" : "success", list);
    }

    private static void fill(Store store, Store.Address a, Req r) {
        a.name = r.str("name", a.name);
        a.address = r.str("address", "").trim();
        a.address1 = r.str("address1", "").trim();
        a.landmark = r.str("landmark", "").trim();
        a.city = r.str("city", a.city);
        a.state = r.str("state", a.state);
        a.pincode = r.str("pincode", a.pincode);
        Map<String, Object> geo = r.map("geoCode");
        if (!Catalog.str(geo, "lat").isEmpty()) {
            a.lat = Catalog.str(geo, "lat");
            a.lng = Catalog.str(geo, "lng");
            a.placeId = Catalog.str(geo, "placeId");
        }
        if (a.landmark.isEmpty()) {
            a.landmark = Catalog.str(geo, "formattedAddress");
        }
        a.hubId = store.hubOf(a);
        a.updatedAt = Store.now();
    }

    private static Object addAddress(Store store, Req r) {
        Store.User u = r.user();
        if (r.str("address") == null) {
            return fail(400, "Please enter your house or flat number");
        }
        Store.Address a = new Store.Address();
        a.id = store.nextAddressId++;
        a.userId = u.id;
        a.name = u.name;
        a.createdAt = Store.now();
        fill(store, a, r);
        a.isDefault = u.addresses.isEmpty();
        u.addresses.add(a);
        return ok("Address saved", Json.obj("address_id", a.id, "hub_id", a.hubId, "address", a.json()));
    }

    private static Object updateAddress(Store store, Req r) {
        Store.User u = r.user();
        Store.Address a = u.address(r.num(-1, "id", "addressId"));
        if (a == null) {
            return fail(404, "This address was not found");
        }
        if (r.str("address") == null) {
            return fail(400, "Please enter your house or flat number");
        }
        fill(store, a, r);
        return ok("Address updated", Json.obj("address_id", a.id, "hub_id", a.hubId, "address", a.json()));
    }

    private static Object setDefault(Req r) {
        Store.User u = r.user();
        Store.Address a = u.address(r.num(-1, "addressId", "id"));
        if (a == null) {
            return fail(404, "This address was not found");
        }
        for (Store.Address other : u.addresses) {
            other.isDefault = other == a;
        }
        return ok("Default address changed", a.json());
    }

    private static Object deleteAddress(Req r) {
        Store.User u = r.user();
        Store.Address a = u.address(r.num(-1, "addressId", "id"));
        if (a == null) {
            return fail(404, "This address was not found");
        }
        u.addresses.remove(a);
        if (a.isDefault && !u.addresses.isEmpty()) {
            u.addresses.get(0).isDefault = true;
        }
        return ok("Address deleted", Json.obj("address_id", a.id));
    }

    private static Object validateAddress(Req r) {
        if (r.str("address") == null || r.str("landmark") == null) {
            return fail(400, "Please enter your house number and the area");
        }
        return ok("Address is valid", null);
    }

    /**
     * The address a request is about: a saved address of the user (addressId / user_address_id /
     * addressid), else a point made from latitude and longitude (the slot step sends them swapped;
     * a latitude above 40 is taken as such), else null.
     */
    static Store.Address addressOf(Store store, Req r) {
        Store.User u = r.user();
        if (u != null) {
            for (String key : new String[]{"addressId", "user_address_id", "addressid"}) {
                Store.Address a = u.address(r.num(-1, key));
                if (a != null) {
                    return a;
                }
            }
        }
        try {
            double lat = Double.parseDouble(r.str("latitude", ""));
            double lng = Double.parseDouble(r.str("longitude", ""));
            if (lat > 40 && lng < 40) {
                double t = lat;
                lat = lng;
                lng = t;
            }
            Store.Address a = new Store.Address();
            a.lat = String.valueOf(lat);
            a.lng = String.valueOf(lng);
            a.hubId = store.hubOf(a);
            return a.hubId == 0 ? null : a;
        } catch (NumberFormatException e) {
            return u == null ? null : u.defaultAddress();
        }
    }

    private static Object eligibility(Store store, Req r) {
        Map<String, Object> hub = null;
        Store.User u = r.user();
        Store.Address saved = u == null ? null : u.address(r.num(-1, "addressid", "addressId"));
        if (saved != null && saved.hubId > 0) {
            hub = store.catalog.hub(saved.hubId);
        }
        Map<String, Object> geo = r.map("geoCode");
        if (hub == null) {
            try {
                hub = store.catalog.hubFor(Double.parseDouble(Catalog.str(geo, "lat")), Double.parseDouble(Catalog.str(geo, "lng")));
            } catch (NumberFormatException ignored) {
                // no point given: the address text decides
                hub = store.catalog.hubForText(r.str("address", "") + " " + r.str("landmark", ""));
            }
        }
        if (hub == null) {
            List<String> names = new ArrayList<>();
            for (Map<String, Object> h : store.catalog.hubs()) {
                names.add(Catalog.str(h, "name"));
            }
            return Json.obj("status", "failure", "status_code", 400,
                    "message", "Sorry, we do not serve this location yet. We serve " + String.join(", ", names) + ".",
                    "object", new ArrayList<>());
        }
        return ok("We serve your location", Json.obj("hubid", String.valueOf(Catalog.num(hub, "id")),
                "hubName", Catalog.str(hub, "name"), "city", Catalog.str(hub, "city")));
    }

    // ---- calendar and slots ----

    static LocalDate date(String text) {
        if (text == null) {
            return null;
        }
        try {
            return LocalDate.parse(text.trim(), ISO);
        } catch (DateTimeParseException e) {
            for (String p : new String[]{"dd-MM-yyyy", "dd/MM/yyyy", "dd MMM,yyyy", "dd MMM yyyy"}) {
                try {
                    return LocalDate.parse(text.trim(), DateTimeFormatter.ofPattern(p, Locale.ENGLISH));
                } catch (DateTimeParseException ignored) {
                    // next pattern
                }
            }
            return null;
        }
    }

    private static List<Integer> hours(Store store) {
        List<Integer> out = new ArrayList<>();
        for (String key : new String[]{"normalHours", "primeHours"}) {
            for (Object o : Catalog.list(store.catalog.slots(), key)) {
                out.add(Req.toLong(o).intValue());
            }
        }
        Collections.sort(out);
        return out;
    }

    private static Object calendar(Store store, Req r, Store.Order order) {
        if (order == null && r.path.contains("reschedule")) {
            return fail(404, "This appointment was not found");
        }
        if (order != null && !(order.status == 1 || order.status == 3)) {
            return fail(400, "This appointment can no longer be rescheduled");
        }
        LocalDateTime now = LocalDateTime.now();
        long days = Catalog.num(store.catalog.slots(), "days");
        long lead = Catalog.num(store.catalog.slots(), "leadHours");
        int lastHour = 0;
        for (int h : hours(store)) {
            lastHour = Math.max(lastHour, h);
        }
        boolean isServiceType = order != null || r.bool("isServiceType");
        String serviceTypeId = order != null ? order.serviceTypeId : r.str("id", "1");
        List<Object> dates = new ArrayList<>();
        for (int d = 0; d < days + 1 && dates.size() < days; d++) {
            LocalDate day = now.toLocalDate().plusDays(d);
            if (d == 0 && now.getHour() + lead > lastHour) {
                continue;
            }
            dates.add(Json.obj("date", day.format(ISO), "day", day.format(DateTimeFormatter.ofPattern("dd")),
                    "shortDay", day.format(DateTimeFormatter.ofPattern("EEE", Locale.ENGLISH)),
                    "shortMonth", day.format(DateTimeFormatter.ofPattern("MMM", Locale.ENGLISH)),
                    "month", day.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH)),
                    "isServiceType", isServiceType, "st_sid", Req.toLong(serviceTypeId) == null ? 1 : Req.toLong(serviceTypeId)));
        }
        return ok("success", dates);
    }

    /** Minutes of the services of a slot request ([{serviceid, count}]). */
    private static int minutesOf(Store store, List<Object> requests) {
        int minutes = 0;
        for (Object o : requests) {
            if (o instanceof Map) {
                @SuppressWarnings("unchecked")
                Map<String, Object> m = (Map<String, Object>) o;
                Long id = Req.toLong(m.get("serviceid") != null ? m.get("serviceid") : m.get("service_id"));
                Catalog.Item it = id == null ? null : store.catalog.item(id);
                if (it != null) {
                    minutes += it.minutes * Math.max(1, Catalog.num(m, "count"));
                }
            }
        }
        return minutes;
    }

    /** The hub a booking request is for: hubId sent, else the address's, else the x-hubid header. */
    private static long hubOf(Store store, Req r) {
        long hub = r.num(0, "hubId", "hubid", "hubIdOnAddressChange");
        if (hub <= 0) {
            Store.Address a = addressOf(store, r);
            hub = a == null ? 0 : a.hubId;
        }
        if (hub <= 0) {
            hub = HomeApi.hubId(r);
        }
        return hub;
    }

    private static Object slots(Store store, Req r, Store.Order order) {
        if (order == null && r.path.contains("reschedule")) {
            return fail(404, "This appointment was not found");
        }
        LocalDate day = date(r.str("date", r.str("booking_date")));
        if (day == null) {
            return fail(400, "Please choose a date");
        }
        long hub = order != null ? order.hubId : hubOf(store, r);
        if (hub <= 0) {
            return fail(400, "Please choose your address to see the slots");
        }
        int minutes = order != null ? order.quote.minutes : minutesOf(store, r.list("serviceWithCountRequests"));
        if (minutes <= 0) {
            minutes = 60;
        }
        if (r.user() != null) {
            store.lastSlotDate.put(order != null ? "order-" + order.id : "user-" + r.user().id, day);
        }
        List<Object> normal = new ArrayList<>();
        List<Object> prime = new ArrayList<>();
        for (int h : hours(store)) {
            if (!store.slotFree(hub, day, h, minutes, order == null ? -1 : order.id)) {
                continue;
            }
            boolean isPrime = store.isPrimeHour(h);
            String heading = isPrime ? "Prime Time Slots" : "Normal Slots";
            (isPrime ? prime : normal).add(Json.obj("hour", h, "sid", h, "slot", Store.slotLabel(h), "heading", heading, "selected", false));
        }
        List<Object> groups = new ArrayList<>();
        if (!normal.isEmpty()) {
            // "code" is read into a model class (service.model.Object): left out
            groups.add(Json.obj("heading", "Normal Slots", "slotResponseV1s", normal));
        }
        if (!prime.isEmpty()) {
            groups.add(Json.obj("heading", "Prime Time Slots (+" + Catalog.num(store.catalog.charges(), "primeTimePercent")
                    + "%)", "slotResponseV1s", prime));
        }
        return ok(groups.isEmpty() ? "No slots left on " + day.format(ISO) + ". Please choose another date." : "success", groups);
    }

    // ---- prices ----

    /** The slot hour a request names: slotStartHour, hour, else read from booking_time / slot. */
    static int hourOf(Req r) {
        int hour = r.integer(-1, "slotStartHour", "hour");
        if (hour < 0) {
            hour = Store.hourOf(r.str("booking_time", r.str("slot")));
        }
        return hour;
    }

    static boolean premium(Req r) {
        return "1".equals(r.str("service_type_code", r.str("service_type_code ", "0")));
    }

    private static Object primeTime(Store store, Req r) {
        List<Object> requests = r.list("orderServiceRequests");
        int hour = hourOf(r);
        LocalDate day = date(r.str("booking_date"));
        Store.Address address = addressOf(store, r);
        Store.Quote q = store.quote(r.user(), requests, premium(r), hour, address, null, null, 0);
        if (q.error != null) {
            return fail(400, q.error);
        }
        if (day == null || hour < 0) {
            return fail(400, "Please choose a date and a slot");
        }
        long hub = address != null ? address.hubId : hubOf(store, r);
        if (hub > 0 && !store.slotFree(hub, day, hour, q.minutes, -1)) {
            return fail(400, "The " + Store.slotLabel(hour) + " slot on " + day.format(ISO) + " was just booked. Please choose another slot.");
        }
        String message = q.primeTime
                ? "Prime time charges of Rs " + q.primeCharge + " (" + Catalog.num(store.catalog.charges(), "primeTimePercent")
                + "%) apply to the " + Store.slotLabel(hour) + " slot. Do you want to continue?"
                : "success";
        return ok(message, Json.obj("total", String.valueOf(q.subtotal() + q.primeCharge), "transportCharges", String.valueOf(q.transport),
                "serviceProviderRating", q.premium ? "1" : "0", "service_type", q.premium ? "premium" : "standard",
                "is_primeTime", q.primeTime, "primeTimeCharges", q.primeCharge, "minutes", q.minutes));
    }

    private static Object checkPrimeTime(Store store, Req r) {
        Store.Order order = OrderApi.ownOrder(store, r);
        if (order == null) {
            return fail(404, "This appointment was not found");
        }
        int hour = Store.hourOf(r.str("slot"));
        boolean prime = hour >= 0 && store.isPrimeHour(hour) && !store.isPrimeHour(order.hour);
        int extra = prime ? Math.round((order.quote.serviceCharge + order.quote.premiumCharge)
                * (float) Catalog.num(store.catalog.charges(), "primeTimePercent") / 100f) : 0;
        return ok(prime ? "The new slot is in prime time: Rs " + extra + " will be added to your bill. Do you want to continue?" : "success",
                Json.obj("flag", prime, "amount", extra));
    }

    private static Object note(Store store, Req r, String what) {
        store.events.add(Json.obj("type", what, "user", r.user() == null ? 0 : r.user().id,
                "transportCharges", r.str("transportCharges", "")));
        return ok("Noted. Our team will get in touch with you.", null);
    }

    /** Prices an order request with everything it carries (coupon, wallet, provider type, slot, address). */
    static Store.Quote quoteOf(Store store, Req r) {
        return store.quote(r.user(), r.list("orderServiceRequests"), premium(r), hourOf(r), addressOf(store, r),
                r.str("coupon_added", r.str("couponCode")), r.bool("isWalletRedeem"), r.integer(0, "walletRedeemAmount"));
    }

    static Map<String, Object> summaryJson(Store.Quote q) {
        double half = Math.round(q.taxTotal / 2 * 100) / 100.0;
        return Json.obj("total", q.total, "servicecharge", q.serviceCharge, "premiumcharges", q.premiumCharge,
                "productcost", q.productCost, "primetimecharge", q.primeCharge, "transpotationcharge", q.transport,
                "disposable", q.disposable, "couponDiscount", q.couponDiscount, "walletRedeemAmount", q.wallet,
                "taxTotal", String.valueOf(q.taxTotal), "cgst", half, "sgst", half, "igst", 0,
                "convenience", Json.obj("applicable", q.convenienceApplicable, "isApplicable", q.convenienceApplicable, "fee", q.convenienceFee),
                "totalMinutes", q.minutes);
    }

    private static Object summary(Store store, Req r) {
        Store.Quote q = quoteOf(store, r);
        if (q.error != null) {
            return fail(400, q.error);
        }
        return ok("success", summaryJson(q));
    }

    private static Object coupon(Store store, Req r) {
        String code = r.str("couponCode", "").trim();
        if (code.isEmpty()) {
            return fail(400, "Please enter a coupon code");
        }
        Map<String, Object> coupon = store.coupon(r.user(), code);
        if (coupon == null) {
            return fail(400, "Coupon code " + code + " is not valid");
        }
        Store.Quote q = store.quote(r.user(), r.list("orderServiceRequests"), false, -1, null, null, null, 0);
        if (q.error != null) {
            return fail(400, q.error);
        }
        String problem = store.couponProblem(coupon, q);
        if (problem != null) {
            return fail(400, problem);
        }
        int discount = Store.couponDiscount(coupon, q.subtotal());
        int amount = r.integer(q.subtotal(), "amount");
        int newPrice = Math.max(0, amount - discount);
        return ok("Coupon applied", Json.obj("message", "Coupon " + Catalog.str(coupon, "code") + " applied. You save Rs " + discount + ".",
                "discount", String.valueOf(discount), "nPrice", String.valueOf(newPrice), "couponCode", Catalog.str(coupon, "code")));
    }

    private static Object redeemWallet(Req r) {
        Store.User u = r.user();
        int total = r.integer(0, "total_amount");
        boolean checked = r.bool("isChecked");
        int redeem = checked ? Math.max(0, Math.min(u.wallet, total)) : 0;
        String message;
        if (!checked) {
            message = "Wallet money will not be used";
        } else if (redeem == 0) {
            message = "Your wallet is empty";
        } else {
            message = "Rs " + redeem + " will be paid from your wallet";
        }
        return ok(message, Json.obj("amount", r.str("amount", "0"), "coupan_discount", r.str("coupan_discount", "0"),
                "transport_charge", r.str("transport_charge", "0"), "total_amount", String.valueOf(total - redeem),
                "is_wallet_redeem", redeem > 0, "wallet_redeem_amount", String.valueOf(redeem),
                "is_insufficient", u.wallet < total, "balance", u.wallet));
    }

    private static Object convenience(Store store) {
        Map<String, Object> charges = store.catalog.charges();
        double fee = Catalog.num(charges, "convenienceFee");
        double gst = Catalog.dbl(charges, "gstPercent");
        double amount = Math.round(fee * 100 / (100 + gst) * 100) / 100.0;
        return ok("success", Json.obj("amount", amount, "tax", gst, "taxAmount", Math.round((fee - amount) * 100) / 100.0, "finalAmount", fee));
    }

    private static Object createOrder(Store store, Req r) {
        Store.User u = r.user();
        Store.Address address = addressOf(store, r);
        if (address == null || address.id == 0) {
            address = u.defaultAddress();
        }
        if (address == null) {
            return fail(400, "Please add the address for your appointment");
        }
        if (address.hubId <= 0) {
            return fail(400, "Sorry, we do not serve this address yet");
        }
        LocalDate day = date(r.str("booking_date"));
        int hour = hourOf(r);
        if (day == null || hour < 0) {
            return fail(400, "Please choose a date and a slot");
        }
        String couponCode = r.str("coupon_added", "");
        Store.Quote q = store.quote(u, r.list("orderServiceRequests"), premium(r), hour, address, couponCode,
                r.bool("isWalletRedeem"), r.integer(0, "walletRedeemAmount"));
        if (q.error != null) {
            return fail(400, q.error);
        }
        if (!couponCode.isEmpty() && q.couponCode.isEmpty()) {
            Map<String, Object> coupon = store.coupon(u, couponCode);
            return fail(400, coupon == null ? "Coupon code " + couponCode + " is not valid" : store.couponProblem(coupon, q));
        }
        if (!store.slotFree(address.hubId, day, hour, q.minutes, -1)) {
            return fail(400, "The " + Store.slotLabel(hour) + " slot on " + day.format(ISO) + " is no longer free. Please choose another slot.");
        }
        String source = r.str("payment_source", "cod");
        boolean prepaid = "paytm".equalsIgnoreCase(source) || "prepaid".equalsIgnoreCase(source);
        if (prepaid && r.str("payment_source_id") == null) {
            return fail(400, "We have not received your payment yet");
        }
        Store.Order o = store.newOrder(u, q, day, hour, address);
        o.paymentSource = source;
        o.paymentMode = r.str("payment_mode", "1");
        o.serviceTypeId = r.str("service_type_id", q.premium ? "2" : "1");
        o.comment = r.str("additionalComment", "");
        u.wallet -= q.wallet;
        boolean first = true;
        for (Store.Order other : store.orders.values()) {
            if (other.userId == u.id && other != o) {
                first = false;
            }
        }
        if (first) {
            AccountApi.creditReferrer(store, u);
        }
        ProgrammeApi.orderPlaced(store, u, o, couponCode);
        return ok("Your appointment is booked for " + day.format(DateTimeFormatter.ofPattern("EEE, dd MMM", Locale.ENGLISH))
                + ", " + o.slot + ".", Json.obj("oid", String.valueOf(o.id), "doid", o.doid(), "total", q.total,
                "booking_date", day.format(ISO), "booking_time", o.slot));
    }

    // ---- payment gateway checksums (the gateway itself is a stand-in in the app) ----

    static String checksum(String... parts) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] d = md.digest(String.join("|", parts).getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object checksumGenerate(BackendServer s, Req r) {
        String orderId = r.str("orderId", String.valueOf(Store.now()));
        long amount = r.num(0, "finalAmount");
        if (amount <= 0) {
            return fail(400, "The amount to pay must be more than zero");
        }
        String customer = r.user() != null ? String.valueOf(r.user().id) : r.str("userId", "guest");
        String hash = checksum(orderId, String.valueOf(amount), customer);
        return ok("success", Json.obj("ORDER_ID", orderId, "TXN_AMOUNT", String.valueOf(amount), "CUST_ID", customer,
                "CHECKSUMHASH", hash, "CALLBACK_URL", s.base() + "/paytm/callback?ORDER_ID=" + orderId,
                "MID", "STANDIN", "CHANNEL_ID", "WAP"));
    }

    private static Object checksumValidate(Req r) {
        Map<String, Object> paramMap = r.map("paramMap");
        String expected = checksum(Catalog.str(paramMap, "ORDER_ID"), Catalog.str(paramMap, "TXN_AMOUNT"), Catalog.str(paramMap, "CUST_ID"));
        if (!expected.equals(Catalog.str(paramMap, "CHECKSUMHASH"))) {
            return fail(400, "The payment request could not be verified");
        }
        return ok("success", Json.obj("ORDER_ID", Catalog.str(paramMap, "ORDER_ID"), "valid", true));
    }
}
