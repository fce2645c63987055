package com.zalmenix.android.spylock;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.app.android.core.constants.PrefKey;
import app.lock.recovery.dialog.PasswordStorage;
import app.onboarding.AppModeResolver;
import com.app.android.core.remote.AnalyticsManager;
import com.app.android.core.util.DebugLog;
import com.app.android.core.util.LogTag;
import com.app.android.core.util.PreferenceStore;
import com.zalmenix.android.spylock.firebase.AnalyticsWorker;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Android Application class.
 */
public final class ApplicationController extends Application {

    /**
     * Forwards warnings and errors to the crash reporter.
     */
    public static final class CrashReportingTree extends s.a.a.b {

        /**
         * Write a log message to its destination.
         *
         * @param priority Log level.
         * @param tag      Explicit or inferred tag.
         * @param message  Formatted log message.
         * @param t        Accompanying exception, may be null.
         */
        @Override
        public void a(int priority, String tag, String message, Throwable t) {
            // 5 = warning
            if (priority == 5) {
                // Warnings are recorded as a log line only, without the throwable, and handling
                // stops here.
                e.e.c.o.c.a().a.a(message);
                return;
            }

            // 6 = error
            if (priority != 6) {
                // Only priorities 5 and 6 are forwarded; every other priority is dropped.
                return;
            }

            // Errors always record the message first, so an error with a null throwable still
            // leaves a log line.
            e.e.c.o.c.a().a.a(message);

            if (t != null) {
                e.e.c.o.d.y crashlyticsCore = e.e.c.o.c.a().a;
                final e.e.c.o.d.n_2 controller = crashlyticsCore.g;
                Thread thread = Thread.currentThread();

                // The time and thread are captured now, at the logging call, before the task is
                // handed to controller.f.
                final Date now = new Date();
                controller.f.a(new e.e.c.o.d.g_2(controller, now, thread, t));
            }
        }
    }

