/*
 * Checks that the application creates its GUID and recovery code only once and enqueues the
 * analytics sync as a single unique work item. Robolectric has already run onCreate when it hands
 * out the application, so the first values read come from that run. A second onCreate must keep
 * both values and leave one work entry.
 */
package com.zalmenix.android.spylock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.util.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class ApplicationControllerTest {

    @Test
    public void startStoresIdsOnceAndEnqueuesTheAnalyticsSyncOnce() throws Exception {
        ApplicationController app = (ApplicationController) RuntimeEnvironment.getApplication();
        SharedPreferences preferences = PreferenceStore.getPreferences(app);
        String guid = preferences.getString("GUID_KEY", "");
        String code = preferences.getString("RECOVERY_CODE_KEY", "");
        // 36 characters is the hyphenated UUID form. The code has 12 characters from A–Z without O
        // and from 1–9 without 0.
        assertEquals(36, guid.length());
        assertTrue(code, code.matches("[A-NP-Z1-9]{12}"));

        app.onCreate();

        assertEquals(guid, preferences.getString("GUID_KEY", ""));
        assertEquals(code, preferences.getString("RECOVERY_CODE_KEY", ""));
        List<WorkInfo> work = WorkManager.getInstance(app)
                .getWorkInfosForUniqueWork("ANALYTICS_SYNC_DATA_WORK_NAME").get();
        // A single entry after the second onCreate shows the unique work was not added twice.
        assertEquals(1, work.size());
        assertTrue(work.get(0).getTags().contains("ANALYTICS_SYNC_DATA_TAG"));
    }
}
