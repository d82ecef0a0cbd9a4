// Stand-in for the Paytm payment gateway SDK's PaytmOrder: the order's request parameters
// (ORDER_ID, TXN_AMOUNT, CHECKSUMHASH, ...).
package com.paytm.pgsdk;

import java.util.HashMap;
import java.util.Map;

public class PaytmOrder {
    private final Map<String, String> mRequestParamMap;

    public PaytmOrder(Map<String, String> requestParamMap) {
        mRequestParamMap = new HashMap<>(requestParamMap);
    }

    public Map<String, String> getRequestParamMap() {
        return new HashMap<>(mRequestParamMap);
    }
}
