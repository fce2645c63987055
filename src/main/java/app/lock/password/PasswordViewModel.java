/*
 * Backs a code-entry screen where the user enters a stored PIN by pressing shuffled colored
 * buttons. The constructor creates one LiveData per label, visibility, color and flag, then calls
 * setupView. setupView configures the screen for the launch state's ordinal, builds a fresh
 * SecretCodeGame and submits code, digit and button lists to the three adapters. Each button press
 * goes to ButtonClickHandler, which feeds the learner, refreshes the code and digit lists, then
 * branches on the check result and launch state. LockoutTracker holds the failure count and time
 * that onCodeFailure writes and setupView reads to warn, count down or prompt recovery.
 */
package app.lock.password;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.zalmenix.android.spylock.R;
import com.zalmenix.android.spylock.services.watcher.WatcherService;

import app.analytics.Analytics;
import app.analytics.PasswordEntryAnalytics;
import app.analytics.StringResolver;
import app.ui.diff.ButtonAction;
import app.ui.diff.ButtonAdapter;
import app.ui.diff.ButtonItem;
import app.ui.diff.CodeAdapter;
import app.ui.diff.CodeItem;
import app.ui.diff.CodeStatus;
import app.ui.diff.DigitAdapter;
import app.ui.diff.DigitItem;
import app.learner.coroutines.CodeCheckResult;
import app.learner.coroutines.IntentLearner;
import app.learner.coroutines.MeaningPatternCoroutineKt;
import app.learner.coroutines.MeaningPatternIntentCoroutineKt;
import app.learner.coroutines.SecretCodeGame;
import app.lock.recovery.callbacks.AttemptState;
import app.lock.recovery.callbacks.LockoutTracker;
import app.onboarding.tutorial.TutorialExtension;
import app.onboarding.tutorial.TutorialViewManager;
import app.constants.ExtraKey;
import app.constants.LaunchState;
import app.lock.main.core.constants.PinDefaults;
import app.util.DimensionUtils;
import app.util.IntentStarter;

