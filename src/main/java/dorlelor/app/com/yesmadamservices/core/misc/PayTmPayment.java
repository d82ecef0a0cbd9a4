/*
 * Runs a Paytm payment in three chained steps, driven by server replies. The caller sets an amount
 * with of(), then calls begin(), which checks the amount and posts to the checksum-generate
 * endpoint with a timestamp order id. onApiResult routes each reply by its endpoint path. The
 * generate reply feeds validateChecksumHash, which stores the server's order id, amount, checksum
 * and callback URL and posts to the validate endpoint. The validate reply triggers
 * initPayTmTransaction, which hands those stored fields to the Paytm SDK; every SDK outcome is
 * forwarded to the one Callback saved by begin().
 */
package dorlelor.app.com.yesmadamservices.core.misc;

import android.content.Context;
import android.os.Bundle;

import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;

import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.api.Api;
import dorlelor.app.com.yesmadamservices.core.api.ApiRequestParams;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.storage.App;

public class PayTmPayment implements Api.Callback
{
    private final Context mContext;
    private final String mUserId;
    private final String mEmail;
    private final String mMobile;

    /**
     * Starts at 0 until of() sets it. validateChecksumHash overwrites it with the server's
     * TXN_AMOUNT, so later steps and the success callback use the server's amount.
     */
    private int mAmount;
    private String mOrderId;
    private String mCheckSumHash;
    private String mCallbackUrl;
    private Callback mCallback;

    /**
     * Reads the user id, email and mobile once, at construction. A preference changed afterwards
     * does not reach this instance.
     */
    public PayTmPayment(Context context)
    {
        mContext = context;
        mUserId = PreferenceHandler.readString(context, "sellerId", "");
        mEmail = PreferenceHandler.readString(context, "sellerEmail", "");
        mMobile = PreferenceHandler.readString(context, "mobile", "");
    }

    private void beginPayTmTransation(PaytmPGService service, HashMap<String, String> params)
    {
        PaytmOrder paytmOrder = new PaytmOrder(params);
        service.initialize(paytmOrder, null);
        service.startPaymentTransaction(mContext, true, true, new PaytmPaymentTransactionCallback() {
            @Override
            public void someUIErrorOccurred(String inErrorMessage)
            {
                mCallback.onPayTmError(inErrorMessage);
            }

            @Override
            public void onTransactionResponse(Bundle inResponse)
            {
                // Only a STATUS equal to TXN_SUCCESS, in any letter case, counts as success. Any
                // other status is reported as "Transaction Failed".
                if(inResponse.getString("STATUS").equalsIgnoreCase("TXN_SUCCESS"))
                {
                    String orderId = inResponse.getString("ORDERID");
                    String txnId = inResponse.getString("TXNID");
                    String txnDate = inResponse.getString("TXNDATE");
                    inResponse.getString("PAYMENTMODE");

                    // mAmount here holds the amount the server returned in the generate step, not
                    // necessarily the value passed to of().
                    mCallback.onPayTmSuccess(orderId, txnId, txnDate, mAmount);
                }
                else
                {
                    mCallback.onPayTmError("Transaction Failed");
                }
            }

            @Override
            public void networkNotAvailable()
            {
                mCallback.onPayTmError("Network Not Available");
            }

            @Override
            public void clientAuthenticationFailed(String inErrorMessage)
            {
                mCallback.onPayTmError(inErrorMessage);
            }

            @Override
            public void onErrorLoadingWebPage(int iniErrorCode, String inErrorMessage, String inFailingUrl)
            {
                mCallback.onPayTmError(inErrorMessage);
            }

            @Override
            public void onBackPressedCancelTransaction()
            {
                mCallback.onPayTmError("Transaction Cancelled !");
            }

            @Override
            public void onTransactionCancel(String inErrorMessage, Bundle inResponse)
            {
                mCallback.onPayTmError(inErrorMessage);
            }
        });
    }

    /**
     * Posts the first request of the chain. Its reply arrives in onApiResult under the generate
     * path.
     */
    private void generateChecksumHash()
    {
        HashMap<String, Object> params = ApiRequestParams.getBasicReqParamsObjectMap(mContext);
        params.put("userId", mUserId);
        params.put("email", mEmail);
        params.put("mobile", mMobile);
        // The order id is the current time in milliseconds as a decimal string, so two calls
        // within the same millisecond send the same id. The server's ORDER_ID reply replaces it in
        // validateChecksumHash.
        params.put("orderId", String.valueOf(Calendar.getInstance().getTimeInMillis()));
        params.put("finalAmount", mAmount);

        Core.getApi("/userapi/checksum/generate", this).post(params);
    }

