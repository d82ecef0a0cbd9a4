/*
 * Collects the relative paths of the server endpoints the app calls, the JSON key names used for
 * device, network and location details, a few other fixed values, and the base URL the paths are
 * joined to. getBaseUrl picks the production address from a string resource when Core reports
 * production, and otherwise whatever base URL App currently holds. The paths are not written in
 * one style: some start with a slash and some do not, so the final URL depends on how the base URL
 * ends and on how callers join the two. NO_CONNECTION is also the response code NetworkRequest
 * reports, without any server call, when no connection is available.
 */
package dorlelor.app.com.yesmadamservices.core.api;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.storage.App;

public class WebAPIConstants {

    /**
     * These tracking paths have no leading slash, unlike REGISTER and most userapi paths below.
     */
    public static final String LOG_EVENT = "track-event/save";
    public static final String GET_TOKEN = "track-event/token";
    /**
     * Most userapi paths, like this one, start with a slash.
     */
    public static final String REGISTER = "/userapi/register";

    public static final String FACEBOOK_LOGIN = "/userapi/facebook/login";

    public static final String GET_PRODUCTS_STATUS = "/product-image/all";
    public static final String UPDATE_ADDRESS = "/userapi/address/update";

    public static final String LOGIN = "/userapi/login";
    public static final String REDEEMWALLET = "/userapi/redeem-wallet";
    public static final String VERIFY_OTP = "/userapi/otp/verification";
    public static final String FORGOT_PASS_OTP_VERIFY = "/seller/forgot/password/otp/verify";
    /**
     * Lies under the seller prefix, not userapi, and has no leading slash.
     */
    public static final String CHANGE_EMAIL_MOBILE = "seller/update/credential";

    public static final String GET_ADDRESSES = "/userapi/address/all";

    /**
     * Ends with a slash, so text appended by a caller becomes the next path segment, e.g.
     * appending "12" gives "/userapi/is-address-exist/12".
     */
    public static final String ISADDRESSEXIST = "/userapi/is-address-exist/";
    public static final String SELECTEDVALIDATE_CHECK = "/service-validate/services-with-product";


    public static final String ADD_ADDRESS = "/userapi/address/add";



    public static final String SET_ADDRESS_AS_DEFAULT = "/userapi/address/default";

    public static final String FEEDBACK = "/userapi/feedback";
    public static final String BANNER_URL = "/userapi/banner/all";
    public static final String LOCTRACKER_URL = "/location-tracker";
    /**
     * These download paths share the /userapi/download/ prefix.
     */
    public static final String TERMSCONDITION_URL = "/userapi/download/team-and-conditions";
    public static final String PRIVACYPOLICY_URL = "/userapi/download/privacy-and-policy";
    public static final String DOWNLOAD_FRANCHISE_BROCHURE = "/userapi/download/franchise-voucher";
    public static final String FAQ_URL = "/userapi/download/faq";
    public static final String INSTALL_REPORTINGURL_SUFFIX = "/userapi/install-source";


    public static final String GET_CATEGORIES = "/userapi/categories";
    public static final String GET_SUB_CATEGORIES = "/userapi/subcategories";
    public static final String GET_SERVICES = "/userapi/products";

    /**
     * Shares the service-validate prefix with SELECTEDVALIDATE_CHECK and differs only in the last
     * segment.
     */
    public static final String VALIDATEAPI_URL = "/service-validate/only-services";


    public static final String GET_SERVICE_DETAILS = "/userapi/description";

    public static final String GET_SERVICE_TYPES = "/userapi/serviceType";
    /**
     * The calendar paths have no leading slash while the matching slot paths below do; each
     * reschedule variant extends its base path by one segment.
     */
    public static final String GET_CALENDAR_DATES = "v1/calendar";
    public static final String GET_CALENDAR_DATES_FOR_RESCHEDULE = "v1/calendar/for-reschedule-order";
    public static final String GET_SLOTS = "/v1/slots";
    public static final String GET_SLOTS_FOR_RESCHEDULE = "/v1/slots/for-reschedule-order";

    public static final String CREATEORDER = "/userapi/create-order";
    public static final String CHECK_ORDER = "/userapi/check-order";

