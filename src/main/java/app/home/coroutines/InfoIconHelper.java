/*
 * Toggles an info panel's visibility, held in one LiveData, and sets the matching button icon in a
 * second LiveData.
 */
package app.home.coroutines;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.zalmenix.android.spylock.R;
import androidx.appcompat.content.res.AppCompatResources;
import kotlin.jvm.internal.Intrinsics;

public final class InfoIconHelper {

  /**
   * A VISIBLE visibility turns GONE with the open icon. Any other value, including null, turns
   * visible with the close icon.
   */
  public static final void toggleInfoIcon(Context context, androidx.lifecycle.MutableLiveData<Integer> visibilityData,
      androidx.lifecycle.MutableLiveData<Drawable> buttonDrawableData) {
    // Each null argument throws before either value changes.
    if(context == null) {
      Intrinsics.checkNotNullParameter(null, "context");
      throw null;
    }
    if(visibilityData == null) {
      Intrinsics.checkNotNullParameter(null, "visibilityData");
      throw null;
    }
    if(buttonDrawableData == null) {
      Intrinsics.checkNotNullParameter(null, "buttonDrawableData");
      throw null;
    }
    // An unset LiveData reads null, so the first call shows the panel. Example: null and INVISIBLE
    // (4) both lead to VISIBLE and the close icon.
    Integer visibility = visibilityData.getValue();
    boolean visible = false;
    if(visibility != null && visibility.intValue() == View.VISIBLE) {
      visible = true;
    }
    if(visible) {
      // setValue must run on the main thread, so this helper can only be called from there.
      visibilityData.setValue(View.GONE);
      buttonDrawableData.setValue(AppCompatResources.getDrawable(context, R.drawable.ic_setting_info_open));
      return;
    }
    visibilityData.setValue(View.VISIBLE);
    buttonDrawableData.setValue(AppCompatResources.getDrawable(context, R.drawable.ic_setting_info_close));
  }
}
