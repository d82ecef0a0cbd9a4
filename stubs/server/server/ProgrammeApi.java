package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.BackendServer.fail;
import static server.BackendServer.ok;

/**
 * The cash-back programme (a gift card per order: scratch it for cash-back, share its code, save a
 * Paytm number), gift vouchers and wellness consultations.
 */
final class ProgrammeApi {

    private ProgrammeApi() {
    }

    static void register(BackendServer s) {
        s.get("/cashkro/is-cashkroenabled", r -> ok("success", Json.obj("enabled", Catalog.flag(cashkaro(s.store()), "enabled"))));
        s.getAuth("/cashkro/invite-and-earn", r -> invites(s.store(), r));
        s.postAuth("/cashkro/scratch-card-response", r -> scratch(s.store(), r));
        s.postAuth("/cashkro/add-paytm-number", r -> paytmNumber(s.store(), r));
        s.getAuth("/cashkro/rewards", r -> rewards(s.store(), r));
        s.getAuth("/cashkro/reward-details", r -> rewardDetails(s.store(), r));
        s.getAuth("/cashkro/reward-amount-details", r -> amountDetails(s.store(), r));
        s.get("/cashkro/how-it-works", r -> ok("success", Json.obj("topEarners", Catalog.list(cashkaro(s.store()), "topEarners"),
                "faqs", Catalog.list(cashkaro(s.store()), "faqs"))));
        s.get("gift-vouchers", r -> ok("success", Catalog.list(s.store().catalog.programmes, "vouchers")));
        s.postAuth("gift-vouchers", r -> buyVouchers(s.store(), r));
        s.get("wellness/doctors", r -> ok("success", Catalog.list(wellness(s.store()), "doctors")));
        s.get("wellness/faqs", r -> ok("success", Catalog.list(wellness(s.store()), "faqs")));
        s.get("wellness/consultation", r -> ok("success", Catalog.map(wellness(s.store()), "consultation")));
        s.postAuth("wellness/book", r -> bookWellness(s.store(), r));
    }

    private static Map<String, Object> cashkaro(Store store) {
        return Catalog.map(store.catalog.programmes, "cashkaro");
    }

    private static Map<String, Object> wellness(Store store) {
        return Catalog.map(store.catalog.programmes, "wellness");
    }

    /** The gift cards and friends' bookings of programmes.json ("cards", "referrals"), after the seed orders. */
    static void seed(Store store) {
        for (Map<String, Object> c : Catalog.maps(cashkaro(store), "cards")) {
            Store.User u = store.users.get(Catalog.num(c, "userId"));
            Store.Order o = store.orders.get(Catalog.num(c, "orderId"));
            if (u == null || o == null || o.userId != u.id) {
                throw new IllegalStateException("programmes.json card: no order " + Catalog.num(c, "orderId") + " of user " + Catalog.num(c, "userId"));
            }
            long at = Store.now() - Catalog.num(c, "minutesAgo") * 60_000L;
            Map<String, Object> card = newCard(store, u, o, at);
            String paytm = AccountApi.mobile(Catalog.str(c, "paytm"));
            if (paytm != null) {
                card.put("paytm", paytm);
                card.put("transferred_at", at);
            }
        }
        for (Map<String, Object> ref : Catalog.maps(cashkaro(store), "referrals")) {
            Store.Order cardOrder = store.orders.get(Catalog.num(ref, "orderId"));
            Store.User owner = cardOrder == null ? null : store.users.get(cardOrder.userId);
            if (owner == null || !owner.cashbacks.containsKey(cardOrder.id)) {
                throw new IllegalStateException("programmes.json referral: order " + Catalog.num(ref, "orderId") + " has no scratched card");
            }
            owner.cashbackReferrals.add(Json.obj("oid", cardOrder.id, "friendOrder", 0, "friendName", Catalog.str(ref, "friendName"),
                    "friendNumber", masked(Catalog.str(ref, "friendMobile")), "friendStatus", Catalog.num(ref, "friendStatus"),
                    "amount", Catalog.num(cashkaro(store), "referralEarning"), "at", Store.now() - Catalog.num(ref, "minutesAgo") * 60_000L));
        }
    }

