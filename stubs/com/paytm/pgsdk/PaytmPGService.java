// Stand-in for the Paytm payment gateway SDK's PaytmPGService. There is no payment gateway here:
// a transaction answers unpaid (STATUS TXN_FAILURE) unless a test has called
// setNextTransactionPaid(true), which makes the next transaction only answer TXN_SUCCESS. The
// answer comes to the callback on the main thread, as after the real checkout screen.
package com.paytm.pgsdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class PaytmPGService {
    private static PaytmPGService sStaging;
    private static PaytmPGService sProduction;
    private static boolean sNextPaid;
    private static int sTransactions;

    private final boolean mStaging;
    private PaytmOrder mOrder;

    private PaytmPGService(boolean staging) {
        mStaging = staging;
    }

    public static synchronized PaytmPGService getStagingService() {
        if (sStaging == null) {
            sStaging = new PaytmPGService(true);
        }
        return sStaging;
    }

    public static synchronized PaytmPGService getProductionService() {
        if (sProduction == null) {
            sProduction = new PaytmPGService(false);
        }
        return sProduction;
    }

    /** Test hook: whether the next transaction (that one only) is paid. */
    public static synchronized void setNextTransactionPaid(boolean paid) {
        sNextPaid = paid;
    }

    /**
     * The certificate is neither kept nor checked, so only the order affects a later transaction.
     */
    public synchronized void initialize(PaytmOrder order, PaytmClientCertificate certificate) {
        mOrder = order;
    }

    public synchronized void startPaymentTransaction(Context context, boolean hideHeader,
                                                     boolean sendAllChecksumResponseParamsToPG,
                                                     final PaytmPaymentTransactionCallback callback) {
        // The context and both flags are ignored and no checkout screen opens, so the answer
        // depends only on the paid flag and the order.
        final PaytmOrder order = mOrder;
        final boolean paid;
        final int serial;
        synchronized (PaytmPGService.class) {
            paid = sNextPaid;
            sNextPaid = false;
            serial = ++sTransactions;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Only someUIErrorOccurred and onTransactionResponse are ever called here, so the
                // network, authentication, page-error and cancel callbacks never run.
                if (order == null) {
                    callback.someUIErrorOccurred("Order not initialized");
                    return;
                }
                callback.onTransactionResponse(response(order.getRequestParamMap(), paid, serial));
            }
        });
    }

    private Bundle response(Map<String, String> params, boolean paid, int serial) {
        Bundle response = new Bundle();
        response.putString("MID", params.get("MID"));
        response.putString("ORDERID", params.get("ORDER_ID"));
        response.putString("TXNAMOUNT", params.get("TXN_AMOUNT"));
        response.putString("CURRENCY", "INR");
        // No CHECKSUMHASH or BANKTXNID is put in the answer, unlike a real gateway response.
        response.putString("TXNDATE", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.US).format(new Date()));
        response.putString("GATEWAYNAME", mStaging ? "STAGING" : "PRODUCTION");
        if (paid) {
            response.putString("STATUS", "TXN_SUCCESS");
            response.putString("RESPCODE", "01");
            response.putString("RESPMSG", "Txn Success");
            response.putString("TXNID", "STANDIN" + System.currentTimeMillis() + serial);
            response.putString("PAYMENTMODE", "PPI");
        } else {
            response.putString("STATUS", "TXN_FAILURE");
            response.putString("RESPCODE", "141");
            response.putString("RESPMSG", "Payment not made: no payment gateway on this machine");
            response.putString("TXNID", "");
            response.putString("PAYMENTMODE", "");
        }
        return response;
    }
}
