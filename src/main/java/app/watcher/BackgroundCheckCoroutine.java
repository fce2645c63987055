package app.watcher;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.zalmenix.android.spylock.password.PasswordActivity;
import com.zalmenix.android.spylock.services.watcher.WatcherService;

import app.constants.BackPressAction;
import app.constants.ExtraKey;
import app.constants.LaunchState;
import app.prefs.PrefKey;
import app.utils.ExemptPackages;
import app.utils.ForegroundPackageFinder;
import app.util.PreferenceStore;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.Objects;
import kotlin.collections.MapsKt;
import timber.log.Timber;

/**
 * The coroutine of one background check.
 *
 * <p>It decides from the package in front whether to lock, and starts the lock screen when needed.
 */
@DebugMetadata(c = "com.zalmenix.android.spylock.services.watcher.WatcherService$doBackgroundChecks$2", f = "WatcherService.kt", l = {}, m = "invokeSuspend")
public final class BackgroundCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public CoroutineScope scope;

  // Builds a new instance for the given scope and completion, then runs its body with Unit.
  @Override
  public final Object invoke(final Object value, final Object completion) {
    return ((BackgroundCheckCoroutine) (Object) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    // Resolved once per check; every path stores it as currentPackage at the end.
    String foregroundPackage =
        ForegroundPackageFinder.Companion.getForegroundPackage(service.getApplicationContext());

    // While the screen is locked, action is taken only when the keyguard is dismissed and the
    // foreground package is not exempt.
    if (service.screenLocked) {
      // While the keyguard is up, the lock screen is not started.
      if (!service.keyguardManager.isKeyguardLocked()
          && !(ExemptPackages.packages.contains(foregroundPackage))) {
        if (!(service.passwordActivityResumed)) {
          Timber.d("FOREGROUND: " + foregroundPackage);
          // Over the main activity the lock is shown again whatever the foreground package is.
          if (service.mainActivityResumed) {
            // If the main activity is in front, the lock screen is started on top of it.
            WatcherService.startPasswordActivityAsScreenLock(service);
          } else if (!Objects.equals(foregroundPackage, service.homePackageName)
              && !Objects.equals(foregroundPackage, service.getApplicationContext().getPackageName())) {

            // The screen is locked and the user went to another app: show the unlock screen again.
            WatcherService.startPasswordActivityAsScreenLock(service);
          } else {
            // The launcher or this app is in front: lock again only once more than 250 ms have
            // passed since the last record.
            Timber.d(
                "NEW LAUNCHER FOREGROUND: " + service.homePackageName);
            // lastLockTime resets when the foreground changed or is this app, so this app never
            // relocks here; for a launcher, a reset at t and a check at t+300 ms gives 300 > 250
            // and relocks.
            if (!(Objects.equals(service.currentPackage, foregroundPackage)
                && !Objects.equals(foregroundPackage, service.getApplicationContext().getPackageName()))) {
              // The package in front changed, or it is this app: record the time again.
              Timber.d("NEW LAUNCHER FOREGROUND: " + foregroundPackage);
              service.lastLockTime = System.currentTimeMillis();
            }
            long timeSinceLastLock = System.currentTimeMillis() - service.lastLockTime;
            Timber.d("NEW LAUNCHER FOREGROUND: " + timeSinceLastLock);
            if (timeSinceLastLock > 250) {
              WatcherService.startPasswordActivityAsScreenLock(service);
            }
          }
        } else {
          // The password screen is resumed and this app is in front: its last launch state decides
          // whether to lock again.
          if (Objects.equals(foregroundPackage, service.getApplicationContext().getPackageName())) {
            String lastLaunchState =
                PreferenceStore
                    .getPreferences(service.getApplicationContext())
                    .getString(PrefKey.PASSWORD_LAST_LAUNCH_STATE_KEY.name(),
                        LaunchState.INVALID_STATE_THAT_SHOULD_NEVER_HAPPEN.name());
            // A null result falls back to the same default so valueOf is not given null.
            if (null == lastLaunchState) {
              lastLaunchState = LaunchState.INVALID_STATE_THAT_SHOULD_NEVER_HAPPEN.name();
            }
            // A stored name that is not a LaunchState constant makes valueOf throw
            // IllegalArgumentException; ordinal 1 skips relocking.
            if (LaunchState.valueOf(lastLaunchState).ordinal() != 1) {
              WatcherService.startPasswordActivityAsScreenLock(service);
            }
          }
        }
      }
    } else {
      // The "normal" run (the screen is not locked)

      if (!Objects.equals(service.currentPackage, foregroundPackage)) {
        Timber.d("NEW FOREGROUND: " + foregroundPackage);
        // Stamping the package being left means returning to it within one second does not relock
        // it.
        if (service.packageTimestamps.containsKey(service.currentPackage)) {
          // Update the timestamp of the package watched last.
          MapsKt.getValue(service.packageTimestamps, service.currentPackage)
              .lastTimeLocked = System.currentTimeMillis();
        }
      }

      // If the foreground package is marked as locked, lock it.
      if (service.packageTimestamps.containsKey(foregroundPackage)) {
        WatchingInfo packageInfo = MapsKt.getValue(service.packageTimestamps, foregroundPackage);
        // Relocks only while the last lock is not older than the last unlock.
        if (packageInfo.lastTimeLocked >= packageInfo.lastTimeUnlocked) {
          long timeSinceLastLock = System.currentTimeMillis() - packageInfo.lastTimeLocked;
          // If it's not our package and it was last locked more
          // than a second ago, lock it again.
          if (!Objects.equals(foregroundPackage, service.getApplicationContext().getPackageName())
              && timeSinceLastLock > 1000) {
            Context context = service.getApplicationContext();
            int userPin = service.userPin;
            Intent intent =
                new Intent(context, PasswordActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .putExtra(ExtraKey.PASSWORD_ACTIVITY_LAUNCH_STATE.name(),
                        LaunchState.UNLOCK_PACKAGENAME.name())
                    .putExtra(ExtraKey.PACKAGENAME_PASSWORD_CALLED_FOR.name(), foregroundPackage)
                    .putExtra(ExtraKey.USER_PIN_INT.name(), userPin)
                    .putExtra(ExtraKey.PASSWORD_ACTIVITY_ON_BACKPRESS_ACTION.name(),
                        BackPressAction.GO_TO_HOME_SCREEN.name());
            // With request code 0 and FLAG_UPDATE_CURRENT, a matching pending intent has its
            // extras replaced by these.
            PendingIntent pendingIntent =
                PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // A cancelled intent is only logged; currentPackage is still updated below.
            try {
              pendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
              Timber.d(e,
                  "PendingIntent.CanceledException in startPasswordActivityToLockPackageName");
            }
          }
        }
      }
    }

    // Reached on every path, so the next check compares against this package.
    service.currentPackage = foregroundPackage;

    return Unit.INSTANCE;
  }

  @Override
  public final Continuation<Unit> create(final Object value, final Continuation<?> completion) {
    // scope comes from the first argument and is set after construction.
    BackgroundCheckCoroutine coroutine = new BackgroundCheckCoroutine(service, completion);
    coroutine.scope = (CoroutineScope) value;
    return (Continuation<Unit>) (Continuation<?>) coroutine;
  }

  public final WatcherService service;

  public BackgroundCheckCoroutine(
      final WatcherService service, final Continuation completion) {
    super(2, completion);
    this.service = service;
  }
}
