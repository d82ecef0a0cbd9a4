// Stand-in for the Branch SDK's BranchEvent: an event handed to the Branch stand-in, which keeps
// it in memory; logEvent answers false when Branch was never set up, as the real SDK does.
package io.branch.referral.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;

public class BranchEvent {
    private final String mName;
    private final Map<String, String> mCustomData = new LinkedHashMap<>();
    private final List<BranchUniversalObject> mContentItems = new ArrayList<>();
    private CurrencyType mCurrency;
    private String mDescription;
    private String mTransactionId;
    private String mCoupon;

    public BranchEvent(BRANCH_STANDARD_EVENT event) {
        this(event.getName());
    }

    public BranchEvent(String eventName) {
        mName = eventName;
    }

    public BranchEvent setCurrency(CurrencyType currency) {
        mCurrency = currency;
        return this;
    }

    public BranchEvent setDescription(String description) {
        mDescription = description;
        return this;
    }

    public BranchEvent setTransactionID(String transactionId) {
        mTransactionId = transactionId;
        return this;
    }

    public BranchEvent setCoupon(String coupon) {
        mCoupon = coupon;
        return this;
    }

    public BranchEvent addCustomDataProperty(String propertyName, String propertyValue) {
        mCustomData.put(propertyName, propertyValue);
        return this;
    }

    public BranchEvent addContentItems(BranchUniversalObject... contentItems) {
        mContentItems.addAll(Arrays.asList(contentItems));
        return this;
    }

    public BranchEvent addContentItems(List<BranchUniversalObject> contentItems) {
        mContentItems.addAll(contentItems);
        return this;
    }

    public boolean logEvent(Context context) {
        Branch branch = Branch.getInstance();
        if (branch == null) {
            return false;
        }
        // The event object itself is kept, so setters called after logEvent change what
        // getLoggedEvents shows, whereas the Branch SDK builds its request when logEvent runs.
        branch.record(this);
        return true;
    }

    public String getEventName() {
        return mName;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getTransactionID() {
        return mTransactionId;
    }

    public Map<String, String> getCustomData() {
        return Collections.unmodifiableMap(mCustomData);
    }

    public List<BranchUniversalObject> getContentItems() {
        return Collections.unmodifiableList(mContentItems);
    }

    @Override
    public String toString() {
        return mName + " {currency=" + mCurrency + ", description=" + mDescription + ", transactionID=" + mTransactionId
                + ", coupon=" + mCoupon + ", customData=" + mCustomData + ", contentItems=" + mContentItems + "}";
    }
}
