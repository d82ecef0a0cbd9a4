/*
 * Order confirmation screen that shows server-driven banners, a share button for a stored referral
 * link and an optional Cash Karo scratch card tied to the order id from the ORDER_ID extra.
 * Replies for banners, banner clicks, the scratch amount and the Paytm number submission all come
 * back through onApiResult, which tells them apart by comparing the request URL, including query
 * strings built from the order id and the entered number. The scratch amount is cached in
 * mCashKaroAmount, so only touches made before it arrives trigger a request. Back and the got-it
 * button both clear the task and restart at HomeActivity.
 */
package dorlelor.app.com.yesmadamservices.views.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.analytics.Analytics;
import dorlelor.app.com.yesmadamservices.core.analytics.TrackerDorleLor;
import dorlelor.app.com.yesmadamservices.core.api.ApiRequestParams;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.core.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.module.home.HomeActivity;
import dorlelor.app.com.yesmadamservices.service.model.CashKaroSavePaytmNumberApi;
import dorlelor.app.com.yesmadamservices.service.model.ScratchAmountApi;
import dorlelor.app.com.yesmadamservices.service.model.ThankYouBannersApi;
import dorlelor.app.com.yesmadamservices.storage.App;
import dorlelor.app.com.yesmadamservices.views.adapter.ThankYouBannersAdapter;
import dorlelor.app.com.yesmadamservices.views.dialog.CashKaroScratchCardDialog;

public class ThankyouActivity extends BaseActivity implements View.OnClickListener, ThankYouBannersAdapter.Callback {

    /**
     * Intent extra key that callers use to pass the order id, which becomes the oid query value of
     * both Cash Karo requests.
     */
    public static final String ORDER_ID = "ORDER_ID";

    private String mOrderId;
    private String categoryName;

    private RecyclerView vBanners;
    private TextView buttonSearch;
    private ThankYouBannersAdapter bannersAdapter;
    private View vCashKaroScratchGift;
    private View vScratchHere;
    /**
     * Query string of the last Paytm-number request, kept so onApiResult can rebuild the exact URL
     * of its reply.
     */
    private String mSavePaytmNumberParams;
    /**
     * Scratch amount from the server; zero means it has not been fetched yet.
     */
    private int mCashKaroAmount;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, HomeActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so Back cannot
        // return to any screen stacked below this one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_thankyoupage);
        System.gc();

        // Without the extra mOrderId stays null, and string concatenation then puts oid=null into
        // the Cash Karo URLs.
        if (getIntent() != null) {
            mOrderId = getIntent().getStringExtra(ORDER_ID);
        }

        // Category of the selected tab, reported with the screen-view event below; empty when it
        // was never stored.
        categoryName = PreferenceHandler.readString(this, "selectedtab", "");

