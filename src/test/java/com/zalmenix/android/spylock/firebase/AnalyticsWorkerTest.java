/*
 * Runs AnalyticsWorker twice on an active day. It checks that the first run records an upload time
 * under ANALYTICS_LAST_TIME_DATABASE_UPDATED and that the second run leaves that time as it was.
 * run enqueues a one-time request and polls its WorkInfo, pumping the main looper, until the state
 * is finished. workManagerOf clears WorkManagerImpl's static instances by reflection before
 * getInstance.
 */
package com.zalmenix.android.spylock.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import app.prefs.PrefKey;
import app.util.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsWorkerTest {

    @Test
    public void uploadsOnceOnADayTheAppWasActive() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        WorkManager workManager = workManagerOf(app);
        // An activation time of now is what makes the day count as active.
        PreferenceStore.getPreferences(app).edit()
                .putLong(PrefKey.ANALYTICS_LAST_TIME_APP_ACTIVATED.name(), System.currentTimeMillis()).apply();

        assertEquals(WorkInfo.State.SUCCEEDED, run(workManager));
        long uploaded = PreferenceStore.getPreferences(app).getLong(PrefKey.ANALYTICS_LAST_TIME_DATABASE_UPDATED.name(), 0);
        // A nonzero time shows the upload was recorded.
        assertNotEquals(0, uploaded);

        assertEquals(WorkInfo.State.SUCCEEDED, run(workManager));
        // An unchanged time shows the second run on the same day did not upload again.
        assertEquals(uploaded, PreferenceStore.getPreferences(app).getLong(PrefKey.ANALYTICS_LAST_TIME_DATABASE_UPDATED.name(), 0));
    }

    private static WorkInfo.State run(WorkManager workManager) throws Exception {
        OneTimeWorkRequest request = OneTimeWorkRequest.from(AnalyticsWorker.class);
        // Waits until the request has been enqueued before its state is read.
        workManager.enqueue(request).getResult().get();
        WorkInfo info = workManager.getWorkInfoById(request.getId()).get();
        // Polls up to 200 times with 20 ms sleeps, about 4 s.
        for (int i = 0; i < 200 && !info.getState().isFinished(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
            info = workManager.getWorkInfoById(request.getId()).get();
        }
        // A last idle lets main-thread work posted as the worker finished run before the caller
        // reads preferences.
        ShadowLooper.idleMainLooper();
        assertTrue(info.getState().isFinished());
        return info.getState();
    }

    /** WorkManager keeps one instance per process, while Robolectric makes a new app for each test. */
    private static WorkManager workManagerOf(Context app) throws Exception {
        // Both static instances are nulled so that getInstance must build a new one for this app;
        // getDeclaredField throws NoSuchFieldException if either name is absent.
        for (String name : new String[] {"sDelegatedInstance", "sDefaultInstance"}) {
            Field field = WorkManagerImpl.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        return WorkManager.getInstance(app);
    }
}
