package server;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the stand-in keeps in memory: users (seeded from users.json, then registered), their
 * sign-in tokens and OTPs, addresses, orders, product orders and what the programmes record. All
 * access goes through the server's one lock.
 */
final class Store {

    static final class User {
        long id;
        String name = "";
        String mobile = "";
        String email = "";
        String gender = "";
        String dob = "";
        String anniversaryDate = "";
        String knowAboutUs = "";
        String referenceId = "";
        String fbId = "";
        String referredBy = "";
        String fcmToken = "";
        String installSource = "";
        int wallet;
        final List<Address> addresses = new ArrayList<>();
        /** Refer-and-earn entries where this user is the one who referred. */
        final List<Map<String, Object>> rewards = new ArrayList<>();
        /** Cash-back programme: scratched gift cards by order id. */
        final Map<Long, Map<String, Object>> cashbacks = new LinkedHashMap<>();
        /** Cash-back programme: friends' bookings made with this user's order codes. */
        final List<Map<String, Object>> cashbackReferrals = new ArrayList<>();
        final List<Map<String, Object>> voucherOrders = new ArrayList<>();
        final List<Map<String, Object>> wellnessBookings = new ArrayList<>();
        final List<String> sharedLocations = new ArrayList<>();

        Address address(long id) {
            for (Address a : addresses) {
                if (a.id == id) {
                    return a;
                }
            }
            return null;
        }

        Address defaultAddress() {
            for (Address a : addresses) {
                if (a.isDefault) {
                    return a;
                }
            }
            return addresses.isEmpty() ? null : addresses.get(0);
        }
    }

    static final class Address {
        long id;
        long userId;
        String name = "";
        String address = "";
        String address1 = "";
        String landmark = "";
        String city = "";
        String state = "";
        String pincode = "";
        String lat = "";
        String lng = "";
        String placeId = "";
        boolean isDefault;
        long hubId;
        long createdAt;
        long updatedAt;

        Map<String, Object> json() {
            return Json.obj("id", id, "user_id", userId, "name", name, "address", address, "address1", address1,
                    "landmark", landmark, "city", city, "state", state, "pincode", pincode, "country", "India",
                    "status", true, "isDefault", isDefault, "hub_id", hubId, "distance", 0,
                    "geoCode", Json.obj("formattedAddress", landmark, "lat", lat, "lng", lng, "placeId", placeId),
                    "created_at", createdAt, "updated_at", updatedAt);
        }

        String oneLine() {
            StringBuilder b = new StringBuilder(address);
            for (String part : new String[]{address1, landmark}) {
                if (part != null && !part.isEmpty()) {
                    b.append(b.length() > 0 ? ", " : "").append(part);
                }
            }
            return b.toString();
        }
    }

    /** One priced service line of an order or a quote. */
    static final class Line {
        Catalog.Item item;
        int persons;
        List<String> productIds = new ArrayList<>();
        int minutes;
        int serviceCharge;
        int premiumCharge;
        int productCost;

        int total() {
            return serviceCharge + premiumCharge + productCost;
        }
    }

    /** The figures of an order, worked out from its lines, slot, address, coupon and wallet. */
    static final class Quote {
        final List<Line> lines = new ArrayList<>();
        long catId;
        boolean premium;
        boolean primeTime;
        int minutes;
        int serviceCharge;
        int premiumCharge;
        int productCost;
        int primeCharge;
        int transport;
        int disposable;
        int convenienceFee;
        boolean convenienceApplicable;
        String couponCode = "";
        int couponDiscount;
        int wallet;
        double taxTotal;
        int total;
        /** Set when the lines cannot be priced (unknown service, nothing booked). */
        String error;

        int subtotal() {
            return serviceCharge + premiumCharge + productCost;
        }
    }

    static final class Order {
        long id;
        long userId;
        long catId;
        long hubId;
        long addressId;
        String addressText = "";
        LocalDate date;
        int hour;
        String slot = "";
        int status = 1;
        String paymentMode = "1";
        String paymentSource = "cod";
        String serviceTypeId = "1";
        String comment = "";
        String cancelReason = "";
        long createdAt;
        long updatedAt;
        Quote quote;
        boolean feedbackGiven;
        double rating;
        double hygieneRating;
        String feedback = "";
        String suggestion = "";
        String beautician = "";
        String beauticianMobile = "";

