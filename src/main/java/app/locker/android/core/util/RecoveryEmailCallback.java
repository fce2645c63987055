package app.locker.android.core.util;

import com.zalmenix.android.spylock.firebase.RecoveryEmailInfo;

import retrofit2.Response;

/**
 * The outcomes of a recovery e-mail request (RecoveryEmailSender).
 */
public abstract class RecoveryEmailCallback {
    /** No recovery e-mail is stored, so nothing was sent. */
    public abstract void onNotRegistered();

    /** The server sent the e-mail. */
    public abstract void onSuccess(Response<RecoveryEmailInfo> response);

    /** The server could not be reached. */
    public abstract void onError(Throwable throwable);

    /** The server answered with an error. */
    public abstract void onFailure(Response<RecoveryEmailInfo> response);
}