import androidx.lifecycle.AndroidViewModel;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import androidx.recyclerview.widget.ListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Ref;
import androidx.core.content.ContextCompat;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.JobKt;
import androidx.lifecycle.MutableLiveData;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class PasswordViewModel extends AndroidViewModel {
    /**
     * Built from the main dispatcher plus job. Every coroutine launched on it, such as the lockout
     * countdown from setupView, ends when onCleared cancels job.
     */
    public final CoroutineScope scope;
    public final CompletableJob job;
    /**
     * Wraps ButtonClickHandler. setupView assigns it to buttonAdapter.buttonAction on every run,
     * so presses always reach this view model.
     */
    public final ButtonAction buttonClickListener;
    public final MutableLiveData<Boolean> codeVisible;
    public TutorialViewManager tutorialViewManager;
    /**
     * Maps keys 1 to 3 to color resource ids. It is passed to each new SecretCodeGame, and
     * findDigitIndexToEnterAndButtonIndexToPress searches its values to turn a digit's color back
     * into a button id.
     */
    public final Map<Integer, Integer> passwordColors;
    /**
     * Replaced by createLearner on every setupView call, so any partly entered code is discarded
     * whenever the view is rebuilt.
     */
    public SecretCodeGame learner;
    public final MutableLiveData<String> titleText;
    public final MutableLiveData<Integer> titleVisibility;
    public final MutableLiveData<String> subtitleText;
    /**
     * Starts at the theme text color. setupView switches it to the security message color at three
     * or more failed attempts and never sets it back.
     */
    public final MutableLiveData<Integer> textColor;
    public final MutableLiveData<Integer> subtitleVisibility;

    public final MutableLiveData<String> clearButtonText;
    public final MutableLiveData<Integer> digitsVisibility;
    public final MutableLiveData<String> confirmButtonText;
    public final MutableLiveData<Integer> clearButtonVisibility;
    public final MutableLiveData<Boolean> keypadEnabled;
    public final MutableLiveData<String> helpButtonText;
    public final MutableLiveData<Integer> helpVisibility;
    public final MutableLiveData<String> emergencyButtonText;
    public final MutableLiveData<Integer> emergencyVisibility;
    public final MutableLiveData<Integer> hintVisibility;
    public final MutableLiveData<Integer> footerVisibility;
    public final MutableLiveData<Integer> clearVisibility;
    public final MutableLiveData<Boolean> keypadLocked;
    /**
     * Only showLoading writes to this, and it only sets it to true.
     */
    public final MutableLiveData<Boolean> loadingVisible;
    public final MutableLiveData<Boolean> errorShown;
    public final MutableLiveData<Boolean> confirmShown;
    /**
     * Set to true by setupView when the lockout state has ordinal 2 and the lockout has not
     * expired.
     */
    public final MutableLiveData<Boolean> recoveryPromptVisible;
    public final MutableLiveData<Boolean> changeConfirmed;
    /**
     * Has no initial value. setupView sets it to false, and the success paths in
     * ButtonClickHandler and unlockProtectedPackage set it to true.
     */
    public final MutableLiveData<Boolean> closeRequested;
    public final MutableLiveData<Boolean> setupPending;
    /**
     * Set to true after a wrong code, both in onCodeFailure and in the ordinal 6 failure branch of
     * ButtonClickHandler.
     */
    public final MutableLiveData<Boolean> lockedOut;
    public final MutableLiveData<String> rulesButtonText;
    public final MutableLiveData<Integer> rulesVisibility;
    public final MutableLiveData<String> setCodeButtonText;
    public final MutableLiveData<Integer> setCodeVisibility;
    public final MutableLiveData<String> trainButtonText;
    public final MutableLiveData<Integer> trainVisibility;
    /**
     * Fractions of the card's top and bottom positions. Both are read from dimension resources
     * here, and setupView reads them again because launch-state ordinal 8 uses a different bottom
     * value.
     */
    public MutableLiveData<Float> cardTopPercent;
    public MutableLiveData<Float> cardBottomPercent;
    /**
     * Its ordinal selects every branch in setupView, in ButtonClickHandler and in
     * onPasswordSetupAborted.
     */
    public LaunchState launchState;
    public String protectedPackageName;
    /**
     * The lists last submitted to the three adapters. currentButtonItems is null until the first
     * setupView builds it, which is why disableButtons and highlightButtonToPress check for null.
     */
    public List<DigitItem> currentDigitItems;
    public List<CodeItem> currentCodeItems;
    public List<ButtonItem> currentButtonItems;
    public final CodeAdapter codeAdapter;
    public final DigitAdapter digitAdapter;
    public final ButtonAdapter buttonAdapter;
    /**
     * The stored PIN. Each entry is a 1-based position into currentDigitItems, which
     * findDigitItemToEnter subtracts 1 from. hasDefaultPin compares the whole list with
     * PinDefaults.NO_PIN_DIGITS.
     */
    public List<Integer> pinDigits;
    public final MutableLiveData<Integer> codeGridVisibility;
    public final MutableLiveData<Integer> digitGridVisibility;
    public final MutableLiveData<Integer> buttonGridVisibility;
    public final Context applicationContext;
    /**
     * Only used to seed codeVisible before the first setupView. setupView then overrides
     * codeVisible for most launch-state ordinals.
     */
    public boolean codeVisibleOnFirstStart;

    /**
     * setupView() runs at the end of this constructor, so every field it reads must already be
     * assigned by then. That includes buttonClickListener and codeVisible.
     */
    public PasswordViewModel(Application application, TutorialViewManager tutorialViewManager, CodeAdapter codes, DigitAdapter digits, ButtonAdapter buttons, LaunchState launchState, String packageNameProtected, List<Integer> userPinList, boolean codeVisibleOnFirstStart) {
        super(application);

        this.tutorialViewManager = tutorialViewManager;
        this.codeAdapter = codes;
        this.digitAdapter = digits;
        this.buttonAdapter = buttons;
        this.launchState = launchState;
        this.protectedPackageName = packageNameProtected;
        this.pinDigits = userPinList;
        this.codeVisibleOnFirstStart = codeVisibleOnFirstStart;
        this.applicationContext = application.getApplicationContext();

        // A job with no parent, so cancelling it in onCleared stops only this view model's
        // coroutines.
        this.job = JobKt.Job(null);
        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(this.job));

        // Kotlin mapOf keeps insertion order, so iterating this map visits keys 1, 2 and 3 in that
        // order. findDigitIndexToEnterAndButtonIndexToPress relies on this order when it picks the
        // first matching key.
        Map colorMapping = MapsKt.mapOf(
            new Pair<>(1, R.color.password_color_1),
            new Pair<>(2, R.color.password_color_2),
            new Pair<>(3, R.color.password_color_3)
        );
        this.passwordColors = colorMapping;

        this.titleText = new MutableLiveData<>();
        // Fields named *Visibility start at View.INVISIBLE; setting them to View.VISIBLE shows
        // the view.
        this.titleVisibility = new MutableLiveData<>(View.INVISIBLE);
        this.subtitleText = new MutableLiveData<>();
        Context context = this.applicationContext;
        // Resolved once through the application context and used as the starting value of
        // textColor.
        int defaultTextColor = ContextCompat.getColor(context, R.color.theme_text_color);
        this.textColor = new MutableLiveData<>(defaultTextColor);
        this.subtitleVisibility = new MutableLiveData<>(View.INVISIBLE);
        this.clearButtonText = new MutableLiveData<>();
        this.digitsVisibility = new MutableLiveData<>(View.INVISIBLE);
        this.confirmButtonText = new MutableLiveData<>();
        this.clearButtonVisibility = new MutableLiveData<>(View.INVISIBLE);
        this.keypadEnabled = new MutableLiveData<>(true);
        this.helpButtonText = new MutableLiveData<>();
        this.helpVisibility = new MutableLiveData<>(View.INVISIBLE);
        this.emergencyButtonText = new MutableLiveData<>();
        this.emergencyVisibility = new MutableLiveData<>(View.INVISIBLE);
        this.hintVisibility = new MutableLiveData<>(View.INVISIBLE);
        this.footerVisibility = new MutableLiveData<>(View.INVISIBLE);
        this.codeVisible = new MutableLiveData<>(false);
        this.clearVisibility = new MutableLiveData<>(View.INVISIBLE);
        this.keypadLocked = new MutableLiveData<>(false);
        this.loadingVisible = new MutableLiveData<>(false);
        this.errorShown = new MutableLiveData<>(false);
        this.confirmShown = new MutableLiveData<>(false);
        this.recoveryPromptVisible = new MutableLiveData<>(false);
        this.changeConfirmed = new MutableLiveData<>(false);
        this.closeRequested = new MutableLiveData<>();
        this.setupPending = new MutableLiveData<>(false);
        this.lockedOut = new MutableLiveData<>(false);
        this.rulesButtonText = new MutableLiveData<>();
        this.rulesVisibility = new MutableLiveData<>(View.INVISIBLE);
        this.setCodeButtonText = new MutableLiveData<>();
        this.setCodeVisibility = new MutableLiveData<>(View.INVISIBLE);
        this.trainButtonText = new MutableLiveData<>();
        this.trainVisibility = new MutableLiveData<>(View.INVISIBLE);
        float topPercent = DimensionUtils.getFloat(context, R.dimen.default_card_top_position_percent);
        this.cardTopPercent = new MutableLiveData<>(topPercent);
        float bottomPercent = DimensionUtils.getFloat(context, R.dimen.default_card_bottom_position_percent);
        this.cardBottomPercent = new MutableLiveData<>(bottomPercent);
        // The code, digit and button grids start visible. hideGrids() is the only method here that
        // hides them.
        this.codeGridVisibility = new MutableLiveData<>(View.VISIBLE);
        this.digitGridVisibility = new MutableLiveData<>(View.VISIBLE);
        this.buttonGridVisibility = new MutableLiveData<>(View.VISIBLE);

        // Handles a press on one of the keypad buttons.
        final class ButtonClickHandler extends Lambda implements Function1 {
            /**
             * Arity 1: invoke receives the pressed ButtonItem.
             */
            ButtonClickHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object param) {
                ButtonItem selectedButton = (ButtonItem) param;
                PasswordViewModel vm = PasswordViewModel.this;
                // Every press turns the tutorial back on, whatever the launch state.
                vm.tutorialViewManager.setTutorialEnabled(true);

                // Once the learner reports a complete code, further presses record nothing and
                // only make every button unclickable.
                if (vm.learner.isCodeComplete()) {
                    vm.disableButtons();
                } else {
                    int launchOrdinal = vm.launchState.ordinal();
                    // For launch-state ordinals 9 and 10 the digits row is not made visible by a
                    // press.
                    if (launchOrdinal != 9 && launchOrdinal != 10) {
                        vm.digitsVisibility.setValue(View.VISIBLE);
                    }
                    // The entry must come first: updateCodeItems reads learner.enteredCode, and
                    // updateDigitItems uses the new entered count to choose the next digit
                    // mapping.
                    vm.learner.enterButton(selectedButton, vm.currentDigitItems);
                    vm.updateCodeItems();
                    vm.updateDigitItems();

                    Timber.d(String.valueOf(vm.learner.getCodeCheckResult()));
                    CodeCheckResult checkResult = vm.learner.getCodeCheckResult();
                    Context ctx = vm.applicationContext;

                    // Check the result of the entered code, then the launch state to determine the next view.
                    switch (checkResult.ordinal()) {
                        // Result ordinal 1 goes to the success branches. Each result ordinal from
                        // 1 to 3 is logged with the launch state and package name before any
                        // reaction.
                        case 1:
                            PasswordEntryAnalytics.logPasswordEntry(ctx, checkResult, vm.launchState, vm.protectedPackageName);
                            switch (vm.launchState.ordinal()) {
                                // Ordinals 1 and 2 reset the failure count, vibrate, then start
                                // WatcherService with the package name and request the screen to
                                // close.
                                case 1:
                                case 2:
                                    vm.onCodeSuccess();
                                    vm.unlockProtectedPackage();
                                    break;
                                // Ordinal 3 resets the failure count and closes the screen without
                                // starting WatcherService.
                                case 3:
                                    vm.onCodeSuccess();
                                    vm.closeRequested.setValue(true);
                                    break;
                                // Ordinal 4 resets the failure count and opens the
                                // set-new-password screen through the PasscodeManager helper.
                                case 4:
                                    vm.onCodeSuccess();
                                    PasscodeManager.PasscodeManagerHelper.launchSetNewPasswordWithDefaults(PasscodeManager.Companion, vm.applicationContext, null, 2);
                                    break;
                                // Ordinal 6 only re-enables the keypad and does not reset the
                                // failure count.
                                case 6:
                                    vm.keypadEnabled.setValue(true);
                                    break;
                                case 9:
                                case 10:
                                    break;
                                // Any other ordinal throws, including 0, 5, 7 and 8; the exception
                                // passes through sneakyThrow unchanged.
                                default:
                                    throw sneakyThrow(new Exception("Should never happen, investigate. If SET_NEW_PASSWORD, the code could never be found valid as there is not code to compare to."));
                            }
                            break;

                        // Result ordinal 2 goes to the failure branches, which differ by
                        // launch-state ordinal.
                        case 2:
                            PasswordEntryAnalytics.logPasswordEntry(ctx, checkResult, vm.launchState, vm.protectedPackageName);
                            switch (vm.launchState.ordinal()) {
                                // Only these four ordinals reach onCodeFailure, which increments
                                // the stored failure count and locks the pad.
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                    vm.onCodeFailure();
                                    break;
                                case 5:
                                    vm.keypadEnabled.setValue(true);
                                    break;
                                // Ordinal 6 vibrates, marks the code as wrong and sets lockedOut.
                                // It does not touch the LockoutTracker count.
                                case 6:
                                    PasscodeManager.PasscodeManagerHelper passcodeHelper = PasscodeManager.Companion;
                                    passcodeHelper.vibrateError(vm.applicationContext);
                                    vm.showCodeFailure();
                                    vm.lockedOut.setValue(true);
                                    break;
                                case 7:
                                case 8:
                                    break;
                                // Ordinals 9 and 10 let the tutorial manager react to the wrong
                                // entry.
                                case 9:
                                case 10:
                                    vm.tutorialViewManager.onTutorialPasswordFailure();
                                    break;
                                // Ordinal 0 and ordinals above 10 rebuild the whole view, which
                                // also creates a new learner.
                                default:
                                    vm.setupView();
                                    break;
                            }
                            break;

                        // Result ordinal 3 logs the entry and rebuilds the view, so the entered
                        // code is dropped.
                        case 3:
                            PasswordEntryAnalytics.logPasswordEntry(ctx, checkResult, vm.launchState, vm.protectedPackageName);
                            vm.setupView();
                            break;

                        // Any other result, including ordinal 0, leaves the entry in the learner
                        // and waits for the next press.
                        default:
                            break;
                    }
                }
                // Function1 must return a value, so Unit stands for "no result".
                return Unit.INSTANCE;
            }
        }
        ButtonAction handler = new ButtonAction(new ButtonClickHandler());
        this.buttonClickListener = handler;

        Timber.d("Initiating viewModel");
        // Set before setupView() because updateCodeItems reads codeVisible to decide whether
        // code labels are shown.
        this.codeVisible.setValue(this.codeVisibleOnFirstStart);
        // Runs last, once every LiveData, adapter and the click listener exist.
        this.setupView();
    }

    public final MutableLiveData<String> getTitleText() {
        return this.titleText;
    }

    public final MutableLiveData<Integer> getTitleVisibility() {
        return this.titleVisibility;
    }

    public final MutableLiveData<Integer> getFooterVisibility() {
        return this.footerVisibility;
    }

    public final MutableLiveData<String> getTrainButtonText() {
        return this.trainButtonText;
    }

    public final MutableLiveData<Integer> getTrainVisibility() {
        return this.trainVisibility;
    }

    public final MutableLiveData<String> getRulesButtonText() {
        return this.rulesButtonText;
    }

    public final MutableLiveData<Integer> getRulesVisibility() {
        return this.rulesVisibility;
    }

    public final MutableLiveData<String> getSetCodeButtonText() {
        return this.setCodeButtonText;
    }

    public final MutableLiveData<Integer> getSetCodeVisibility() {
        return this.setCodeVisibility;
    }

    /**
     * Builds a new game from the color map and the stored PIN, so any earlier entry state is
     * dropped. setupView calls it before building the code, digit and button lists, which all read
     * learner.
     */
    public final void createLearner() {
        this.learner = new SecretCodeGame(9, this.passwordColors, this.pinDigits);
    }

    public final MutableLiveData<Boolean> getCodeVisible() {
        return this.codeVisible;
    }

    /**
     * Intrinsics.areEqual is null-safe and compares with equals, so any list holding the same
     * elements counts as the default PIN. The find and highlight methods refuse to work when this
     * is true.
     */
    public final boolean hasDefaultPin() {
        List<Integer> userPinList = this.pinDigits;
        return Intrinsics.areEqual(userPinList, PinDefaults.NO_PIN_DIGITS);
    }

    /**
     * Runs in this order: lock the pad, vibrate, color the code as an error, then store the count
     * and time, log it, and set lockedOut. showCodeFailure needs currentCodeItems, which
     * updateCodeItems has already set in the click handler.
     */
    public final void onCodeFailure() {
        // Lock pad.
        this.disableButtons();
        PasscodeManager.PasscodeManagerHelper helper = PasscodeManager.Companion;
        Context context = this.applicationContext;
        helper.vibrateError(context);

        this.showCodeFailure();

        // Keep track of failed attempts.
        // Read-then-write: with 2 stored failures this stores 3, and the analytics event carries
        // n_failed_attempts = 3.
        int newAttemptsCount = LockoutTracker.getFailedAttempts(context) + 1;
        LockoutTracker.setFailedAttempts(context, newAttemptsCount);

        // Stored as wall-clock milliseconds. LockoutTracker can later judge from it whether the
        // lockout has expired.
        LockoutTracker.setLastFailedTime(context, System.currentTimeMillis());

        Bundle extras = new Bundle();

        // Log number of failed password attempts.
        extras.putInt("n_failed_attempts", newAttemptsCount);
        Analytics.logEvent(context, "password_security", extras);

        // Observers see the lock only after the counter and analytics have been written.
        this.lockedOut.setValue(true);
    }

    /**
     * Zeroes the failure count so the next setupView shows no warning subtitle, and stores the
     * current time as the last failure time. It neither closes the screen nor unlocks anything;
     * each caller in ButtonClickHandler does its own follow-up.
     */
    public final void onCodeSuccess() {
        // Reset the failed attempts count.
        Context context = this.applicationContext;
        LockoutTracker.setFailedAttempts(context, 0);
        LockoutTracker.setLastFailedTime(context, System.currentTimeMillis());
        PasscodeManager.PasscodeManagerHelper helper = PasscodeManager.Companion;
        helper.vibrateTap(context);
    }

    /**
     * The toast wording depends on whether a password already exists.
     */
    public final void onPasswordSetupAborted() {
        PasscodeManager.PasscodeManagerHelper helper = PasscodeManager.Companion;
        Context context = this.applicationContext;

        StringResolver abortMessage;

        // hasUserPin chooses between the change-aborted and set-aborted messages. Both are
        // resolved through StringResolver and shown as short toasts.
        if (helper.hasUserPin(context)) {
            abortMessage = StringResolver.INSTANCE;
            Toast abortToast = Toast.makeText(context, abortMessage.resolve(context, R.string.spylock_toast_password_change_aborted), Toast.LENGTH_SHORT);
            abortToast.show();
        } else {
            abortMessage = StringResolver.INSTANCE;
            Toast abortToast = Toast.makeText(context, abortMessage.resolve(context, R.string.spylock_toast_password_set_aborted), Toast.LENGTH_SHORT);
            abortToast.show();
        }

        // Only launch-state ordinals 5 and 6 log an abort event. Every other state shows the toast
        // only.
        int abortLaunchState = this.launchState.ordinal();
        switch (abortLaunchState) {
            case 5:
                Analytics.logEvent(this.applicationContext, Analytics.Event.aborted_on_set_screen);
                break;
            case 6:
                Analytics.logEvent(this.applicationContext, Analytics.Event.aborted_on_confirm_screen);
                break;
            default:
                break;
        }
    }

    /**
     * Sends WatcherService an intent whose extra, keyed by the PACKAGENAME_UNLOCKED constant's
     * name, carries protectedPackageName. It then sets closeRequested so the screen can close.
     */
    public final void unlockProtectedPackage() {
        Context context = this.applicationContext;
        Intent openAppIntent = new Intent(context, WatcherService.class);
        // putExtra returns the same intent, so unlockIntent and openAppIntent are one object.
        Intent unlockIntent = openAppIntent.putExtra(ExtraKey.PACKAGENAME_UNLOCKED.name(), this.protectedPackageName);
        IntentStarter.startService(context, unlockIntent);
        this.closeRequested.setValue(true);
    }

    /**
     * Rebuilds the screen for the current launch state and can be called again, as
     * ButtonClickHandler does. Steps run in order: card position, tutorial reset, labels, control
     * visibility, a fresh learner, code and digit lists, shuffled buttons, then the lockout check
     * for ordinals 1 to 4. The tutorial extension is hidden last.
     */
    public final void setupView() {
        // Set to false first, so a true left by an earlier success does not close the rebuilt
        // screen.
        this.closeRequested.setValue(false);
        MutableLiveData<Float> topPercent = this.cardTopPercent;
        Context context = this.applicationContext;
        float percent = DimensionUtils.getFloat(context, R.dimen.default_card_top_position_percent);
        topPercent.setValue(percent);

        // Only ordinal 8 uses the training bottom position; every other state uses the default
        // dimension.
        switch (launchState.ordinal()) {
            case 8: {
                MutableLiveData<Float> pos = this.cardBottomPercent;
                float bottom = DimensionUtils.getFloat(context, R.dimen.training_card_bottom_position_percent);
                pos.setValue(bottom);
                break;
            }

            default: {
                MutableLiveData<Float> pos = this.cardBottomPercent;
                float bottom = DimensionUtils.getFloat(context, R.dimen.default_card_bottom_position_percent);
                pos.setValue(bottom);
            }
        }

        // The manager needs its view model reference before its views are hidden.
        this.tutorialViewManager.passwordViewModel = this;
        this.tutorialViewManager.hideAllViews();

        this.titleVisibility.setValue(View.VISIBLE);
        this.subtitleVisibility.setValue(View.VISIBLE);

        this.showGrids();

        // The clear, help and emergency labels are the same for every launch state.
        StringResolver resolver = StringResolver.INSTANCE;
        String clearLabel = resolver.resolve(context, R.string.spylock_password_clear_button_text_default);
        this.clearButtonText.setValue(clearLabel);

        String helpLabel = StringResolver.resolve(this.applicationContext, R.string.spylock_password_help_button_text);
        this.helpButtonText.setValue(helpLabel);

        String emergencyLabel = StringResolver.resolve(this.applicationContext, R.string.spylock_password_clear_button_text_emergency);
        this.emergencyButtonText.setValue(emergencyLabel);

        MutableLiveData<String> textField;
        String label;
        switch (this.launchState.ordinal()) {
            // Ordinal 0 throws before any label is set. Ordinals 9, 10 and any others keep
            // whatever title and subtitle were set before.
            case 0:
                throw sneakyThrow(new Exception("Password launchState is " + LaunchState.INVALID_STATE_THAT_SHOULD_NEVER_HAPPEN + '!'));
            case 1:
                textField = this.titleText;
                label = StringResolver.resolve(this.applicationContext, R.string.spylock_password_title_text_unlock_packagename);
                textField.setValue(label);
                textField = this.subtitleText;
                label = StringResolver.resolve(this.applicationContext, R.string.spylock_password_subtitle_text_unlock_packagename);
                textField.setValue(label);
                break;
            case 2:
            case 3:
                textField = this.titleText;
                label = StringResolver.resolve(this.applicationContext, R.string.spylock_password_title_text_unlock_packagename);
                textField.setValue(label);
                textField = this.subtitleText;
                label = StringResolver.resolve(this.applicationContext, R.string.spylock_password_subtitle_text_unlock_packagename);
                textField.setValue(label);
                break;
            // Ordinal 4 uses the confirm-current texts. Only ordinals 5 and 6 also set
            // confirmButtonText.
            case 4:
                textField = this.titleText;
                label = StringResolver.resolve(this.applicationContext, R.string.spylock_password_title_text_confirm_current);
                textField.setValue(label);
                textField = this.subtitleText;
                label = StringResolver.resolve(this.applicationContext, R.string.spylock_password_subtitle_text_confirm_current);
                textField.setValue(label);
                break;
            case 5:
                textField = this.titleText;
                label = StringResolver.resolve(this.applicationContext, R.string.spylock_password_title_text_set_new_password);
                textField.setValue(label);
                textField = this.subtitleText;
                label = StringResolver.resolve(this.applicationContext, R.string.spylock_password_subtitle_text_set_new_password);
                textField.setValue(label);
                textField = this.confirmButtonText;
                label = StringResolver.resolve(this.applicationContext, R.string.spylock_password_confirm_button_text_set_new_password);
                textField.setValue(label);
                break;
            case 6:
                textField = this.titleText;
                label = StringResolver.resolve(this.applicationContext, R.string.spylock_password_title_text_confirm_new_password);
                textField.setValue(label);
                textField = this.subtitleText;
                label = StringResolver.resolve(this.applicationContext, R.string.spylock_password_subtitle_text_confirm_new_password);
                textField.setValue(label);
                textField = this.confirmButtonText;
                label = StringResolver.resolve(this.applicationContext, R.string.spylock_password_confirm_button_text_confirm_new_password);
                textField.setValue(label);
                break;
            case 7:
                textField = this.titleText;
                label = StringResolver.resolve(this.applicationContext, R.string.spylock_password_title_text_demo_password);
                textField.setValue(label);
                textField = this.subtitleText;
                label = StringResolver.resolve(this.applicationContext, R.string.spylock_password_subtitle_text_demo_password);
                textField.setValue(label);
                break;
            // Ordinal 8 also labels the rules, set-code and train buttons, which the next switch
            // makes visible.
            case 8:
                textField = this.titleText;
                label = StringResolver.resolve(this.applicationContext, R.string.spylock_password_title_text_train_password);
                textField.setValue(label);
                textField = this.subtitleText;
                label = StringResolver.resolve(this.applicationContext, R.string.spylock_password_subtitle_text_train_password);
                textField.setValue(label);
                textField = this.rulesButtonText;
                label = StringResolver.resolve(this.applicationContext, R.string.spylock_password_rules_button_help);
                textField.setValue(label);
                textField = this.setCodeButtonText;
                label = StringResolver.resolve(this.applicationContext, R.string.spylock_password_setcode_button_help);
                textField.setValue(label);
                textField = this.trainButtonText;
                label = StringResolver.resolve(this.applicationContext, R.string.spylock_password_train_button_help);
                textField.setValue(label);
                break;
            default:
                break;
        }

        this.titleVisibility.setValue(View.VISIBLE);
        this.subtitleVisibility.setValue(View.VISIBLE);

        this.showGrids();
        // Hides every control and sets keypadEnabled to false. The switch below only shows
        // controls and never re-enables the keypad; ButtonClickHandler sets it true in some
        // states.
        this.hideAllControls();

        // Ordinal 7 leaves codeVisible as it was, ordinal 8 sets it to true so code labels show,
        // and ordinals 1 to 6 set it to false. Ordinals 9, 10 and others show no controls beyond
        // the grids.
        switch (this.launchState.ordinal()) {
            case 0:
                throw sneakyThrow(new Exception("Password launchState is " + LaunchState.INVALID_STATE_THAT_SHOULD_NEVER_HAPPEN + '!'));
            case 1:
                this.codeVisible.setValue(false);
                this.hintVisibility.setValue(View.VISIBLE);
                this.clearVisibility.setValue(View.VISIBLE);
                this.helpVisibility.setValue(View.VISIBLE);
                this.emergencyVisibility.setValue(View.VISIBLE);
                break;
            case 2:
            case 3:
            case 4:
                this.codeVisible.setValue(false);
                this.hintVisibility.setValue(View.VISIBLE);
                this.clearVisibility.setValue(View.VISIBLE);
                this.helpVisibility.setValue(View.VISIBLE);
                break;
            case 5:
                this.codeVisible.setValue(false);
                this.hintVisibility.setValue(View.VISIBLE);
                this.clearButtonVisibility.setValue(View.VISIBLE);
                this.footerVisibility.setValue(View.VISIBLE);
                break;
            case 6:
                this.codeVisible.setValue(false);
                this.hintVisibility.setValue(View.VISIBLE);
                this.clearButtonVisibility.setValue(View.VISIBLE);
                break;
            case 7:
                this.clearVisibility.setValue(View.VISIBLE);
                this.hintVisibility.setValue(View.VISIBLE);
                this.footerVisibility.setValue(View.VISIBLE);
                break;
            case 8:
                this.codeVisible.setValue(true);
                this.hintVisibility.setValue(View.VISIBLE);
                this.footerVisibility.setValue(View.VISIBLE);
                this.rulesVisibility.setValue(View.VISIBLE);
                this.setCodeVisibility.setValue(View.VISIBLE);
                this.trainVisibility.setValue(View.VISIBLE);
                break;
            default:
                break;
        }

        // createLearner must come before the updates, because updateCodeItems and updateDigitItems
        // read learner.
        this.createLearner();
        ButtonAdapter buttons = this.buttonAdapter;
        buttons.buttonAction = this.buttonClickListener;
        this.updateCodeItems();
        this.updateDigitItems();

        // Create one button per entry of the learner's button colors, in random order.
        SecretCodeGame game = this.learner;
        ArrayList<ButtonItem> items = new ArrayList<>();
        for (Map.Entry<Integer, Integer> entry : game.buttonIdToColorMapping.entrySet()) {
            int btnId = ((Number) entry.getKey()).intValue();
            int btnColor = ((Number) entry.getValue()).intValue();
            // One button per key of the learner's buttonIdToColorMapping, carrying that key as id
            // and its value as color.
            items.add(new ButtonItem(btnId, btnColor, false, 4));
        }
        // The shuffle changes button positions on every setupView.
        // findDigitIndexToEnterAndButtonIndexToPress therefore searches by id instead of assuming
        // a position.
        Collections.shuffle(items);
        this.currentButtonItems = CollectionsKt.toList(items);

        // Buttons start clickable. disableButtons or highlightButtonToPress may narrow this later.
        if (this.currentButtonItems != null) {
            for (ButtonItem item : this.currentButtonItems) {
                item.clickable = true;
            }
            ListAdapter buttonList = this.buttonAdapter;
            buttonList.submitList(this.currentButtonItems);
            this.buttonAdapter.notifyDataSetChanged();
        }

        // Resolves a string resource id to its text through this view model. The lockout coroutine
        // receives it too.
        Function1<Integer, String> stringLookup = new ResourceStringLookup(this);
        // The lockout check applies only to ordinals 1 to 4, the states that reach onCodeFailure.
        switch (this.launchState.ordinal()) {
            case 1:
            case 2:
            case 3:
            case 4:
                // Ref holders let the launched coroutine share and update these values with this
                // method.
                Ref.IntRef failedAttempts = new Ref.IntRef();
                failedAttempts.element = LockoutTracker.getFailedAttempts(context);
                Ref.BooleanRef lockoutExpired = new Ref.BooleanRef();
                lockoutExpired.element = LockoutTracker.isLockoutExpired(context);
                Ref.LongRef remainingInLockout = new Ref.LongRef();
                AttemptState state = LockoutTracker.getLockoutState(context);
                // With no failures the subtitle set earlier stays. With three failures, for
                // example, the text turns to the security color and "[NFAILED]" in the subtitle
                // becomes "3".
                if (failedAttempts.element > 0) {
                    if (failedAttempts.element >= 3) {
                        this.textColor.setValue(ContextCompat.getColor(this.applicationContext, R.color.security_message_color));
                    }

                    MutableLiveData<String> subtitle = this.subtitleText;
                    String subtitleMessage;
                    // Lockout state ordinal 0 uses the default warning, 1 the last-attempt
                    // warning, and 2 the recovery text, which has no count in it.
                    switch (state.ordinal()) {
                        case 0:
                            subtitleMessage = StringsKt.replace(stringLookup.invoke(R.string.spylock_security_subtitle_text_default), "[NFAILED]", String.valueOf(LockoutTracker.getFailedAttempts(this.applicationContext)), false);
                            break;
                        case 1:
                            subtitleMessage = StringsKt.replace(stringLookup.invoke(R.string.spylock_security_subtitle_text_last_attempt), "[NFAILED]", String.valueOf(LockoutTracker.getFailedAttempts(this.applicationContext)), false);
                            break;
                        case 2:
                            subtitleMessage = stringLookup.invoke(R.string.spylock_security_subtitle_text_recovery);
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    subtitle.setValue(subtitleMessage);
                }

                // While the lockout is still running the buttons are disabled. This works only
                // because currentButtonItems was built above.
                if (!lockoutExpired.element) {
                    this.disableButtons();
                    if (state.ordinal() != 2) {
                        // For state ordinals other than 2, the countdown coroutine runs on the
                        // main scope with the shared refs and string lookup, and onCleared cancels
                        // it.
                        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SecurityAttemptsCoroutineKt.securityAttemptsCoroutine(this, failedAttempts, lockoutExpired, remainingInLockout, stringLookup, continuation));
                    } else {
                        // State ordinal 2 starts no countdown; it marks the code as wrong and asks
                        // for the recovery prompt.
                        this.disableButtons();
                        this.showCodeFailure();
                        this.recoveryPromptVisible.setValue(true);
                    }
                }
                break;
            default:
                break;
        }

        // The tutorial extension restarts (hide) last, after labels, visibility and buttons reflect the
        // new state.
        TutorialExtension extension = this.tutorialViewManager.tutorialExtension;
        extension.hide();
    }

    /**
     * Resets every button and hint control to INVISIBLE and disables the keypad. It does not
     * change titles, grids or codeVisible.
     */
    public final void hideAllControls() {
        Integer hidden = View.INVISIBLE;
        this.digitsVisibility.setValue(hidden);
        this.hintVisibility.setValue(hidden);
        this.clearVisibility.setValue(hidden);
        this.helpVisibility.setValue(hidden);
        this.emergencyVisibility.setValue(hidden);
        this.footerVisibility.setValue(hidden);
        this.clearButtonVisibility.setValue(hidden);
        this.keypadEnabled.setValue(false);
        this.rulesVisibility.setValue(hidden);
        this.setCodeVisibility.setValue(hidden);
        this.trainVisibility.setValue(hidden);
    }

    /**
     * Also hides the footer, which showGrids() does not show again.
     */
    public final void hideGrids() {
        Integer hidden = View.INVISIBLE;
        this.codeGridVisibility.setValue(hidden);
        this.digitGridVisibility.setValue(hidden);
        this.buttonGridVisibility.setValue(hidden);
        this.footerVisibility.setValue(hidden);
    }

    /**
     * Does not show the footer again, unlike hideGrids, which hides it.
     */
    public final void showGrids() {
        Integer visible = View.VISIBLE;
        this.codeGridVisibility.setValue(visible);
        this.digitGridVisibility.setValue(visible);
        this.buttonGridVisibility.setValue(visible);
    }

    public final MutableLiveData<Boolean> getKeypadEnabled() {
        return this.keypadEnabled;
    }

    public final MutableLiveData<String> getSubtitleText() {
        return this.subtitleText;
    }

    public final MutableLiveData<Integer> getButtonGridVisibility() {
        return this.buttonGridVisibility;
    }

    public final MutableLiveData<String> getClearButtonText() {
        return this.clearButtonText;
    }

    public final MutableLiveData<Integer> getDigitsVisibility() {
        return this.digitsVisibility;
    }

    public final MutableLiveData<Integer> getHintVisibility() {
        return this.hintVisibility;
    }

    public final MutableLiveData<Integer> getCodeGridVisibility() {
        return this.codeGridVisibility;
    }

    public final MutableLiveData<String> getConfirmButtonText() {
        return this.confirmButtonText;
    }

    public final MutableLiveData<Integer> getClearButtonVisibility() {
        return this.clearButtonVisibility;
    }

    public final MutableLiveData<Integer> getDigitGridVisibility() {
        return this.digitGridVisibility;
    }

    public final MutableLiveData<String> getEmergencyButtonText() {
        return this.emergencyButtonText;
    }

    public final MutableLiveData<Integer> getEmergencyVisibility() {
        return this.emergencyVisibility;
    }

    public final MutableLiveData<String> getHelpButtonText() {
        return this.helpButtonText;
    }

    public final MutableLiveData<Integer> getHelpVisibility() {
        return this.helpVisibility;
    }

    public final SecretCodeGame getLearner() {
        return this.learner;
    }

    public final MutableLiveData<Integer> getClearVisibility() {
        return this.clearVisibility;
    }

    public final MutableLiveData<Integer> getTextColor() {
        return this.textColor;
    }

    public final MutableLiveData<Integer> getSubtitleVisibility() {
        return this.subtitleVisibility;
    }

    /**
     * Changes the current code items in place to the failure color and ERROR state, then resubmits
     * that same list. It relies on updateCodeItems having set currentCodeItems.
     */
    public final void showCodeFailure() {
        // Color all code items with the failure color to inform the user that the entered code was wrong.
        for (CodeItem item : this.currentCodeItems) {
            item.color = R.color.password_code_failure_color;
            item.state = CodeStatus.ERROR;
        }

        ListAdapter codes = this.codeAdapter;
        codes.submitList(this.currentCodeItems);
    }

    /**
     * Makes one CodeItem per slot of learner.enteredCode. Filled slots become FOUND with their
     * digit, the first empty slot becomes ONGOING unless the intent learner's actionList is empty,
     * and later empty slots are NOT_STARTED. For example, [5, null, null] with a non-empty
     * actionList gives FOUND, ONGOING, NOT_STARTED.
     */
    public final void updateCodeItems() {
        SecretCodeGame game = this.learner;
        Boolean codeVisibleValue = this.codeVisible.getValue();
        // Only the first missing digit is shown as ongoing.
        boolean firstEmptyFound = false;
        // A null codeVisible value counts as false.
        boolean showCodeLabels = codeVisibleValue == null ? false : codeVisibleValue;
        Iterable enteredCode = game.enteredCode;
        ArrayList<CodeItem> codeItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(enteredCode, 10));
        int index = 0;
        for (Object element : enteredCode) {
            Integer digit = (Integer) element;
            CodeItem codeItem;
            if (digit == null) {
                if (firstEmptyFound) {
                    codeItem = new CodeItem(index, null, CodeStatus.NOT_STARTED, showCodeLabels, null, 16);
                } else {
                    codeItem = game.intentLearner.actionList.size() == 0
                            ? new CodeItem(index, null, CodeStatus.NOT_STARTED, showCodeLabels, null, 16)
                            : new CodeItem(index, null, CodeStatus.ONGOING, showCodeLabels, null, 16);
                    // Set even when the first empty slot was NOT_STARTED, so at most one item is
                    // ever ONGOING.
                    firstEmptyFound = true;
                }
            } else {
                codeItem = new CodeItem(index, digit, CodeStatus.FOUND, showCodeLabels, null, 16);
            }
            codeItems.add(codeItem);
            index++;
        }

        // Kept so showCodeFailure can recolor exactly these items.
        this.currentCodeItems = codeItems;

        ListAdapter codes = this.codeAdapter;
        codes.submitList(codeItems);
    }

    /**
     * Picks the next row of digit items and submits it. A stored candidate mapping is used when
     * one exists for the entered count; otherwise the row is built from shuffled meanings, each
     * mapped to an action value. The labeled block lets each branch assign newDigits and jump to
     * the shared submit at the end.
     */
    public final void updateDigitItems() {
        int ordinal = this.launchState.ordinal();
        int index = 0;
        List newDigits;
        computeDigits: {
            // The forced-change branch needs ordinal 9 or 10, an existing digit row, a non-default
            // PIN and an unfinished code. If any of these fails, control falls through to the
            // general branch below.
            if ((ordinal == 9 || ordinal == 10) && this.currentDigitItems != null && !this.hasDefaultPin()) {
                if (!this.learner.isCodeComplete()) {
                    // Training rounds: the meaning of the digit to enter next has to change.
                    int previousIntentId = this.findDigitItemToEnter().digit - 1;
                    SecretCodeGame game = this.learner;
                    if (game.candidateMappings.size() > game.getEnteredCount()) {
                        newDigits = game.candidateMappings.get(game.getEnteredCount());
                        break computeDigits;
                    }

                    IntentLearner intentLearner = game.intentLearner;
                    List meanings = CollectionsKt.shuffled(intentLearner.meaningList);
                    Sequence meaningSequence = CollectionsKt.asSequence(meanings);
                    // Takes intentCount values from a repeating pattern over the shuffled
                    // meanings, built by the intent variant of the pattern function.
                    List uniqueMeanings = SequencesKt.toList(SequencesKt.take(MeaningPatternIntentCoroutineKt.repeatMeaningPatternIntent(meaningSequence), intentLearner.intentCount));

                    boolean allValid = true;
                    for (Boolean valid : intentLearner.validStates) {
                        if (!valid.booleanValue()) {
                            allValid = false;
                            break;
                        }
                    }

                    Iterable orderedMeanings;
                    // When every intent is valid, the meanings are simply shuffled again.
                    if (allValid) {
                        orderedMeanings = CollectionsKt.shuffled(uniqueMeanings);
                    } else {
                        if (!intentLearner.validStates.get(previousIntentId).booleanValue()) {
                            // Requires the slot being changed to be a valid intent; otherwise it
                            // throws.
                            throw sneakyThrow(new Exception("This only works if the userIntentIdToEnsureChange is currently a valid intent"));
                        }
                        // remaining is the same list as uniqueMeanings. The removals below shrink
                        // it, so fillEmptyItems later receives only the values that were not
                        // placed.
                        ArrayList remaining = (ArrayList) uniqueMeanings;
                        int size = remaining.size();
                        ArrayList placed = new ArrayList<>(size);
                        for (int slot = 0; slot < size; slot++) {
                            placed.add(null);
                        }
                        // The meaning this slot had in the last recorded action history entry.
                        int previousMeaning = ((Number) CollectionsKt.last(intentLearner.actionMeaningHistory).get(previousIntentId)).intValue();
                        int changedIndex;
                        // Scans for the first value that differs from the previous meaning. With
                        // previous 2 and remaining [2, 2, 5], changedIndex ends at 2 and 5 goes
                        // into the slot. If no value differs, get runs past the end and throws.
                        for (changedIndex = 0; ((Number) remaining.get(changedIndex)).intValue() == previousMeaning; changedIndex++) {}
                        placed.set(previousIntentId, remaining.remove(changedIndex));
                        int stateIndex = 0;
                        for (Boolean valid : intentLearner.validStates) {
                            // Every other valid slot takes values from the front of the list in
                            // order. Invalid slots stay null for fillEmptyItems to fill.
                            if (valid && stateIndex != previousIntentId) {
                                placed.set(stateIndex, remaining.remove(0));
                            }
                            stateIndex++;
                        }
                        try { orderedMeanings = intentLearner.fillEmptyItems(placed, uniqueMeanings); } catch (Exception e) { throw sneakyThrow(e); }
                    }

                    ArrayList digitItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(orderedMeanings, 10));
                    for (Object meaningValue : orderedMeanings) {
                        // Positions are 1-based, matching findDigitItemToEnter's minus 1 and
                        // pinDigits' entries.
                        int position = index + 1;
                        int meaning = ((Number) meaningValue).intValue();
                        digitItems.add(new DigitItem(position,
                                ((Number) MapsKt.getValue(game.meaningToActionMapping, Integer.valueOf(meaning))).intValue()));
                        index = position;
                    }
                    newDigits = digitItems;
                    break computeDigits;
                }
            }

            // The general branch: reuse a stored candidate mapping when there is one for the
            // entered count.
            SecretCodeGame game = this.learner;
            if (game.candidateMappings.size() > game.getEnteredCount()) {
                newDigits = game.candidateMappings.get(game.getEnteredCount());
            } else {
                IntentLearner intentLearner = game.intentLearner;
                List meanings = CollectionsKt.shuffled(intentLearner.meaningList);
                Sequence meaningSequence = CollectionsKt.asSequence(meanings);
                // Same construction as the training branch, except it uses the plain pattern
                // function and forces no change at any slot.
                List uniqueMeanings = SequencesKt.toList(SequencesKt.take(MeaningPatternCoroutineKt.repeatMeaningPattern(meaningSequence), intentLearner.intentCount));

                boolean allValid = true;
                for (Boolean valid : intentLearner.validStates) {
                    if (!valid.booleanValue()) {
                        allValid = false;
                        break;
                    }
                }

                Iterable orderedMeanings;
                if (allValid) {
                    orderedMeanings = CollectionsKt.shuffled(uniqueMeanings);
                } else {
                    // Valid slots take meanings in order and invalid slots are left null. For
                    // example, validStates [true, false, true] with meanings [4, 7, 1] gives [4,
                    // null, 7], and [1] goes to fillEmptyItems.
                    Iterable validStates = intentLearner.validStates;
                    ArrayList<Integer> placed = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(validStates, 10));
                    for (Boolean valid : (Iterable<Boolean>) validStates) {
                        placed.add(valid.booleanValue() ? (Integer) uniqueMeanings.remove(0) : null);
                    }
                    try { orderedMeanings = intentLearner.fillEmptyItems(placed, uniqueMeanings); } catch (Exception e) { throw sneakyThrow(e); }
                }

                ArrayList digitItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(orderedMeanings, 10));
                for (Object meaningValue : orderedMeanings) {
                    int position = index + 1;
                    int meaning = ((Number) meaningValue).intValue();
                    digitItems.add(new DigitItem(position,
                            ((Number) MapsKt.getValue(game.meaningToActionMapping, Integer.valueOf(meaning))).intValue()));
                    index = position;
                }
                newDigits = digitItems;
            }
        }

        // Stored before submitting, because findDigitItemToEnter and the next updateDigitItems
        // read currentDigitItems.
        this.currentDigitItems = newDigits;
        ListAdapter digits = this.digitAdapter;
        digits.submitList(newDigits);
    }

    /**
     * Returns the pair (0-based position of the next digit item, index in currentButtonItems of
     * the button to press). The digit's color is matched against passwordColors values; the first
     * matching key in map order is the button id, which is then found in the shuffled button list.
     * It throws when no color matches, when no button has that id, or when there is nothing to
     * enter.
     */
    public final Pair<Integer, Integer> findDigitIndexToEnterAndButtonIndexToPress() {
        if (!this.hasDefaultPin() && !this.learner.isCodeComplete()) {
            DigitItem digitToEnter = this.findDigitItemToEnter();

            // DigitItem.digit is 1-based, so digit 3 gives index 2.
            int digitIndexToEnter = digitToEnter.digit - 1;
            int buttonValueToEnter = digitToEnter.color;
            Map<Integer, Integer> colorMapping = this.passwordColors;
            LinkedHashMap<Integer, Integer> indexIdsWithMatchingValue = new LinkedHashMap<>();

            for (Map.Entry<Integer, Integer> entry : colorMapping.entrySet()) {
                if (((Number) entry.getValue()).intValue() == buttonValueToEnter) {
                    indexIdsWithMatchingValue.put(entry.getKey(), entry.getValue());
                }
            }

            Iterable<Integer> matchingIds = indexIdsWithMatchingValue.keySet();
            Object firstId;
            if (matchingIds instanceof List) {
                firstId = CollectionsKt.first((List) matchingIds);
            } else {
                Iterator<Integer> idIterator = matchingIds.iterator();
                if (!idIterator.hasNext()) {
                    throw new NoSuchElementException("Collection is empty.");
                }
                firstId = idIterator.next();
            }
            int buttonIdToPress = ((Number) firstId).intValue();

            // Needed because setupView shuffles the buttons: id 2 may sit at any index.
            for (ButtonItem item : this.currentButtonItems) {
                if (item.id == buttonIdToPress) {
                    int foundIndex = this.currentButtonItems.indexOf(item);
                    return new Pair<>(digitIndexToEnter, foundIndex);
                }
            }
            throw new NoSuchElementException("Collection contains no element matching the predicate.");
        } else {
            throw sneakyThrow(new Exception("You should only call findDigitIndexToEnterAndButtonIndexToPress if there is a digit to enter"));
        }
    }

    /**
     * Follows slot, then PIN position, then digit item. If enteredCode is [3, null, null] and
     * pinDigits[1] is 4, it returns currentDigitItems[3]. An out-of-range index is logged with the
     * launch state and the tutorial extension's class name, then rethrown.
     */
    public final DigitItem findDigitItemToEnter() {
        if (!this.hasDefaultPin() && !this.learner.isCodeComplete()) {
            int findDigitIndexToEnter = this.findDigitIndexToEnter();
            int digitIndexToEnter = ((Number) this.pinDigits.get(findDigitIndexToEnter)).intValue();
            int digitToEnter = digitIndexToEnter - 1;

            try {
                return this.currentDigitItems.get(digitToEnter);
            } catch (Exception exception) {
                StringBuilder builder = (new StringBuilder()).append("findDigitItemToEnter: Error for launchState of ").append(this.launchState).append(' ');
                TutorialExtension extension = this.tutorialViewManager.tutorialExtension;
                String message = builder.append(extension.getClass().getName()).toString();
                Timber.d(exception, message);
                throw exception;
            }
        } else {
            throw sneakyThrow(new Exception("You should only call findDigitIndexToEnterAndButtonIndexToPress if there is a digit to enter"));
        }
    }

    /**
     * Does nothing before setupView has built currentButtonItems.
     */
    public final void disableButtons() {
        if (this.currentButtonItems != null) {
            // Make every button not clickable.
            for (ButtonItem item : this.currentButtonItems) {
                item.clickable = false;
            }

            ListAdapter buttons = this.buttonAdapter;
            buttons.submitList(this.currentButtonItems);
            // The same list object is resubmitted with items changed in place, so
            // notifyDataSetChanged forces the rows to rebind.
            this.buttonAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Leaves exactly one button clickable: the one whose color matches the next digit to enter.
     * With the default PIN or a complete code it does nothing, whereas the find methods throw in
     * those cases.
     */
    public final void highlightButtonToPress() {
        if (!this.hasDefaultPin() && !this.learner.isCodeComplete()) {
            // Only the button that has to be pressed next stays clickable.
            int buttonIndexToEnable = ((Number) this.findDigitIndexToEnterAndButtonIndexToPress().getSecond()).intValue();
            if (this.currentButtonItems != null) {
                int index = 0;
                for (ButtonItem item : this.currentButtonItems) {
                    // index counts positions in currentButtonItems, the same positions indexOf
                    // returned for buttonIndexToEnable.
                    item.clickable = index == buttonIndexToEnable;
                    index++;
                }

                ListAdapter buttons = this.buttonAdapter;
                buttons.submitList(this.currentButtonItems);
                this.buttonAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns the index of the first null slot in the learner's entered code, or -1 when no slot
     * is null.
     */
    public final int findDigitIndexToEnter() {
        if (!this.hasDefaultPin() && !this.learner.isCodeComplete()) {
            SecretCodeGame game = this.learner;
            return CollectionsKt.toList(game.enteredCode).indexOf(null);
        } else {
            throw sneakyThrow(new Exception("You should only call findDigitIndexToEnterAndButtonIndexToPress if there is a digit to enter"));
        }
    }

    public final void showLoading() {
        this.loadingVisible.setValue(true);
    }

    /**
     * Logs and cancels the coroutines started on scope, such as the lockout countdown.
     */
    @Override
    protected void onCleared() {
        Timber.d("onCleared");
        // Cancelling the parent job cancels every child coroutine launched on scope.
        this.job.cancel((java.util.concurrent.CancellationException) null);
    }

    // Throws checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics are erased, so the cast does nothing at run time and the original throwable
        // propagates unwrapped. The RuntimeException return type lets callers write "throw
        // sneakyThrow(...)", so the compiler treats that branch as ending.
        throw (T) thrown;
    }
}