        buttonSearch = (TextView) findViewById(R.id.apply_coupon);
        initBanners();
        buttonSearch.setOnClickListener(view -> {
            // Shares the stored referral link as plain text through a chooser of ACTION_SEND apps;
            // when no link was stored, the default "0" is sent.
            String referralUrl = PreferenceHandler.readString(this, "REFERRAL_URL_WHATSAPP", "0");
            Intent whatsappIntent = new Intent(android.content.Intent.ACTION_SEND);
            whatsappIntent.setType("text/plain");

            whatsappIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "dorlelor");
            whatsappIntent.putExtra(android.content.Intent.EXTRA_TEXT, referralUrl);
            startActivity(Intent.createChooser(whatsappIntent, "Share via"));


        });
        TextView gotItButton = (TextView) findViewById(R.id.gotit_button);
        // Runs after setContentView because it looks up the Cash Karo views; when the feature is
        // off it hides the container and registers no listener.
        initCashKaro();
        gotItButton.setOnClickListener(view -> {

            Intent intent = new Intent(this, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();

        });


        //UX Tracking
        try {
            String screenName = "Thankyou Screen";
            Analytics.trackScreen(screenName);
            Analytics.trackEvent(screenName, "On Create", "Order Placed");
        } catch (Exception ex) {
            Log.exception(ex);
        }

        // The banner list stays hidden until onApiResult receives a non-empty list.
        getBanners();
        Analytics.trackEvent("Thankyou Screen", "SCREEN_VIEWED_WITH_CATEGORY", categoryName);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("screen", "Thankyou Screen");
            TrackerDorleLor.getInstance(this).logEvent("Screen View", jsonObject);
        } catch (JSONException e) {
            Log.exception(e);
        }


    }

    private void initBanners() {

        vBanners = (RecyclerView) findViewById(R.id.banners);
        bannersAdapter = new ThankYouBannersAdapter(this);
        vBanners.setAdapter(bannersAdapter);
        vBanners.setHasFixedSize(true);
        // Hidden from the start, so an empty or failed banner response shows nothing.
        vBanners.setVisibility(View.GONE);

    }

    private void initCashKaro() {
        View cashKaroContainer = findViewById(R.id.cash_karo_container);
        if (!App.getInstance().isCashKaroEnabled()) {
            cashKaroContainer.setVisibility(View.GONE);
            return;
        }
        vCashKaroScratchGift = findViewById(R.id.cash_karo_scratch_gift);
        vScratchHere = findViewById(R.id.scratch_here);
        // Returning false leaves the touch unconsumed, so the view's normal touch handling still
        // runs.
        vCashKaroScratchGift.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Utility.disableDoubleClick(v);
                Analytics.trackEvent("Thankyou Screen", "On Click", "Cash Karo Gift Card");
                // While the amount is not cached each touch requests it; once a positive amount is
                // stored, the card opens directly.
                if (mCashKaroAmount <= 0) {
                    fetchCashKaroAmount();
                } else {
                    showScratchCard(mCashKaroAmount);
                }
                return false;
            }
        });


    }

    private void getBanners() {
        callApiByGet("thank-you/banners", "", false);
    }


    @Override
    public void onApiResult(String response, String apiUrl) {
        if (getErrorHandler().handleErrorIfCan(apiUrl)) return;

        // URLs are matched exactly, so the saved query string must still hold the values of the
        // request being answered; a second submission overwrites it.
        if (apiUrl.equalsIgnoreCase("/cashkro/add-paytm-number" + mSavePaytmNumberParams)) {
            CashKaroSavePaytmNumberApi paytmNumberApi = new Gson().fromJson(response, CashKaroSavePaytmNumberApi.class);
            // Success shows the server message and opens CashKaroActivity with SCREEN 1; any other
            // status shows the message in a dialog, and a null parse does nothing.
            if (paytmNumberApi != null && paytmNumberApi.getStatus().equals("success")) {
                Dialogs.showToast(this, paytmNumberApi.getMessage());
                Analytics.trackEvent("Thankyou Screen", "On Click", "Cash Karo save paytm number");
                Intent intent = new Intent(this, CashKaroActivity.class);
                intent.putExtra("SCREEN", 1);
                startActivity(intent);
            } else if (paytmNumberApi != null) {
                Utility.getAppDialog(this, paytmNumberApi.getMessage()).show();
            }
        } else if (apiUrl.equalsIgnoreCase("thank-you/banner/click")) {
            // nothing to do for a banner click response
        } else if (apiUrl.equalsIgnoreCase("/cashkro/scratch-card-response?oid=" + mOrderId)) {
            try {
                ScratchAmountApi scratchCardApi = new Gson().fromJson(response, ScratchAmountApi.class);
                // The amount is cached before the card opens, so later touches skip the request.
                if (scratchCardApi != null && scratchCardApi.getStatus().equals("success")) {
                    Analytics.trackEvent("Thankyou Screen", "On Scratch", "Cash Karo Gift Card");
                    ScratchAmountApi.Details details = scratchCardApi.getDetails();
                    mCashKaroAmount = details.getWamount();
                    showScratchCard(mCashKaroAmount);
                } else if (scratchCardApi != null) {
                    Utility.getAppDialog(this, scratchCardApi.getMessage()).show();
                }
            } catch (Exception e) {
                Log.exception(e);
            }
        } else if (apiUrl.equalsIgnoreCase("thank-you/banners")) {
            try {
                ThankYouBannersApi bannersApi = new Gson().fromJson(response, ThankYouBannersApi.class);
                // A status other than success leaves the banner list's visibility unchanged.
                if (bannersApi != null && bannersApi.getStatus().equals("success")) {
                    List<ThankYouBannersApi.Banner> banners = bannersApi.getBanners();
                    if (banners != null && !banners.isEmpty()) {
                        vBanners.setVisibility(View.VISIBLE);
                        bannersAdapter.update(banners);
                    } else {
                        vBanners.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                Log.exception(e);
            }
        }

    }

    @Override
    public void onClickBanner(ThankYouBannersApi.Banner banner) {
        if (banner != null && !TextUtils.isEmpty(banner.getUrl())) {
            String url = banner.getUrl();
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Starts the view intent only when some activity can handle it, which avoids
            // ActivityNotFoundException.
            if (browserIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(browserIntent);
            }

            // The click is reported whatever the browser outcome, with the banner id in both the
            // body map and the query string; onApiResult ignores the reply.
            HashMap map = ApiRequestParams.getBasicReqParamsObjectMap(this);
            map.put("bid", banner.getId());
            String params = "?bid=" + banner.getId();
            callApiByPost("thank-you/banner/click" + params, map, false);
        }
    }

    private void onCashKaroSaveAndNext(String paytmNumber, String mPaytmNumber) {
        if (Utility.isValidMobileNumber(paytmNumber)) {
            // For number 9876543210 and order 42 the params become ?mnumber=9876543210&oid=42, so
            // the reply URL is /cashkro/add-paytm-number?mnumber=9876543210&oid=42.
            mSavePaytmNumberParams = "?mnumber=" + paytmNumber + "&oid=" + mOrderId;
            callApiByPost("/cashkro/add-paytm-number" + mSavePaytmNumberParams, new HashMap<>());
        } else {
            Dialogs.showToast(this, "Please enter valid mobile number");
        }
    }

    private void fetchCashKaroAmount() {
        callApiByPost("/cashkro/scratch-card-response?oid=" + mOrderId, new HashMap<>());
    }

    private void showScratchCard(int amount) {
        Utility.disableDoubleClick(vCashKaroScratchGift);
        // Both callbacks hide the gift and scratch-here views, so the card cannot be opened again
        // from this screen after scratching or submitting.
        CashKaroScratchCardDialog dialog = new CashKaroScratchCardDialog(this, amount, new CashKaroScratchCardDialog.Callback() {
            @Override
            public void onSavePaytmNumber(String paytmNumber, String mPaytmNumber) {
                vCashKaroScratchGift.setVisibility(View.GONE);
                vScratchHere.setVisibility(View.GONE);
                onCashKaroSaveAndNext(paytmNumber, mPaytmNumber);
            }

            @Override
            public void onScratch() {
                vCashKaroScratchGift.setVisibility(View.GONE);
                vScratchHere.setVisibility(View.GONE);
            }
        }).setOrderId(mOrderId);
        // Not cancelable, so Back and outside touches do not close it; it closes only through its
        // own actions.
        dialog.setCancelable(false);
        dialog.show();
    }
}
