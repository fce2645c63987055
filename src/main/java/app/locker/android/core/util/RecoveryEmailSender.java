/*
 * Sends a recovery e-mail request in two steps: a local check for a stored address, then an
 * asynchronous Retrofit call whose result is mapped onto RecoveryEmailCallback. Each call reports
 * exactly one outcome: onNotRegistered before any network use, onSuccess or onFailure for an HTTP
 * response, or onError when no response arrives.
 */
package app.locker.android.core.util;

import android.content.Context;

import com.zalmenix.android.spylock.firebase.RecoveryEmailInfo;

import java.util.Collections;

import app.api.ApiClient;
import app.lock.recovery.dialog.PasswordStorage;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the app's server (ApiClient) to send the recovery key to the stored recovery e-mail. The
 * server finds the key and e-mail by the device's GUID (PasswordStorage.syncRecoveryInfo stores
 * them there).
 */
public final class RecoveryEmailSender {
    private RecoveryEmailSender() {
    }

    public static void sendRecoveryEmail(Context context, RecoveryEmailCallback callback) {
        // This check runs on the caller's thread, so onNotRegistered is called before
        // sendRecoveryEmail returns, while the other three outcomes arrive later through enqueue.
        if (!PasswordStorage.Companion.hasRecoveryEmail(context)) {
            callback.onNotRegistered();
            return;
        }
        // The request body is an immutable one-entry map whose only key is guid.
        ApiClient.getService()
                .sendRecoveryEmail(Collections.singletonMap("guid", PasswordStorage.Companion.getGuid(context)))
                .enqueue(new Callback<RecoveryEmailInfo>() {
                    @Override
                    public void onResponse(Call<RecoveryEmailInfo> call, Response<RecoveryEmailInfo> response) {
                        // isSuccessful covers HTTP codes 200 to 299. A 404 or 500 still counts as
                        // a response and goes to onFailure with that response for the caller to
                        // inspect.
                        if (response.isSuccessful()) {
                            callback.onSuccess(response);
                        } else {
                            callback.onFailure(response);
                        }
                    }

                    @Override
                    public void onFailure(Call<RecoveryEmailInfo> call, Throwable throwable) {
                        // Retrofit calls onFailure when no usable response exists, for example a
                        // network error, and that case is reported as onError.
                        callback.onError(throwable);
                    }
                });
    }
}
