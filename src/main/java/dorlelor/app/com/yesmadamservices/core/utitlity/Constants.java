/*
 * Holds app-wide constants: string keys and labels, a few integer values, and a small set of
 * mutable static fields that serve as process-wide shared state. Every static final String and int
 * here is a compile-time constant. Its value is copied into each class that reads it, so changing
 * a value means rebuilding those classes too. The mutable fields are plain statics that other
 * classes set and read directly, so the last write wins.
 */
package dorlelor.app.com.yesmadamservices.core.utitlity;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

import dorlelor.app.com.yesmadamservices.service.model.Objectslot;

public class Constants {

    public static final String KEY_USER_ID = "user_id";
    public static final String SUCCESS = "success";
    public static final String MOBILE_NUM = "mobileNumberStr";
    public static final String PINCODE = "pincode";
    public static final String ADDRESS = "address";
    public static final String ADDRESS_ID = "addressId";
    public static final String LOCATION = "location";
    public static final String LATITUDE = "lat";
    public static final String LONGITUDE = "lng";
    public static final String CITY = "city";
    public static final String STATE = "state";
    public static final String IS_SERVICES = "isservice";
    /**
     * Keys are case-sensitive, so "serviceid" here and KEY_SERVICE_ID's "serviceId" are two
     * separate keys. The same holds for KEY_CATEGORY_ID, KEY_CAT_ID and CATEGORY_ID ("catId",
     * "catID", "CATID"), which never match one another.
     */
    public static final String SERVICES_ID = "serviceid";
    public static final String SELECTED_CATEGORY = "selectedtab";
    public static final String STANDARD_PRICE = "standardprice";
    public static final String TRANSPORT = "transportCharges";
    public static final String DATA = "DATA";
    public static final String SERVICES_TYPE = "servicetype";
    public static final String PRIMETIME = "primetme";
    public static final String SERVICE_DETAILS = "SERVICE_DETAILS";
    public static final String REFRERL = "REFERRAL_URL_WHATSAPP";
    public static final String REFRERL_ID = "reference_id";
    public static final String IS_SAVED_ADDRESS = "isSavedAddress";
    public static final String TEMP_LATITUDE = "item_lat";
    public static final String TEMP_LONGITUDE = "item_lng";
    public static final String POSTAL_CODE = "postalcode";
    public static final String STREET_COLONY = "STREET_COLONY";
    public static final String BUILDING_NAME = "BUILDING_NAME";
    public static final String LANDMARK = "landmark";
    public static final String SERVICES_RATING = "servicerating";
    public static final String LOC_CITY = "loc_city";
    public static final String LOC_STATE = "loc_state";
    public static final String ANNIVERSARY_DATE = "ANNIVERSARY_DATE";
    public static final String DOB = "DOB";
    public static final String IS_ANNIVERSARY_AND_DOB_SKIPPED = "IS_ANNIVERSARY_AND_DOB_SKIPPED";
    /**
     * The value does not match the constant's name, and code only ever sees the value. Renaming
     * the constant changes nothing at run time, but changing the string stops it matching anything
     * written under the old one.
     */
    public static final String IS_LANGUAGE_SELECTION_DONE = "LANGUAGE_SCREEN";
    public static final String IS_LOGIN_DONE = "isLoginDone";
    public static final String IS_SIGNUPVERIFY_DONE = "isSignUpDone";
    public static final String IS_MOBILEVERIFY_DONE = "isMobileDone";
    public static final String IS_EMAILVERIFY_DONE = "isEmailDone";
    public static final String LOGIN_REINITIATED = "LOGIN_REINITIATED";
    public static final String IS_UPDATE_APP = "IS_UPDATE_APP";
    public static final String SELECTED_LANGUAGE = "selectedLanguage";
    public static final String EMAIL_ID = "emailid";
    public static final String MOBILE_OTP = "mobileOTP";
    public static final String EMAIL_OTP = "emailOTP";
    public static final String SLOT_SID = "SLOT_SID";
    public static final String SLOT_HOUR = "SLOT_HOUR";
    public static final String IS_FROM_HOME = "IS_FROM_HOME";
    public static final String IS_REFRESH_HOME ="IS_REFRESH_HOME" ;
    public static final String ACTION_SELECT_ADDRESS_FROM_MAP = "ACTION_SELECT_ADDRESS_FROM_MAP";
    public static final String ACTION_UPDATE_ADDRESS = "ACTION_UPDATE_ADDRESS";
    public static final int CHARACTERS_INPUT_LIMIT = 252;
    public static final String KEY_REFER_TO_FRIEND = "isRefer";
    /**
     * These three values contain spaces and one has an ampersand, so they are readable labels
     * rather than identifier-style keys.
     */
    public static final String CASH_KARO_HOW_IT_WORKS = "Cash Karo How It Works";
    public static final String CASH_KARO_INVITE_AND_EARN = "Cash Karo Invite & Earn";
    public static final String CASH_KARO_REWARDS = "Cash Karo Rewards";
    public static final String INITIAL_SERVICE_TYPE = "INITIAL_SERVICE_TYPE";
    public static final int MOB_NUMBER_LENGTH = 10;
    /**
     * Mutable shared slot that starts as null and stays null until some caller assigns it, so any
     * reader has to handle the null case.
     */
    public static JSONArray jsonArray = null;