        String doid() {
            return "BK" + id;
        }

        int hoursLong() {
            return Math.max(1, (quote.minutes + 59) / 60);
        }

        boolean ongoing() {
            return status == 1 || status == 3 || status == 7 || status == 8;
        }
    }

    static final class ProductOrder {
        long id;
        long userId;
        long createdAt;
        int status = 1;
        String paymentSource = "cod";
        int deliveryCharges;
        int total;
        int payable;
        final List<Map<String, Object>> products = new ArrayList<>();

        String statusText() {
            switch (status) {
                case 1: return "Order Placed";
                case 2: return "Shipped";
                case 3: return "Delivered";
                case 4: return "Cancelled";
                default: return "Processing";
            }
        }
    }

    static String statusText(int code) {
        switch (code) {
            case 1: return "Order Placed";
            case 3: return "Service Provider Assigned";
            case 7: return "Journey Started";
            case 8: return "Job Started";
            case 5:
            case 6: return "Completed";
            case 13: return "Cancelled by you";
            case 14:
            case 15:
            case 16: return "Cancelled";
            default: return "In Progress";
        }
    }

    final Catalog catalog;
    final SecureRandom random = new SecureRandom();
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Long> tokens = new LinkedHashMap<>();
    final Map<String, String> otps = new LinkedHashMap<>();
    /** The last OTP sent to each mobile, kept after it is used (for BackendServer.lastOtp). */
    final Map<String, String> sentOtps = new LinkedHashMap<>();
    final Map<Long, Order> orders = new LinkedHashMap<>();
    final Map<Long, ProductOrder> productOrders = new LinkedHashMap<>();
    /** Everything else the app reports (tracking events, banner clicks, tie-up leads ...). */
    final List<Map<String, Object>> events = new ArrayList<>();
    final Map<Long, Integer> bannerClicks = new LinkedHashMap<>();
    final Map<String, String> guestTokens = new LinkedHashMap<>();
    /** The date whose slots were asked last, by "user-<id>" or "order-<id>" (a reschedule may not resend it). */
    final Map<String, LocalDate> lastSlotDate = new LinkedHashMap<>();
    long nextUserId = 1;
    long nextAddressId = 1;
    long nextOrderId = 1001;
    long nextProductOrderId = 7001;

    Store(Catalog catalog) {
        this.catalog = catalog;
        seed();
    }

