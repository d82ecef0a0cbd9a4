package server;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static server.BackendServer.fail;
import static server.BackendServer.ok;

/**
 * The user's appointments: lists (ongoing and past), details, cancel, reschedule, feedback,
 * sharing the location with the provider and the tracking steps.
 */
final class OrderApi {

    private static final DateTimeFormatter LIST_DATE = DateTimeFormatter.ofPattern("dd MMM,yyyy", Locale.ENGLISH);
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("dd MMM yyyy, hh:mm a", Locale.ENGLISH);

    private OrderApi() {
    }

    static void register(BackendServer s) {
        s.postAuth("/userapi/myappointments", r -> appointments(s.store(), r));
        s.postAuth("/userapi/myappointments/details", r -> details(s.store(), r));
        s.get("order/cancel-reasons", r -> ok("success", Catalog.list(s.store().catalog.booking, "cancelReasons")));
        s.postAuth("order/cancel", r -> cancel(s.store(), r));
        s.postAuth("/userapi/order/reschedule", r -> reschedule(s.store(), r));
        s.postAuth("/userapi/feedback", r -> feedback(s.store(), r));
        s.getAuth("order/is-feedback-remaining", r -> feedbackRemaining(s.store(), r));
        s.getAuth("order/is-feedback-remaining/{}", r -> feedbackRemaining(s.store(), r));
        s.postAuth("order/share-current-loaction-for-order", r -> shareLocation(s.store(), r));
        s.get("order-tracker", r -> tracks(s.store(), r));
    }

    /** The signed-in user's order named by oid / order_id / orderId, or null. */
    static Store.Order ownOrder(Store store, Req r) {
        Long id = Req.toLong(r.str("oid", r.str("order_id", r.str("orderId"))));
        Store.Order o = id == null ? null : store.orders.get(id);
        return o != null && r.user() != null && o.userId == r.user().id ? o : null;
    }