    /** The card of an order, scratched at {@code at}: its cash-back is a share of the order's total, up to the maximum. */
    private static Map<String, Object> newCard(Store store, Store.User u, Store.Order o, long at) {
        long percent = Catalog.num(cashkaro(store), "cashbackPercent");
        long amount = Math.min(Catalog.num(cashkaro(store), "maxCashback"), Math.round(o.quote.total * percent / 100.0));
        Map<String, Object> card = Json.obj("id", u.cashbacks.size() + 1, "oid", o.id, "wamount", amount, "percentage", percent,
                "scratch_at", at, "paytm", "");
        u.cashbacks.put(o.id, card);
        return card;
    }

    private static String masked(String mobile) {
        return mobile.length() == 10 ? mobile.substring(0, 2) + "XXXXXX" + mobile.substring(8) : mobile;
    }

    static String code(Store.Order o) {
        return "CK" + o.id;
    }

    /**
     * A gift-card code used as a coupon by a friend: worth the referral earning, valid when the card
     * was scratched and belongs to someone else. Null for any other code.
     */
    static Map<String, Object> friendCoupon(Store store, Store.User user, String code) {
        if (code == null || !code.trim().toUpperCase().matches("CK\\d+")) {
            return null;
        }
        Store.Order o = store.orders.get(Long.parseLong(code.trim().substring(2)));
        if (o == null || user != null && o.userId == user.id) {
            return null;
        }
        Store.User owner = store.users.get(o.userId);
        if (owner == null || !owner.cashbacks.containsKey(o.id)) {
            return null;
        }
        return Json.obj("code", code(o), "type", "flat", "value", Catalog.num(cashkaro(store), "referralEarning"),
                "minAmount", 0, "categories", new ArrayList<>());
    }

    /** After an order: a friend's gift-card code earns its owner the referral money. */
    static void orderPlaced(Store store, Store.User user, Store.Order order, String couponCode) {
        if (friendCoupon(store, user, couponCode) == null) {
            return;
        }
        Store.Order cardOrder = store.orders.get(Long.parseLong(couponCode.trim().substring(2)));
        Store.User owner = store.users.get(cardOrder.userId);
        owner.cashbackReferrals.add(Json.obj("oid", cardOrder.id, "friendOrder", order.id, "friendName", user.name,
                "friendNumber", masked(user.mobile), "amount", Catalog.num(cashkaro(store), "referralEarning"), "at", Store.now()));
    }

    private static Store.Order cardOrder(Store store, Req r) {
        Store.Order o = OrderApi.ownOrder(store, r);
        return o == null || o.status >= 13 ? null : o;
    }

    private static Object invites(Store store, Req r) {
        Store.User u = r.user();
        long validity = Catalog.num(cashkaro(store), "validityMinutes");
        List<Object> out = new ArrayList<>();
        List<Store.Order> orders = new ArrayList<>(store.orders.values());
        java.util.Collections.reverse(orders);
        for (Store.Order o : orders) {
            if (o.userId != u.id || o.status >= 13) {
                continue;
            }
            Map<String, Object> card = u.cashbacks.get(o.id);
            out.add(Json.obj("oid", String.valueOf(o.id), "code", card == null ? "" : code(o),
                    "paytm_number", card == null ? "" : Catalog.str(card, "paytm"),
                    "timestamp", card == null ? 0 : Catalog.num(card, "scratch_at"), "maxvalidity", validity,
                    "cashback_amount", card == null ? null : String.valueOf(Catalog.num(card, "wamount")),
                    "message", card == null ? "Scratch the card of order " + o.doid() + " to win cash-back"
                            : "Share code " + code(o) + ": friends save Rs " + Catalog.num(cashkaro(store), "referralEarning")
                            + " and you earn Rs " + Catalog.num(cashkaro(store), "referralEarning") + " per booking"));
        }
        return ok(out.isEmpty() ? "Book a service to get your first gift card" : "success", out);
    }

    private static Map<String, Object> details(Map<String, Object> card) {
        return Json.obj("id", Catalog.num(card, "id"), "oid", Catalog.num(card, "oid"), "wamount", Catalog.num(card, "wamount"),
                "percentage", Catalog.num(card, "percentage"), "scratch_at", Catalog.num(card, "scratch_at"));
    }

