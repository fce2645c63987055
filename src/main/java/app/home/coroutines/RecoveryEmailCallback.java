package app.home.coroutines;

import com.zalmenix.android.spylock.firebase.RecoveryEmailInfo;

import app.analytics.ApiCallback;

/**
 * Recovery email outcomes are only logged here. Nothing is retried or shown to the user.
 */
public final class RecoveryEmailCallback extends ApiCallback {

  /**
   * A null throwable throws instead of being logged.
   */
  @Override
  public void onFailure(Throwable throwable) {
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
  public void onHttpError(r.e0<RecoveryEmailInfo> response) {
    if(response != null) {
      s.a.a.d.b(
          "[sendRecoveryEmailDebug] onHttpError " + response.a.g + ' ' + ((RecoveryEmailInfo) response.b)
              + response.a, new Object[0]);
    } else {
      n.r.c.i_2.a("response");
      throw null;
    }
  }

  /**
   * Reached when no recovery email is stored. Only a log line results.
   */
  @Override
  public void onRecoveryEmailNotSet() {
    s.a.a.d.b("[sendRecoveryEmailDebug] onRecoveryEmailNotSet", new Object[0]);
  }

  @Override
  public void onSuccess(r.e0<RecoveryEmailInfo> response) {
    if(response != null) {
      s.a.a.d.a("[sendRecoveryEmailDebug] onSuccess " + response.a.g + ' '
          + ((RecoveryEmailInfo) response.b) + ' ' + response.a, new Object[0]);
    } else {
      n.r.c.i_2.a("response");
      throw null;
    }
  }

  public RecoveryEmailCallback() {
  }
}
