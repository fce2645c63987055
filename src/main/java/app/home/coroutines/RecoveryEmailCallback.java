/*
 * Logs each outcome of sending a recovery email: a thrown error and success at debug level, an
 * HTTP failure and the not-registered case at error level. None of the handlers changes any state.
 */
package app.home.coroutines;

import com.zalmenix.android.spylock.firebase.RecoveryEmailInfo;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;


public final class RecoveryEmailCallback extends app.locker.android.core.util.RecoveryEmailCallback {

  @Override
  public void onError(Throwable throwable) {
    // Each handler that takes an argument throws when given null instead of logging.
    if(throwable != null) {
      Timber.d(throwable, "[sendRecoveryEmailDebug] onFailureNotSent");
    } else {
      Intrinsics.checkNotNullParameter(null, "t");
      throw null;
    }
  }

  @Override
  public void onFailure(retrofit2.Response<RecoveryEmailInfo> response) {
    if(response != null) {
      // For an unsuccessful Retrofit response, body() is null, which leaves the status code and
      // the raw response as the detail.
      Timber.e(
          "[sendRecoveryEmailDebug] onHttpError " + response.code() + ' ' + response.body()
              + response.raw());
    } else {
      Intrinsics.checkNotNullParameter(null, "response");
      throw null;
    }
  }

  @Override
  public void onNotRegistered() {
    Timber.e("[sendRecoveryEmailDebug] onRecoveryEmailNotSet");
  }

  @Override
  public void onSuccess(retrofit2.Response<RecoveryEmailInfo> response) {
    if(response != null) {
      Timber.d("[sendRecoveryEmailDebug] onSuccess " + response.code() + ' '
          + response.body() + ' ' + response.raw());
    } else {
      Intrinsics.checkNotNullParameter(null, "response");
      throw null;
    }
  }

  public RecoveryEmailCallback() {
  }
}