    public static final String GET_APPOINTMENT = "/userapi/myappointments";
    public static final String GET_APPOINTMENT_DETAILS = "/userapi/myappointments/details";
    /**
     * Paths under the order prefix are written without a leading slash, except GET_ORDER_SUMMARY.
     */
    public static final String CANCEL_APPOINTMENT = "order/cancel";

    public static final String GET_REASONS_FOR_APPOINTMENT_CANCELLATION = "order/cancel-reasons";
    /**
     * Only the first best-services path starts with a slash.
     */
    public static final String GET_BEST_SERVICES = "/best-services/services";
    public static final String GET_BEST_SERVICES_SUBCATEGORIES = "best-services/subcategories";
    public static final String GET_BEST_SERVICES_CATEGORY = "best-services/categories";

    public static final String WALLET = "/userapi/user/wallet";

    public static final String COUPONCODE = "/userapi/couponCode";
    public static final String PRIMETIME = "/userapi/primetime";
    public static final String CITY = "/userapi/cities";
    public static final String STATE = "/userapi/states";
    public static final String PROFILE = "/userapi/update";

    public static final String GET_RECOMMENDED_SERVICES = "/home/recommended-services";

    public static final String GET_REWARDS = "rewards";

    public static final String GET_FOOTER_BANNERS = "footer/banners";
    public static final String GET_THANK_YOU_BANNERS = "thank-you/banners";
    public static final String GET_THANK_YOU_IMAGE = "order/thank-you-image";
    public static final String GET_TIE_UP_SLIDER = "corporate/banner-images";


    public static final String GET_LAST_ORDER_STATUS = "order/is-feedback-remaining";
    public static final String RESCHEDULE_STATUS_CHECK = "/userapi/order/check-reschedule-status";

    /**
     * SUBMIT_FILTER extends GET_FILTER_CATEGORIES by /data.
     */
    public static final String SUBMIT_FILTER = "/services/filter/data";
    public static final String GET_FILTER_CATEGORIES = "/services/filter";
    public static final String SUBMIT_THANK_YOU_BANNER_CLICK = "thank-you/banner/click";
    public static final String TRANSPORTATION_DIALOG_SUBMIT_NO = "/click-cancel-on-transpotation-dailog";

    public static final String UPLOAD_CALL_US_CLICK = "call-us-details";

    public static final String GET_PACKAGES = "/userapi/packages";
    public static final String FCM_API = "/userapi/fcm";
    public static final String LOCALE = "locale";

    public static final String SELLER_ADDRESS_DELETE = "/userapi/address/delete";
    public static final String CHECK_PRIME_TIME_FOR_RESCHEDULE = "prime-time/check-prime-time";
    /**
     * Has no leading slash, while RESCHEDULE_STATUS_CHECK and RESCHEDULE under the same
     * userapi/order prefix do.
     */
    public static final String CHECK_ORDER_FOR_RESCHEDULE = "userapi/order/check-order-for-reschedule";

    public static final String CHECK_CALL_US_VISIBILITY = "call-us";


    public static final String SEARCH_SERVICE = "services/search";

    public static final String GET_REPLACEMENT_PRODUCTS = "/product-sell-to-customer/product-replace";

    /**
     * The product-sell-to-customer paths all start with a slash and share one prefix.
     */
    public static final String GET_PRODUCTS_CATEGORIES = "/product-sell-to-customer/categories";
    public static final String GET_PRODUCTS = "/product-sell-to-customer/products";
    public static final String GET_PRODUCTS_SUB_CATEGORIES = "/product-sell-to-customer/sub-categories";
    public static final String GET_PRODUCTS_HISTORY = "/product-sell-to-customer/my-order";
    public static final String CANCEL_PRODUCTS_ORDER = "/product-sell-to-customer/cancel";

    public static final String CREATE_ORDER_PRODUCT = "/product-sell-to-customer/create-order";
    public static final String CASH_KARO_STATUS = "/cashkro/is-cashkroenabled";
    public static final String GET_CASH_KARO_INVITES = "/cashkro/invite-and-earn";
    public static final String GET_CASH_KARO_REWARDS_DATA = "/cashkro/rewards";
    public static final String GET_CASH_KARO_REWARD_AMOUNT_DETAILS = "/cashkro/reward-amount-details";
    public static final String GET_CASH_KARO_REWARD_DETAILS = "/cashkro/reward-details";
    public static final String FETCH_CASH_KARO_SCRATCH_AMOUNT = "/cashkro/scratch-card-response";
    public static final String ADD_CASH_KARO_PAYTM_NUMBER = "/cashkro/add-paytm-number";
    public static final String APPLY_REFERRAL_CODE = "userapi/check-and-update-refercode";
    public static final String SUBMIT_ANNIVERSARY_AND_DOB = "userapi/dob-and-anniversary";
    public static final String GET_PRODUCT_ORDER_SUMMARY = "/product-sell-to-customer/order-summary";
    public static final String RESCHEDULE = "/userapi/order/reschedule";


