/*
 * Kinds of billing product: in-app item, subscription, or unknown.
 */
package app.billing;

public enum ProductType
{
    UNKNOWN,

    IN_APP,

    SUBS;

    ProductType() {
    }
}
