package app.locker.android.core.util;

import android.content.Context;

import com.zalmenix.android.spylock.firebase.RecoveryEmailInfo;

import java.util.Collections;
import java.util.Map;

import app.lock.recovery.dialog.PasswordStorage;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Asks the app's server to send the recovery key to the stored recovery e-mail. The server finds
 * the key and e-mail by the device's GUID (PasswordStorage.syncRecoveryInfo stores them there).
 */
public final class RecoveryEmailSender {
    /** The server's address: the setting that points the app at its server. */
    public static volatile String baseUrl = "http://localhost:8080/";

    private RecoveryEmailSender() {
    }

    public interface Service {
        @POST("sendRecoveryEmail")
        Call<RecoveryEmailInfo> sendRecoveryEmail(@Body Map<String, String> guid);
    }

    public static void sendRecoveryEmail(Context context, RecoveryEmailCallback callback) {
        if (!PasswordStorage.companion.hasRecoveryEmail(context)) {
            callback.onNotRegistered();
            return;
        }
        Service service = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(Service.class);
        service.sendRecoveryEmail(Collections.singletonMap("guid", PasswordStorage.companion.getGuid(context)))
                .enqueue(new Callback<RecoveryEmailInfo>() {
                    @Override
                    public void onResponse(Call<RecoveryEmailInfo> call, Response<RecoveryEmailInfo> response) {
                        if (response.isSuccessful()) {
                            callback.onSuccess(response);
                        } else {
                            callback.onFailure(response);
                        }
                    }

                    @Override
                    public void onFailure(Call<RecoveryEmailInfo> call, Throwable throwable) {
                        callback.onError(throwable);
                    }
                });
    }
}
