/*
 * Routes each Retrofit outcome to exactly one ResponseHandler method; the typed subclasses only
 * fix T.
 */
package app.api;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Hands a Retrofit answer to its handler: 2xx to onSuccess, other codes to onHttpError. */
public class ResponseCallback<T> implements Callback<T> {
    private final ResponseHandler<T> handler;

    public ResponseCallback(ResponseHandler<T> handler) {
        this.handler = handler;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Any 2xx code counts as success, even with an empty body.
        if (response.isSuccessful()) {
            handler.onSuccess(response);
        } else {
            handler.onHttpError(response);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Reached when no HTTP answer arrives, such as on a network error.
        handler.onFailure(t);
    }
}
