package app.api;

import com.zalmenix.android.spylock.firebase.SubscriptionAcknowledge;
import com.zalmenix.android.spylock.firebase.SubscriptionInfo;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The app's subscription server (it reads and acknowledges subscriptions on the store's side).
 * Each request carries the product id and the purchase token.
 */
public final class ApiClient {
    /** The server's address: the setting that points the app at its subscription server. */
    public static volatile String baseUrl = "http://localhost:8080/";

    private static Service service;
    private static String serviceUrl;

    private ApiClient() {
    }

    public interface Service {
        @POST("acknowledgeSubscription")
        Call<SubscriptionAcknowledge> acknowledgeSubscription(@Body Map<String, String> productIdAndToken);

        @POST("getSubscriptionInfo")
        Call<SubscriptionInfo> getSubscriptionInfo(@Body Map<String, String> productIdAndToken);
    }

    public static synchronized Service getService() {
        String url = baseUrl;
        if (service == null || !url.equals(serviceUrl)) {
            service = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(Service.class);
            serviceUrl = url;
        }
        return service;
    }
}
