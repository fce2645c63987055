/*
 * Gives getSubscriptionInfo a typed Retrofit callback by binding its handler to ResponseCallback.
 */
package app.api;

import com.zalmenix.android.spylock.firebase.SubscriptionInfo;

/** The Retrofit callback of getSubscriptionInfo. */
public final class SubscriptionInfoCallback extends ResponseCallback<SubscriptionInfo> {
    public SubscriptionInfoCallback(SubscriptionInfoResponseHandler handler) {
        super(handler);
    }
}
