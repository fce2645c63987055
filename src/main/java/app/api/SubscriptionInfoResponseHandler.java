package app.api;

import com.zalmenix.android.spylock.firebase.SubscriptionInfo;

/** Receives the answer to getSubscriptionInfo. */
public abstract class SubscriptionInfoResponseHandler extends ResponseHandler<SubscriptionInfo> {
}
