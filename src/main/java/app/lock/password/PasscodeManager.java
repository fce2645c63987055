/*
 * Manages the user's numeric PIN, stored as one int in shared preferences, where -1 means no PIN
 * is set, and converts it to and from a list of digits. The helper also starts the password
 * activity in training, demo or set-new-password mode, passing the launch state and back-press
 * action as enum-name extras. It generates decoy PINs that differ from the user's PIN digit by
 * digit and forwards tap and error vibration patterns.
 */
package app.lock.password;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.zalmenix.android.spylock.password.PasswordActivity;

import app.common.support.helper.IntentHelper;
import app.constants.BackPressAction;
import app.constants.ExtraKey;
import app.constants.LaunchState;
import app.lock.main.core.constants.PinDefaults;
import app.prefs.PrefKey;
import app.util.IntentStarter;
import app.util.PreferenceStore;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class PasscodeManager {
    /**
     * One shared helper instance. Every method lives on PasscodeManagerHelper, so callers go
     * through PasscodeManager.Companion.
     */
    public static final PasscodeManagerHelper Companion = new PasscodeManagerHelper(null);

    public static final class PasscodeManagerHelper {
        public PasscodeManagerHelper(DefaultConstructorMarker marker) {
        }

        /**
         * Builds a random PIN as long as the user's, drawing each digit from 1 to 9. Each digit
         * must differ from the user's digit at the same position and from every earlier digit of
         * the result. The whole PIN is redrawn while passwordToExclude holds an equal list. For
         * user PIN 1234 a result may be [5, 7, 9, 1], since 1 is allowed in the last place where
         * only the user's 4 is barred.
         */
        public final List<Integer> generatePin(Context context, List<? extends List<Integer>> passwordToExclude) {
            if (context == null) {
                Intrinsics.checkNotNullParameter(null, "context");
                throw null;
            }
            if (passwordToExclude == null) {
                Intrinsics.checkNotNullParameter(null, "passwordToExclude");
                throw null;
            }
            List<Integer> pinToDigits = pinToDigits(getUserPin(context));
            List decoyPin = new ArrayList<>();
            // The list is cleared at the start of each pass so a rejected attempt leaves no digits
            // behind.
            do {
                decoyPin.clear();
                for (Number number : pinToDigits) {
                    int digit = number.intValue();
                    IntRange range = new IntRange(1, 9);
                    Random random = Random.Default;
                    int candidate;
                    try {
                        // IntRange(1, 9) includes both ends, so 0 is never drawn. random throws
                        // only on an empty range, which is mapped to NoSuchElementException here,
                        // and this fixed range is never empty.
                        candidate = RangesKt.random(range, random);
                    } catch (IllegalArgumentException e) {
                        throw new NoSuchElementException(e.getMessage());
                    }
                    // Draw again until the digit differs from the user's digit and is not used yet
                    while (candidate == digit || decoyPin.contains(candidate)) {
                        IntRange redrawRange = new IntRange(1, 9);
                        Random redrawRandom = Random.Default;
                        try {
                            candidate = RangesKt.random(redrawRange, redrawRandom);
                        } catch (IllegalArgumentException e) {
                            throw new NoSuchElementException(e.getMessage());
                        }
                    }
                    decoyPin.add(Integer.valueOf(candidate));
                }
            } while (passwordToExclude.contains(decoyPin));
            return CollectionsKt.toList(decoyPin);
        }

        public final int getUserPin(Context context) {
            if (context != null) {
                SharedPreferences preferences = PreferenceStore.getPreferences(context);
                // Returns -1 when no PIN was saved. The key is the enum constant's name, so
                // renaming USER_PIN_KEY changes where the PIN is read and written.
                return preferences.getInt(PrefKey.USER_PIN_KEY.name(), -1);
            }
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }

        public final void launchTrainPassword(Context context) {
            if (context != null) {
                // FLAG_ACTIVITY_NEW_TASK is passed because starting an activity from a context
                // that is not an activity requires a new task.
                Intent intent = IntentHelper.createIntent(context, PasswordActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK);
                // The launch state travels as the enum constant's name string, not as the enum
                // object.
                Intent trainIntent = intent.putExtra(ExtraKey.PASSWORD_ACTIVITY_LAUNCH_STATE.name(), LaunchState.TRAIN_PASSWORD.name());
                Intrinsics.checkNotNullExpressionValue(trainIntent, "Intent(context, Password\u2026SSWORD.name\n            )");
                context.startActivity(trainIntent);
            } else {
                Intrinsics.checkNotNullParameter(null, "context");
                throw null;
            }
        }

        public final void vibrateTap(Context context) {
            if (context != null) {
                // Each pattern array goes unchanged to IntentStarter.vibrate. Tap feedback uses a
                // two-entry pattern and error feedback a six-entry one.
                IntentStarter.vibrate(context, new long[]{0L, 25L});
            } else {
                Intrinsics.checkNotNullParameter(null, "context");
                throw null;
            }
        }

        public final void vibrateError(Context context) {
            if (context != null) {
                IntentStarter.vibrate(context, new long[]{50L, 100L, 50L, 100L, 50L, 100L});
            } else {
                Intrinsics.checkNotNullParameter(null, "context");
                throw null;
            }
        }

        public final boolean hasUserPin(Context context) {
            if (context != null) {
                // True whenever a value other than -1 is stored. Saving -1, which digitsToPin
                // returns for NO_PIN_DIGITS, makes this report no PIN.
                return getUserPin(context) != -1;
            }
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }

        public final List<Integer> pinToDigits(int i) {
            List<Integer> digits;
            // Each decimal character of the PIN becomes one list entry, so 4071 becomes [4, 0, 7,
            // 1].
            if (i != -1) {
                CharSequence sequence = String.valueOf(i);
                digits = new ArrayList<>(sequence.length());
                for (int index = 0; index < sequence.length(); index++) {
                    digits.add(Integer.parseInt(String.valueOf(sequence.charAt(index))));
                }
            } else {
                // Returns the NO_PIN_DIGITS instance itself, which digitsToPin recognises by
                // equality and maps back to -1.
                digits = PinDefaults.NO_PIN_DIGITS;
            }
            return digits;
        }

        public final int digitsToPin(List<Integer> pinList) {
            if (pinList != null) {
                // Joins the digits with no separator, prefix or postfix and no limit (-1), so [4,
                // 0, 7, 1] gives "4071" and then 4071. A list equal to NO_PIN_DIGITS gives -1, the
                // inverse of pinToDigits.
                return Intrinsics.areEqual(pinList, PinDefaults.NO_PIN_DIGITS) ? -1
                        : Integer.parseInt(CollectionsKt.joinToString(pinList, "", "", "", -1, "...", DigitToString.INSTANCE));
            } else {
                Intrinsics.checkNotNullParameter(null, "pinList");
                throw null;
            }
        }

        public static void launchDemoPasswordWithDefaults(PasscodeManagerHelper passcodeManagerHelper, Context context, boolean codeVisibleOnFirstStart, BackPressAction backPressAction, int mask) {
            // Bit 4 of mask marks backPressAction as omitted and substitutes
            // RETURN_TO_MAIN_ACTIVITY_UNLOCKED. No other bit is checked, so
            // codeVisibleOnFirstStart has no default.
            if ((mask & 4) != 0) {
                backPressAction = BackPressAction.RETURN_TO_MAIN_ACTIVITY_UNLOCKED;
            }
            if (passcodeManagerHelper == null) {
                throw null;
            } else if (context == null) {
                Intrinsics.checkNotNullParameter(null, "context");
                throw null;
            } else if (backPressAction != null) {
                Intent intent = IntentHelper.createIntent(context, PasswordActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK);
                Intent withLaunchState = intent.putExtra(ExtraKey.PASSWORD_ACTIVITY_LAUNCH_STATE.name(), LaunchState.DEMO_PASSWORD.name());
                // A demo launch carries three extras: the launch state, whether the code shows on
                // first start, and the back-press action name.
                Intent withCodeVisible = withLaunchState.putExtra(ExtraKey.IS_CODE_VISIBLE_ON_FIRST_START.name(), codeVisibleOnFirstStart);
                Intent demoIntent = withCodeVisible.putExtra(ExtraKey.PASSWORD_ACTIVITY_ON_BACKPRESS_ACTION.name(), backPressAction.name());
                Intrinsics.checkNotNullExpressionValue(demoIntent, "Intent(context, Password\u2026Action.name\n            )");
                context.startActivity(demoIntent);
            } else {
                Intrinsics.checkNotNullParameter(null, "onBackPressAction");
                throw null;
            }
        }

        public final void launchSetNewPassword(Context context, BackPressAction onBackPressAction) {
            if (context == null) {
                Intrinsics.checkNotNullParameter(null, "context");
                throw null;
            } else if (onBackPressAction != null) {
                Intent intent = IntentHelper.createIntent(context, PasswordActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK);
                Intent withLaunchState = intent.putExtra(ExtraKey.PASSWORD_ACTIVITY_LAUNCH_STATE.name(), LaunchState.SET_NEW_PASSWORD.name());
                Intent setPasswordIntent = withLaunchState.putExtra(ExtraKey.PASSWORD_ACTIVITY_ON_BACKPRESS_ACTION.name(), onBackPressAction.name());
                Intrinsics.checkNotNullExpressionValue(setPasswordIntent, "Intent(context, Password\u2026Action.name\n            )");
                context.startActivity(setPasswordIntent);
            } else {
                Intrinsics.checkNotNullParameter(null, "onBackPressAction");
                throw null;
            }
        }

        public final void saveUserPin(Context context, int pin) {
            if (context != null) {
                SharedPreferences.Editor editor = PreferenceStore.getPreferences(context).edit();
                // apply updates the in-memory preferences at once and writes to disk
                // asynchronously.
                editor.putInt(PrefKey.USER_PIN_KEY.name(), pin).apply();
            } else {
                Intrinsics.checkNotNullParameter(null, "context");
                throw null;
            }
        }

        public static void launchSetNewPasswordWithDefaults(PasscodeManagerHelper passcodeManagerHelper, Context context, BackPressAction backPressAction, int mask) {
            // Bit 2 of mask substitutes RETURN_TO_MAIN_ACTIVITY_UNLOCKED for backPressAction, so a
            // caller may pass null with mask 2, as SetPasswordCallback does. With the bit clear,
            // launchSetNewPassword rejects a null action.
            passcodeManagerHelper.launchSetNewPassword(context, (mask & 2) != 0 ? BackPressAction.RETURN_TO_MAIN_ACTIVITY_UNLOCKED : backPressAction);
        }
    }
}