    static String stamp(long millis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault()).format(STAMP);
    }

    static String paymentText(Store.Order o) {
        switch (o.paymentSource.toLowerCase()) {
            case "paytm": return "Paytm";
            case "prepaid": return "Card";
            case "paylater": return "Pay later";
            default: return "Cash after service";
        }
    }

    private static String services(Store.Order o) {
        StringBuilder b = new StringBuilder();
        for (Store.Line l : o.quote.lines) {
            b.append(b.length() > 0 ? ", " : "").append(l.item.name).append(l.persons > 1 ? " x" + l.persons : "");
        }
        return b.toString();
    }

    private static Object rating(Store.Order o, double value) {
        return o.feedbackGiven ? (Object) value : null;
    }

    static Map<String, Object> tracker(Store.Order o) {
        boolean started = o.status == 8 || o.status == 5 || o.status == 6;
        return Json.obj("doid", o.doid(), "orderId", String.valueOf(o.id), "beauticianName", o.status >= 3 && o.status < 13 ? o.beautician : "",
                "beauticianMobile", o.status >= 3 && o.status < 13 ? o.beauticianMobile : "",
                "startTime", o.status == 7 || started ? stamp(o.updatedAt) : "", "jobStartTime", started ? stamp(o.updatedAt) : "",
                "jobCompleteTime", o.status == 5 || o.status == 6 ? stamp(o.updatedAt) : "");
    }

    static Map<String, Object> listJson(Store.Order o) {
        return Json.obj("orderId", String.valueOf(o.id), "doid", o.doid(), "userId", String.valueOf(o.userId),
                "orderDate", stamp(o.createdAt), "paymentMode", paymentText(o), "bookingDate", o.date.format(LIST_DATE),
                "bookingTime", o.slot, "serviceProviderRating", o.quote.premium ? "Premium" : "Standard",
                "total", String.valueOf(o.quote.total), "totalMinutes", String.valueOf(o.quote.minutes),
                "productTotal", String.valueOf(o.quote.productCost), "products", services(o),
                "orderStatusCode", String.valueOf(o.status), "orderStatus", Store.statusText(o.status),
                "feedback", o.feedback, "rating", rating(o, o.rating), "hygiene_rating", rating(o, o.hygieneRating),
                "is_feedback", o.feedbackGiven, "freeProduct", "", "orderTrackResponse", tracker(o));
    }

    private static Object appointments(Store store, Req r) {
        boolean ongoing = !"2".equals(r.str("status", "1"));
        List<Store.Order> list = new ArrayList<>();
        for (Store.Order o : store.orders.values()) {
            if (o.userId == r.user().id && o.ongoing() == ongoing) {
                list.add(o);
            }
        }
        Comparator<Store.Order> byBooking = Comparator.comparing((Store.Order o) -> o.date).thenComparingInt(o -> o.hour);
        list.sort(ongoing ? byBooking : byBooking.reversed());
        List<Object> out = new ArrayList<>();
        for (Store.Order o : list) {
            out.add(listJson(o));
        }
        return ok(out.isEmpty() ? (ongoing ? "You have no upcoming appointments" : "You have no past appointments") : "success", out);
    }

    private static Object details(Store store, Req r) {
        Store.Order o = ownOrder(store, r);
        if (o == null) {
            return fail(404, "This appointment was not found");
        }
        Store.User u = store.users.get(o.userId);
        Store.Address a = u.address(o.addressId);
        Map<String, Object> c = store.catalog.category(o.catId);
        Store.Quote q = o.quote;
        String date = o.date.format(BookingApi.ISO);
        String created = LocalDateTime.ofInstant(Instant.ofEpochMilli(o.createdAt), ZoneId.systemDefault()).toLocalDate().format(BookingApi.ISO);
        boolean movable = o.status == 1 || o.status == 3;
        Map<String, Object> view = Json.obj("orderId", String.valueOf(o.id), "oldOrderId", "", "serviceProviderName", o.status >= 3 && o.status < 13 ? o.beautician : "",
                "userId", String.valueOf(u.id), "name", u.name, "mobile", u.mobile, "email", u.email,
                "address", a == null ? o.addressText : a.address + (a.address1.isEmpty() ? "" : ", " + a.address1),
                "landmark", a == null ? "" : a.landmark, "city", a == null ? "" : a.city, "state", a == null ? "" : a.state, "country", "India",
                "orderStatusCode", String.valueOf(o.status), "orderStatus", Store.statusText(o.status), "orderDate", created,
                "paymentMode", paymentText(o), "bookingDate", date, "bookingTime", o.slot,
                "serviceType", q.premium ? "Premium" : "Standard", "walletRedeemAmount", String.valueOf(q.wallet),
                "couponDiscount", String.valueOf(q.couponDiscount), "transportCharges", String.valueOf(q.transport),
                "serviceCharge", String.valueOf(q.serviceCharge + q.premiumCharge + q.primeCharge), "productCost", String.valueOf(q.productCost),
                "is_prime_time", q.primeTime, "total", String.valueOf(q.total), "totalMinutes", String.valueOf(q.minutes),
                "serviceTotalAmount", String.valueOf(q.subtotal()), "services", services(o), "additionalComment", o.comment,
                "createdAt", stamp(o.createdAt), "updatedAt", stamp(o.updatedAt), "category", Catalog.str(c, "category"),
                "categoryid", String.valueOf(o.catId), "hubId", String.valueOf(o.hubId), "special_discount", "0",
                "feedback", o.feedback, "rating", rating(o, o.rating), "hygiene_rating", rating(o, o.hygieneRating),
                "is_feedback", o.feedbackGiven, "is_sp_final", o.status >= 3, "is_reschedule_available", movable,
                "convenience_fee", String.valueOf(q.convenienceApplicable ? q.convenienceFee : 0));
        List<Object> lines = new ArrayList<>();
        for (Store.Line l : q.lines) {
            Map<String, Object> sc = store.catalog.subcategory(l.item.subCatId);
            lines.add(Json.obj("persons", l.persons, "productCost", String.valueOf(l.productCost),
                    "serviceCharge", String.valueOf(l.serviceCharge + l.premiumCharge), "total", String.valueOf(l.total()),
                    "productIds", l.productIds,
                    "viewServices", Json.obj("id", String.valueOf(l.item.id), "categoryId", String.valueOf(l.item.catId),
                            "subCategoryId", String.valueOf(l.item.subCatId), "categoryName", Catalog.str(c, "category"),
                            "subCategory", Catalog.str(sc, "sub_cat"), "heading", l.item.heading, "serviceName", l.item.name,
                            "approxTime", String.valueOf(l.item.minutes), "shortDesc", l.item.shortDesc.replace('\n', ' '),
                            "imgPath", l.item.image, "productCost", String.valueOf(l.productCost),
                            "baseStandardPrice", String.valueOf(store.catalog.standardPrice(l.item)),
                            "isProductCost", !l.item.products.isEmpty(), "isDescription", true, "status", true)));
        }
        Map<String, Object> object = Json.obj("order_id", String.valueOf(o.id), "doid", o.doid(), "invoice", "INV-" + o.id,
                "user_id", String.valueOf(u.id), "order_date", created, "payment_mode", o.paymentMode, "payment_source", o.paymentSource,
                "payment_status", "cod".equalsIgnoreCase(o.paymentSource) || "paylater".equalsIgnoreCase(o.paymentSource) ? "Pending" : "Paid",
                "order_status", Store.statusText(o.status), "order_status_code", String.valueOf(o.status), "remark", o.cancelReason,
                "disposable", String.valueOf(q.disposable), "booking_date", date, "booking_time", o.slot,
                "coupon_added", q.couponCode, "coupon_discount", String.valueOf(q.couponDiscount), "product_used", "",
                "created_at", stamp(o.createdAt), "updated_at", stamp(o.updatedAt),
                "perMinCharge", String.valueOf(q.premium ? store.catalog.premiumPerMin(o.catId) : store.catalog.standardPerMin(o.catId)),
                "serviceProviderRating", q.premium ? "Premium" : "Standard", "serviceType", q.premium ? "Premium" : "Standard",
                "total", String.valueOf(q.total), "transport_charges", String.valueOf(q.transport), "category_id", String.valueOf(o.catId),
                "order_from", "Android App", "isWalletRedeem", q.wallet > 0, "walletRedeemAmount", String.valueOf(q.wallet),
                "additional_comment", o.comment, "user_address_id", String.valueOf(o.addressId), "is_prime_time", q.primeTime,
                "service_type_id", o.serviceTypeId, "orderServices", lines, "viewOrder", view, "beautician_temperature", "",
                "convenience_fee", String.valueOf(q.convenienceApplicable ? q.convenienceFee : 0), "package_discount", "0",
                "is_cancellation_available", movable);
        return ok("success", object);
    }

    private static Object cancel(Store store, Req r) {
        Store.Order o = ownOrder(store, r);
        if (o == null) {
            return fail(404, "This appointment was not found");
        }
        if (!(o.status == 1 || o.status == 3)) {
            return fail(400, "This appointment can no longer be cancelled (" + Store.statusText(o.status) + ")");
        }
        o.status = 13;
        o.cancelReason = r.str("reason", "");
        o.updatedAt = Store.now();
        Store.User u = store.users.get(o.userId);
        u.wallet += o.quote.wallet;
        return ok("Your appointment " + o.doid() + " is cancelled" + (o.quote.wallet > 0 ? " and Rs " + o.quote.wallet + " is back in your wallet." : "."),
                Json.obj("oid", String.valueOf(o.id), "orderStatusCode", o.status));
    }

    private static Object reschedule(Store store, Req r) {
        Store.Order o = ownOrder(store, r);
        if (o == null) {
            return fail(404, "This appointment was not found");
        }
        if (!(o.status == 1 || o.status == 3)) {
            return fail(400, "This appointment can no longer be rescheduled");
        }
        LocalDate day = BookingApi.date(r.str("booking_date"));
        if (day == null) {
            day = store.lastSlotDate.get("order-" + o.id);
        }
        int hour = r.integer(-1, "hour");
        if (hour < 0) {
            hour = Store.hourOf(r.str("booking_time"));
        }
        if (day == null || hour < 0) {
            return fail(400, "Please choose a date and a slot");
        }
        if (!store.slotFree(o.hubId, day, hour, o.quote.minutes, o.id)) {
            return fail(400, "The " + Store.slotLabel(hour) + " slot on " + day.format(BookingApi.ISO) + " is not free. Please choose another slot.");
        }
        // Moving into prime time adds the charge the prime-time check announced.
        if (store.isPrimeHour(hour) && !store.isPrimeHour(o.hour)) {
            int extra = Math.round((o.quote.serviceCharge + o.quote.premiumCharge)
                    * (float) Catalog.num(store.catalog.charges(), "primeTimePercent") / 100f);
            o.quote.primeTime = true;
            o.quote.primeCharge += extra;
            o.quote.total += extra;
        }
        o.date = day;
        o.hour = hour;
        o.slot = Store.slotLabel(hour);
        o.updatedAt = Store.now();
        return ok("Your appointment " + o.doid() + " is moved to " + day.format(DateTimeFormatter.ofPattern("EEE, dd MMM", Locale.ENGLISH))
                + ", " + o.slot + ".", Json.obj("oid", String.valueOf(o.id), "booking_date", day.format(BookingApi.ISO), "booking_time", o.slot));
    }

    private static Object feedback(Store store, Req r) {
        Store.Order o = ownOrder(store, r);
        if (o == null) {
            return fail(404, "This appointment was not found");
        }
        if (!(o.status == 5 || o.status == 6)) {
            return fail(400, "Feedback can be given once the service is complete");
        }
        if (o.feedbackGiven) {
            return fail(400, "You have already given feedback for this appointment");
        }
        double rating = Double.parseDouble(r.str("rating", "0"));
        if (rating < 1 || rating > 5) {
            return fail(400, "Please rate the service from 1 to 5");
        }
        o.feedbackGiven = true;
        o.rating = rating;
        o.hygieneRating = Double.parseDouble(r.str("hygiene_rating", "0"));
        o.feedback = r.str("comment", "");
        o.suggestion = r.str("suggestion", "");
        return ok("Thank you for your feedback!", Json.obj("oid", String.valueOf(o.id)));
    }

    private static Object feedbackRemaining(Store store, Req r) {
        Store.Order pending = null;
        for (Store.Order o : store.orders.values()) {
            if (o.userId == r.user().id && (o.status == 5 || o.status == 6) && !o.feedbackGiven
                    && (pending == null || o.date.isAfter(pending.date))) {
                pending = o;
            }
        }
        if (pending == null) {
            return ok("success", Json.obj("isFeedbackRemaining", false, "feedbackRemaining", false, "orderId", 0, "message", ""));
        }
        return ok("success", Json.obj("isFeedbackRemaining", true, "feedbackRemaining", true, "orderId", pending.id,
                "message", "How was your " + services(pending) + " on " + pending.date.format(DateTimeFormatter.ofPattern("dd MMM", Locale.ENGLISH)) + "?"));
    }

    private static Object shareLocation(Store store, Req r) {
        Store.Order o = ownOrder(store, r);
        if (o == null) {
            return fail(404, "This appointment was not found");
        }
        if (!o.ongoing()) {
            return fail(400, "This appointment is over");
        }
        String where = r.str("formattedAddress", r.str("latitude", "") + "," + r.str("logitude", ""));
        r.user().sharedLocations.add(o.id + ": " + where);
        return ok("Your location is shared with " + (o.status >= 3 ? o.beautician : "your service provider") + ".", Json.obj("oid", String.valueOf(o.id)));
    }

    private static Object tracks(Store store, Req r) {
        Long id = Req.toLong(r.str("oid", r.str("orderId")));
        Store.Order o = id == null ? null : store.orders.get(id);
        if (o == null) {
            return fail(404, "This appointment was not found");
        }
        int[] steps = {1, 3, 7, 8, 5};
        String[] titles = {"ORDER PLACED", "ORDER ASSIGNED TO SERVICE PROVIDER", "JOURNEY STARTED", "JOB STARTED", "ORDER COMPLETED"};
        int reached = -1;
        for (int k = 0; k < steps.length; k++) {
            if (steps[k] == o.status || (o.status == 6 && steps[k] == 5)) {
                reached = k;
            }
        }
        List<Object> tracks = new ArrayList<>();
        for (int k = 0; k < steps.length; k++) {
            tracks.add(Json.obj("id", steps[k], "title", titles[k], "details", k == 0 ? "Order id " + o.doid() : "",
                    "beauticianMobile", o.beauticianMobile, "enabled", k <= reached, "canceled", false));
        }
        if (o.status >= 13) {
            tracks.add(Json.obj("id", 13, "title", "ORDER CANCELED", "details", o.cancelReason, "beauticianMobile", "", "enabled", true, "canceled", true));
        }
        return Json.obj("status", "success", "status_code", 200, "message", "success", "tracks", tracks, "object", tracks);
    }
}
