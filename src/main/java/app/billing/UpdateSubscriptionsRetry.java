/*
 * Passes every subscription that holds a valid purchase state to
 * asyncSubscriptionPurchaseRetryWithIncrementalDelay, then calls a completion callback. create
 * makes a fresh instance with the same manager and callback, bound to the given coroutine scope
 * and continuation. invoke goes through create and then runs invokeSuspend with Unit. The body has
 * no suspension point of its own, so one invokeSuspend call runs the loop and the callback to the
 * end.
 */
package app.billing;

import com.android.billingclient.api.Purchase;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

/** Coroutine body: handles every subscription with a valid purchase state again, then runs the completion callback. */
@DebugMetadata(c = "com.zalmenix.android.spylock.billing.SubsSkuManager$asyncUpdateAllSubscriptionInfoRetryWithIncrementalDelay$2", f = "SubsSkuManager.kt", l = {}, m = "invokeSuspend")
public final class UpdateSubscriptionsRetry extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope coroutineScope;
    public final SubsSkuManager subsSkuManager;
    public final Function0 onComplete;

    @Override
    public final Continuation<Unit> create(final Object value, final Continuation<?> completion) {
        if (completion == null) {
            Intrinsics.checkNotNullParameter(null, "completion");
            throw null;
        }
        final UpdateSubscriptionsRetry updateSubscriptionsRetry = new UpdateSubscriptionsRetry
                (subsSkuManager, onComplete, completion);
        updateSubscriptionsRetry.coroutineScope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) updateSubscriptionsRetry;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        // A failed result passed to a resumed continuation is rethrown here, before any
        // subscription is touched.
        ResultKt.throwOnFailure(result);
        Map<SubscriptionSku, SubsSkuInfo> subsMap = subsSkuManager.getSubsSkuMap();
        for (Map.Entry<SubscriptionSku, SubsSkuInfo> map : subsMap.entrySet()) {
            SubsSkuInfo subscriptionInfo2 = map.getValue();
            if (subscriptionInfo2.hasValidPurchaseState()) {
                SubsSkuManager _manager = subsSkuManager;
                Purchase purchase = subscriptionInfo2.purchaseInfo;
                // A subscription whose state counts as valid must have its purchase stored. A null
                // purchase throws, which skips the remaining entries and onComplete.
                if (purchase == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                _manager.asyncSubscriptionPurchaseRetryWithIncrementalDelay(purchase, NoOpAction.INSTANCE);
            }
        }
        // Runs once after the loop and does not wait on the retry calls, each of which gets
        // NoOpAction as its action.
        onComplete.invoke();
        return Unit.INSTANCE;
    }

    public UpdateSubscriptionsRetry(final SubsSkuManager _manager, final Function0 action, final Continuation completion) {
        super(2, completion);
        subsSkuManager = _manager;
        onComplete = action;
    }

    @Override
    public final Object invoke(final Object value, final Object completion) {
        return ((UpdateSubscriptionsRetry) (Continuation) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