    /**
     * Stores the server's transaction fields for initPayTmTransaction to read later. It then
     * echoes the whole reply back as paramMap in the validate request.
     */
    private void validateChecksumHash(JSONObject object)
    {
        mCallbackUrl = object.optString("CALLBACK_URL");
        mCheckSumHash = object.optString("CHECKSUMHASH");
        // If TXN_AMOUNT is absent or not a whole number, Integer.valueOf throws. onApiResult's
        // catch block then reports both an exception and an error.
        mAmount = Integer.valueOf(object.optString("TXN_AMOUNT"));
        mOrderId = object.optString("ORDER_ID");

        HashMap<String, Object> params = ApiRequestParams.getBasicReqParamsObjectMap(mContext);
        params.put("email", mEmail);
        params.put("mobile", mMobile);
        params.put("orderId", mOrderId);
        params.put("finalAmount", mAmount);
        params.put("userId", mUserId);
        params.put("paramMap", object);

        Core.getApi("/userapi/checksum/validate", this).post(params);
    }

    /**
     * Must be called before any server reply arrives, because every later step reports through
     * mCallback.
     */
    public void begin(Callback callback)
    {
        mCallback = callback;

        // Since mAmount defaults to 0, calling begin() without of() ends here with "Amount is 0"
        // and sends no request.
        if(mAmount == 0)
        {
            mCallback.onPayTmException(new Exception("Amount is 0", new Throwable("Amount for the transaction not specified")));
            return;
        }

        if(mAmount < 0)
        {
            mCallback.onPayTmException(new Exception("Amount is less than 0", new Throwable("Amount specified for the transaction is negative")));
            return;
        }

        generateChecksumHash();
    }

    /**
     * Paytm payment gateway Implementation
     */
    public void initPayTmTransaction()
    {
        // Every value except the fixed channel comes from fields set by validateChecksumHash.
        // Calling this method before that step sends nulls and a zero amount.
        HashMap<String, String> paramMap = new HashMap<String,String>();
        paramMap.put("ORDER_ID" , mOrderId );
        paramMap.put("CUST_ID" , mUserId);
        paramMap.put("CHANNEL_ID" , "WAP");
        paramMap.put("TXN_AMOUNT" , String.valueOf(mAmount));
        paramMap.put("CALLBACK_URL" , mCallbackUrl);
        paramMap.put("CHECKSUMHASH" , mCheckSumHash);
        paramMap.put("EMAIL" , mEmail);
        paramMap.put("MOBILE_NO" , mMobile);

        PaytmPGService service;
        // Staging is used only when the build is not production and the base URL also differs from
        // the production URL resource. If either condition fails, production is used.
        if(!Core.isProduction() && !App.getInstance().getBaseUrl().equals(mContext.getResources().getString(R.string.BASE_URL_PRODUCTION)))
        {
            service = PaytmPGService.getStagingService();
            paramMap.put("MID" , "YOUR_STAGING_MID");
            paramMap.put( "WEBSITE" , "APPSTAGING");
            paramMap.put("INDUSTRY_TYPE_ID" , "Retail");

            Log.debug("PAYTM: Using staging service!");
        }
        else
        {
            service = PaytmPGService.getProductionService();
            paramMap.put("MID" , "YOUR_PRODUCTION_MID");
            paramMap.put( "WEBSITE" , "NOTIONWAP");
            paramMap.put("INDUSTRY_TYPE_ID" , "Retail109");
            Log.debug("PAYTM: Using production service!");
        }

        beginPayTmTransation(service, paramMap);
    }

    /**
     * Returns this so the amount can be chained straight into begin(), as in
     * of(amount).begin(callback).
     */
    public PayTmPayment of(int amount)
    {
        mAmount = amount;
        return this;
    }

    @Override
    public void onApiResult(String url, String response, String method, Object tag)
    {
        try
        {
            JSONObject json = new JSONObject(response);
            String status = json.optString("status");
            String message = json.optString("message");

            // Any status other than "success" stops the chain and passes the server's message to
            // onPayTmError.
            if(!status.equalsIgnoreCase("success"))
            {
                mCallback.onPayTmError(message);
                return;
            }

            if(url.equalsIgnoreCase("/userapi/checksum/generate"))
            {
                // optString returns the text form of the field, so this parse works whether the
                // server sends a nested object or a JSON-encoded string.
                String object = json.optString("object");
                validateChecksumHash(new JSONObject(object));
            }
            else if(url.equalsIgnoreCase("/userapi/checksum/validate"))
            {
                initPayTmTransaction();
            }
        }
        catch (Exception e)
        {
            mCallback.onPayTmException(e);
            mCallback.onPayTmError("Back end service unavailable at the moment. Please try after some time.");
        }
    }

    /**
     * Callbacks from Payment Gateway Transactions
     */
    public static abstract class Callback
    {
        /**
         * Subclasses must handle both success and error. onPayTmException is optional and by
         * default only logs the exception.
         */
        public abstract void onPayTmSuccess(String orderId, String txnId, String txnDate, int amount);
        public abstract void onPayTmError(String error);
        public void onPayTmException(Exception e)
        {
            Log.exception(e);
        }
    }
}
