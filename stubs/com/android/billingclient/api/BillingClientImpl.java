/*
 * When the client is ready, the SKU details, acknowledgement and purchase history calls answer
 * their listener before returning, on the caller's thread. Only setup and the purchase flow answer
 * later, through the main looper. Play Billing answers all of these later. Neither the Play Store
 * nor a server is reached, so no listener's onBillingServiceDisconnected is ever called here.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Play Billing client (no Play Store here). Setup answers OK and the connection
 * never drops; SKU details come from the price table below; the user holds no purchase, and a
 * launched purchase flow ends USER_CANCELED. Only a test's own call to
 * {@link #setPurchasesForTest} gives the user purchases.
 */
public final class BillingClientImpl extends BillingClient {

    /** sku id -> {type, price text, price in micros, subscription period, free trial period}. */
    private static final Map<String, String[]> PRICES = new LinkedHashMap<>();

    static {
        price(SkuType.INAPP, "protect_app_level_1", "$1.99", "1990000");
        price(SkuType.INAPP, "protect_app_level_2", "$3.99", "3990000");
        price(SkuType.INAPP, "protect_app_unlimited", "$6.99", "6990000");
        price(SkuType.INAPP, "screen_lock", "$1.99", "1990000");
        price(SkuType.INAPP, "code_length", "$0.99", "990000");
        price(SkuType.INAPP, "intruder_selfie", "$0.99", "990000");
        price(SkuType.INAPP, "grace_period", "$0.99", "990000");
        price(SkuType.INAPP, "skins", "$0.99", "990000");
        price(SkuType.SUBS, "unlimited_monthly", "$1.49", "1490000", "P1M", "P1W");
        price(SkuType.SUBS, "unlimited_yearly", "$9.99", "9990000", "P1Y", "P1W");
    }

    /** The purchases the user holds, as their JSON. */
    private static final List<JSONObject> HELD = new ArrayList<>();

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;
    private boolean closed;

    BillingClientImpl(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    private static void price(String type, String sku, String price, String micros, String... periods) {
        PRICES.put(sku, new String[]{type, price, micros, periods.length > 0 ? periods[0] : "", periods.length > 1 ? periods[1] : ""});
    }

    /**
     * For tests only: the user now holds exactly these purchases (completed, not yet
     * acknowledged), one per sku id of the price table; no argument clears them.
     */
    public static synchronized void setPurchasesForTest(String... skus) {
        HELD.clear();
        for (String sku : skus) {
            if (!PRICES.containsKey(sku)) {
                throw new IllegalArgumentException("No such product: " + sku);
            }
            try {
                HELD.add(new JSONObject().put("productId", sku).put("purchaseToken", "token-" + sku)
                        .put("orderId", "order-" + sku).put("purchaseTime", System.currentTimeMillis())
                        .put("purchaseState", 0).put("acknowledged", false));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static BillingResult result(int code) {
        return new BillingResult(code, "");
    }

    private static synchronized List<Purchase> held(String skuType) {
        List<Purchase> purchases = new ArrayList<>();
        for (JSONObject json : HELD) {
            if (PRICES.get(json.optString("productId"))[0].equals(skuType)) {
                try {
                    purchases.add(new Purchase(json.toString(), ""));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return purchases;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void startConnection(final BillingClientStateListener listener) {
        if (closed) {
            mainHandler.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.SERVICE_DISCONNECTED)));
            return;
        }
        ready = true;
        mainHandler.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK)));
    }

    @Override
    public void endConnection() {
        ready = false;
        closed = true;
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED);
        }
        // No purchase screen is shown here, and the activity and params go unused; Play Billing
        // shows its purchase screen for the given SKU.
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null));
        return result(BillingResponseCode.OK);
    }

    @Override
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(result(BillingResponseCode.SERVICE_DISCONNECTED), null);
        }
        return new Purchase.PurchasesResult(result(BillingResponseCode.OK), held(skuType));
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!ready) {
            listener.onSkuDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), null);
            return;
        }
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            String[] price = PRICES.get(sku);
            if (price != null && price[0].equals(params.getSkuType())) {
                try {
                    // Title and description are the sku id, and the currency is always USD
                    // whatever the device locale; Play Billing gives the store listing's text and
                    // the user's own currency.
                    details.add(new SkuDetails(new JSONObject().put("productId", sku).put("type", price[0])
                            .put("title", sku).put("description", sku).put("price", price[1])
                            .put("price_amount_micros", Long.parseLong(price[2])).put("price_currency_code", "USD")
                            .put("subscriptionPeriod", price[3]).put("freeTrialPeriod", price[4]).toString()));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        listener.onSkuDetailsResponse(result(BillingResponseCode.OK), details);
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        if (!ready) {
            listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.SERVICE_DISCONNECTED));
            return;
        }
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        synchronized (BillingClientImpl.class) {
            for (JSONObject json : HELD) {
                if (json.optString("purchaseToken").equals(params.getPurchaseToken())) {
                    try {
                        json.put("acknowledged", true);
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                    code = BillingResponseCode.OK;
                }
            }
        }
        listener.onAcknowledgePurchaseResponse(result(code));
    }

    @Override
    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
        if (!ready) {
            listener.onPurchaseHistoryResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), null);
            return;
        }
        List<PurchaseHistoryRecord> records = new ArrayList<>();
        // History here is just the held purchases; Play Billing's history gives the latest
        // purchase per sku even when it has expired, been canceled or been consumed.
        for (Purchase purchase : held(skuType)) {
            try {
                records.add(new PurchaseHistoryRecord(purchase.getOriginalJson(), purchase.getSignature()));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        listener.onPurchaseHistoryResponse(result(BillingResponseCode.OK), Collections.unmodifiableList(records));
    }
}
