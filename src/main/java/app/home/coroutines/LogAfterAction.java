/*
 * Zero-argument function that logs an AFTER marker line and then the wrapped LogStateAction's
 * subscription lines, so the marker labels what follows it.
 */
package app.home.coroutines;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

public final class LogAfterAction extends Lambda implements Function0 {

  public final LogStateAction logStateAction;

  @Override
  public Object invoke() {
    Timber.d("##### AFTER #####");
    this.logStateAction.logState();
    return Unit.INSTANCE;
  }

  public LogAfterAction(LogStateAction logStateAction, HomeViewModel homeViewModel) {
    super(0);
    this.logStateAction = logStateAction;
  }
}
