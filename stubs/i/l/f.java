package i.l;

import android.app.Activity;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * DataBindingUtil under the short name the code uses (data binding runtime stand-in).
 */
public final class f {
    /** The default binding component: none. */
    public static final e_2 b = null;

    private f() {
    }

    /** DataBindingUtil.setContentView */
    public static <T extends ViewDataBinding> T a(Activity activity, int layoutId) {
        return DataBindingUtil.setContentView(activity, layoutId);
    }
}
