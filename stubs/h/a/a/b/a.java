package h.a.a.b;

import android.widget.CompoundButton;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import android.app.Activity;
import androidx.navigation.Navigation;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.content.Context;
import android.database.Cursor;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;

/**
 * Room, Navigation, DrawableCompat and data binding's TextView and CompoundButton adapters' static helpers under the one
 * short name the code uses for them: each member
 * hands on to the real library.
 */
public final class a {
    private a() {
    }

    /** CursorUtil.getColumnIndexOrThrow */
    public static int a(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }

    /** Room.databaseBuilder */
    public static <T extends RoomDatabase> RoomDatabase.Builder<T> a(Context context, Class<T> klass, String name) {
        return Room.databaseBuilder(context, klass, name);
    }

    /** NavHostFragment.findNavController */
    public static NavController a(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }
    /** DrawableCompat.wrap */
    public static Drawable c(Drawable drawable) {
        return DrawableCompat.wrap(drawable);
    }

    /** TextViewBindingAdapter.setText */
    public static void a(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }

    /** Navigation.findNavController */
    public static NavController a(Activity activity, int viewId) {
        return Navigation.findNavController(activity, viewId);
    }

    /** CompoundButtonBindingAdapter.setChecked */
    public static void a(CompoundButton view, boolean checked) {
        CompoundButtonBindingAdapter.setChecked(view, checked);
    }

    /** CompoundButtonBindingAdapter.setListeners */
    public static void a(CompoundButton view, CompoundButton.OnCheckedChangeListener listener, i.l.g_2 attrChange) {
        CompoundButtonBindingAdapter.setListeners(view, listener, attrChange);
    }
}
