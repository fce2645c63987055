/*
 * Extended once per endpoint; ResponseCallback calls exactly one of these methods for each answer.
 */
package app.api;

import retrofit2.Response;

/** What a server call reports: a 2xx answer, another HTTP answer, or no answer at all. */
public abstract class ResponseHandler<T> {
    public abstract void onSuccess(Response<T> response);

    public abstract void onFailure(Throwable t);

    public abstract void onHttpError(Response<T> response);
}