    /**
     * Holds only the prefix segment; anything further in the path has to be appended by the
     * caller.
     */
    public static final String GET_REFER_CODE_STATUS = "userapi";

    /**
     * VOUCHER_PAYMENT and GET_VOUCHERS hold the same path, so changing one leaves the other as it
     * was.
     */
    public static final String VOUCHER_PAYMENT = "gift-vouchers";

    public static final String GET_VOUCHERS = "gift-vouchers";

    public static final String CORPORATE_TIE_UP = "corporate";
    public static final String ELIGIBILITY_CONTROLLER = "eligible/address/validate";
    public static final String GET_NOTIFICATIONS = "notifications";

    public static final String GET_DISPOSABLE = "/userapi/values";

    public static final String RESEND_MOBILEOTP_API = "/userapi/resendOTP";


    public static final String SUBMIT_FRANCHISE = "franchise";

    public static final String GET_ORDER_SUMMARY = "/order/summary";

    public static final String CHECKSUM_GENERATE = "/userapi/checksum/generate";

    public static final String CHECKSUM_VALIDATE = "/userapi/checksum/validate";

    public static final String FIND_FIRST_CHILD_COLOR = "userapi/find-firstchild-color";

    /**
     * The three contest paths share one prefix and differ only in the last segment.
     */
    public static final String PARTICIPANT_API = "contest/participants";

    public static final String PROCEDURE_API = "contest/procedure";
    public static final String WINNER_API = "contest/winners";

    public static final String GET_REVIEWS = "customer-reviews";
    public static final String GET_CONVENIENCE_INFO = "order/convenience-fee-break-up";
    public static final String SOURCE_APP_LIST = "user-sources";

    //Order tracker
    public static final String GET_ORDER_TRACKS = "order-tracker";
    public static final String SHARE_LOCATION_WITH_BEAUTICIAN = "order/share-current-loaction-for-order";

    //deep link constants
    public static final String DEEP_LINK_SERVICE = "/service";

    public static final String GET_BLOG = "";

    /**
     * Read on every call rather than cached, so outside production the result follows whatever
     * base URL App holds at that moment; production reads the string resource through Core's
     * application context.
     */
    public static String getBaseUrl() {
        if (Core.isProduction()) {
            return Core.getAppContext().getResources().getString(R.string.BASE_URL_PRODUCTION);
        } else {
            return App.getInstance().getBaseUrl();
        }
    }


    /**
     * Used by NetworkRequest as the response code when no connection is found; it is a local code,
     * not a status returned by the server.
     */
    public static final String NO_CONNECTION = "404";
    public static final String DISTRICT = "/seller/location/districts";
    /**
     * From here down to LONGITUDE the values are JSON field names for device, network and location
     * details, not endpoint paths.
     */
    public static final String DEVICE_MODEL = "handsetModel";
    public static final String DEVICE_OS = "deviceOS";
    public static final String DEVICE_MANUFACTURER = "deviceManufacturer";
    public static final String DEVICE_ID = "deviceId";


    public static final String MOBILE_APP_VERSION = "appVersion";
    public static final String MOBILEAPP = "isMobileApp";
    public static final String USERAGENT = "userAgent";
    public static final String MNC = "mnc";
    public static final String MCC = "mcc";
    public static final String LAC = "lac";
    public static final String CELL_ID = "cellId";
    public static final String IP = "ip";
    public static final String IMEI = "imei";
    /**
     * Holds the same key as DEVICE_OS, so both constants produce the field "deviceOS".
     */
    public static final String MOBILE_OS = "deviceOS";
    public static final String TIMEZONE = "timeZone";
    public static final String SELLER_ID = "sellerId";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";

    public static final String NEW_ORDER = "1";
    public static final String IN_SHIP = "2";
}
