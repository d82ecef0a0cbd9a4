// Stand-in for the Branch SDK's CurrencyType.
package io.branch.referral.util;

/**
 * Only INR here, while the Branch SDK's enum lists many currencies.
 */
public enum CurrencyType {
    INR
}
