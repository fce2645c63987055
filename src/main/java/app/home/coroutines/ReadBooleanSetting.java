/*
 * Zero-argument function that reads a boolean preference named by prefKey.name() and returns it
 * boxed. SaveSettingListener writes under the same key.
 */
package app.home.coroutines;

import android.app.Activity;
import android.content.Context;

import app.prefs.PrefKey;

import app.util.PreferenceStore;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReadBooleanSetting extends Lambda implements Function0 {

  public final PrefKey prefKey;

  public final Activity activity;

  @Override
  public Object invoke() {
    // Boxed because Function0 returns Object.
    return Boolean.valueOf(readValue());
  }

  // Reads the stored flag for the key; false when there is no key.
  public final boolean readValue() {
    boolean value = false;
    if(this.prefKey != null) {
      Context applicationContext = this.activity.getApplicationContext();
      Intrinsics.checkNotNullExpressionValue(applicationContext, "activity.applicationContext");
      // If the string that name() returns for a key changes, earlier saved values read as the
      // default false.
      value = PreferenceStore.getPreferences(applicationContext).getBoolean(this.prefKey.name(), false);
    }
    return value;
  }

  public ReadBooleanSetting(PrefKey prefKey, Activity activity) {
    super(0);
    this.prefKey = prefKey;
    this.activity = activity;
  }
}
