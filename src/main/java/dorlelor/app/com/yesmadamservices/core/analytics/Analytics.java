/*
 * Sends the app's analytics events (add to cart, cart and item views, payment, purchase,
 * registration, app activation and notification clicks) to several SDKs at once: the Facebook app
 * events logger, Branch events, Firebase Analytics, and the app's tracker classes GoogleTracker,
 * MixPanelTracker, BranchTracker and TrackerDorleLor. Every entry point is static and builds each
 * SDK's payload from its arguments and from values in PreferenceHandler such as "mobile",
 * "sellerId" and the "isMobileDone" login flag. init() has to run before any method that uses the
 * googleTracker, mixpanelTracker or branchTracker fields, because those fields stay null until
 * then. Facebook calls share one cached logger and one cached parameter Bundle, so keys put into
 * that bundle by one event are still there for later events. Many SDK calls sit in their own
 * try/catch that logs the exception, so a failure in one tracker does not stop the others in the
 * same method.
 */
package dorlelor.app.com.yesmadamservices.core.analytics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.util.BRANCH_STANDARD_EVENT;
import io.branch.referral.util.BranchContentSchema;
import io.branch.referral.util.BranchEvent;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.CurrencyType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.service.model.BulletPoint;
import dorlelor.app.com.yesmadamservices.service.model.Objectdes;
import dorlelor.app.com.yesmadamservices.service.model.Objectslot;
import dorlelor.app.com.yesmadamservices.service.model.OrderSummaryApi;
import dorlelor.app.com.yesmadamservices.service.model.Service;
import dorlelor.app.com.yesmadamservices.storage.database.notification.NotificationTable;

public class Analytics {

    /**
     * Set only by init(); until then trackEvent, trackScreen, setCampaign and trackCampaign throw
     * a NullPointerException when they reach this field.
     */
    private static GoogleTracker googleTracker;
    /**
     * Set by init() and read only in trackEvent, where a null value is caught by that method's try
     * and logged.
     */
    private static MixPanelTracker mixpanelTracker;
    private static FacebookTracker facebookTracker;
    /**
     * Created eagerly and returned by getInstance; onClick is the only member that needs an
     * instance, everything else is static.
     */
    private static Analytics sInstance = new Analytics();
    /**
     * Set by init(); trackAppLaunch and the Intent overload of logEventNotificationClicked call
     * through it, so both depend on init() having run.
     */
    private static BranchTracker branchTracker;

    /**
     * Created on first use by getFBLogger and then reused for the life of the process.
     */
    private static AppEventsLogger fbLogger;
    /**
     * One Bundle shared by every Facebook event: keys such as fb_content_id, fb_currency,
     * fb_num_items or referral_code put in by one method stay and are sent again with later events
     * until overwritten.
     */
    private static Bundle fbBundle;

