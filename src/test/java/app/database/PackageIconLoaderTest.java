/*
 * Checks that Glide, as the app sets it up, hands out an IconRequestManager that loads an
 * installed app's icon from nothing but its package name string. Robolectric's package manager
 * gets a package whose icon is a red ColorDrawable. The result goes to a CustomTarget that stores
 * it, and the test pumps the main looper until the drawable arrives. The colour check shows the
 * drawable came from the package manager.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class PackageIconLoaderTest {

    @Test
    public void glideLoadsAnInstalledAppsIconFromItsPackageName() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.mail";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        ShadowPackageManager packageManager = shadowOf(context.getPackageManager());
        packageManager.installPackage(info);
        // A plain colour drawable makes the loaded icon easy to identify by its colour.
        packageManager.setApplicationIcon(info.packageName, new ColorDrawable(Color.RED));

        // Shows that the app's own request manager, not Glide's default one, serves the load
        // below.
        assertTrue(Glide.with(context) instanceof IconRequestManager);
        AtomicReference<Drawable> icon = new AtomicReference<>();
        // The String model is the package name; Glide loads in the background and delivers
        // onResourceReady on the main thread.
        Glide.with(context).load(info.packageName).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                icon.set(resource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
        // Up to 500 rounds of idling and 10 ms sleeps, about 5 s.
        for (int i = 0; i < 500 && icon.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertNotNull(icon.get());
        assertEquals(Color.RED, ((ColorDrawable) icon.get()).getColor());
    }
}
