package app.home.coroutines;

import android.app.usage.UsageStats;
import android.content.Context;

import app.database.AppItem;

import android.app.usage.UsageStatsManager;

import java.util.Map;

/**
 * Coroutine that computes foreground usage time for every stored app. The annotation must keep
 * naming the same suspend function.
 */
@n.p.k.a.e_2(c = "com.zalmenix.android.spylock.ui.home.HomeViewModel$computeAppsTotalTimeForeground$2", f = "HomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class ComputeAppsTotalTimeForeground extends n.p.k.a.i_2 implements n.r.b.p_2 {

  public g.a.b0 scope;

  public final HomeViewModel viewModel;

  // Each start gets a fresh instance carrying its own scope. A null continuation throws.
  @Override
  public final n.p.d<n.m_2> a(Object obj, n.p.d<?> continuation) {
    if(continuation == null) {
      n.r.c.i_2.a("completion");
      throw null;
    }
    ComputeAppsTotalTimeForeground lambda = new ComputeAppsTotalTimeForeground(this.viewModel, continuation);
    lambda.scope = (g.a.b0) obj;
    return (n.p.d<n.m_2>) (n.p.d) lambda;
  }

  @Override
  public final Object a(Object p2, Object completion) {
    return ((ComputeAppsTotalTimeForeground) (Object) a(p2, (n.p.d) completion)).c(n.m_2.a);
  }

  @Override
  public final Object c(Object obj) {
    long timeInForeground;
    n.p.j.a coroutineState = n.p.j.a.COROUTINE_SUSPENDED;
    e.e.a.e.x.u.d(obj);
    Context context = viewModel.context;
    n.r.c.i_2.a(context, "context");
    // The window from 0 to now asks for all usage stats the system still keeps, so totals are not
    // per day.
    Map stats = ((UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE)).queryAndAggregateUsageStats(0, System.currentTimeMillis());
    // Store each app's total foreground time, 0 when no usage stats exist for it.
    for(AppItem appItem : viewModel.database.getAllApps()) {
      UsageStats usageStats = (UsageStats) stats.get(appItem.packageName);
      if(usageStats != null) {
        long totalTimeInForeground = usageStats.getTotalTimeInForeground();
        timeInForeground = new Long(totalTimeInForeground);
      } else {
        timeInForeground = 0L;
      }
      // An app with no stats is written with 0. An old value therefore never outlives missing
      // data.
      appItem.usageTimeInForeground = timeInForeground;
      // Items are saved one by one inside the loop. A failure midway leaves earlier items already
      // updated.
      viewModel.database.update(appItem);
    }
    return n.m_2.a;
  }

  public ComputeAppsTotalTimeForeground(HomeViewModel homeViewModel, n.p.d continuation) {
    super(2, continuation);
    this.viewModel = homeViewModel;
  }
}