    /**
     * Logs one add-to-cart in three places: a Facebook event with the price as value, a Branch
     * ADD_TO_CART event carrying the service as a content item, and a "Clicked" event for
     * TrackerDorleLor.
     */
    public static void TrackAddToCart(Service mService) {
        // Fetched before the try so the catch can still send the event with the same parameters
        // when the price step throws.
        Bundle fbParams = getFBParams();
        try {


            // These keys are written into the shared bundle, so later events that call getFBParams
            // carry this service's id and name too unless they overwrite them.
            fbParams.putString("fb_currency", "INR");
            fbParams.putString("fb_content_type", mService.getName());
            fbParams.putString("fb_content_id", mService.getId());
            fbParams.putString("fb_description", mService.getShortDesc());
            double price = Double.valueOf(mService.getFinalTotalCost());
            // If reading or converting the cost throws, the catch logs the same event name without
            // a value, so the add-to-cart is still counted.
            getFBLogger().logEvent("fb_mobile_add_to_cart", price, fbParams);
        } catch (Exception e) {
            Log.exception(e);
            getFBLogger().logEvent("fb_mobile_add_to_cart", fbParams);
        }

        // The service id becomes the Branch canonical identifier and its image path the canonical
        // URL, so Branch groups events by service id.
        BranchUniversalObject branchUniversalObject = new BranchUniversalObject()
                .setCanonicalIdentifier(mService.getId())
                .setCanonicalUrl(mService.getImgPath())
                .setTitle(mService.getName())
                .setContentMetadata(new ContentMetadata()
                        .setProductName(mService.getName())
                        .setProductCondition(ContentMetadata.CONDITION.EXCELLENT)
                        .setContentSchema(BranchContentSchema.COMMERCE_PRODUCT)
                );

        // Not inside a try: an exception while building or logging this event leaves the method
        // before the "Clicked" event below is sent.
        BranchEvent branchEvent = new BranchEvent(BRANCH_STANDARD_EVENT.ADD_TO_CART);
        branchEvent.setCurrency(CurrencyType.INR)
                .setDescription(mService.getDesc())
                .addContentItems(branchUniversalObject)
                .logEvent(getContext());

        try {
            JSONObject properties = new JSONObject();
            properties.put("action", "product added to cart");
            properties.put("screen", "services");
            properties.put("productId", mService.getId());
            properties.put("productDescription", mService.getShortDesc());
            properties.put("productName", mService.getName());
            TrackerDorleLor.getInstance(getContext()).logEvent("Clicked", properties);
        } catch (JSONException e) {
            Log.exception(e);
        }

    }

    /**
     * Every SDK call in this class takes its context from Core.getAppContext through this method.
     */
    public static Context getContext() {
        return Core.getAppContext();
    }

    /**
     * Lazy creation means the Facebook logger is built only when the first Facebook event is
     * logged, using getContext().
     */
    public static AppEventsLogger getFBLogger() {

        if (fbLogger == null) {
            fbLogger = AppEventsLogger.newLogger(getContext());
        }

        return fbLogger;

    }

    /**
     * The bundle is built once and cached for the life of the process; "mobile" and "user_id" are
     * read from preferences on every call, so they follow logins and logouts.
     */
    public static Bundle getFBParams() {
        if (fbBundle == null) {
            fbBundle = new Bundle();
        }
        // A missing mobile is sent as an empty string and a missing sellerId as "0".
        fbBundle.putString("mobile", PreferenceHandler.readString(getContext(), "mobile", ""));
        fbBundle.putString("user_id", PreferenceHandler.readString(getContext(), "sellerId", "0"));

        return fbBundle;
    }

    public static Analytics getInstance() {
        return sInstance;
    }

    /**
     * Must run before the tracking methods that use the tracker fields; it only stores the
     * instances returned by each tracker's getInstance.
     */
    public static void init() {
        googleTracker = GoogleTracker.getInstance();
        mixpanelTracker = MixPanelTracker.getInstance();
        facebookTracker = FacebookTracker.getInstance();
        branchTracker = BranchTracker.getInstance();
    }

    /**
     * Reads the notification fields from the Intent extras and passes them with the caller's
     * category, sub-category, screen, sub-heading and service ids to
     * BranchTracker.trackNotification.
     */
    public static void logEventNotificationClicked(Intent data, String categoryId,
                                                   String subCategoryId, String fromScreen, String subHeading, String serviceId) {

        try {

            // Intent.getStringExtra returns null for a missing key, so absent extras reach
            // trackNotification as null; a null Intent or an uninitialised branchTracker ends in
            // the catch below.
            String notificationID = data.getStringExtra("KEY_NOTIFICATION_ID");
            String notificationTitle = data.getStringExtra("KEY_NOTIFICATION_TITLE");
            String notificationMessage = data.getStringExtra("KEY_NOTIFICATION_MESSAGE");
            String notificationType = data.getStringExtra("KEY_NOTIFICATION_TYPE");
            String notificationImageUrl = data.getStringExtra("KEY_NOTIFICATION_IMAGE_URL");
            String notificationDescription = data.getStringExtra("KEY_NOTIFICATION_DESCRIPTION");

            branchTracker.trackNotification(notificationID, notificationTitle, notificationMessage,
                    notificationType, notificationImageUrl, notificationDescription,
                    categoryId, subCategoryId, fromScreen, subHeading, serviceId);

        } catch (Exception e) {
            Log.exception(e);
        }

    }

