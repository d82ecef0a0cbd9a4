/*
 * Shows the price summary for the cart of one category and lets the user pick a payment mode,
 * apply a coupon, a referral code or wallet balance, and then place the order. onCreate binds the
 * views, selects cash on delivery, fills a provisional total from saved preferences, and then
 * requests the order summary and the referral status. Each API reply handled here arrives in
 * onApiResult, which branches on the method string and, unless it returns early, ends by
 * re-running manageSummaryVisiblities. The fields totalPrice, redeemAmount, couponCode,
 * couponDiscount, walletRedeemedFlag and the three payment-mode strings carry state between those
 * handlers and feed the order request. Paytm wallet and card payments go through PayTmPayment
 * before the order is posted, while cash and pay-later orders are posted directly.
 */
package dorlelor.app.com.yesmadamservices.module.service.payment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.github.jinatonic.confetti.CommonConfetti;
import com.github.jinatonic.confetti.ConfettiSource;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.analytics.Analytics;
import dorlelor.app.com.yesmadamservices.core.api.ApiRequestParams;
import dorlelor.app.com.yesmadamservices.core.api.VolleyResponse;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.misc.PayTmPayment;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.core.utitlity.Constants;
import dorlelor.app.com.yesmadamservices.core.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.module.service.Cart;
import dorlelor.app.com.yesmadamservices.service.model.ConvenienceInfoApiModel;
import dorlelor.app.com.yesmadamservices.service.model.OrderSummaryApi;
import dorlelor.app.com.yesmadamservices.service.model.Service;
import dorlelor.app.com.yesmadamservices.service.model.ServiceProduct;
import dorlelor.app.com.yesmadamservices.storage.User;
import dorlelor.app.com.yesmadamservices.views.activity.ThankyouActivity;
import dorlelor.app.com.yesmadamservices.views.dialog.AppInputDialog;
import dorlelor.app.com.yesmadamservices.views.dialog.ConvenienceInfoDialog;
import dorlelor.app.com.yesmadamservices.views.dialog.RateDialog;
import dorlelor.app.com.yesmadamservices.views.dialog.TaxDialog;

/**
 * The activity is both the click listener and the API callback, so onClick picks its branch by
 * comparing view identity and onApiResult picks its branch by comparing the method string.
 */
public class PaymentActivity extends BaseActivity implements VolleyResponse, View.OnClickListener {
    Context context;
    TextView vSubtotal, vSuggestion, vTransportCharges, vTotal, vCouponDiscount,
            vProductCost, textPaymentvalue, txt_label, txt_summary,
            vPrimeTimeCharges, vDisposableCharges,
            vRedeemWallet, vServiceCharge, vWalletbalance;
    /**
     * STANDARD_PRICE and TRANSPORT are read as strings in setDefaultValues. couponDiscount starts
     * as "0" because it is parsed as an integer in several places and compared with "0" to decide
     * whether the discount row is shown.
     */
    String STANDARD_PRICE = "", TRANSPORT = "", couponDiscount = "0", categoryId = "";
    /**
     * The payable amount in whole currency units. It is seeded from preferences and then
     * overwritten by the coupon, wallet, disposable and summary replies. createOrder hands this
     * value to PayTmPayment.
     */
    int totalPrice = 0;
    /**
     * Wallet amount deducted from the order, 0 when nothing is redeemed. It is set only from the
     * redeem-wallet reply and is subtracted from totalPrice in the coupon request.
     */
    int redeemAmount = 0;
    /**
     * Refers to the same map object as Constants.orderRequestParams, because assignment does not
     * copy it. Every put here or in submitPaytmOrder therefore changes that shared map.
     */
    HashMap<String, Object> params;
    /**
     * orderID takes a time-based value before a Paytm payment, the payment source id after a Paytm
     * success, and the server oid after create-order succeeds.
     */
    String orderID = "", disposable = "";
    String CALLBACK_URL = "", CHECKSUMHASH = "", TXN_AMOUNT = "", ORDER_ID = "";
    /**
     * Set only by the redeem-wallet reply. It decides whether the wallet balance reply keeps the
     * coupon input hidden, and it is sent as isWalletRedeem.
     */
    public boolean walletRedeemedFlag = false;
    private String couponCode = "";
    private String categoryName;
    private Snackbar mSnackBar;
    private OrderSummaryApi orderSummaryApi;
    /**
     * These three strings are always assigned together by setPaymentMode. The performClick on the
     * cash option in onCreate makes sure they are set before pay can read them.
     */
    private String paymentMode, paymentModeCode, paymentModeSource;
    private LinearLayout vSummaryRedeemWallet;
    private LinearLayout vSummaryServiceCharge, vSummaryProductCost, vSummaryPrimetimeCharges,
            vSummaryTransportationCharges, vSummaryCouponDiscount, vSummaryDisposablecharge, vSummaryTotal;
    private RelativeLayout vContainerContent;
    private CardView vContainerSummary;
    private TextView vPay;
    private View vWalletRedeemCard;
    private View vContainerCouponCodeInput, vContainerReferralCode, vContainerSuggestion;
    private TextView vCouponCode, vReferralCode;
    private TextView vConvenienceFee, vConvenienceInfo, vLabelConvenienceFee, vLabelPrimeTime;
    private View vConvenienceInfoIcon;
    private CheckBox vWalletRedeemCheckbox;
    private View vWalletBalanceContainer;
    private ImageView vWalletBalanceArrow;
    private LinearLayout vWalletRedeemCheckboxContainer;
    private View vRateCardInfo;
    private TextView vModeCod, vModeCreditDebitCard, vModePaytm, vModePaytmLater;
    private TextView vPaymentModeDescription;
    private CheckBox vCodCheckbox, vPaytmCheckbox, vCreditDebitCheckbox, vPaytmLaterCheckbox;
    private View vTotalInfo;
    /**
     * Created on the first tap of the total info view and then reused, with new summary data
     * passed in each time.
     */
    private TaxDialog billBreakdownDialog;
    /**
     * Read from the "sellerId" preference in onCreate and sent with a submitted referral code.
     */
    private String mUserId;

    /**
     * Turns the pay button off and greys it while a direct create-order request is in flight. The
     * failure paths of the create-order reply turn it back on.
     */
    private void enablePay(boolean on) {
        vPay.setEnabled(on);
        if (on) {
            vPay.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        } else {
            vPay.setBackgroundColor(getResources().getColor(R.color.grey_light));
        }
    }

    /**
     * Builds a raining-confetti effect inside the confettiView layout using the accent and primary
     * colours. Its horizontal speed, acceleration, target speed and vertical speed come from three
     * velocity dimension resources.
     */
    private CommonConfetti getCommonConfetti() {
        Resources r = getResources();
        int confettiSize = r.getDimensionPixelSize(R.dimen.default_confetti_size);
        // The source point is placed one confetti size above and left of the origin, so the pieces
        // start just outside the visible area.
        ConfettiSource confettiSource = new ConfettiSource(-confettiSize, -confettiSize);

        int[] colors = new int[]{getResources().getColor(R.color.colorAccent), getResources().getColor(R.color.colorPrimary)};

        CommonConfetti confetti = CommonConfetti.rainingConfetti((ViewGroup) findViewById(R.id.confettiView), confettiSource, colors);

        int v1 = r.getDimensionPixelOffset(R.dimen.default_velocity_slow);
        int v2 = r.getDimensionPixelOffset(R.dimen.default_velocity_normal);
        int v3 = r.getDimensionPixelOffset(R.dimen.default_velocity_fast);

        confetti.getConfettiManager()
                .setVelocityX(v3, v2)
                .setAccelerationX(-v2, v1)
                .setTargetVelocityX(0, v1 / 2)
                .setVelocityY(v2, v1);

        return confetti;
    }

