// Stand-in for the Branch SDK's BranchContentSchema.
package io.branch.referral.util;

public enum BranchContentSchema {
    COMMERCE_PRODUCT
}