    /**
     * Forwards campaign parameters to the Google tracker; needs init() first.
     */
    public static void setCampaign(HashMap<String, String> map) {
        googleTracker.setCampaign(map);

    }

    /**
     * Sends the Facebook activate-app event, then a Branch event named "EVENT_USER_LOGGED_IN"
     * whether or not the user is logged in, with the IS_LOGGED_IN property telling the two cases
     * apart.
     */
    public static void trackAppActivated() {
        try {
            Bundle fbParams = getFBParams();
            getFBLogger().logEvent("fb_mobile_activate_app", fbParams);

        } catch (Exception e) {
            Log.exception(e);
        }


        // Unlike the Facebook part, this Branch part has no try, so an exception from Branch or
        // the preferences reaches the caller.
        Branch branch = Branch.getInstance();

        BranchEvent branchEvent = new BranchEvent("EVENT_USER_LOGGED_IN");

        // "isMobileDone" is the login flag: when true, Branch identity is set to the stored mobile
        // and the user's id, name, mobile and location are attached.
        if (PreferenceHandler.readBoolean(getContext(), "isMobileDone", false)) {
            String name = PreferenceHandler.readString(getContext(), "sellerName", "");
            String userId = PreferenceHandler.readString(getContext(), "sellerId", "");
            String mobile = PreferenceHandler.readString(getContext(), "mobile", "");
            String address = PreferenceHandler.readString(getContext(), "location", "Does not exists");

            branch.setIdentity(mobile);

            branchEvent.addCustomDataProperty("IS_LOGGED_IN", "Yes");
            branchEvent.addCustomDataProperty("USER_ID", userId);
            branchEvent.addCustomDataProperty("MOBILE_NUMBER", mobile);
            branchEvent.addCustomDataProperty("NAME", name);
            branchEvent.addCustomDataProperty("ADDRESS", address);
        } else {
            branchEvent.addCustomDataProperty("IS_LOGGED_IN", "No");
            // For a user who is not logged in, only the number returned by Utility.getMobileNo is
            // sent, and the Branch identity is left as it was.
            branchEvent.addCustomDataProperty("MOBILE_NUMBER", Utility.getMobileNo(getContext()));
        }
        branchEvent.logEvent(getContext());


    }

    /**
     * Delegates to BranchTracker; needs init() first.
     */
    public static void trackAppLaunch() {
        branchTracker.trackAppLaunch();
    }

    public static void trackCampaign(String campaign) {
        googleTracker.trackCampaign(campaign);

    }

    /**
     * Sends one Branch VIEW_CART event listing each cart slot as a content item, with the category
     * type in the description; an empty list sends nothing.
     */
    public static void trackCartView(String categoryType, List<Objectslot> objectslots) {

        if (objectslots.isEmpty()) {

        } else {
            try {
                List<BranchUniversalObject> buos = new ArrayList<>();
                for (Objectslot objectslot : objectslots) {
                    // Each slot is built in its own try, so a slot whose getters throw is logged
                    // and skipped while the rest still go into the event.
                    try {
                        BranchUniversalObject branchUniversalObject = new BranchUniversalObject()
                                .setCanonicalIdentifier(objectslot.getId())
                                .setCanonicalUrl(objectslot.getImage())
                                .setTitle(objectslot.getHeading())
                                .setContentMetadata(new ContentMetadata()
                                        .setProductName(objectslot.getHeading())
                                        .setProductCondition(ContentMetadata.CONDITION.EXCELLENT)
                                        .setContentSchema(BranchContentSchema.COMMERCE_PRODUCT)
                                );
                        buos.add(branchUniversalObject);
                    } catch (Exception e) {
                        Log.exception(e);
                    }

                }
                BranchEvent branchEvent = new BranchEvent(BRANCH_STANDARD_EVENT.VIEW_CART);
                branchEvent.setCurrency(CurrencyType.INR)
                        .setDescription("Category: " + categoryType)
                        .addContentItems(buos)
                        .logEvent(getContext());
            } catch (Exception e) {
                Log.exception(e);
            }

        }
    }