    /**
     * Writes the current coupon, referral, payment-mode, charge, wallet, comment and slot values
     * into the shared params map and returns that same map. Both the summary request and the
     * direct create-order request use it. On any exception it logs the error and returns a new
     * empty map, so the request is then posted without these fields.
     */
    private HashMap<String, Object> getOrderParams() {
        try {
            // Falls back to the shared constant map when onCreate has not yet assigned params.
            if (params == null) {
                params = Constants.orderRequestParams;
            }
            params.put("i_accepted", "1");
            params.put("coupon_added", couponCode);
            // The referral code text is sent under the key "utf4".
            params.put("utf4", vReferralCode.getText().toString());

            params.put("payment_mode", paymentModeCode);
            params.put("transportCharges", TRANSPORT);
            params.put("couponDiscount", couponDiscount);
            params.put("disposable", disposable);

            params.put("payment_source", paymentMode);
            params.put("paymentMode", paymentModeSource);
            params.put("order_from", "Android App");
            params.put("isWalletRedeem", walletRedeemedFlag);
            params.put("walletRedeemAmount", redeemAmount);
            params.put("additionalComment", vSuggestion.getText().toString());
            // Left blank here. Only submitPaytmOrder writes a real transaction id.
            params.put("payment_source_txnid", "");
            String serviceTypeId = PreferenceHandler.readString(PaymentActivity.this, "serviceid", "");
            String initialServiceType = PreferenceHandler.readString(this, "INITIAL_SERVICE_TYPE", "");
            params.put("initialServiceType", serviceTypeId);
            // Before the first summary reply orderSummaryApi is null, so the NullPointerException
            // is caught and isConvenienceApplicable is not updated. The map then keeps whatever
            // value it already had.
            try {
                boolean isApplicable = orderSummaryApi.getObject().getConvenience().isApplicable();
                params.put("isConvenienceApplicable", isApplicable);
            } catch (NullPointerException npe) {
                Log.info(npe);
            }
            final String SERVICE_CODE = PreferenceHandler.readString(PaymentActivity.this, "servicecode", "0");
            final String SERVICE_TYPE = PreferenceHandler.readString(PaymentActivity.this, "servicetype", "0");
            String SERVICE_RATING = PreferenceHandler.readString(PaymentActivity.this, "servicerating", "0");

            String serviceId = PreferenceHandler.readString(PaymentActivity.this, "serviceid", "");
            final boolean primetme = PreferenceHandler.readBoolean(PaymentActivity.this, "primetme", false);
            final boolean isservice = PreferenceHandler.readBoolean(PaymentActivity.this, "isservice", false);
            // Slot provider id and slot hour default to -1 when no slot preference is saved.
            final int spid = PreferenceHandler.readInteger(PaymentActivity.this, "SLOT_SID", -1);
            int hour = PreferenceHandler.readInteger(PaymentActivity.this, "SLOT_HOUR", -1);
            params.put("serviceProviderRating", SERVICE_RATING);
            params.put("service_type_code", SERVICE_CODE);
            params.put("service_type_id", serviceId);
            params.put("slotStartHour", hour);
            params.put("spid", spid);
            return params;
        } catch (Exception e) {
            Log.exception(e);
        }
        return new HashMap<>();
    }

    /**
     * Sends a GET to userapi with the user id appended. The "userapi" branch of onApiResult then
     * shows the referral input only when the user has no referral code yet.
     */
    private void getReferCodeStatus() {
        final User user = User.getInstance();
        callApiByGet("userapi", "/" + user.getId(), false);
    }

    /**
     * Returns the cart services of the current category keyed by string. couponCode checks the
     * result for null before iterating.
     */
    private LinkedHashMap<String, Service> getStock() {
        return Cart.getServices(categoryId);
    }

    /**
     * Posts the current order params to /order/summary. The reply replaces orderSummaryApi, which
     * manageSummaryVisiblities and redeemWalletApi then read.
     */
    private void getSummary() {
        Utility.disableDoubleClick(vPay);
        callApiByPost("/order/summary", getOrderParams(), false);
    }