    private void seed() {
        for (Map<String, Object> u : Catalog.maps(catalog.users, "users")) {
            User user = new User();
            user.id = Catalog.num(u, "id");
            user.name = Catalog.str(u, "name");
            user.mobile = Catalog.str(u, "mobile");
            user.email = Catalog.str(u, "email");
            user.gender = Catalog.str(u, "gender");
            user.dob = Catalog.str(u, "dob");
            user.anniversaryDate = Catalog.str(u, "anniversaryDate");
            user.knowAboutUs = Catalog.str(u, "knowAboutUs");
            user.wallet = (int) Catalog.num(u, "wallet");
            user.referenceId = Catalog.str(u, "referenceId");
            user.fbId = Catalog.str(u, "fbId");
            for (Map<String, Object> a : Catalog.maps(u, "addresses")) {
                Address address = new Address();
                address.id = Catalog.num(a, "id");
                address.userId = user.id;
                address.name = Catalog.str(a, "name");
                address.address = Catalog.str(a, "address");
                address.address1 = Catalog.str(a, "address1");
                address.landmark = Catalog.str(a, "landmark");
                address.city = Catalog.str(a, "city");
                address.state = Catalog.str(a, "state");
                address.pincode = Catalog.str(a, "pincode");
                address.lat = Catalog.str(a, "lat");
                address.lng = Catalog.str(a, "lng");
                address.placeId = Catalog.str(a, "placeId");
                address.isDefault = Catalog.flag(a, "isDefault");
                address.hubId = hubOf(address);
                address.createdAt = now();
                address.updatedAt = address.createdAt;
                user.addresses.add(address);
                nextAddressId = Math.max(nextAddressId, address.id + 1);
            }
            AccountApi.seedRewards(user, Catalog.maps(u, "rewards"));
            users.put(user.id, user);
            nextUserId = Math.max(nextUserId, user.id + 1);
        }
        for (Map<String, Object> o : Catalog.maps(catalog.users, "orders")) {
            User user = users.get(Catalog.num(o, "userId"));
            if (user == null) {
                continue;
            }
            Address address = user.address(Catalog.num(o, "addressId"));
            List<Object> requests = new ArrayList<>();
            for (Map<String, Object> s : Catalog.maps(o, "services")) {
                requests.add(Json.obj("service_id", Catalog.num(s, "id"), "persons", Catalog.num(s, "persons")));
            }
            int hour = (int) Catalog.num(o, "hour");
            Quote quote = quote(user, requests, false, hour, address, null, null, 0);
            Order order = newOrder(user, quote, LocalDate.now().plusDays(Catalog.num(o, "daysFromToday")), hour, address);
            order.status = (int) Catalog.num(o, "status");
            order.paymentSource = Catalog.str(o, "paymentSource");
            Map<String, Object> fb = Catalog.map(o, "feedback");
            if (!fb.isEmpty()) {
                order.feedbackGiven = true;
                order.rating = Catalog.dbl(fb, "rating");
                order.hygieneRating = Catalog.dbl(fb, "hygiene_rating");
                order.feedback = Catalog.str(fb, "comment");
                order.suggestion = Catalog.str(fb, "suggestion");
            }
        }
        ShopApi.seed(this);
        ProgrammeApi.seed(this);
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static long millis(LocalDateTime t) {
        return t.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    String newToken() {
        StringBuilder b = new StringBuilder();
        for (int k = 0; k < 32; k++) {
            b.append(Integer.toHexString(random.nextInt(16)));
        }
        return b.toString();
    }

    String newOtp(String mobile) {
        String otp = String.valueOf(1000 + random.nextInt(9000));
        otps.put(mobile, otp);
        sentOtps.put(mobile, otp);
        return otp;
    }

    User userByMobile(String mobile) {
        if (mobile == null) {
            return null;
        }
        String m = mobile.replaceAll("[^0-9]", "");
        if (m.length() > 10) {
            m = m.substring(m.length() - 10);
        }
        for (User u : users.values()) {
            if (u.mobile.equals(m)) {
                return u;
            }
        }
        return null;
    }

    User userByReferenceId(String code) {
        if (code == null || code.trim().isEmpty()) {
            return null;
        }
        for (User u : users.values()) {
            if (u.referenceId.equalsIgnoreCase(code.trim())) {
                return u;
            }
        }
        return null;
    }

    User userByFbId(String fbId) {
        if (fbId == null || fbId.isEmpty()) {
            return null;
        }
        for (User u : users.values()) {
            if (fbId.equals(u.fbId)) {
                return u;
            }
        }
        return null;
    }

    User register(String name, String mobile, String email) {
        User u = new User();
        u.id = nextUserId++;
        u.name = name;
        u.mobile = mobile;
        u.email = email;
        String letters = name.replaceAll("[^A-Za-z]", "").toUpperCase();
        u.referenceId = (letters.length() > 4 ? letters.substring(0, 4) : letters) + u.id;
        users.put(u.id, u);
        return u;
    }

    long hubOf(Address a) {
        try {
            Map<String, Object> hub = catalog.hubFor(Double.parseDouble(a.lat), Double.parseDouble(a.lng));
            if (hub != null) {
                return Catalog.num(hub, "id");
            }
        } catch (NumberFormatException ignored) {
            // no coordinates: the text decides below
        }
        Map<String, Object> hub = catalog.hubForText(a.city + " " + a.landmark + " " + a.address1 + " " + a.address);
        return hub == null ? 0 : Catalog.num(hub, "id");
    }

    /** Distance from the address to its hub, in km; 0 when either is unknown. */
    double distanceToHub(Address a) {
        if (a == null) {
            return 0;
        }
        Map<String, Object> hub = catalog.hub(a.hubId);
        try {
            return hub == null ? 0 : Catalog.distanceKm(Double.parseDouble(a.lat), Double.parseDouble(a.lng),
                    Catalog.dbl(hub, "lat"), Catalog.dbl(hub, "lng"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    boolean isPrimeHour(int hour) {
        return Catalog.containsNum(Catalog.list(catalog.slots(), "primeHours"), hour);
    }

    /**
     * Prices the service requests ({service_id, persons, product_quantity, productids}) of one
     * booking: rate of the chosen provider type, products, prime time of the slot hour (-1 when
     * none yet), transport from the address's hub, disposables, convenience fee, coupon and wallet.
     */
    Quote quote(User user, List<Object> requests, boolean premium, int hour, Address address,
                String couponCode, Boolean walletRedeem, int walletAmount) {
        Quote q = new Quote();
        q.premium = premium;
        for (Object o : requests) {
            if (!(o instanceof Map)) {
                continue;
            }
            @SuppressWarnings("unchecked")
            Map<String, Object> r = (Map<String, Object>) o;
            Long id = Req.toLong(r.get("service_id") != null ? r.get("service_id") : r.get("serviceId"));
            Catalog.Item item = id == null ? null : catalog.item(id);
            if (item == null) {
                q.error = "Service " + r.get("service_id") + " is no longer available";
                return q;
            }
            Line line = new Line();
            line.item = item;
            Long persons = Req.toLong(r.get("persons"));
            line.persons = persons == null || persons < 1 ? 1 : persons.intValue();
            line.minutes = item.minutes * line.persons;
            int std = item.packagePerMin > 0 ? item.packagePerMin : catalog.standardPerMin(item.catId);
            line.serviceCharge = std * line.minutes;
            if (premium) {
                line.premiumCharge = (catalog.premiumPerMin(item.catId) - catalog.standardPerMin(item.catId)) * line.minutes;
            }
            if (item.packagePerMin == 0 && !item.products.isEmpty()) {
                Object ids = r.get("productids");
                if (ids instanceof List && !((List<?>) ids).isEmpty()) {
                    for (Object pid : (List<?>) ids) {
                        String p = Req.asText(pid);
                        line.productIds.add(p);
                        String price = item.productPrices.get(p);
                        line.productCost += price == null ? 0 : Integer.parseInt(price);
                    }
                } else {
                    Long qty = Req.toLong(r.get("product_quantity"));
                    int sets = qty == null || qty < 1 ? line.persons : qty.intValue();
                    line.productCost = item.defaultProductsPrice() * sets;
                    for (Map<String, Object> p : item.products) {
                        line.productIds.add(Catalog.str(p, "productid"));
                    }
                }
            }
            if (q.catId == 0) {
                q.catId = item.catId;
            }
            q.lines.add(line);
            q.minutes += line.minutes;
            q.serviceCharge += line.serviceCharge;
            q.premiumCharge += line.premiumCharge;
            q.productCost += line.productCost;
        }
        if (q.lines.isEmpty()) {
            q.error = "Please add services to book";
            return q;
        }
        Map<String, Object> charges = catalog.charges();
        q.primeTime = hour >= 0 && isPrimeHour(hour);
        if (q.primeTime) {
            q.primeCharge = Math.round((q.serviceCharge + q.premiumCharge) * (float) Catalog.num(charges, "primeTimePercent") / 100f);
        }
        q.transport = catalog.transportCharge(distanceToHub(address));
        q.disposable = (int) Catalog.num(charges, "disposable");
        q.convenienceFee = (int) Catalog.num(charges, "convenienceFee");
        q.convenienceApplicable = q.subtotal() < Catalog.num(charges, "convenienceFreeFrom");
        Map<String, Object> coupon = coupon(user, couponCode);
        if (coupon != null && couponProblem(coupon, q) == null) {
            q.couponCode = Catalog.str(coupon, "code");
            q.couponDiscount = couponDiscount(coupon, q.subtotal());
        }
        int total = q.subtotal() + q.primeCharge + q.transport + q.disposable
                + (q.convenienceApplicable ? q.convenienceFee : 0) - q.couponDiscount;
        if (Boolean.TRUE.equals(walletRedeem) && user != null) {
            q.wallet = Math.max(0, Math.min(Math.min(walletAmount, user.wallet), total));
        }
        q.total = Math.max(0, total - q.wallet);
        double gst = Catalog.dbl(charges, "gstPercent");
        double taxable = q.subtotal() + q.primeCharge + (q.convenienceApplicable ? q.convenienceFee : 0) - q.couponDiscount;
        q.taxTotal = Math.round(Math.max(0, taxable) * gst / (100 + gst) * 100) / 100.0;
        return q;
    }

    /** A coupon of the data, or a friend's gift-card code (see ProgrammeApi); null when neither. */
    Map<String, Object> coupon(User user, String code) {
        Map<String, Object> c = catalog.coupon(code);
        return c != null ? c : ProgrammeApi.friendCoupon(this, user, code);
    }

    /** Why a coupon does not apply to a quote, or null when it does. */
    String couponProblem(Map<String, Object> coupon, Quote q) {
        List<Object> cats = Catalog.list(coupon, "categories");
        if (!cats.isEmpty() && !Catalog.containsNum(cats, q.catId)) {
            return "Coupon " + Catalog.str(coupon, "code") + " is not valid for these services";
        }
        long min = Catalog.num(coupon, "minAmount");
        if (q.subtotal() < min) {
            return "Coupon " + Catalog.str(coupon, "code") + " needs an order of at least Rs " + min;
        }
        return null;
    }

    static int couponDiscount(Map<String, Object> coupon, int amount) {
        int discount;
        if ("percent".equalsIgnoreCase(Catalog.str(coupon, "type"))) {
            discount = Math.round(amount * (float) Catalog.num(coupon, "value") / 100f);
            long max = Catalog.num(coupon, "maxDiscount");
            if (max > 0 && discount > max) {
                discount = (int) max;
            }
        } else {
            discount = (int) Catalog.num(coupon, "value");
        }
        return Math.min(discount, amount);
    }

    Order newOrder(User user, Quote quote, LocalDate date, int hour, Address address) {
        Order o = new Order();
        o.id = nextOrderId++;
        o.userId = user.id;
        o.catId = quote.catId;
        o.quote = quote;
        o.date = date;
        o.hour = hour;
        o.slot = slotLabel(hour);
        if (address != null) {
            o.addressId = address.id;
            o.hubId = address.hubId;
            o.addressText = address.oneLine();
        }
        // a seeded past order was placed the day before its service
        o.createdAt = date.isBefore(LocalDate.now()) ? millis(date.minusDays(1).atTime(10, 0)) : now();
        o.updatedAt = o.createdAt;
        o.beautician = "Preeti Sharma";
        o.beauticianMobile = "9000000001";
        orders.put(o.id, o);
        return o;
    }

    static String slotLabel(int hour) {
        return clock(hour) + " - " + clock(hour + 1);
    }

    static String clock(int hour) {
        int h = hour % 12 == 0 ? 12 : hour % 12;
        return String.format("%02d:00 %s", h, hour < 12 || hour == 24 ? "AM" : "PM");
    }

    /** Reads the hour back from a slot label such as "05:00 PM - 06:00 PM"; -1 when it does not parse. */
    static int hourOf(String slot) {
        if (slot == null) {
            return -1;
        }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d{1,2})(?::(\\d{2}))?\\s*([AaPp][Mm])?").matcher(slot.trim());
        if (!m.lookingAt()) {
            return -1;
        }
        int h = Integer.parseInt(m.group(1));
        String ampm = m.group(3);
        if (ampm != null) {
            boolean pm = ampm.equalsIgnoreCase("pm");
            if (h == 12) {
                h = pm ? 12 : 0;
            } else if (pm) {
                h += 12;
            }
        }
        return h;
    }

    /** Providers already booked in a hub during an hour of a day (an order skipped, e.g. when it is moved). */
    int booked(long hubId, LocalDate date, int hour, long exceptOrderId) {
        int n = 0;
        for (Order o : orders.values()) {
            if (o.id == exceptOrderId || o.hubId != hubId || !date.equals(o.date) || !o.ongoing()) {
                continue;
            }
            if (hour >= o.hour && hour < o.hour + o.hoursLong()) {
                n++;
            }
        }
        return n;
    }

    /** True when every hour the booking needs from this start hour has a free provider and ends by closing. */
    boolean slotFree(long hubId, LocalDate date, int hour, int minutes, long exceptOrderId) {
        Map<String, Object> s = catalog.slots();
        int hours = Math.max(1, (minutes + 59) / 60);
        if (hour + hours > Catalog.num(s, "closingHour")) {
            return false;
        }
        LocalDateTime now = LocalDateTime.now();
        if (date.isBefore(now.toLocalDate())) {
            return false;
        }
        if (date.equals(now.toLocalDate()) && hour < now.getHour() + Catalog.num(s, "leadHours")) {
            return false;
        }
        long capacity = Catalog.num(s, "beauticiansPerHub");
        for (int h = hour; h < hour + hours; h++) {
            if (booked(hubId, date, h, exceptOrderId) >= capacity) {
                return false;
            }
        }
        return true;
    }
}
