/*
 * States a purchase can be in, plus UNKNOWN.
 */
package app.billing;

public enum PurchaseState
{
    PENDING,

    RECEIVED,

    FREE_TRIAL,

    DEFERRED,

    UNKNOWN;

    PurchaseState() {
    }
}