    /**
     * On success, applies the server's discount, takes the server's new price as totalPrice, hides
     * the coupon input and refreshes the summary. On failure, it resets the coupon state and shows
     * the server message only if a code was entered.
     */
    private void handleCouponCodeResult(String result) {
        if (result != null) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String status_code = jsonObject.optString("status_code");
                String status = jsonObject.optString("status");
                String message = jsonObject.optString("message");

                if (status.equalsIgnoreCase("success")) {
                    String stateDistrictObject = jsonObject.optString("object");
                    JSONObject objectcouponcode = new JSONObject(stateDistrictObject);
                    Toast.makeText(PaymentActivity.this, objectcouponcode.optString("message"), Toast.LENGTH_SHORT).show();
                    String nPrice = objectcouponcode.optString("nPrice");
                    couponDiscount = objectcouponcode.optString("discount");
                    vCouponDiscount.setText(" " + couponDiscount);
                    int nTPrice = 0;
                    int t = !TextUtils.isEmpty(TRANSPORT) ? Integer.parseInt(TRANSPORT) : 0;
                    if (!TextUtils.isEmpty(nPrice)) {
                        nTPrice = Integer.parseInt(nPrice);
                    }
                    // The existing total is shown first. It is replaced at the setTotalPrice call
                    // below once nPrice parses.
                    setTotalPrice(totalPrice);
                    textPaymentvalue.setText(getString(R.string.Rs_symbol) + " " + totalPrice);
                    showParticleEffect();
                    // The code is read from the text view, which the coupon dialog filled through
                    // setStrip just before it called couponCode().
                    couponCode = vCouponCode.getText().toString();
                    try {
                        // An empty or non-numeric nPrice throws NumberFormatException here. The
                        // exception is logged and the previous total stays in place.
                        setTotalPrice(totalPrice = Integer.valueOf(nPrice));
                    } catch (NumberFormatException e) {
                        Log.exception(e);
                    }
                    vContainerCouponCodeInput.setVisibility(View.GONE);
                    // A discount of "0" or "" hides the row. Something like "50" shows the row and
                    // unchecks the wallet box, which fires the checkbox listener only if the box
                    // was checked, sending redeemWalletApi(false).
                    if (couponDiscount.equals("0") || couponDiscount.equals("")) {
                        vSummaryCouponDiscount.setVisibility(View.GONE);
                    } else {
                        vSummaryCouponDiscount.setVisibility(View.VISIBLE);
                        vWalletRedeemCheckbox.setChecked(false);
                    }

                    Analytics.trackCouponRedeem(couponCode, couponDiscount);
                    getSummary();
                } else {
                    // A blank submission resets the coupon silently, and only a non-empty code
                    // produces the error dialog.
                    if (!TextUtils.isEmpty(vCouponCode.getText())) {
                        showAppDialog(message);
                    }
                    couponCode = "";
                    couponDiscount = "0";
                    setStrip(vCouponCode, "");
                }
            } catch (Exception err) {
                Log.exception(err);
                setStrip(vCouponCode, "");
            }
        }
    }

    /**
     * Applies the amounts the server computed for a wallet redemption or reversal, updates the
     * summary rows and total, then refreshes the order summary.
     */
    private void handleRedeemWalletResult(String result) {
        if (result != null) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String statuscode = jsonObject.optString("status_code");
                String status = jsonObject.optString("status");
                String message = jsonObject.optString("message");

                if (status.equalsIgnoreCase("success")) {
                    String object1 = jsonObject.optString("object");
                    JSONObject objectdata = new JSONObject(object1);

                    String amount = objectdata.optString("amount");
                    // This local shadows the couponDiscount field. The discount row shows the
                    // server value, while the field itself changes only when a sufficient
                    // redemption clears the coupon.
                    String couponDiscount = objectdata.optString("coupan_discount");
                    String transportCharge = objectdata.optString("transport_charge");
                    String total_amount = objectdata.optString("total_amount");
                    boolean is_wallet_redeem = objectdata.optBoolean("is_wallet_redeem");
                    String wallet_redeem_amount = objectdata.optString("wallet_redeem_amount");
                    boolean is_insufficient = objectdata.optBoolean("is_insufficient");

                    // A dialog is used once the pay button is bound, otherwise a toast.
                    if (vPay != null) {
                        showAppDialog(message);
                    } else {
                        Dialogs.showToast(PaymentActivity.this, message);
                    }

                    if (is_wallet_redeem) {
                        if (wallet_redeem_amount == null) {
                            vWalletRedeemCheckbox.setChecked(false);
                            walletRedeemedFlag = false;
                            redeemAmount = 0;
                        } else {
                            // A redemption sets the flag and stores the amount. Unless the server
                            // reports an insufficient balance, it also drops any applied coupon.
                            vWalletRedeemCheckbox.setChecked(true);
                            walletRedeemedFlag = true;
                            redeemAmount = Integer.parseInt(wallet_redeem_amount);
                            if (!is_insufficient) {
                                vCouponCode.setText("");
                                this.couponCode = "";
                                this.couponDiscount = "0";
                                showParticleEffect();
                            }
                        }
                        // While the wallet is redeemed, the wallet card stays visible and the
                        // coupon input is hidden.
                        vWalletRedeemCard.setVisibility(View.VISIBLE);
                        vContainerCouponCodeInput.setVisibility(View.GONE);
                    } else {
                        vWalletRedeemCheckbox.setChecked(false);
                        walletRedeemedFlag = false;
                        redeemAmount = 0;
                    }

                    vSubtotal.setText(getString(R.string.Rs_symbol) + " " + amount);
                    vCouponDiscount.setText(" " + couponDiscount);
                    vTransportCharges.setText(" " + transportCharge);
                    vRedeemWallet.setText(" " + redeemAmount);

                    textPaymentvalue.setText(getString(R.string.Rs_symbol) + " " + total_amount);
                    // The server's total becomes the payable amount. A non-numeric value is logged
                    // and the earlier total is kept.
                    try {
                        totalPrice = Integer.valueOf(total_amount);
                        setTotalPrice(totalPrice);
                    } catch (NumberFormatException e) {
                        Log.exception(e);
                    }

                    if (redeemAmount <= 0) {
                        vSummaryRedeemWallet.setVisibility(View.GONE);
                    } else {
                        vSummaryRedeemWallet.setVisibility(View.VISIBLE);
                    }
                    Analytics.trackWalletRedeem(wallet_redeem_amount);
                    // The summary reply calls getBalance, and the balance reply then sets the
                    // wallet card and coupon input visibility again.
                    getSummary();
                } else {
                    showAppDialog(message);
                }
            } catch (Exception e) {
                Log.exception(e);
            }
        }
    }

    /**
     * Shows or hides each optional row of the bill from the latest summary. Each row has its own
     * try block, so a missing field, or a null summary before the first reply, hides only that
     * row. The tax info and convenience blocks just log and leave their views as they were. The
     * wallet and coupon rows depend only on local fields.
     */
    @SuppressWarnings("deprecation")
    private void manageSummaryVisiblities() {
        try {

            double tt = Double.valueOf(orderSummaryApi.getObject().getTaxTotal());
            // The info icon that opens the tax breakdown appears only when the tax total is above
            // zero.
            if (tt <= 0) {
                vTotalInfo.setVisibility(View.GONE);
            } else {
                vTotalInfo.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {

            Log.exception(e);

        }
        try {
            if (orderSummaryApi.getObject().getServicecharge() > 0) {
                vSummaryServiceCharge.setVisibility(View.VISIBLE);
                vServiceCharge.setText(String.valueOf(orderSummaryApi.getObject().getServicecharge()));

            } else {
                vSummaryServiceCharge.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            vSummaryServiceCharge.setVisibility(View.GONE);
        }
        try {
            if (orderSummaryApi.getObject().getProductcost() > 0) {
                vSummaryProductCost.setVisibility(View.VISIBLE);
                vProductCost.setText(String.valueOf(orderSummaryApi.getObject().getProductcost()));
            } else {
                vSummaryProductCost.setVisibility(View.GONE);

            }
        } catch (Exception e) {
            vSummaryProductCost.setVisibility(View.GONE);

        }
        try {
            // Prime-time charge takes precedence over the premium charge. For example, prime 100
            // and premium 50 gives one row labelled "Prime Time Charges" showing 100, and the
            // premium amount is not shown.
            if (orderSummaryApi.getObject().getPrimetimecharge() > 0) {
                vSummaryPrimetimeCharges.setVisibility(View.VISIBLE);
                vLabelPrimeTime.setText("Prime Time Charges");
                vPrimeTimeCharges.setText(String.valueOf(orderSummaryApi.getObject().getPrimetimecharge()));

            } else if (orderSummaryApi.getObject().getPremiumcharges() > 0) {
                vSummaryPrimetimeCharges.setVisibility(View.VISIBLE);
                vLabelPrimeTime.setText("Premium Service Provider Charges");
                vPrimeTimeCharges.setText(String.valueOf(orderSummaryApi.getObject().getPremiumcharges()));

            } else {
                vSummaryPrimetimeCharges.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            vSummaryPrimetimeCharges.setVisibility(View.GONE);
        }
        try {
            if (orderSummaryApi.getObject().getTranspotationcharge() > 0) {
                vSummaryTransportationCharges.setVisibility(View.VISIBLE);
                vTransportCharges.setText(String.valueOf(orderSummaryApi.getObject().getTranspotationcharge()));
            } else {
                vSummaryTransportationCharges.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            vSummaryTransportationCharges.setVisibility(View.GONE);
        }
        if (redeemAmount <= 0) {
            vSummaryRedeemWallet.setVisibility(View.GONE);
        } else {
            vSummaryRedeemWallet.setVisibility(View.VISIBLE);
        }
        if (couponDiscount.equals("0") || couponDiscount.equals("")) {
            vSummaryCouponDiscount.setVisibility(View.GONE);
        } else {
            vSummaryCouponDiscount.setVisibility(View.VISIBLE);
        }

        try {
            if (orderSummaryApi.getObject().getDisposable() > 0) {
                vSummaryDisposablecharge.setVisibility(View.VISIBLE);
                vDisposableCharges.setText(String.valueOf(orderSummaryApi.getObject().getDisposable()));
            } else {
                vSummaryDisposablecharge.setVisibility(View.GONE);

            }
        } catch (Exception e) {
            vSummaryDisposablecharge.setVisibility(View.GONE);

        }
        try {
            // The fee is cut to an int for display, so 49.9 shows as "49".
            vConvenienceFee.setText(String.valueOf((int) orderSummaryApi.getObject().getConvenience().getFee()));
            if (orderSummaryApi.getObject().getConvenience().isApplicable()) {
                vConvenienceFee.setPaintFlags(vConvenienceFee.getPaintFlags() | Paint.LINEAR_TEXT_FLAG);
                String title = String.format(getString(R.string.convenience_fee_amp_taxes), "");
                vLabelConvenienceFee.setText(Html.fromHtml(title));
            } else {
                // When the fee does not apply it is struck through, and the label gets the
                // "(Limited Offer)" suffix.
                vConvenienceFee.setPaintFlags(vConvenienceFee.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                String title = String.format(getString(R.string.convenience_fee_amp_taxes), "(Limited Offer)");
                vLabelConvenienceFee.setText(Html.fromHtml(title));
            }
        } catch (Exception e) {
            Log.exception(e);
        }


        try {
            // A positive summary total replaces totalPrice. A zero or missing total hides the row
            // and keeps the previous totalPrice.
            if (orderSummaryApi.getObject().getTotal() > 0) {
                vSummaryTotal.setVisibility(View.VISIBLE);
                totalPrice = orderSummaryApi.getObject().getTotal();
                setTotalPrice(orderSummaryApi.getObject().getTotal());
            } else {
                vSummaryTotal.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            vSummaryTotal.setVisibility(View.GONE);
        }
    }

    /**
     * Logs the pay tap with the chosen mode and summary, then places the order. Any exception is
     * logged.
     */
    private void pay() {
        try {
            Analytics.trackOnClickPay(paymentMode, orderSummaryApi);
            createOrder();
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    /**
     * Makes the four checkboxes act as one exclusive choice and sets the code, source and mode
     * strings. Cash gives "1"/"0"/"cod", Paytm wallet gives "2"/"1"/"paytm", card gives
     * "0"/"1"/"paytm", and pay-later gives "3"/"0"/"paylater" and shows its description.
     */
    private void setPaymentMode(CheckBox main) {
        vPaymentModeDescription.setVisibility(View.GONE);
        vCodCheckbox.setChecked(false);
        vPaytmCheckbox.setChecked(false);
        vCreditDebitCheckbox.setChecked(false);
        vPaytmLaterCheckbox.setChecked(false);
        main.setChecked(true);
        if (main == vCodCheckbox) {
            paymentModeCode = "1";
            paymentModeSource = "0";
            paymentMode = "cod";
        } else if (main == vPaytmCheckbox) {
            paymentModeCode = "2";
            paymentModeSource = "1";
            paymentMode = "paytm";
        } else if (main == vCreditDebitCheckbox) {
            paymentModeCode = "0";
            paymentModeSource = "1";
            // Card and Paytm wallet share the mode "paytm", so both go through PayTmPayment.
            // submitPaytmOrder tells them apart by the code "0".
            paymentMode = "paytm";
        } else if (main == vPaytmLaterCheckbox) {
            vPaymentModeDescription.setVisibility(View.VISIBLE);
            paymentModeCode = "3";
            paymentModeSource = "0";
            paymentMode = "paylater";
        }
    }

    /**
     * Sets the text and the icons of one input strip. The left icon depends on which field it is,
     * and other views get no left icon. The right icon is an arrow when the value is empty and a
     * checkmark when it is filled.
     */
    private void setStrip(TextView view, String value) {
        view.setText(value);
        int resId = 0;
        if (view == vCouponCode) {
            resId = R.drawable.bg_coupon;
        } else if (view == vReferralCode) {
            resId = R.drawable.bg_users;
        } else if (view == vSuggestion) {
            resId = R.drawable.bg_comment;
        }
        if (TextUtils.isEmpty(value)) {
            view.setCompoundDrawablesWithIntrinsicBounds(resId, 0, R.drawable.ic_right_arrow_black, 0);
        } else {
            view.setCompoundDrawablesWithIntrinsicBounds(resId, 0, R.drawable.checkmark, 0);
        }
    }

    /**
     * Formats the amount as the currency symbol, the number and "/-". For 550 that is the symbol
     * followed by "550/-", and the pay button shows "PAY" before it.
     */
    private void setTotalPrice(int price) {
        String priceStr = getResources().getString(R.string.Rs_symbol) + price + "/-";
        vTotal.setText(priceStr);
        vPay.setText("PAY " + " " + priceStr);
    }

    private void showParticleEffect() {
        CommonConfetti confetti = getCommonConfetti();
        // Streams confetti for 3000 milliseconds.
        confetti.stream(3000);
    }

    /**
     * Builds one orderServiceRequests entry per cart service, or per unit when products were
     * chosen. It posts them with the coupon code, amounts, category and user to
     * /userapi/couponCode, and the reply goes to handleCouponCodeResult. Any exception is logged
     * and nothing is sent.
     */
    public void couponCode() {
        try {
            JSONArray orderRequests = new JSONArray();
            final Map map = getStock();
            if (map != null) {
                for (Map.Entry<String, Service> entry : getStock().entrySet()) {
                    Service value = entry.getValue();
                    List<ServiceProduct> sps = value.getServiceProducts();
                    if (sps != null && sps.size() > 0) {
                        // When product lists were chosen, each unit becomes its own entry with
                        // persons "1" and the product ids of the list at its index. For quantity 3
                        // with two lists, the third entry gets product_quantity "0" and an empty
                        // id array.
                        final List<List<ServiceProduct>> products = value.getSelectedProducts();
                        if (products != null && !products.isEmpty()) {
                            int q = value.getQuantity();
                            for (int i = 0; i < q; i++) {
                                JSONObject service = new JSONObject();
                                service.put("persons", "1");
                                service.put("service_id", value.getId());
                                try {
                                    List<ServiceProduct> products1 = products.get(i);
                                    service.put("product_quantity", "1");
                                    JSONArray json = new JSONArray();
                                    for (ServiceProduct product : products1) {
                                        json.put(product.getProductid());
                                    }
                                    service.put("productids", json);
                                } catch (IndexOutOfBoundsException ioe) {
                                    service.put("product_quantity", "0");
                                    service.put("productids", new JSONArray());
                                }
                                orderRequests.put(service);
                            }
                        } else {
                            // The service offers products but none were chosen, so one entry
                            // carries the whole quantity as persons and an empty product list.
                            final JSONObject service = new JSONObject();
                            final JSONArray productArray = new JSONArray();
                            service.put("persons", String.valueOf(value.getQuantity()));
                            service.put("product_quantity", value.getProductQuantity());
                            service.put("service_id", value.getId());
                            service.put("productids", productArray);
                            orderRequests.put(service);
                        }
                    } else {
                        // The service offers no products, so one entry carries the quantity as
                        // persons and the size of the selected-products list as product_quantity.
                        final JSONObject service = new JSONObject();
                        final JSONArray productArray = new JSONArray();
                        service.put("persons", String.valueOf(value.getQuantity()));
                        service.put("product_quantity", String.valueOf(value.getSelectedProducts().size()));
                        service.put("service_id", value.getId());
                        service.put("productids", productArray);
                        orderRequests.put(service);
                    }
                }
            }
            HashMap<String, Object> params = ApiRequestParams.getBasicReqParamsObjectMap(this);
            params.put("orderServiceRequests", orderRequests);
            params.put("couponCode", vCouponCode.getText().toString());
            params.put("couponAmount", couponDiscount);
            params.put("cat_id", categoryId);
            // The amount is the total after the wallet deduction. For example, a total of 800 with
            // 200 redeemed sends 600, while total_amount sends the stored standard price string.
            params.put("amount", totalPrice - redeemAmount);
            params.put("total_amount", STANDARD_PRICE);
            params.put("user_id", PreferenceHandler.readString(PaymentActivity.this, "sellerId", ""));
            callApiByPost("/userapi/couponCode", params);
        } catch (Exception e) {
            Log.exception(e);
        }

    }

    /**
     * For "paytm" (wallet or card), the payment is taken first and the order is submitted only
     * from the success callback. Every other mode disables the pay button and posts the order
     * params directly.
     */
    public void createOrder() {
        try {
            if (paymentMode.equalsIgnoreCase("paytm")) {
                // A time-based id is held while the payment runs and is replaced by the payment
                // source id on success.
                String orderIdentifier = String.valueOf(Calendar.getInstance().getTimeInMillis());
                orderID = orderIdentifier;
                new PayTmPayment(this)
                        .of(totalPrice)
                        .begin(new PayTmPayment.Callback() {

                            @Override
                            public void onPayTmError(String error) {
                                // A payment error shows a dialog and no order is posted.
                                Utility.getAppDialog(PaymentActivity.this, error).show();
                            }

                            @Override
                            public void onPayTmSuccess(String paymentSourceId, String txnId, String txnDate, int status) {
                                orderID = paymentSourceId;
                                submitPaytmOrder(paymentSourceId, txnId, txnDate);
                            }
                        });
            } else {
                enablePay(false);
                callApiByPost("/userapi/create-order", getOrderParams(), true);
            }
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    /**
     * Requests the wallet balance for the "sellerId" user. The reply sets the balance text and
     * decides which of the wallet card and coupon input are shown.
     */
    public void getBalance() {
        HashMap<String, String> params = ApiRequestParams.getBasicReqParams(this);
        String sellerId = PreferenceHandler.readString(context, "sellerId", "");
        params.put("userId", sellerId);
        callApiByPost("/userapi/user/wallet", params);
    }

    /**
     * Opens the rate card for the current category.
     */
    public void getRateCardData() {
        RateDialog dialog = new RateDialog(this, categoryId);
        dialog.show();
    }

    /**
     * Routes each reply by its method string after giving the error handler the first chance to
     * consume it. The strings must match those used in the calls, including the leading slash or
     * its absence.
     */
    @Override
    public void onApiResult(String result, String method) {
        if (getErrorHandler().handleErrorIfCan(method)) {
            return;
        }
        if (method.equals("order/convenience-fee-break-up")) {
            try {
                ConvenienceInfoApiModel model = new Gson().fromJson(result, ConvenienceInfoApiModel.class);
                if (model.getStatus().equals("success")) {

                    double finalPrice = model.getObject().getFinalAmount();
                    // This local shadows the totalPrice field, so the breakdown does not change
                    // the payable total.
                    double totalPrice = model.getObject().getAmount();
                    double taxableCharge = model.getObject().getTaxAmount();
                    double taxPercent = model.getObject().getTax();

                    ArrayList<ConvenienceInfoApiModel.Info> info = new ArrayList<>();

                    ConvenienceInfoApiModel.Info i = new ConvenienceInfoApiModel.Info();
                    i.setText("Amount");
                    i.setPrice(totalPrice);
                    info.add(i);

                    i = new ConvenienceInfoApiModel.Info();
                    // A tax rate of 18 is a double, so the row reads "Tax(18.0%)" next to its tax
                    // amount, under an "Amount" row. The final amount is passed to the dialog
                    // separately.
                    i.setText("Tax(" + taxPercent + "%)");
                    i.setPrice(taxableCharge);
                    info.add(i);

                    ConvenienceInfoDialog dialog = new ConvenienceInfoDialog(this, finalPrice, info);
                    dialog.show();
                } else {
                    Utility.getAppDialog(this, model.getMessage()).show();
                }
            } catch (Exception e) {
                Log.exception(e);
                Utility.getAppDialog(this, "Something went wrong !").show();
            }

        } else if (method.equalsIgnoreCase("userapi/check-and-update-refercode")) {
            if (result != null) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.optString("status");
                    String message = jsonObject.optString("message");
                    if (status.equalsIgnoreCase("success")) {
                        // getJSONObject throws when "object" is missing, and the catch below then
                        // clears the referral strip. A positive new balance checks the wallet box,
                        // which requests a redemption if it was unchecked.
                        JSONObject object = jsonObject.getJSONObject("object");
                        int newBalance = object.optInt("newBalance");
                        vWalletbalance.setText(String.valueOf(newBalance));
                        if (newBalance > 0) {
                            vWalletRedeemCheckbox.setChecked(true);
                        }
                    } else {
                        setStrip(vReferralCode, "");
                        Utility.getAppDialog(this, message).show();
                    }

                } catch (Exception e) {
                    Log.exception(e);
                    setStrip(vReferralCode, "");
                }
            }
        } else if (method.equalsIgnoreCase("userapi")) {
            if (result != null) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.optString("status");
                    String message = jsonObject.optString("message");
                    if (status.equalsIgnoreCase("success")) {
                        JSONObject object = jsonObject.getJSONObject("object");
                        // The referral input is offered only when the server says the user has no
                        // referral code yet.
                        boolean visible = !object.optBoolean("isReferCodeExist");
                        if (visible) {
                            vContainerReferralCode.setVisibility(View.VISIBLE);
                        } else {
                            vContainerReferralCode.setVisibility(View.GONE);
                        }

                    }

                } catch (Exception e) {
                    Log.exception(e);
                }
            }
        } else if (method.equalsIgnoreCase("/order/summary")) {
            try {
                // Parsing with JSONObject first means invalid JSON is caught as JSONException
                // before Gson runs, and the previous summary stays.
                JSONObject jsonObject = new JSONObject(result);
                orderSummaryApi = new Gson().fromJson(result, OrderSummaryApi.class);
                if (orderSummaryApi.getStatus().equals("success")) {
                    vContainerSummary.setVisibility(View.VISIBLE);
                    vContainerContent.setVisibility(View.VISIBLE);
                    // A successful summary reveals the content and starts the wallet balance
                    // request.
                    getBalance();
                    Analytics.trackPurchaseInitiate(orderID, Cart.getServicesAsList(categoryId), orderSummaryApi);
                } else {
                    Utility.getAppDialog(this, orderSummaryApi.getMessage()).show();
                    vContainerSummary.setVisibility(View.INVISIBLE);
                    vContainerContent.setVisibility(View.INVISIBLE);
                    // Returning here skips manageSummaryVisiblities for a failed summary.
                    return;
                }
            } catch (JSONException e) {
                Log.exception(e);
            }
        } else if (method.equalsIgnoreCase("/userapi/create-order")) {
            if (result != null) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String statuscode = jsonObject.optString("status_code");
                    String status = jsonObject.optString("status");
                    String message = jsonObject.optString("message");

                    if (status.equalsIgnoreCase("success")) {


                        try {
                            // A missing "object" makes the next line throw. The catch logs it and
                            // turns the pay button back on without leaving the screen.
                            JSONObject object1 = jsonObject.optJSONObject("object");
                            orderID = object1.optString("oid");
                            if (orderID == null) {
                                orderID = "";
                            }

                            LinkedHashMap map = getStock();
                            Analytics.trackPurchase(orderID, map, orderSummaryApi, couponCode, vCouponDiscount.getText().toString(), vReferralCode.getText().toString(), redeemAmount);

                            // Opens the thank-you screen with the order id and then empties the
                            // cart for this category. Category "15" also empties category "5".
                            Intent i = new Intent(PaymentActivity.this, ThankyouActivity.class);

                            i.putExtra("ORDER_ID", orderID);
                            startActivity(i);
                            Cart.clear(categoryId);
                            if (categoryId.equals("15")) {
                                Cart.clear("5");
                            }
                        } catch (Exception err) {
                            Log.exception(err);
                            enablePay(true);
                        }

                    } else {
                        showAppDialog(message);
                        enablePay(true);
                    }
                } catch (Exception e) {
                    Log.exception(e);
                    enablePay(true);
                }
            }
        } else if (method.equalsIgnoreCase("/userapi/couponCode")) {
            handleCouponCodeResult(result);
        } else if (method.equalsIgnoreCase("/userapi/redeem-wallet")) {
            handleRedeemWalletResult(result);
        } else if (method.equalsIgnoreCase("/userapi/user/wallet")) {
            if (result != null) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status_code = jsonObject.optString("status_code");
                    String status = jsonObject.optString("status");
                    String message = jsonObject.optString("message");

                    if (status.equalsIgnoreCase("success")) {
                        try {

                            String object1 = jsonObject.optString("object");
                            try {

                                // The balance must parse as an integer. Otherwise the error is
                                // logged and neither the balance text nor the visibility changes.
                                int balance = Integer.valueOf(object1);
                                vWalletbalance.setText(object1);

                                // Redeemed wallet shows the card and hides the coupon input. No
                                // coupon or a "0" discount shows both. An applied coupon hides the
                                // wallet card and keeps the coupon input.
                                if (walletRedeemedFlag) {
                                    vWalletRedeemCard.setVisibility(View.VISIBLE);
                                    vContainerCouponCodeInput.setVisibility(View.GONE);
                                } else if (TextUtils.isEmpty(couponCode) || couponDiscount.equals("0")) {
                                    vWalletRedeemCard.setVisibility(View.VISIBLE);
                                    vContainerCouponCodeInput.setVisibility(View.VISIBLE);
                                } else {
                                    vWalletRedeemCard.setVisibility(View.GONE);
                                    vContainerCouponCodeInput.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception err) {
                                Log.exception(err);
                            }
                        } catch (Exception e) {
                            Log.exception(e);
                        }
                    } else {
                        showAppDialog(message);
                    }
                } catch (Exception e) {
                    Log.exception(e);
                }
            }
        } else if (method.equalsIgnoreCase("/userapi/values")) {
            if (result != null) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String statuscode = jsonObject.optString("status_code");
                    String status = jsonObject.optString("status");
                    String message = jsonObject.optString("message");
                    if (status.equalsIgnoreCase("success")) {
                        try {
                            String object = jsonObject.optString("object");
                            JSONObject objectData = new JSONObject(object);
                            // The disposable charge is added to totalPrice on each such reply. A
                            // total of 500 with "30" becomes 530, and an empty value adds nothing.
                            disposable = objectData.optString("disposable");
                            if (disposable != null && disposable.length() > 0) {
                                int d = Integer.parseInt(disposable);
                                totalPrice += d;
                                setTotalPrice(totalPrice);
                                vDisposableCharges.setText(" " + d);
                            }

                        } catch (Exception e) {
                            Log.exception(e);
                        }
                    } else {
                        showAppDialog(message);
                    }
                } catch (Exception e) {
                    Log.exception(e);
                }
            }
        }

        manageSummaryVisiblities();
    }

    @Override
    public void onClick(View view1) {
        Utility.disableDoubleClick(view1);
        // Every click first collapses the wallet redeem options and shows the arrow. Tapping the
        // wallet row therefore always takes the opening branch below, and any other tap closes the
        // options.
        vWalletRedeemCheckboxContainer.setVisibility(View.GONE);
        vWalletBalanceArrow.setVisibility(View.VISIBLE);
        if (view1 == vWalletBalanceContainer) {
            if (vWalletRedeemCheckboxContainer.getVisibility() == View.GONE) {
                vWalletRedeemCheckboxContainer.setVisibility(View.VISIBLE);
                vWalletBalanceArrow.setVisibility(View.GONE);
            } else {
                vWalletRedeemCheckboxContainer.setVisibility(View.GONE);
                vWalletBalanceArrow.setVisibility(View.VISIBLE);
            }
        } else if (view1 == vRateCardInfo) {
            getRateCardData();
        } else if (view1 == vTotalInfo) {
            // The bill breakdown opens only once a summary has loaded.
            if (orderSummaryApi != null) {
                if (billBreakdownDialog == null) {
                    billBreakdownDialog = new TaxDialog(PaymentActivity.this);
                }
                billBreakdownDialog.setData(orderSummaryApi).show();
            }
        } else if (view1 == vConvenienceInfo) {
            String hubId = PreferenceHandler.readString(PaymentActivity.this
                    , "hub_id", "");
            // With category 15 and no saved hub this becomes "?cat_id=15&hub_id=".
            final String requestParam = "?cat_id=" + categoryId + "&hub_id=" + hubId;
            callApiByGet("order/convenience-fee-break-up", requestParam);
        } else if (view1 == vConvenienceInfoIcon) {
            ConvenienceInformationDialog dialog = new ConvenienceInformationDialog(getContext());
            dialog.show();
        } else if (view1 == vContainerSuggestion) {
            // The suggestion dialog is prefilled with the current text. Submitting only updates
            // the strip, and getOrderParams later sends that text as additionalComment.
            final AppInputDialog dialog = new AppInputDialog(view1.getContext(), new AppInputDialog.Callback() {

                @Override
                public void onSubmit(String text) {
                    setStrip(vSuggestion, text);
                }
            });
            dialog.setTitle("Suggestion").
                    setInputInstructions("Please add your instructions...").
                    setDescription("We will follow your instructions on the best effort basis");
            String s = vSuggestion.getText().toString();
            if (!TextUtils.isEmpty(s)) {
                dialog.setInputText(s);
            }
            dialog.show();
        } else if (view1 == vContainerCouponCodeInput) {
            // On submit the code is written to vCouponCode before couponCode() runs, because the
            // request reads the code from that view.
            final AppInputDialog dialog1 = new AppInputDialog(view1.getContext(), new AppInputDialog.Callback() {

                @Override
                public void onSubmit(String text) {
                    setStrip(vCouponCode, text);
                    Analytics.trackEvent("Payment Screen", "On Click", "coupon apply button");

                    couponCode();
                }
            });
            dialog1.setTitle("Coupon Code").
                    setInputInstructions("Please input the coupon code...").
                    setMaxLines(1);
            String s = vCouponCode.getText().toString();
            if (!TextUtils.isEmpty(s)) {
                dialog1.setInputText(s);
            }
            dialog1.show();
        } else if (view1 == vContainerReferralCode) {

            // The entered code is posted with the user id, and the check-and-update-refercode
            // branch handles the reply.
            final AppInputDialog dialog = new AppInputDialog(view1.getContext(), new AppInputDialog.Callback() {

                @Override
                public void onSubmit(String referralCode) {
                    setStrip(vReferralCode, referralCode);
                    HashMap<String, String> m = new HashMap<>();
                    m.put("referCode", referralCode);
                    m.put("userId", mUserId);
                    callApiByPost("userapi/check-and-update-refercode", m);
                }
            });
            dialog.setTitle("Referral Code").
                    setInputInstructions("Please input the referral code...").
                    setMaxLines(1);
            String s = vReferralCode.getText().toString();
            if (!TextUtils.isEmpty(s)) {
                dialog.setInputText(s);
            }
            dialog.show();
        } else if (view1 == vPay) {
            pay();
        } else if (view1 == vModeCod) {
            setPaymentMode(vCodCheckbox);

        } else if (view1 == vModeCreditDebitCard) {
            setPaymentMode(vCreditDebitCheckbox);

        } else if (view1 == vModePaytm) {
            setPaymentMode(vPaytmCheckbox);

        } else if (view1 == vModePaytmLater) {
            setPaymentMode(vPaytmLaterCheckbox);

        }
    }

    /**
     * Views are bound before performClick selects cash, and the request calls come last so their
     * replies find every view bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        setUpActionBar();
        context = this;
        categoryName = PreferenceHandler.readString(PaymentActivity.this, "selectedtab", "");
        mUserId = PreferenceHandler.readString(PaymentActivity.this, "sellerId", "");
        vContainerContent = (RelativeLayout) findViewById(R.id.content_payment);
        vSummaryServiceCharge = (LinearLayout) findViewById(R.id.summary_service_charge);
        vSummaryProductCost = (LinearLayout) findViewById(R.id.summary_product_cost);
        vSummaryPrimetimeCharges = (LinearLayout) findViewById(R.id.summary_primetime_charges);
        vSummaryTransportationCharges = (LinearLayout) findViewById(R.id.summary_transport_charges);
        vSummaryCouponDiscount = (LinearLayout) findViewById(R.id.summary_coupon_discount);
        vContainerCouponCodeInput = findViewById(R.id.container_coupon_code_input);
        vContainerSuggestion = findViewById(R.id.container_suggestion);
        vSummaryRedeemWallet = (LinearLayout) findViewById(R.id.summary_redeem_wallet);
        vWalletRedeemCard = findViewById(R.id.container_redeem_wallet);
        vSummaryDisposablecharge = (LinearLayout) findViewById(R.id.summary_disposable_charges);
        vSummaryTotal = (LinearLayout) findViewById(R.id.summary_total);
        vContainerSummary = (CardView) findViewById(R.id.container_summary);

        vContainerReferralCode = findViewById(R.id.container_referral_code);

        // Hidden until the server reports that the user has no referral code yet
        vContainerReferralCode.setVisibility(View.GONE);

        vReferralCode = (TextView) findViewById(R.id.referral_code);
        vConvenienceFee = (TextView) findViewById(R.id.convenience_fee);
        vConvenienceInfoIcon = findViewById(R.id.vConvenienceInfoIcon);
        vConvenienceInfo = (TextView) findViewById(R.id.convenience_info);
        String s = getString(R.string.info_underline);
        vConvenienceInfo.setText(Html.fromHtml(s));
        vModeCod = (TextView) findViewById(R.id.cod);
        vModeCreditDebitCard = (TextView) findViewById(R.id.debit_credit);
        vModePaytm = (TextView) findViewById(R.id.pay_tm);
        vModePaytmLater = (TextView) findViewById(R.id.pay_tm_later);
        vPaymentModeDescription = (TextView) findViewById(R.id.payment_mode_description);

        vTotalInfo = findViewById(R.id.total_info);

        vCodCheckbox = (CheckBox) findViewById(R.id.codCheckbox);
        vCodCheckbox.setOnClickListener(view -> setPaymentMode(vCodCheckbox));
        vPaytmCheckbox = (CheckBox) findViewById(R.id.paytmCheckbox);
        vPaytmCheckbox.setOnClickListener(view -> setPaymentMode(vPaytmCheckbox));
        vCreditDebitCheckbox = (CheckBox) findViewById(R.id.debitCreditCheckbox);
        vCreditDebitCheckbox.setOnClickListener(view -> setPaymentMode(vCreditDebitCheckbox));
        vPaytmLaterCheckbox = (CheckBox) findViewById(R.id.paytmLaterCheckbox);
        vPaytmLaterCheckbox.setOnClickListener(view -> setPaymentMode(vPaytmLaterCheckbox));

        vCouponCode = (TextView) findViewById(R.id.coupon);
        textPaymentvalue = (TextView) findViewById(R.id.editTextPaymentvalue);
        vSubtotal = (TextView) findViewById(R.id.textvalueSubtotal);
        vCouponDiscount = (TextView) findViewById(R.id.textvalueCouponDiscount);
        vTotal = (TextView) findViewById(R.id.vTotal);
        vTransportCharges = (TextView) findViewById(R.id.textvalueTransportCharges);
        vRedeemWallet = (TextView) findViewById(R.id.textvalueRedeemWallet);
        vDisposableCharges = (TextView) findViewById(R.id.textvalueDisposableCharges);
        vServiceCharge = (TextView) findViewById(R.id.textvalueServiceCharge);
        vProductCost = (TextView) findViewById(R.id.textvalueProductCost);
        txt_label = (TextView) findViewById(R.id.txt_label);
        vPrimeTimeCharges = (TextView) findViewById(R.id.textvaluePrimeTimeCharges);
        vWalletbalance = (TextView) findViewById(R.id.walletbalance);
        vSuggestion = (TextView) findViewById(R.id.suggestion);
        txt_summary = (TextView) findViewById(R.id.txt_summary);
        vLabelPrimeTime = (TextView) findViewById(R.id.textLabelPrimeTimeCharges);
        vWalletRedeemCheckbox = (CheckBox) findViewById(R.id.check_box);
        vWalletBalanceContainer = findViewById(R.id.wallet_balance_container);
        vWalletBalanceArrow = (ImageView) findViewById(R.id.wallet_balance_arrow);
        vWalletRedeemCheckboxContainer = (LinearLayout) findViewById(R.id.redeem_wallet_checkbox_container);
        vConvenienceInfo.setOnClickListener(this);
        vConvenienceInfoIcon.setOnClickListener(this);
        vContainerSuggestion.setOnClickListener(this);
        vContainerCouponCodeInput.setOnClickListener(this);
        vContainerReferralCode.setOnClickListener(this);
        vModeCod.setOnClickListener(this);
        vModeCreditDebitCard.setOnClickListener(this);
        vModePaytm.setOnClickListener(this);
        vModePaytmLater.setOnClickListener(this);
        vTotalInfo.setOnClickListener(this);
        vContainerSummary.setVisibility(View.GONE);
        vContainerContent.setVisibility(View.GONE);
        vWalletRedeemCard.setVisibility(View.GONE);
        vContainerCouponCodeInput.setVisibility(View.GONE);
        vPaymentModeDescription.setVisibility(View.GONE);
        vTotalInfo.setVisibility(View.GONE);
        // Runs the cash branch of onClick, so a payment mode is set before any tap on pay.
        vModeCod.performClick();
        try {
            params = Constants.orderRequestParams;
        } catch (Exception e) {
            Log.exception(e);
        }
        try {
            categoryId = getIntent().getStringExtra("catId");
        } catch (Exception e) {
            Log.exception(e);
        }
        vLabelConvenienceFee = (TextView) findViewById(R.id.label_convenience_fee);

        String title = String.format(getString(R.string.convenience_fee_amp_taxes), "");
        vLabelConvenienceFee.setText(Html.fromHtml(title));

        String SERVICE_TYPE = PreferenceHandler.readString(PaymentActivity.this, "servicetype", "0");
        String txt_lab = "";
        String txt_labs = "";

        // Service type "1" labels the charge and summary as premium, and any other value labels
        // them as standard.
        if (SERVICE_TYPE.equalsIgnoreCase("1")) {

            txt_labs = "(Premium Charge)";
            txt_lab = "(Premium Services)";
        } else {

            txt_labs = "(Standard Charge)";
            txt_lab = "(Standard Services)";
        }

        txt_label.setText(txt_labs);
        txt_summary.setText(txt_lab);
        setDefaultValues();

        vPay = (TextView) findViewById(R.id.pay);
        vPay.setOnClickListener(this);
        vRateCardInfo = findViewById(R.id.img_info);
        vRateCardInfo.setOnClickListener(this);
        vWalletBalanceContainer.setOnClickListener(this);
        // The listener sends the new checked state to the server. A setChecked call in the reply
        // handlers fires it again whenever the state actually changes.
        vWalletRedeemCheckbox.setOnCheckedChangeListener(
                (buttonView, isChecked) -> {
                    if (isChecked) {
                        redeemWalletApi(true);
                    } else {
                        redeemWalletApi(false);
                    }
                });
        // Run before any summary exists, so the summary-based rows start hidden. The summary and
        // referral requests follow.
        manageSummaryVisiblities();
        getSummary();
        getReferCodeStatus();
        Analytics.trackPaymentScreen(categoryName);
        Utility.disableDoubleClick(vPay);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            Analytics.trackScreen(getString(R.string.title_activity_payment));
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    /**
     * Asks the server to apply or reverse the wallet against the current amounts. It needs a
     * loaded summary: with none, or with a non-numeric couponDiscount, the exception is logged and
     * nothing is sent. amount sums premium, service, product and prime-time charges, for example 0
     * + 300 + 150 + 50 = 500.
     */
    public void redeemWalletApi(Boolean chkbox) {
        try {
            Analytics.trackEvent("Payment Screen", "On Click", "redeem selection");
            int premiumAmount = orderSummaryApi.getObject().getPremiumcharges();
            int serviceCharge = orderSummaryApi.getObject().getServicecharge();
            int productCost = orderSummaryApi.getObject().getProductcost();
            int primeTimeCharges = orderSummaryApi.getObject().getPrimetimecharge();
            HashMap<String, Object> params = new HashMap<>();
            // total_amount is the current total minus the coupon discount, so 800 with "100" sends
            // 700.
            params.put("total_amount", totalPrice - Integer.valueOf(couponDiscount));
            params.put("coupan_discount", couponDiscount);
            params.put("amount", premiumAmount + serviceCharge + productCost + primeTimeCharges);

            params.put("transport_charge", orderSummaryApi.getObject().getTranspotationcharge());
            params.put("isChecked", chkbox);
            String sellerId = PreferenceHandler.readString(PaymentActivity.this, "sellerId", "");
            params.put("user_id", sellerId);
            callApiByPost("/userapi/redeem-wallet", params);
        } catch (Exception e1) {
            Log.exception(e1);
        }
    }

    /**
     * Seeds a provisional bill from preferences before the summary arrives. The total is standard
     * price plus transport, so "500" and "50" give 550, and empty strings count as 0. The coupon
     * discount is displayed but not subtracted here.
     */
    public void setDefaultValues() {
        try {
            redeemAmount = 0;

            STANDARD_PRICE = PreferenceHandler.readString(PaymentActivity.this, "standardprice", "");
            TRANSPORT = PreferenceHandler.readString(PaymentActivity.this, "transportCharges", "0");

            vSubtotal.setText(getString(R.string.Rs_symbol) + " " + STANDARD_PRICE);
            vTransportCharges.setText(" " + TRANSPORT);
            int t = !TextUtils.isEmpty(TRANSPORT) ? Integer.parseInt(TRANSPORT) : 0;
            int n = !TextUtils.isEmpty(STANDARD_PRICE) ? Integer.parseInt(STANDARD_PRICE) : 0;
            int c = !TextUtils.isEmpty(couponDiscount) ? Integer.parseInt(couponDiscount) : 0;

            vCouponDiscount.setText(" " + c);
            vRedeemWallet.setText(" " + redeemAmount);
            totalPrice = n + t;
            setTotalPrice(totalPrice);
            textPaymentvalue.setText(getString(R.string.Rs_symbol) + " " + totalPrice);
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    /**
     * Writes the Paytm result and current order fields into the shared params map and posts
     * create-order. The reply is handled by the same create-order branch as the other modes. Keys
     * this method does not set, such as slot and referral values, keep what the last
     * getOrderParams call stored in the map.
     */
    public void submitPaytmOrder(final String paymentSourceId, final String txnId, final String txnDate) {
        try {

            // Card payments, code "0", source "1", are sent with payment_source "prepaid", while
            // Paytm wallet payments keep "paytm". The rename applies to this request only.
            String paymentSource = paymentMode;
            if (paymentModeCode.equals("0") && paymentModeSource.equals("1") && paymentMode.equals("paytm")) {
                paymentSource = "prepaid";

            }

            params.put("coupon_added", couponCode);
            params.put("payment_mode", paymentModeCode);
            params.put("transportCharges", TRANSPORT);
            params.put("couponDiscount", couponDiscount);
            params.put("disposable", disposable);
            params.put("payment_source", paymentSource);
            params.put("paymentMode", paymentModeSource);
            params.put("order_from", "Android App");
            params.put("isWalletRedeem", walletRedeemedFlag);
            params.put("walletRedeemAmount", redeemAmount);
            params.put("additionalComment", vSuggestion.getText().toString());
            params.put("payment_source_id", paymentSourceId);
            params.put("payment_source_txnid", txnId);
            params.put("payment_source_txndate", txnDate);
            callApiByPost("/userapi/create-order", params);
        } catch (Exception e3) {
            Log.exception(e3);
        }
    }

}
