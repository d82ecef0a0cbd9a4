/*
 * Registers the account endpoints on the server and answers them from the shared in-memory Store,
 * which each handler reads and changes directly. Sign-in takes two steps: login, Facebook login,
 * resend and sign-up call sendOtp for a known or new number. verifyOtp then compares the code held
 * in store.otps, removes it, and maps a new token to the user id in store.tokens, which
 * BackendServer.resolveUser later turns back into the user. applyReferral credits the new user's
 * wallet at once and gives the referrer a Pending reward carrying the new user's id;
 * creditReferrer, when called for that user, marks it Credited and adds its amount to the
 * referrer's wallet. The push-token, install-source and tracking endpoints append entries to the
 * Store's event list.
 */
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.BackendServer.fail;
import static server.BackendServer.ok;

/**
 * Sign-in (mobile + OTP, Facebook), sign-up, profile, referral codes and what the app reports
 * about the device (push token, install source, tracking events).
 */
final class AccountApi {

    private AccountApi() {
    }

    static void register(BackendServer s) {
        s.post("/userapi/login", r -> login(s.store(), r));
        s.post("/userapi/facebook/login", r -> facebookLogin(s.store(), r));
        s.post("/userapi/otp/verification", r -> verifyOtp(s.store(), r, s.base()));
        s.get("/userapi/resendOTP", r -> resendOtp(s.store(), r));
        s.post("/userapi/register", r -> signUp(s.store(), r));
        s.postAuth("/userapi/update", r -> updateProfile(s.store(), r));
        s.postAuth("userapi/dob-and-anniversary", AccountApi::dobAndAnniversary);
        s.get("userapi/{}", AccountApi::referCodeStatus);
        s.postAuth("userapi/check-and-update-refercode", r -> applyReferCode(s.store(), r));
        s.get("rewards", r -> rewards(s.store(), r));
        s.get("rewards/{}", r -> rewards(s.store(), r));
        s.post("/userapi/fcm", r -> pushToken(s.store(), r));
        s.post("/userapi/install-source", r -> installSource(s.store(), r));
        s.get("track-event/token", r -> ok("success", Json.obj("token", s.store().newToken())));
        s.post("track-event/save", r -> trackEvent(s.store(), r));
    }

    /** The 10 digits of an Indian mobile number ("+91 98765 43210" gives "9876543210"), or null. */
    static String mobile(String raw) {
        if (raw == null) {
            return null;
        }
        String m = raw.replaceAll("[^0-9]", "");
        if (m.length() == 12 && m.startsWith("91")) {
            m = m.substring(2);
        }
        if (m.length() == 11 && m.startsWith("0")) {
            m = m.substring(1);
        }
        return m.length() == 10 && m.charAt(0) >= '6' ? m : null;
    }

    /**
     * Nothing delivers the code to the phone here: it is only written to standard output through
     * BackendServer.log.
     */
    static void sendOtp(Store store, String mobile) {
        String otp = store.newOtp(mobile);
        BackendServer.log("OTP for " + mobile + ": " + otp);
    }

    private static Object login(Store store, Req r) {
        String mobile = mobile(r.str("mobile"));
        if (mobile == null) {
            return fail(406, "Please enter a valid 10 digit mobile number");
        }
        Store.User u = store.userByMobile(mobile);
        if (u == null) {
            // the app reads 400 as "go to sign up"
            return Json.obj("status", "success", "status_code", 400, "message", "Please sign up to continue", "object", null);
        }
        sendOtp(store, mobile);
        return Json.obj("status", "success", "status_code", 401, "message", "OTP sent to +91" + mobile,
                "object", Json.obj("mobile", mobile));
    }

    private static Object facebookLogin(Store store, Req r) {
        String fbId = r.str("fbId", "");
        Store.User u = store.userByFbId(fbId);
        if (u == null) {
            // the app reads 500 as "go to sign up" with the Facebook details
            return Json.obj("status", "success", "status_code", 500, "message", "Please complete your sign up", "object", null);
        }
        sendOtp(store, u.mobile);
        return Json.obj("status", "success", "status_code", 401, "message", "OTP sent to +91" + u.mobile,
                "object", Json.obj("user_id", u.id, "email", u.email, "name", u.name, "mobile", u.mobile));
    }

    static Map<String, Object> userJson(Store.User u, String base) {
        return Json.obj("user_id", u.id, "name", u.name, "email", u.email, "mobile", u.mobile, "gender", u.gender,
                "dob", u.dob, "anniversaryDate", u.anniversaryDate, "reference_id", u.referenceId,
                "know_about_us", u.knowAboutUs,
                "message", "Book beauty services at home and get Rs 100 off with my code " + u.referenceId + ": " + base + "/refer/" + u.referenceId);
    }

