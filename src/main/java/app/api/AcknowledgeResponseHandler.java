package app.api;

import com.zalmenix.android.spylock.firebase.SubscriptionAcknowledge;

/** Receives the answer to acknowledgeSubscription. */
public abstract class AcknowledgeResponseHandler extends ResponseHandler<SubscriptionAcknowledge> {
}
