package h.a.a.b;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;

/**
 * Room and Navigation static helpers under the one short name the code uses for them: each member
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

    /** Navigation.findNavController */
    public static NavController a(Activity activity, int viewId) {
        return Navigation.findNavController(activity, viewId);
    }
}