    public static final String KEY_STATUS = "KEY_STATUS";
    public static final String KEY_ID = "KEY_ID";
    public static final String ADD_ADDRESS = "AddAddress";
    public static final int CHANGE_PRODUCT = 1001;
    public static final String SHOW_SOURCE_SCREEN = "show_source_activity";

    public static final String CART_HOME = "CART_HOME";
    public static final String SCREEN_SLOTS = "Calendar Screen";
    public static final String SCREEN_TYPE ="SCREEN_TYPE";
    public static final String SCREEN_VOUCHER ="SCREEN_VOUCHER";
    public static final String SCREEN_VOUCHERS ="SCREEN_VOUCHERS";
    public static final String SCREEN_PAYMENT ="Payment Screen";
    public static final String CALENDAR ="CALENDER";
    public static final String SCREEN_THANK_YOU="Thankyou Screen";
    public static final String SCREEN_CART ="Order Cart Screen";
    /**
     * Same value as KEY_SCREEN, so the two constants name one key, and either one reads what the
     * other wrote.
     */
    public static final String SCREEN ="screen";
    public static final String SCREEN_CART_SELECTED_ITEM ="selecteditem";

    /**
     * Distinct from IS_SAVED_ADDRESS ("isSavedAddress") even though the names overlap; as keys the
     * two never match.
     */
    public static final String KEY_IS_SAVED_ADDRESS = "KEY_IS_SAVED_ADDRESS";
    public static final String KEY_PRODUCT = "productName";
    public static final String KEY_SERVICE_ID = "serviceId";
    public static final String KEY_SUB_HEADING = "subHeading";
    public static final String KEY_CATEGORY_ID = "catId";
    public static final String KEY_SUB_CATEGORY_ID = "subCatId";
    public static final String KEY_SCREEN = "screen";
    public static final String HIDE_KNOW_ABOUT_US = "HIDE_KNOW_ABOUT_US";
    public static final String KNOW_ABOUT_US = "know_about_us";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_MOBILE = "mobile";
    public static final String KEY_GENDER = "gender";
    public static final String KEY_CITY = "KEY_CITY";
    public static final String KEY_STATE = "KEY_STATE";
    public static final String KEY_POSTAL_CODE = "KEY_POSTAL_CODE";
    public static final String KEY_ADDRESS = "KEY_ADDRESS";
    public static final String KEY_LOCALITY = "KEY_LOCALITY";
    public static final String KEY_LANDMARK = "KEY_LANDMARK";
    public static final String TEMP_LANDMARK = "item_landmark";
    public static final String SERVICES_CODE = "servicecode";
    public static final String KEY_INSTALL_SOURCE = "install_source";
    public static final String KEY_RESCHEDULE_CODE = "KEY_RESCHEDULE_CODE";
    public static final String KEY_ORDER = "KEY_ORDER";
    public static final String KEY_ORDER_ID = "KEY_ORDER_ID";
    public static final String KEY_ORDER_STATUS_CODE = "KEY_ORDER_STATUS_CODE";
    public static final String KEY_CANCEL_APPOINTMENT = "KEY_CANCEL_APPOINTMENT";
    public static final String KEY_IS_VOUCHER ="isVoucher";

