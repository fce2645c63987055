/*
 * Walks every PrefKey and keeps those named ANALYTICS_ that have a stored value. It adds the
 * Firebase user id and merges the map into the Firestore document analytics/GUID, then calls the
 * callback. A failed sign-in is only logged, and the callback is not called then.
 */
package app.core.common.base.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;

import java.util.HashMap;
import java.util.Map;

import app.analytics.AuthStateListener;
import app.lock.recovery.dialog.PasswordStorage;
import app.prefs.PrefKey;
import app.util.PreferenceStore;
import timber.log.Timber;

/**
 * Once signed in, stores the app's analytics counters under analytics/GUID and tells the callback.
 */
public final class AnalyticsAuthListener extends AuthStateListener {
    private final Context context;
    private final AnalyticsCallback callback;

    public AnalyticsAuthListener(Context context, AnalyticsCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onUserChanged(FirebaseUser currentUser) {
        SharedPreferences preferences = PreferenceStore.getPreferences(context);
        Map<String, Object> record = new HashMap<>();
        record.put("firebase_user_id", currentUser.getUid());
        for (PrefKey key : PrefKey.values()) {
            // Keys with no stored value are skipped, so an unset counter adds no field.
            if (key.name().startsWith("ANALYTICS_") && preferences.contains(key.name())) {
                // Field names are the key names in lower case, e.g. ANALYTICS_OPENS becomes
                // analytics_opens; values keep their stored type.
                record.put(key.name().toLowerCase(), preferences.getAll().get(key.name()));
            }
        }
        try {
            // Merge updates only the fields in record and keeps the document's other fields.
            FirebaseFirestore.getInstance().collection("analytics")
                    .document(PasswordStorage.Companion.getGuid(context))
                    .set(record, SetOptions.merge());
        } catch (Exception exception) {
            // Only an exception thrown while starting the write lands here and skips the callback;
            // the write itself completes later.
            Timber.d(exception);
            return;
        }
        callback.onSuccess();
    }

    @Override
    public void onAuthFailed() {
        Timber.e("Failed to authenticate when sending analytics");
    }
}
