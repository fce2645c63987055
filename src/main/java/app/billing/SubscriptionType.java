/*
 * Values that SubscriptionManager.getSubscriptionType returns: no subscription, monthly or yearly.
 */
package app.billing;

public enum SubscriptionType {
    NONE,
    MONTHLY,
    YEARLY;
}