    /**
     * All four values begin with an underscore, and nothing in this class adds a prefix, so
     * callers get exactly these strings.
     */
    public static final String FB_EVENT_APP_LAUNCHED = "_mobile_app_launched";
    public static final String FB_EVENT_APPOINTMENT_CANCEL = "_appointment_cancel";
    public static final String FB_EVENT_FRANCHISE_FORM_SUBMISSION = "_franchise_form_submission";
    public static final String FB_EVENT_REFERRAL = "_referral";

    /**
     * Shared list with no initial value, so it is null until assigned. While this static field
     * holds it, the list and everything it references stay reachable for the life of the process,
     * unless it is reset to null.
     */
    public static List<Objectslot> objectslot;
    /**
     * Shared parameter map, also null until a caller creates it. Once assigned there is one map
     * for the whole process, so every caller that puts entries into it sees the others' entries.
     */
    public static HashMap<String, Object> orderRequestParams;
    /**
     * Boxed Boolean that starts as false, so it is non-null at first. A reader that unboxes it
     * must check for null if any writer may store null.
     */
    public static Boolean isSavedAddress=false;
    /**
     * Both start as empty strings rather than null, so readers can call string methods on them
     * before any assignment.
     */
    public static String address="", addressId="";
    public static final String KEY_IS_DEEP_LINKED = "KEY_IS_DEEP_LINKED";
    public static final String KEY_IS_NOTIFICATION = "KEY_IS_NOTIFICATION";
    public static final String KEY_NOTIFICATION_TYPE = "KEY_NOTIFICATION_TYPE";
    public static final String KEY_NOTIFICATION_TITLE = "KEY_NOTIFICATION_TITLE";
    public static final String KEY_NOTIFICATION_DESCRIPTION = "KEY_NOTIFICATION_DESCRIPTION";
    public static final String KEY_NOTIFICATION_MESSAGE = "KEY_NOTIFICATION_MESSAGE";
    public static final String KEY_NOTIFICATION_IMAGE_URL = "KEY_NOTIFICATION_IMAGE_URL";
    public static final String KEY_NOTIFICATION_ID = "KEY_NOTIFICATION_ID";


    public static final String KEY_SELLER_NAME = "sellerName";
    public static final String KEY_SELLER_ID = "sellerId";
    public static final String KEY_SELLER_EMAIL = "sellerEmail";

    public static final String KEY_IS_THIRD_PARTY = "isThirdParty";

    /**
     * Like SCREEN_SLOTS and SCREEN_PAYMENT, this value is a spaced, title-case label rather than
     * an upper-case or camel-case key.
     */
    public static final String SCREEN_DYNAMIC_TABS = "Dynamic Tab Screen";
    public static final String CATEGORY_ID = "CATID";
    public static final String CATEGORY_NAME = "CATEGORY_NAME";

    public static final String HUB_ID = "hub_id";
    public static final String KEY_SAVED_MOBILES = "KEY_SAVED_MOBILES";
    public static final String BEST_SERVICES = "Best Services";
    public static final String RECOMMENDED_SERVICE = "Recommended Service";
    public static final String KEY_CAT_ID = "catID";

    public static final String PLACE_ID = "PLACE_ID";
    public static final String SCREEN_VIEWED_WITH_CATEGORY = "SCREEN_VIEWED_WITH_CATEGORY";

}
