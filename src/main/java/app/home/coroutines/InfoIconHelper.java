package app.home.coroutines;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.zalmenix.android.spylock.R;

public final class InfoIconHelper {

  /**
   * A visibility of 0 (VISIBLE) turns into 8 (GONE) with the open icon. Any other value, including
   * null, turns visible with the close icon.
   */
  public static final void toggleInfoIcon(Context context, androidx.lifecycle.MutableLiveData<Integer> visibilityData,
      androidx.lifecycle.MutableLiveData<Drawable> buttonDrawableData) {
    if(context == null) {
      n.r.c.i_2.a("context");
      throw null;
    }
    if(visibilityData == null) {
      n.r.c.i_2.a("visibilityData");
      throw null;
    }
    if(buttonDrawableData == null) {
      n.r.c.i_2.a("buttonDrawableData");
      throw null;
    }
    Integer visibility = visibilityData.getValue();
    boolean visible = false;
    if(visibility != null && visibility.intValue() == 0) {
      visible = true;
    }
    if(visible) {
      visibilityData.setValue(8);
      buttonDrawableData.setValue(i.b.l.a.a.c(context, R.drawable.ic_setting_info_open));
      return;
    }
    visibilityData.setValue(0);
    buttonDrawableData.setValue(i.b.l.a.a.c(context, R.drawable.ic_setting_info_close));
  }
}