    private static Object scratch(Store store, Req r) {
        Store.Order o = cardOrder(store, r);
        if (o == null) {
            return fail(404, "This order has no gift card");
        }
        Store.User u = r.user();
        Map<String, Object> card = u.cashbacks.get(o.id);
        if (card == null) {
            card = newCard(store, u, o, Store.now());
        }
        return ok("You won Rs " + Catalog.num(card, "wamount") + " cash-back", details(card));
    }

    private static Object paytmNumber(Store store, Req r) {
        String mobile = AccountApi.mobile(r.str("mnumber"));
        if (mobile == null) {
            return fail(400, "Please enter a valid Paytm number");
        }
        Store.Order o = cardOrder(store, r);
        Map<String, Object> card = o == null ? null : r.user().cashbacks.get(o.id);
        if (card == null) {
            return fail(400, "Please scratch the gift card of this order first");
        }
        card.put("paytm", mobile);
        card.put("transferred_at", Store.now());
        return ok("Rs " + Catalog.num(card, "wamount") + " will be sent to Paytm number " + mobile, details(card));
    }

    /** Every earning of a user: own cash-backs and friends' bookings, with whether it is transferred. */
    private static List<Map<String, Object>> earnings(Store store, Store.User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> card : u.cashbacks.values()) {
            boolean sent = !Catalog.str(card, "paytm").isEmpty();
            Store.Order o = store.orders.get(Catalog.num(card, "oid"));
            out.add(Json.obj("oid", Catalog.num(card, "oid"), "own", true, "transferred", sent, "amount", Catalog.num(card, "wamount"),
                    "transactionAt", sent ? OrderApi.stamp(Catalog.num(card, "transferred_at")) : null,
                    "amountStatus", sent ? "Transferred" : "Pending", "bookinghStatus", o == null ? "" : Store.statusText(o.status),
                    "friendName", "You", "friendNumber", u.mobile));
        }
        for (Map<String, Object> ref : u.cashbackReferrals) {
            Map<String, Object> card = u.cashbacks.get(Catalog.num(ref, "oid"));
            boolean sent = card != null && !Catalog.str(card, "paytm").isEmpty();
            Store.Order friendOrder = store.orders.get(Catalog.num(ref, "friendOrder"));
            out.add(Json.obj("oid", Catalog.num(ref, "oid"), "own", false, "transferred", sent, "amount", Catalog.num(ref, "amount"),
                    "transactionAt", sent ? OrderApi.stamp(Catalog.num(card, "transferred_at")) : null,
                    "amountStatus", sent ? "Transferred" : "Pending",
                    "bookinghStatus", friendOrder != null ? Store.statusText(friendOrder.status)
                            : ref.containsKey("friendStatus") ? Store.statusText((int) Catalog.num(ref, "friendStatus")) : "",
                    "friendName", Catalog.str(ref, "friendName"), "friendNumber", Catalog.str(ref, "friendNumber")));
        }
        return out;
    }

    private static Object rewards(Store store, Req r) {
        int pendingOwn = 0;
        int pendingRef = 0;
        int transferred = 0;
        Map<Long, Integer> byOrder = new java.util.LinkedHashMap<>();
        for (Map<String, Object> e : earnings(store, r.user())) {
            int amount = (int) Catalog.num(e, "amount");
            if (Catalog.flag(e, "transferred")) {
                transferred += amount;
            } else if (Catalog.flag(e, "own")) {
                pendingOwn += amount;
            } else {
                pendingRef += amount;
            }
            byOrder.merge(Catalog.num(e, "oid"), amount, Integer::sum);
        }
        List<Object> orders = new ArrayList<>();
        for (Map.Entry<Long, Integer> e : byOrder.entrySet()) {
            orders.add(Json.obj("oid", e.getKey(), "totalEarn", e.getValue()));
        }
        return ok(orders.isEmpty() ? "No cash-back yet" : "success", Json.obj("oid", null, "totalEarn", pendingOwn + pendingRef + transferred,
                "transferredAmount", transferred, "totalPendingFromOwn", pendingOwn, "totalPendingFromRef", pendingRef,
                "orderResponses", orders));
    }

    private static Object detailList(String oid, List<Map<String, Object>> rows) {
        int total = 0;
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> e : rows) {
            total += (int) Catalog.num(e, "amount");
            list.add(Json.obj("transactionAt", e.get("transactionAt"), "amountStatus", e.get("amountStatus"),
                    "bookinghStatus", e.get("bookinghStatus"), "friendName", e.get("friendName"),
                    "friendNumber", e.get("friendNumber"), "amount", String.valueOf(Catalog.num(e, "amount"))));
        }
        return ok("success", Json.obj("oid", oid, "total", String.valueOf(total), "list", list));
    }

    /** oid 0: the earnings of every order (the details screen's first tab opened without an order). */
    private static Object rewardDetails(Store store, Req r) {
        long oid = r.num(0, "oid");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> e : earnings(store, r.user())) {
            if (oid == 0 || Catalog.num(e, "oid") == oid) {
                rows.add(e);
            }
        }
        return detailList(oid == 0 ? "" : String.valueOf(oid), rows);
    }

    /** type 1: transferred, 2: pending from own orders, 3: pending from friends' bookings. */
    private static Object amountDetails(Store store, Req r) {
        int type = r.integer(1, "type");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> e : earnings(store, r.user())) {
            boolean sent = Catalog.flag(e, "transferred");
            boolean own = Catalog.flag(e, "own");
            if ((type == 1 && sent) || (type == 2 && !sent && own) || (type == 3 && !sent && !own) || type == 0) {
                rows.add(e);
            }
        }
        return detailList("", rows);
    }

    private static Object buyVouchers(Store store, Req r) {
        List<Object> ids = r.list("voucherIds");
        if (ids.isEmpty()) {
            return fail(400, "Please choose a voucher");
        }
        int sum = 0;
        List<Object> bought = new ArrayList<>();
        for (Object id : ids) {
            Map<String, Object> voucher = null;
            for (Map<String, Object> v : Catalog.maps(store.catalog.programmes, "vouchers")) {
                if (Catalog.num(v, "id") == Req.toLong(id)) {
                    voucher = v;
                }
            }
            if (voucher == null) {
                return fail(404, "Voucher " + id + " is not sold any more");
            }
            sum += (int) Catalog.num(voucher, "value");
            bought.add(Json.obj("id", Catalog.num(voucher, "id"), "name", Catalog.str(voucher, "name"),
                    "code", "GV" + (store.events.size() + 1000) + bought.size(), "value", Catalog.num(voucher, "value")));
        }
        if (r.integer(0, "amount") != sum) {
            return fail(400, "The amount paid (Rs " + r.str("amount", "0") + ") does not match the vouchers (Rs " + sum + ")");
        }
        if (r.str("address") == null || r.str("postalCode") == null) {
            return fail(400, "Please give the delivery address");
        }
        if (r.str("payment_source_id") == null) {
            return fail(400, "We have not received your payment yet");
        }
        Map<String, Object> order = Json.obj("id", r.user().voucherOrders.size() + 1, "vouchers", bought, "amount", sum,
                "address", r.str("address") + ", " + r.str("city", "") + " " + r.str("postalCode"), "at", Store.now());
        r.user().voucherOrders.add(order);
        store.events.add(Json.obj("type", "vouchers", "user", r.user().id));
        return ok("Thank you! Your gift vouchers worth Rs " + sum + " will be delivered to " + r.str("address") + ".", order);
    }

    private static Object bookWellness(Store store, Req r) {
        Map<String, Object> consultation = Catalog.map(wellness(store), "consultation");
        long amount = Catalog.num(consultation, "amount");
        if (r.num(0, "amount") != amount) {
            return fail(400, "The amount paid does not match the consultation fee of Rs " + amount);
        }
        if (r.str("payment_source_id") == null) {
            return fail(400, "We have not received your payment yet");
        }
        Map<String, Object> booking = Json.obj("id", r.user().wellnessBookings.size() + 1, "title", Catalog.str(consultation, "title"),
                "amount", amount, "payment_source_id", r.str("payment_source_id"), "at", Store.now());
        r.user().wellnessBookings.add(booking);
        return ok("Your consultation is booked. Our expert will call you within 24 hours.", booking);
    }
}
