/*
 * Adds no behaviour; it only narrows the handler to AcknowledgeResponseHandler so that
 * acknowledgeSubscription gets a typed callback.
 */
package app.billing;

import app.api.AcknowledgeResponseHandler;
import app.api.ResponseCallback;
import com.zalmenix.android.spylock.firebase.SubscriptionAcknowledge;

/** The Retrofit callback of acknowledgeSubscription. */
public final class AcknowledgeCallback extends ResponseCallback<SubscriptionAcknowledge> {
    public AcknowledgeCallback(AcknowledgeResponseHandler handler) {
        super(handler);
    }
}
