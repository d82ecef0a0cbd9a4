// Stand-in for the Branch SDK's ContentMetadata: product details attached to a content item.
package io.branch.referral.util;

/**
 * Product name, condition and schema set by chainable setters; toString prints all three.
 */
public class ContentMetadata {
    private String mProductName;
    private CONDITION mProductCondition;
    private BranchContentSchema mContentSchema;

    public ContentMetadata() {
    }

    public ContentMetadata setProductName(String productName) {
        mProductName = productName;
        return this;
    }

    public ContentMetadata setProductCondition(CONDITION productCondition) {
        mProductCondition = productCondition;
        return this;
    }

    public ContentMetadata setContentSchema(BranchContentSchema contentSchema) {
        mContentSchema = contentSchema;
        return this;
    }

    @Override
    public String toString() {
        return "{productName=" + mProductName + ", condition=" + mProductCondition + ", schema=" + mContentSchema + "}";
    }

    public enum CONDITION {
        EXCELLENT
    }
}
