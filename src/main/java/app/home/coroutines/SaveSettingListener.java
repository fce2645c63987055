/*
 * Checked-change listener that saves a compound button's new state as a boolean preference under
 * prefKey.name(), the key ReadBooleanSetting reads.
 */
package app.home.coroutines;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import app.prefs.PrefKey;

import app.util.PreferenceStore;
import kotlin.jvm.internal.Intrinsics;

public final class SaveSettingListener implements CompoundButton.OnCheckedChangeListener {

  public final Activity activity;

  public final PrefKey prefKey;

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    SharedPreferences.Editor edit = PreferenceStore.getPreferences(this.activity).edit();
    PrefKey key = this.prefKey;
    if(key != null) {
      // apply updates the in-memory preferences at once and writes to disk in the background, so a
      // read right after this sees the new value.
      edit.putBoolean(key.name(), isChecked).apply();
    } else {
      // A null key throws after edit() has been opened, and nothing is stored.
      Intrinsics.throwNpe();
      throw null;
    }
  }

  public SaveSettingListener(Activity activity, PrefKey prefKey) {
    this.activity = activity;
    this.prefKey = prefKey;
  }
}
