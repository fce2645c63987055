package app.home.coroutines;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.zalmenix.android.spylock.R;
import androidx.appcompat.content.res.AppCompatResources;
import kotlin.jvm.internal.Intrinsics;

public final class InfoIconHelper {

  /**
   * A visibility of 0 (VISIBLE) turns into 8 (GONE) with the open icon. Any other value, including
   * null, turns visible with the close icon.
   */
  public static final void toggleInfoIcon(Context context, androidx.lifecycle.MutableLiveData<Integer> visibilityData,
      androidx.lifecycle.MutableLiveData<Drawable> buttonDrawableData) {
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
    Integer visibility = visibilityData.getValue();
    boolean visible = false;
    if(visibility != null && visibility.intValue() == 0) {
      visible = true;
    }
    if(visible) {
      visibilityData.setValue(8);
      buttonDrawableData.setValue(AppCompatResources.getDrawable(context, R.drawable.ic_setting_info_open));
      return;
    }
    visibilityData.setValue(0);
    buttonDrawableData.setValue(AppCompatResources.getDrawable(context, R.drawable.ic_setting_info_close));
  }
}
