/*
 * Checks the DAO's list queries against four rows. Writes run on a single-thread executor and are
 * awaited. Reads are LiveData, which await observes while pumping the main looper until a list of
 * the expected size arrives. Each expected order states a query's rule: protected apps by the time
 * they were protected; unprotected apps by label or by descending foreground usage; the NonSystem
 * variants drop isSystem rows; the argument is a LIKE pattern. The database singleton is closed
 * and cleared after the test.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.zalmenix.android.spylock.database.AppDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Taken when the test object is built, so the database is already open when each test body
     * starts.
     */
    private final AppDao dao = AppDatabase.getDatabase(context).appDao();

    @After
    public void closeDatabase() {
        io.shutdown();
        // No null check is needed, because the field initializer above always opened the database.
        AppDatabase.instance.close();
        AppDatabase.instance = null;
    }

    @Test
    public void protectedAppsSearchesAndSortsFollowTheTable() throws Exception {
        // Usage values 50, 300, 100 and 200, with Settings as the only system app, make label
        // order and usage order differ.
        AppItem camera = app("com.example.camera", "Camera", false, 50);
        AppItem mail = app("com.example.mail", "Mail", false, 300);
        AppItem calc = app("com.example.calc", "Calculator", false, 100);
        AppItem settings = app("com.android.settings", "Settings", true, 200);
        write(() -> {
            for (AppItem item : new AppItem[]{camera, mail, calc, settings}) {
                dao.insert(item);
            }
            // Mail gets time 1 and Camera time 2, so the protected order Mail, Camera follows
            // timeAddedToProtected rather than label or insert order.
            protect(camera, 2);
            protect(mail, 1);
        });

        assertEquals(List.of("Mail", "Camera"), labels(await(dao.getProtectedApps(), 2)));
        // %% matches every row, so both unprotected apps come back: Calculator before Settings by
        // label, and Settings (200) before Calculator (100) by usage.
        assertEquals(List.of("Calculator", "Settings"), labels(await(dao.searchUnprotectedByLabel("%%"), 2)));
        assertEquals(List.of("Settings", "Calculator"), labels(await(dao.searchUnprotectedByUsage("%%"), 2)));
        // Settings is a system app, so the NonSystem query leaves only Calculator.
        assertEquals(List.of("Calculator"), labels(await(dao.searchUnprotectedNonSystemByLabel("%%"), 1)));
        // A narrower pattern leaves a single row: calc selects Calculator, and set selects
        // Settings, which the search that includes system apps still returns.
        assertEquals(List.of("Calculator"), labels(await(dao.searchUnprotectedNonSystemByUsage("%calc%"), 1)));
        assertEquals(List.of("Settings"), labels(await(dao.searchUnprotectedByLabel("%set%"), 1)));

        // Clearing isProtected through update is enough to drop Camera, and the observed query
        // then delivers the one-item list.
        write(() -> {
            camera.isProtected = false;
            dao.update(camera);
        });
        assertEquals(List.of("Mail"), labels(await(dao.getProtectedApps(), 1)));
    }

    /**
     * Changes the given object and writes it with update, so the row must already have been
     * inserted; it runs inside a write task.
     */
    private void protect(AppItem item, long time) {
        item.isProtected = true;
        item.timeAddedToProtected = time;
        dao.update(item);
    }

    private static AppItem app(String packageName, String label, boolean system, long usage) {
        AppItem item = new AppItem();
        item.packageName = packageName;
        item.label = label;
        item.isSystem = system;
        item.usageTimeInForeground = usage;
        return item;
    }

    private void write(Runnable writes) throws Exception {
        io.submit(writes).get();
    }

    /**
     * observeForever needs no lifecycle owner, and the observer is removed once a list of the
     * wanted size appears. Matching on size skips earlier lists, such as the one from before an
     * update.
     */
    private static <T> List<T> await(LiveData<List<T>> data, int size) throws InterruptedException {
        AtomicReference<List<T>> value = new AtomicReference<>();
        Observer<List<T>> observer = value::set;
        data.observeForever(observer);
        // LiveData delivers on the main looper, so each of up to 500 rounds idles it and then
        // sleeps 10 ms, about 5 s in all.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (value.get() != null && value.get().size() == size) {
                data.removeObserver(observer);
                return value.get();
            }
            Thread.sleep(10);
        }
        // fail always throws, so the return below is never reached.
        fail("no list of " + size + ", last " + value.get());
        return null;
    }

    private static List<String> labels(List<AppItem> items) {
        List<String> labels = new ArrayList<>();
        for (AppItem item : items) {
            labels.add(item.label);
        }
        return labels;
    }
}