    private static Object verifyOtp(Store store, Req r, String base) {
        String mobile = mobile(r.str("mobile"));
        String otp = r.str("otp", "").trim();
        Store.User u = store.userByMobile(mobile);
        if (u == null) {
            return fail(404, "This mobile number is not registered. Please sign up.");
        }
        String sent = store.otps.get(mobile);
        if (sent == null) {
            return fail(400, "Please request an OTP first");
        }
        if (!sent.equals(otp)) {
            return fail(400, "The OTP you entered is incorrect");
        }
        store.otps.remove(mobile);
        String token = store.newToken();
        store.tokens.put(token, u.id);
        String push = r.str("userAgent");
        if (push != null) {
            u.fcmToken = push;
        }
        // the app keeps the top-level message as its auth token
        return Json.obj("status", "success", "status_code", 200, "message", token,
                "object", userJson(u, base));
    }

    private static Object resendOtp(Store store, Req r) {
        String mobile = mobile(r.str("username", r.str("mobile")));
        if (mobile == null || store.userByMobile(mobile) == null) {
            return fail(404, "This mobile number is not registered");
        }
        sendOtp(store, mobile);
        return ok("OTP sent again to +91" + mobile, null);
    }

    private static Object signUp(Store store, Req r) {
        String name = r.str("nickName", r.str("name", "")).trim();
        String mobile = mobile(r.str("mobile"));
        String email = r.str("email", "").trim();
        if (name.isEmpty()) {
            return fail(400, "Please enter your name");
        }
        if (mobile == null) {
            return fail(400, "Please enter a valid 10 digit mobile number");
        }
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return fail(400, "Please enter a valid e-mail address");
        }
        if (store.userByMobile(mobile) != null) {
            return fail(400, "This mobile number is already registered. Please login.");
        }
        String referCode = r.str("referCode", "").trim();
        Store.User referrer = store.userByReferenceId(referCode);
        if (!referCode.isEmpty() && referrer == null) {
            return fail(400, "Referral code " + referCode + " is not valid");
        }
        Store.User u = store.register(name, mobile, email);
        u.installSource = r.str("install_source", "");
        if ("facebook".equalsIgnoreCase(r.str("source", "")) && r.str("source_id") != null) {
            u.fbId = r.str("source_id");
        }
        if (referrer != null) {
            applyReferral(store, u, referrer);
        }
        sendOtp(store, mobile);
        return ok("OTP sent to +91" + mobile, Json.obj("user_id", u.id, "name", u.name, "mobile", u.mobile));
    }

    /** The consumer gets wallet money now; the referrer's reward is credited at the consumer's first order. */
    static void applyReferral(Store store, Store.User consumer, Store.User referrer) {
        Map<String, Object> referral = Catalog.map(store.catalog.booking, "referral");
        consumer.referredBy = referrer.referenceId;
        consumer.wallet += (int) Catalog.num(referral, "consumerCredit");
        referrer.rewards.add(Json.obj("id", referrer.rewards.size() + 1, "order_id", 0, "order_user_id", consumer.id,
                "refCodeProvider", referrer.referenceId, "refCodeConsumer", consumer.name,
                "amount", Catalog.num(referral, "providerCredit"), "user_ref_id", referrer.id,
                "title", consumer.name + " joined with your code", "status", "Pending", "status_code", 0,
                "created_at", Store.now()));
    }

    /** Rewards of users.json: friends who joined with the user's code before the server started. */
    static void seedRewards(Store.User referrer, List<Map<String, Object>> rewards) {
        for (Map<String, Object> r : rewards) {
            boolean credited = Catalog.flag(r, "credited");
            referrer.rewards.add(Json.obj("id", referrer.rewards.size() + 1, "order_id", Catalog.num(r, "orderId"),
                    "order_user_id", 0, "refCodeProvider", referrer.referenceId, "refCodeConsumer", Catalog.str(r, "friend"),
                    "amount", Catalog.num(r, "amount"), "user_ref_id", referrer.id, "title", Catalog.str(r, "title"),
                    "status", credited ? "Credited" : "Pending", "status_code", credited ? 1 : 0,
                    "created_at", Store.now() + Catalog.num(r, "daysFromToday") * 86_400_000L));
        }
    }

    /** Called when an order is placed: a referred user's first order credits the referrer. */
    static void creditReferrer(Store store, Store.User consumer) {
        Store.User referrer = store.userByReferenceId(consumer.referredBy);
        if (referrer == null) {
            return;
        }
        for (Map<String, Object> reward : referrer.rewards) {
            if (Catalog.num(reward, "order_user_id") == consumer.id && Catalog.num(reward, "status_code") == 0) {
                reward.put("status", "Credited");
                reward.put("status_code", 1);
                reward.put("title", consumer.name + " booked a service");
                referrer.wallet += (int) Catalog.num(reward, "amount");
            }
        }
    }

    private static Object updateProfile(Store store, Req r) {
        Store.User u = r.user();
        String name = r.str("name", "").trim();
        String mobile = mobile(r.str("mobile"));
        String email = r.str("email", "").trim();
        if (name.isEmpty()) {
            return fail(400, "Please enter your name");
        }
        if (mobile == null) {
            return fail(400, "Please enter a valid 10 digit mobile number");
        }
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return fail(400, "Please enter a valid e-mail address");
        }
        Store.User other = store.userByMobile(mobile);
        if (other != null && other != u) {
            return fail(400, "This mobile number belongs to another account");
        }
        u.name = name;
        u.mobile = mobile;
        u.email = email;
        String gender = r.str("gender");
        if (gender != null) {
            u.gender = gender;
        }
        return ok("Profile updated", Json.obj("user_id", u.id, "name", u.name, "email", u.email, "mobile", u.mobile, "gender", u.gender));
    }

    private static Object dobAndAnniversary(Req r) {
        Store.User u = r.user();
        String dob = r.str("dob", "");
        String anniversary = r.str("anniversaryDate", "");
        if (dob.isEmpty() && anniversary.isEmpty()) {
            return fail(400, "Please choose a date");
        }
        if (!dob.isEmpty()) {
            u.dob = dob;
        }
        if (!anniversary.isEmpty()) {
            u.anniversaryDate = anniversary;
        }
        return ok("Thank you! We will remember your special day.", Json.obj("dob", u.dob, "anniversaryDate", u.anniversaryDate));
    }

    /** GET userapi/{user id}: whether the user has used a referral code already. */
    private static Object referCodeStatus(Req r) {
        if (!r.rest().matches("\\d+")) {
            return BackendServer.Reply.json(404, fail(404, "No endpoint /" + r.path));
        }
        Store.User u = r.user();
        if (u == null) {
            return BackendServer.Reply.json(401, fail(401, "Please login to continue"));
        }
        return ok("success", Json.obj("isReferCodeExist", !u.referredBy.isEmpty(), "referCode", u.referredBy));
    }

    private static Object applyReferCode(Store store, Req r) {
        Store.User u = r.user();
        String code = r.str("referCode", "").trim();
        if (code.isEmpty()) {
            return fail(400, "Please enter a referral code");
        }
        if (!u.referredBy.isEmpty()) {
            return fail(400, "You have already used the referral code " + u.referredBy);
        }
        if (code.equalsIgnoreCase(u.referenceId)) {
            return fail(400, "You cannot use your own referral code");
        }
        Store.User referrer = store.userByReferenceId(code);
        if (referrer == null) {
            return fail(400, "Referral code " + code + " is not valid");
        }
        applyReferral(store, u, referrer);
        return ok("Referral code applied. Rs " + Catalog.num(Catalog.map(store.catalog.booking, "referral"), "consumerCredit")
                + " added to your wallet", Json.obj("newBalance", u.wallet));
    }

    private static Object rewards(Store store, Req r) {
        Store.User u = r.user();
        if (u == null && r.rest().matches("\\d+")) {
            u = store.users.get(Long.parseLong(r.rest()));
        }
        if (u == null) {
            return fail(401, "Please login to see your rewards");
        }
        int total = 0;
        List<Object> entries = new ArrayList<>();
        for (Map<String, Object> reward : u.rewards) {
            if (Catalog.num(reward, "status_code") == 1) {
                total += (int) Catalog.num(reward, "amount");
            }
            entries.add(reward);
        }
        return ok("success", Json.obj("total", total, "orderRefEntries", entries));
    }

    private static Object pushToken(Store store, Req r) {
        Store.User u = r.user();
        if (u == null && r.str("userId") != null) {
            Long id = Req.toLong(r.str("userId"));
            u = id == null ? null : store.users.get(id);
        }
        if (u != null) {
            u.fcmToken = r.str("fcm", "");
        }
        store.events.add(Json.obj("type", "fcm", "fcm", r.str("fcm", ""), "user", u == null ? 0 : u.id));
        return ok("Token saved", null);
    }

    private static Object installSource(Store store, Req r) {
        Store.User u = r.user();
        if (u != null) {
            u.installSource = r.str("referrer", "");
        }
        store.events.add(Json.obj("type", "install", "referrer", r.str("referrer", ""), "deviceId", r.str("deviceId", "")));
        return ok("success", null);
    }

    private static Object trackEvent(Store store, Req r) {
        String name = r.str("eventName", "");
        store.events.add(Json.obj("type", "track", "eventName", name, "message", r.str("message", ""),
                "user", r.user() == null ? 0 : r.user().id));
        return ok("Event saved", Json.obj("count", store.events.size()));
    }
}
