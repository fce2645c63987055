/*
 * Coroutine body that fills in each stored app's total foreground time. It asks UsageStatsManager
 * for usage aggregated per package from time 0 up to now, then walks every app in the view model's
 * database, copies the matching total (or 0 when there is none) into the item, and writes each
 * item back with its own update call. create binds a fresh instance to the coroutine scope, and
 * invoke runs create and then invokeSuspend, so each run has its own state.
 */
package app.home.coroutines;

import android.app.usage.UsageStats;
import android.content.Context;

import app.database.AppItem;

import android.app.usage.UsageStatsManager;

import java.util.Map;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.zalmenix.android.spylock.ui.home.HomeViewModel$computeAppsTotalTimeForeground$2", f = "HomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class ComputeAppsTotalTimeForeground extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

  public kotlinx.coroutines.CoroutineScope scope;

  public final HomeViewModel viewModel;

  @Override
  public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
    if(continuation == null) {
      // A null continuation throws before any instance is created.
      Intrinsics.checkNotNullParameter(null, "completion");
      throw null;
    }
    ComputeAppsTotalTimeForeground lambda = new ComputeAppsTotalTimeForeground(this.viewModel, continuation);
    lambda.scope = (kotlinx.coroutines.CoroutineScope) obj;
    return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) lambda;
  }

  @Override
  public final Object invoke(Object p2, Object completion) {
    return ((ComputeAppsTotalTimeForeground) (Object) create(p2, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    long timeInForeground;
    Object coroutineState = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
    // Rethrows if the coroutine was resumed with a failure, before any stats are read.
    ResultKt.throwOnFailure(obj);
    Context context = viewModel.context;
    Intrinsics.checkNotNullExpressionValue(context, "context");
    // The map is keyed by package name. Begin time 0 takes in every interval the system still
    // holds, up to the current wall-clock time.
    Map stats = ((UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE)).queryAndAggregateUsageStats(0, System.currentTimeMillis());
    // Store each app's total foreground time, 0 when no usage stats exist for it.
    for(AppItem appItem : viewModel.database.getAllApps()) {
      UsageStats usageStats = (UsageStats) stats.get(appItem.packageName);
      if(usageStats != null) {
        timeInForeground = usageStats.getTotalTimeInForeground();
      } else {
        timeInForeground = 0L;
      }
      appItem.usageTimeInForeground = timeInForeground;
      // Every app is written back, even when its value is unchanged: one database update per app.
      viewModel.database.update(appItem);
    }
    return Unit.INSTANCE;
  }

  public ComputeAppsTotalTimeForeground(HomeViewModel homeViewModel, kotlin.coroutines.Continuation continuation) {
    // Arity 2 matches Function2, which takes the scope and the continuation.
    super(2, continuation);
    this.viewModel = homeViewModel;
  }
}
