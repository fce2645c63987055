/*
 * Shared listeners for purchase-history queries, one per product type. Each writes the response
 * code and the records' string form to the debug log.
 */
package app.billing;

import com.android.billingclient.api.PurchaseHistoryResponseListener;

/** Purchase-history answers for the two product types; nothing reads them, so they are logged. */
public final class HistoryListeners {
    /**
     * Concatenation prints a null record list as null, so no check is needed.
     */
    public static final PurchaseHistoryResponseListener IN_APP = (billingResult, records) ->
            timber.log.Timber.d("inapp purchase history: " + billingResult.getResponseCode() + " " + records);
    public static final PurchaseHistoryResponseListener SUBS = (billingResult, records) ->
            timber.log.Timber.d("subs purchase history: " + billingResult.getResponseCode() + " " + records);

    private HistoryListeners() {
    }
}