    /**
     * Sends a "Clicked" event with action "Apply coupon" on the Payment screen, storing couponType
     * under the key "couponCode".
     */
    public static void trackCouponRedeem(String couponType, String serviceName) {

        try {
            JSONObject properties = new JSONObject();

            properties.put("action", "Apply coupon");
            properties.put("screen", "Payment");
            properties.put("couponCode", couponType);
            TrackerDorleLor.getInstance(getContext()).logEvent("Clicked", properties);
        } catch (JSONException e) {
            Log.exception(e);
        }

    }

    /**
     * Sends to Google with all three values, then to the Mixpanel tracker with category as the
     * event name and a property keyed by action. Example: trackEvent("purchase", "purchase",
     * "purchase") gives props {"purchase": "purchase", "Mobile Number": ...}.
     */
    public static void trackEvent(String category, String action, String label) {
        googleTracker.trackEvent(category, action, label);

        // Track with mixpanel
        try {
            JSONObject props = new JSONObject();
            props.put(action, label);
            // An empty stored mobile (not logged in) falls back to Utility.getMobileNo, so "Mobile
            // Number" is filled in both cases.
            if (PreferenceHandler.readString(getContext(), "mobile", "").equalsIgnoreCase("")) {
                props.put("Mobile Number", Utility.getMobileNo(getContext()));

            } else {
                props.put("Mobile Number", PreferenceHandler.readString(getContext(), "mobile", ""));

            }
            mixpanelTracker.track(category, props);
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    /**
     * The Facebook tutorial-completion call is not inside the try, so an exception there reaches
     * the caller and the Branch COMPLETE_TUTORIAL event is not sent.
     */
    public static void trackIntroDone() {

        AppEventsLogger logger = getFBLogger();
        logger.logEvent("fb_mobile_tutorial_completion", getFBParams());
        try {
            BranchEvent branchEvent = new BranchEvent(BRANCH_STANDARD_EVENT.COMPLETE_TUTORIAL);
            branchEvent.logEvent(getContext());
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    /**
     * Uses catId as the Branch transaction id and packs all four values into the description.
     * Example: ("Hair", "3", "7", "Spa") gives "category id: 3 sub category id: 7 Category: Hair
     * SubCategory: Spa".
     */
    public static void trackItemsViews(String catName, String catId, String subcatId, String subcatName) {
        BranchEvent branchEvent = new BranchEvent(BRANCH_STANDARD_EVENT.VIEW_ITEMS);
        branchEvent.setTransactionID(catId)
                .setDescription("category id: " + catId + " sub category id: " + subcatId + " Category: " + catName + " SubCategory: " + subcatName)
                .logEvent(getContext());

    }

    /**
     * Sends the Facebook deactivate-app event with the current shared parameters; a failure is
     * reported through Utility.logError with only the exception message.
     */
    public static void trackLogOut() {
        try {
            Bundle fbParams = getFBParams();
            getFBLogger().logEvent("fb_mobile_deactivate_app", fbParams);
        } catch (Exception e) {
            Utility.logError(Analytics.class, e.getMessage());
        }
    }

    /**
     * The generic trackEvent is sent first in every case; the detailed "Clicked" event with the
     * charge breakdown is sent only when the order summary and its object are both present.
     */
    public static void trackOnClickPay(String selectedPayState, OrderSummaryApi orderSummaryTaxRePo) {
        trackEvent("Payment Screen", "On Click", "pay button");
        if (orderSummaryTaxRePo != null && orderSummaryTaxRePo.getObject() != null) {
            int totalAmount = orderSummaryTaxRePo.getObject().getTotal();
            int mPrimeTimeCharges = orderSummaryTaxRePo.getObject().getPrimetimecharge();
            int mDisposableCharges = orderSummaryTaxRePo.getObject().getDisposable();
            int mProductCost = orderSummaryTaxRePo.getObject().getProductcost();
            int mServiceCharge = orderSummaryTaxRePo.getObject().getServicecharge();
            int mTransportationCharge = orderSummaryTaxRePo.getObject().getTranspotationcharge();

            try {
                JSONObject properties = new JSONObject();
                properties.put("action", "Pay");
                properties.put("screen", "Payment");
                properties.put("totalAmount", totalAmount);
                properties.put("primeTimeCharges", mPrimeTimeCharges);
                properties.put("disposableCharges", mDisposableCharges);
                properties.put("productCost", mProductCost);
                properties.put("serviceCharge", mServiceCharge);
                properties.put("transportationCharges", mTransportationCharge);
                properties.put("paymentOption", selectedPayState);
                TrackerDorleLor.getInstance(getContext()).logEvent("Clicked", properties);
            } catch (JSONException e) {
                Log.exception(e);
            }

        }
    }

    /**
     * Logs a "Screen View" for Payment, then trackEvent with action "SCREEN_VIEWED_WITH_CATEGORY",
     * so Mixpanel gets the category type under that key.
     */
    public static void trackPaymentScreen(String categoryType) {

        try {
            JSONObject properties = new JSONObject();
            properties.put("screen", "Payment");
            TrackerDorleLor.getInstance(getContext()).logEvent("Screen View", properties);
        } catch (JSONException e) {
            Log.exception(e);
        }

        trackEvent("Payment Screen", "SCREEN_VIEWED_WITH_CATEGORY", categoryType);
    }

    /**
     * Does nothing unless the order summary and its object are present; otherwise it sends
     * Facebook, Branch, Google/Mixpanel and Firebase purchase events, plus wallet, referral and
     * spend-credits events when wallet money was used.
     */
    public static void trackPurchase(String orderId, LinkedHashMap<String, Service> services, OrderSummaryApi orderSummaryTaxRePo, String couponCode, String discount, String refCode, int walletAmountUsed) {
        if (orderSummaryTaxRePo != null && orderSummaryTaxRePo.getObject() != null) {
            try {
                int totalAmount = orderSummaryTaxRePo.getObject().getTotal();
                int numItems = services.size();
                int mPrimeTimeCharges = orderSummaryTaxRePo.getObject().getPrimetimecharge();
                int mDisposableCharges = orderSummaryTaxRePo.getObject().getDisposable();
                int mProductCost = orderSummaryTaxRePo.getObject().getProductcost();
                int mServiceCharge = orderSummaryTaxRePo.getObject().getServicecharge();
                int mTransportationCharge = orderSummaryTaxRePo.getObject().getTranspotationcharge();

                try {
                    Bundle fbParams = getFBParams();

                    // Item count, currency and order id are written into the shared bundle, so
                    // they stay there for later Facebook events that use getFBParams.
                    fbParams.putString("fb_num_items", String.valueOf(services.size()));

                    fbParams.putString("fb_currency", "INR");

                    fbParams.putString("fb_content_id", orderId);


                    try {
                        // totalAmount is an int widened to double and sent as the purchase value;
                        // if that call throws, the event is logged again without a value.
                        getFBLogger().logEvent("fb_mobile_purchase", Double.valueOf(totalAmount), fbParams);
                    } catch (Exception e) {
                        Log.exception(e);
                        getFBLogger().logEvent("fb_mobile_purchase", fbParams);

                    }


                } catch (Exception e) {
                    Log.exception(e);
                }

                try {
                    BranchEvent branchEvent = new BranchEvent(BRANCH_STANDARD_EVENT.PURCHASE);
                    branchEvent.setCurrency(CurrencyType.INR)
                            .setTransactionID(orderId)
                            .setDescription("Number of Items: " + numItems + " Total Amount: " + totalAmount +
                                    " PrimeTime Charges: " + mPrimeTimeCharges +
                                    " Disposable Charges: " + mDisposableCharges +
                                    " DataProduct Cost: " + mProductCost +
                                    " Service Charge: " + mServiceCharge +
                                    " Transportation Charge: " + mTransportationCharge)
                            .logEvent(getContext());
                } catch (Exception e) {
                    Log.exception(e);
                }


                // Needs init(): with null tracker fields the exception lands in the outer catch,
                // so the Firebase purchase event after this line is not sent.
                trackEvent("purchase", "purchase", "purchase");

                // A new Bundle rather than the shared one, so Firebase gets only the keys set
                // here; mobile and user_id use the same defaults as getFBParams.
                Bundle p = new Bundle();
                p.putString("mobile", PreferenceHandler.readString(getContext(), "mobile", ""));
                p.putString("user_id", PreferenceHandler.readString(getContext(), "sellerId", "0"));

                p.putLong("quantity", numItems);
                p.putDouble("price", totalAmount);
                p.putDouble("value", totalAmount);
                p.putDouble("shipping", orderSummaryTaxRePo.getObject().getTranspotationcharge());
                p.putString("currency", "INR");
                // String concatenation turns a null couponCode into the text "null" instead of
                // failing.
                p.putString("coupon", "" + couponCode);
                p.putString("transaction_id", orderId);

                try {
                    // Written only if reading and converting the tax total succeeds; otherwise the
                    // key is simply absent.
                    p.putDouble("tax", Double.valueOf(orderSummaryTaxRePo.getObject().getTaxTotal()));
                } catch (Exception e) {
                    // tax is left out when it can't be read
                }

                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());

                mFirebaseAnalytics.logEvent("ecommerce_purchase", p);

                // referral and credit events are only sent when wallet money was used
                if (walletAmountUsed > 0) {
                    try {
                        Bundle fbParams = getFBParams();
                        fbParams.putString("fb_content_type", "Redeem Wallet");
                        fbParams.putString("fb_content_id", orderId);
                        // The wallet amount (an int) is the value logged for spent credits;
                        // fb_content_type and fb_content_id stay in the shared bundle, so the
                        // referral event below carries them as well.
                        getFBLogger().logEvent("fb_mobile_spent_credits", walletAmountUsed, fbParams);
                    } catch (Exception e) {
                        Log.exception(e);
                    }

                    // Because this check sits inside the wallet branch, a referral code is
                    // reported only on orders that also used wallet money.
                    if (!TextUtils.isEmpty(refCode)) {
                        try {
                            Bundle fbParams = getFBParams();
                            fbParams.putString("referral_code", refCode);
                            getFBLogger().logEvent("_referral", fbParams);
                        } catch (Exception e) {
                            // referral tracking is optional
                        }
                    }
                    // Sent as a chain with no variable; the discount string appears only in this
                    // description, not in the purchase event above.
                    try {
                        new BranchEvent(BRANCH_STANDARD_EVENT.SPEND_CREDITS)
                                .setCurrency(CurrencyType.INR)
                                .setCoupon(couponCode)
                                .setTransactionID(orderId)
                                .setDescription("Number of Items: " + numItems +
                                        " discount: " + discount +
                                        " Total Amount: " + totalAmount +
                                        " PrimeTime Charges: " + mPrimeTimeCharges +
                                        " Disposable Charges: " + mDisposableCharges +
                                        " DataProduct Cost: " + mProductCost +
                                        " Service Charge: " + mServiceCharge +
                                        " Transportation Charge: " + mTransportationCharge
                                )
                                .logEvent(getContext());
                    } catch (Exception e) {
                        Log.exception(e);
                    }
                }
            } catch (Exception e) {
                Log.exception(e);
            }


        }
    }

    /**
     * Sends a Branch INITIATE_PURCHASE event only when the summary and its object exist; services
     * must be non-null because services.size() runs outside any try. Example: 2 services with
     * total 1200 and other charges 0 gives "Number of Items: 2 Total Amount: 1200 PrimeTime
     * Charges: 0 ...".
     */
    public static void trackPurchaseInitiate(String orderId, List<Service> services, OrderSummaryApi orderSummaryTaxRePo) {
        if (orderSummaryTaxRePo != null && orderSummaryTaxRePo.getObject() != null) {
            int totalAmount = orderSummaryTaxRePo.getObject().getTotal();
            int numItems = services.size();
            int mPrimeTimeCharges = orderSummaryTaxRePo.getObject().getPrimetimecharge();
            int mDisposableCharges = orderSummaryTaxRePo.getObject().getDisposable();
            int mProductCost = orderSummaryTaxRePo.getObject().getProductcost();
            int mServiceCharge = orderSummaryTaxRePo.getObject().getServicecharge();
            int mTransportationCharge = orderSummaryTaxRePo.getObject().getTranspotationcharge();

            BranchEvent branchEvent = new BranchEvent(BRANCH_STANDARD_EVENT.INITIATE_PURCHASE);
            branchEvent.setCurrency(CurrencyType.INR)
                    .setTransactionID(orderId)
                    .setDescription("Number of Items: " + numItems + " Total Amount: " + totalAmount +
                            " PrimeTime Charges: " + mPrimeTimeCharges +
                            " Disposable Charges: " + mDisposableCharges +
                            " DataProduct Cost: " + mProductCost +
                            " Service Charge: " + mServiceCharge +
                            " Transportation Charge: " + mTransportationCharge)
                    .logEvent(getContext());
        }
    }

    /**
     * User id and mobile default to empty strings here, so a user who is not logged in produces a
     * description of "user id:  mobile: ".
     */
    public static void trackRegistrationCompleted() {
        String phoneNo = PreferenceHandler.readString(getContext(), "mobile", "");
        String userId = PreferenceHandler.readString(getContext(), "sellerId", "");

        Bundle fbParams = getFBParams();
        try {
            getFBLogger().logEvent("fb_mobile_complete_registration", fbParams);
        } catch (Exception e) {
            Log.exception(e);
        }

        try {
            BranchEvent branchEvent = new BranchEvent(BRANCH_STANDARD_EVENT.COMPLETE_REGISTRATION);
            branchEvent.setDescription("user id: " + userId + " mobile: " + phoneNo)
                    .logEvent(getContext());
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    public static void trackScreen(String label) {
        googleTracker.trackScreen(label);
    }

    /**
     * Flattens the bullet points into one string for the Branch VIEW_ITEM description, then logs a
     * "Screen View" for Service Details with the service id.
     */
    public static void trackServiceDetails(Objectdes objectdes) {

        try {
            String bulletPoints = "";
            // Points are joined with no separator. Example: one bullet titled "Steps" with points
            // "a" and "b" gives " Title Steps Points: ab"; a null bullet list ends in the outer
            // catch and nothing is sent.
            for (BulletPoint point : objectdes.getBulletPoints()) {
                String title = point.getTitle();
                bulletPoints += " Title " + title + " Points: ";
                for (String str : point.getPoints()) {
                    bulletPoints += str;
                }

            }

            BranchEvent branchEvent = new BranchEvent(BRANCH_STANDARD_EVENT.VIEW_ITEM);
            // The description object's own id is used as the Branch transaction id, while the
            // service id goes into the description text.
            branchEvent.setTransactionID(objectdes.getId())
                    .setDescription("service id: " + objectdes.getServiceId() + " description " + bulletPoints)
                    .logEvent(getContext());
            try {
                JSONObject properties = new JSONObject();
                properties.put("screen", "Service Details");
                properties.put("serviceId", objectdes.getServiceId());

                TrackerDorleLor.getInstance(getContext()).logEvent("Screen View", properties);
            } catch (JSONException e) {
                Log.exception(e);
            }
        } catch (Exception e) {
            Log.exception(e);
        }

    }

    /**
     * The amount is passed as text under "walletRedeemAmount"; a JSON failure is printed with
     * printStackTrace instead of going through Log.exception.
     */
    public static void trackWalletRedeem(String redeemAmount) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("action", "Redeem wallet");
            properties.put("screen", "Payment");
            properties.put("walletRedeemAmount", redeemAmount);
            TrackerDorleLor.getInstance(getContext()).logEvent("Clicked", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void onClick(Screen screen, String buttonText) {
    }

    /**
     * Builds the Branch notification-clicked event directly from a stored notification row, with
     * the same logged-in or logged-out user properties as trackAppActivated.
     */
    public static void logEventNotificationClicked(NotificationTable notificationTable) {
        try {
            Branch branch = Branch.getInstance();
            BranchEvent branchEvent = new BranchEvent("EVENT_NOTIFICATION_CLICKED");
            if (PreferenceHandler.readBoolean(getContext(), "isMobileDone", false)) {
                String name = PreferenceHandler.readString(getContext(), "sellerName", "");
                String userId = PreferenceHandler.readString(getContext(), "sellerId", "");
                String mobile = PreferenceHandler.readString(getContext(), "mobile", "");
                String address = PreferenceHandler.readString(getContext(), "location", "Does not exists");

                branch.setIdentity(mobile);

                branchEvent.addCustomDataProperty("IS_LOGGED_IN", "Yes");
                branchEvent.addCustomDataProperty("USER_ID", userId);
                branchEvent.addCustomDataProperty("MOBILE_NUMBER", mobile);
                branchEvent.addCustomDataProperty("NAME", name);
                branchEvent.addCustomDataProperty("ADDRESS", address);
            } else {
                branchEvent.addCustomDataProperty("IS_LOGGED_IN", "No");
                branchEvent.addCustomDataProperty("MOBILE_NUMBER", Utility.getMobileNo(getContext()));
            }

            // Each value is prefixed with "" so it becomes text; a null field is sent as "null"
            // instead of throwing.
            branchEvent.addCustomDataProperty("NOTIFICATION_ID", "" + notificationTable.getId());
            branchEvent.addCustomDataProperty("NOTIFICATION_TITLE", "" + notificationTable.getTitle());
            branchEvent.addCustomDataProperty("NOTIFICATION_MESSAGE", "" + notificationTable.getMessage());
            branchEvent.addCustomDataProperty("NOTIFICATION_TYPE", "" + notificationTable.getType());
            branchEvent.addCustomDataProperty("NOTIFICATION_IMAGE_URL", "" + notificationTable.getImageUrl());
            // The row has no description, so this property is always sent as an empty string.
            branchEvent.addCustomDataProperty("NOTIFICATION_DESCRIPTION", "");
            branchEvent.addCustomDataProperty("NOTIFICATION_CATEGORY_ID", "" + notificationTable.getCatId());
            branchEvent.addCustomDataProperty("NOTIFICATION_SUB_CATEGORY_ID", "" + notificationTable.getSubCatId());
            branchEvent.addCustomDataProperty("NOTIFICATION_SUB_HEADING", "" + notificationTable.getSubHeading());
            branchEvent.addCustomDataProperty("NOTIFICATION_SERVICE_ID", "" + notificationTable.getServiceId());
            branchEvent.addCustomDataProperty("NOTIFICATION_REFER_TO_FRIEND", "" + notificationTable.getIsReferToFriend());

            branchEvent.logEvent(getContext());
        } catch (Exception e) {
            Log.exception(e);
        }

    }

    public enum Event {
        SCREEN_VIEW,
        CLICK
    }

    /**
     * Screen names taken by onClick.
     */
    public enum Screen {
        SPLASH,
        LOGIN,
        REGISTRATION,
        OTP,
        HOME,
        PROFILE,
        ADDRESSES,
        ADD_ADDRESS,
        SEARCH_ADDRESS,
        SERVICES,
        SERVICE_DETAILS,
        CART,
        SLOTS,
        PAYMENT,
        THANK_YOU
    }
}
