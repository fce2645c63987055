/*
 * Kotlin no-argument callback that reads a boolean setting when invoked. Only if it reads true
 * does it store false under the preference key's name; otherwise nothing changes. It returns Unit
 * in both cases.
 */
package app.home.coroutines;

import android.app.Activity;

import app.prefs.PrefKey;
import app.util.PreferenceStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DontShowAgainAction extends Lambda<Unit> implements Function0<Unit> {
    public final ReadBooleanSetting dontShowCondition;
    public final Activity activity;
    public final PrefKey prefKey;

    public DontShowAgainAction(ReadBooleanSetting dontShowCondition, Activity activity, PrefKey prefKey) {
        super(0);
        this.dontShowCondition = dontShowCondition;
        this.activity = activity;
        this.prefKey = prefKey;
    }

    @Override
    public Unit invoke() {
        // read current state and set if needed
        if (dontShowCondition.readValue()) {
            // The store is opened with the application context, and apply() saves without waiting
            // for the write to finish.
            PreferenceStore.
                    getPreferences(activity.getApplicationContext()).edit()
                    .putBoolean(prefKey.name(), false).apply();
        }
        return Unit.INSTANCE;
    }
}
