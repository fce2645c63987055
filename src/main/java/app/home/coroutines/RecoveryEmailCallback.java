package app.home.coroutines;

import com.zalmenix.android.spylock.firebase.RecoveryEmailInfo;


/**
 * Recovery email outcomes are only logged here. Nothing is retried or shown to the user.
 */
public final class RecoveryEmailCallback extends app.locker.android.core.util.RecoveryEmailCallback {

  /**
   * A null throwable throws instead of being logged.
   */
  @Override
  public void onError(Throwable throwable) {
    if(throwable != null) {
      s.a.a.d.a(throwable, "[sendRecoveryEmailDebug] onFailureNotSent", new Object[0]);
    } else {
      n.r.c.i_2.a("t");
      throw null;
    }
  }

  /**
   * Logs the HTTP status code, the parsed body and the raw response. A null response throws.
   */
  @Override
  public void onFailure(retrofit2.Response<RecoveryEmailInfo> response) {
    if(response != null) {
      s.a.a.d.b(
          "[sendRecoveryEmailDebug] onHttpError " + response.code() + ' ' + response.body()
              + response.raw(), new Object[0]);
    } else {
      n.r.c.i_2.a("response");
      throw null;
    }
  }

  /**
   * Reached when no recovery email is stored. Only a log line results.
   */
  @Override
  public void onNotRegistered() {
    s.a.a.d.b("[sendRecoveryEmailDebug] onRecoveryEmailNotSet", new Object[0]);
  }

  @Override
  public void onSuccess(retrofit2.Response<RecoveryEmailInfo> response) {
    if(response != null) {
      s.a.a.d.a("[sendRecoveryEmailDebug] onSuccess " + response.code() + ' '
          + response.body() + ' ' + response.raw(), new Object[0]);
    } else {
      n.r.c.i_2.a("response");
      throw null;
    }
  }

  public RecoveryEmailCallback() {
  }
}
