/*
 * Holds the Retrofit interface of the app's server and hands out one Service built from it.
 * getService rebuilds that Service whenever baseUrl differs from the URL it was built with.
 * Callers therefore reach the current server by calling getService for each request rather than
 * keeping a Service.
 */
package app.api;

import android.os.Handler;
import android.os.Looper;

import com.zalmenix.android.spylock.firebase.RecoveryEmailInfo;
import com.zalmenix.android.spylock.firebase.SubscriptionAcknowledge;
import com.zalmenix.android.spylock.firebase.SubscriptionInfo;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The app's server: it reads and acknowledges subscriptions on the store's side (each request
 * carries the product id and the purchase token) and sends recovery e-mails.
 */
public final class ApiClient {
    /** The server's address: the setting that points the app at its subscription server. */
    public static volatile String baseUrl = "http://localhost:8080/";

    /**
     * Both fields are guarded by the class lock that getService holds.
     */
    private static Service service;
    private static String serviceUrl;

    private ApiClient() {
    }

    /**
     * Each body is a map that Gson sends as a flat JSON object of strings.
     */
    public interface Service {
        @POST("acknowledgeSubscription")
        Call<SubscriptionAcknowledge> acknowledgeSubscription(@Body Map<String, String> productIdAndToken);

        @POST("getSubscriptionInfo")
        Call<SubscriptionInfo> getSubscriptionInfo(@Body Map<String, String> productIdAndToken);

        /** Sends the recovery key to the recovery e-mail stored for the device's GUID. */
        @POST("sendRecoveryEmail")
        Call<RecoveryEmailInfo> sendRecoveryEmail(@Body Map<String, String> guid);
    }

    public static synchronized Service getService() {
        // baseUrl is volatile and may change between the check and the build, so it is read once
        // here.
        String url = baseUrl;
        // Example: after baseUrl changes to another server, the next call builds a fresh Service;
        // an equal string reuses the cached one.
        if (service == null || !url.equals(serviceUrl)) {
            service = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    // Answers reach their callbacks on the main thread, as Retrofit does on Android.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build()
                    .create(Service.class);
            // Set only after a successful build. Retrofit rejects a base URL without a trailing
            // slash, and that leaves the old service and URL in place.
            serviceUrl = url;
        }
        return service;
    }
}