    @Override
    public void onCreate() {
        DebugLog.instance.log(LogTag.APPLICATION_CONTROLLER, "IN onCreate");
        super.onCreate();

        s.a.a.a(new CrashReportingTree());

        final PasswordStorage.Accessor passwordStorage = PasswordStorage.companion;
        final Context context = getApplicationContext();

        // The GUID is created only when none is stored, so later launches keep the first value.
        if (!passwordStorage.hasGuid(context)) {
            SharedPreferences preferences = PreferenceStore.instance.getPreferences(context);
            SharedPreferences.Editor editor = preferences.edit();
            PrefKey guidKey = PrefKey.GUID_KEY;
            String uuid = UUID.randomUUID().toString();
            // The key is the literal "GUID_KEY", which equals the name of PrefKey.GUID_KEY.
            editor.putString("GUID_KEY", uuid).apply();
        }

        if (!passwordStorage.hasRecoveryCode(context)) {
            SharedPreferences preferences = PreferenceStore.instance.getPreferences(context);
            SharedPreferences.Editor editor = preferences.edit();
            PrefKey recoveryCodeKey = PrefKey.RECOVERY_CODE_KEY;

            // Letters without 'O' and digits without '0'
            n.t.c firstLetters = new n.t.c('A', 'N');
            // 'A'..'N' gives 14 letters and 'P'..'Z' gives 11, so 25 letters with 'O' left out.
            n.t.c lastLetters = new n.t.c('P', 'Z');
            List letters;
            // Both branches yield the same letters in the same order; only the way they are joined
            // differs.
            if ((Object) firstLetters instanceof Collection) {
                letters = n.o.h_2.a((Collection) (Object) firstLetters, lastLetters);
            } else {
                ArrayList combined = new ArrayList<>();
                e.e.a.e.x.u.a(combined, firstLetters);
                e.e.a.e.x.u.a(combined, lastLetters);
                letters = combined;
            }
            // Adds the 9 digits '1'..'9', giving 34 symbols in all.
            List sourceChars = n.o.h_2.a(letters, new n.t.c('1', '9'));

            // One random character for each of the 12 positions
            n.t.d codePositions = new n.t.f(1, 12);
            ArrayList indices = new ArrayList<>(e.e.a.e.x.u.a(codePositions, 10));
            // SecureRandom keeps the recovery code from being predicted from other random output.
            SecureRandom random = new SecureRandom();
            Iterator it = codePositions.iterator();

            // Runs once for each of the positions 1..12; only their count is used, so the code is
            // always 12 characters.
            while (((n.t.e_2) it).f) {
                ((n.o.m_2) it).a();
                // nextInt(34) returns 0..33, which is always a valid index into sourceChars.
                indices.add(Integer.valueOf(random.nextInt(sourceChars.size())));
            }
            ArrayList codeChars = new ArrayList<>(e.e.a.e.x.u.a(indices, 10));

            for (Number number : (ArrayList<Number>) indices) {
                codeChars.add(sourceChars.get(number.intValue()));
            }
            // Joined with an empty separator, giving 12 symbols from a set of 34, or 34^12
            // possible codes.
            String generatedCode = n.o.h_2.a(codeChars, "", null, null, 0, null, null, 62);

            // A stored code is never replaced, because this block runs only when none exists.
            editor.putString("RECOVERY_CODE_KEY", generatedCode).apply();
        }

        // Recovery info is synced for every mode except the one with ordinal 1.
        if (AppModeResolver.companion.getMode(context).ordinal() != 1) {
            passwordStorage.syncRecoveryInfo(context);
        }

        AnalyticsManager.Companion analyticsManager = AnalyticsManager.companion;
        final Context applicationContext = getApplicationContext();

        final i.d0.c.a constraintsBuilder = new i.d0.c.a();
        constraintsBuilder.c = i.d0.m_2.CONNECTED;
        final i.d0.c constraints = new i.d0.c(constraintsBuilder);

        // Hourly analytics sync, only while connected.
        final i.d0.o_2.a requestBuilder = new i.d0.o_2.a(AnalyticsWorker.class, 1L, TimeUnit.HOURS);
        requestBuilder.d.add("ANALYTICS_SYNC_DATA_TAG");
        requestBuilder.c.j = constraints;
        if (requestBuilder.a && Build.VERSION.SDK_INT >= 23 && constraints.c) {
            throw new IllegalArgumentException("Cannot set backoff criteria on an idle mode job");
        }
        final i.d0.w.q.p_2 workSpec = requestBuilder.c;
        if (workSpec.q && Build.VERSION.SDK_INT >= 23 && workSpec.j.c) {
            throw new IllegalArgumentException("Cannot run in foreground with an idle mode constraint");
        }
        final i.d0.o_2 analyticsWorkerRequest = new i.d0.o_2(requestBuilder);
        // The builder gets a new random id after building, so a second build from it would not
        // reuse the id of analyticsWorkerRequest.
        requestBuilder.b = UUID.randomUUID();
        requestBuilder.c = new i.d0.w.q.p_2(requestBuilder.c);
        requestBuilder.c.a_4 = requestBuilder.b.toString();

        final i.d0.w.j_2 workManager = i.d0.w.j_2.a(applicationContext);
        final i.d0.f periodicPolicy = i.d0.f.KEEP;
        // periodicPolicy is fixed to KEEP, so this always yields KEEP.
        final i.d0.g_2 workPolicy = periodicPolicy == i.d0.f.KEEP ? i.d0.g_2.KEEP : i.d0.g_2.REPLACE;

        final i.d0.w.f continuation = new i.d0.w.f(workManager, "ANALYTICS_SYNC_DATA_WORK_NAME", workPolicy,
                Collections.singletonList(analyticsWorkerRequest));

        // When h is set the request is not submitted again; only the work ids are logged.
        if (!continuation.h) {
            final i.d0.w.r.d enqueueRunnable = new i.d0.w.r.d(continuation);
            ((i.d0.w.r.p.b) continuation.a.d).a.execute(enqueueRunnable);
            continuation.i_4 = enqueueRunnable.f_3;
        } else {
            i.d0.l_2.a().d(i.d0.w.f.j, String.format("Already enqueued work ids (%s)", TextUtils.join(", ", continuation.e)));
        }

        DebugLog.instance.log(LogTag.APPLICATION_CONTROLLER, "OUT onCreate");
    }
}
