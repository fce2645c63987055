/*
 * Runs the code-entry screen in the mode named by the launch extras. onCreate reads the extras,
 * picks a tutorial extension for the mode, builds PasswordViewModel through its factory and wires
 * four grids to the view model's adapters. The view model then drives the screen through LiveData,
 * and the observer classes at the bottom turn its signals into the tutorial overlay, a shake, the
 * attempt and recovery dialogs, or close(). forceHome is the state they share with
 * onUserLeaveHint. onResume and onPause record in preferences whether the screen is in front and
 * in which mode.
 */
package com.zalmenix.android.spylock.password;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.android.core.constants.MainActivityLaunchState;
import com.zalmenix.android.spylock.MainActivity;
import com.zalmenix.android.spylock.R;

import java.util.List;

import app.analytics.StringResolver;
import app.constants.BackPressAction;
import app.constants.ExtraKey;
import app.constants.LaunchState;
import app.lock.password.ActionAnimationListener;
import app.lock.password.ConfirmPinAction;
import app.lock.password.FailedDialogCallback;
import app.lock.password.ItemUpdateCallback;
import app.lock.password.OffsetDecoration;
import app.lock.password.PasscodeManager;
import app.lock.password.PasswordViewModel;
import app.lock.password.PasswordViewModelFactory;
import app.lock.password.RecoveryDialogCallback;
import app.lock.password.SetPasswordCallback;
import app.lock.password.UpdateUiAction;
import app.lock.recovery.callbacks.AttemptState;
import app.lock.recovery.callbacks.ConfirmClickListener;
import app.lock.recovery.callbacks.ErrorMessageResolver;
import app.lock.recovery.callbacks.ErrorStringResolver;
import app.lock.recovery.callbacks.LockoutTracker;
import app.lock.recovery.callbacks.RecoveryCallbackListener;
import app.lock.recovery.callbacks.RecoveryCancelAction;
import app.lock.recovery.callbacks.RecoveryCancelClickListener;
import app.lock.recovery.callbacks.RecoveryCancelListener;
import app.lock.recovery.callbacks.RecoveryDismissAction;
import app.lock.recovery.callbacks.RecoveryDismissListener;
import app.lock.recovery.callbacks.RetryClickListener;
import app.lock.recovery.dialog.RecoveryDialog;
import app.onboarding.tutorial.OnboardingTutorialController;
import app.onboarding.tutorial.TutorialExtension;
import app.onboarding.tutorial.TutorialStagePresenter;
import app.onboarding.tutorial.TutorialViewManager;
import app.prefs.PrefKey;
import app.ui.binding.ActivityPasswordBindingImpl;
import app.ui.diff.ButtonAdapter;
import app.ui.diff.CodeAdapter;
import app.ui.diff.DigitAdapter;
import app.util.DialogHelper;
import app.util.PreferenceStore;
import kotlin.jvm.functions.Function1;

/**
 * The lock screen. Every lock, set-code and confirm path ends here: the launch state extra picks
 * the mode, the view model runs the code entry, and this activity shows the dialogs and closes.
 */
public final class PasswordActivity extends AppCompatActivity {
    /** Columns of the code, digit and button grids. */
    private static final int CODE_COLUMNS = 2;
    private static final int DIGIT_COLUMNS = 9;
    private static final int BUTTON_COLUMNS = 3;

    /**
     * Parsed once in onCreate; it picks the tutorial extension, goes to the view model, and its
     * ordinal gates the leave-hint, back and lockout paths.
     */
    public LaunchState launchState;
    /**
     * Chosen in onCreate, GO_TO_HOME_SCREEN when the extra is absent.
     */
    public BackPressAction backPressAction;
    /**
     * Obtained from ViewModelProvider, so after a rotation this is the same instance and the
     * factory built in onCreate is not used again.
     */
    public PasswordViewModel passwordViewModel;
    /**
     * Bound in onCreate before any observer is registered; PinConfirmObserver and TutorialOverlay
     * reach the grids and canvas through it.
     */
    public ActivityPasswordBindingImpl binding;
    /** While true, leaving a lock screen sends the user to the home screen; a shown dialog clears it. */
    public boolean forceHome = true;

    public static PasswordViewModel getPasswordViewModel(PasswordActivity activity) {
        return activity.passwordViewModel;
    }

    /** A dialog was closed: leaving the screen goes home again. */
    public static void updateForceHomeFlag(PasswordActivity activity) {
        activity.forceHome = true;
    }

    /** Full screen: status and navigation bars hidden until swiped in. */
    public void applySystemUiVisibility() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // valueOf throws if the launch state extra is absent or is not a LaunchState name, so
        // every caller has to set it; unlike the back action, it has no fallback.
        launchState = LaunchState.valueOf(intent.getStringExtra(ExtraKey.PASSWORD_ACTIVITY_LAUNCH_STATE.name()));
        String backAction = intent.getStringExtra(ExtraKey.PASSWORD_ACTIVITY_ON_BACKPRESS_ACTION.name());
        // An unknown back action name still throws from valueOf.
        backPressAction = backAction == null ? BackPressAction.GO_TO_HOME_SCREEN : BackPressAction.valueOf(backAction);
        String calledFor = intent.getStringExtra(ExtraKey.PACKAGENAME_PASSWORD_CALLED_FOR.name());
        // Without USER_PIN_INT, pinToDigits is given -1.
        List<Integer> pinDigits = PasscodeManager.Companion.pinToDigits(
                intent.getIntExtra(ExtraKey.USER_PIN_INT.name(), -1));
        boolean codeVisible = intent.getBooleanExtra(ExtraKey.IS_CODE_VISIBLE_ON_FIRST_START.name(), false);

        // These adapters reach the view model only through the factory. After a rotation the
        // provider returns the existing view model and does not use the factory, so the grids
        // below take their adapters from passwordViewModel, not from these locals.
        CodeAdapter codeAdapter = new CodeAdapter();
        DigitAdapter digitAdapter = new DigitAdapter();
        ButtonAdapter buttonAdapter = new ButtonAdapter();
        CodeAdapter tutorialCodeAdapter = new CodeAdapter();
        // Built with the application context because it ends up in the view model, which outlives
        // this activity; an activity context there would keep a destroyed activity reachable.
        TutorialViewManager tutorialViewManager = new TutorialViewManager(getApplicationContext(), tutorialCodeAdapter);
        TutorialExtension tutorialExtension;
        // Each tutorial launch state gets its own extension class; every other state gets the base
        // TutorialExtension.
        switch (launchState) {
            case TUTORIAL_PASSWORD_ONBOARDING:
                tutorialExtension = new OnboardingTutorialController();
                break;
            case TUTORIAL_PASSWORD_IN_APP:
                tutorialExtension = new TutorialStagePresenter();
                break;
            default:
                tutorialExtension = new TutorialExtension();
                break;
        }
        tutorialViewManager.attachExtension(tutorialExtension);

        // A missing target package is passed on as an empty string, never null.
        PasswordViewModelFactory factory = new PasswordViewModelFactory(getApplication(), tutorialViewManager,
                codeAdapter, digitAdapter, buttonAdapter, launchState, calledFor == null ? "" : calledFor,
                pinDigits, codeVisible);
        passwordViewModel = new ViewModelProvider(this, factory).get(PasswordViewModel.class);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_password);
        // LiveData used in the layout needs this: without a lifecycle owner, data binding does not
        // observe it and the views keep their first values.
        binding.setLifecycleOwner(this);
        binding.setViewModel(passwordViewModel);
        binding.setStatusViewModel(passwordViewModel.tutorialViewManager);

        setUpGrid(binding.codeRecycler, passwordViewModel.codeAdapter, updatingGrid(CODE_COLUMNS));
        setUpGrid(binding.digitRecycler, passwordViewModel.digitAdapter, updatingGrid(DIGIT_COLUMNS));
        // The tutorial's update highlights a button, which lays the button grid out again: that
        // grid's layout must not call it back.
        setUpGrid(binding.buttonRecycler, passwordViewModel.buttonAdapter, new GridLayoutManager(this, BUTTON_COLUMNS));
        setUpGrid(binding.tutorialCodeRecycler, passwordViewModel.tutorialViewManager.codeAdapter, updatingGrid(CODE_COLUMNS));

        // Each refresh request redraws the hint canvas from the manager's lists.
        passwordViewModel.tutorialViewManager.refreshRequested.observe(this, new TutorialOverlay(this));
        // Only true closes; false or null values are ignored.
        passwordViewModel.closeRequested.observe(this, close -> {
            if (Boolean.TRUE.equals(close)) {
                close();
            }
        });
        passwordViewModel.recoveryPromptVisible.observe(this, new RecoveryObserver(this));
        // Two observers share lockedOut. On true, PinConfirmObserver always starts the shake,
        // while FailedDialogObserver shows its dialog only when its further checks pass.
        passwordViewModel.lockedOut.observe(this, new FailedDialogObserver(this));
        passwordViewModel.lockedOut.observe(this, new PinConfirmObserver(this));
        passwordViewModel.changeConfirmed.observe(this, new ResetPasswordObserver(this));
        applySystemUiVisibility();
    }

    /** A grid whose every layout refreshes the tutorial UI (UpdateUiAction). */
    private RecyclerView.LayoutManager updatingGrid(int columns) {
        // Each call makes a new manager, because a layout manager can be attached to only one
        // RecyclerView at a time.
        return new GridLayoutManagerWithCallbackOnLayoutModified(this, columns, new UpdateUiAction(this));
    }

    /**
     * All four grids get the same R.dimen.item_offset spacing and the same item animator; only the
     * layout manager and the adapter differ.
     */
    private void setUpGrid(RecyclerView recycler, RecyclerView.Adapter<?> adapter, RecyclerView.LayoutManager layout) {
        recycler.setLayoutManager(layout);
        recycler.addItemDecoration(new OffsetDecoration(this, R.dimen.item_offset));
        recycler.setItemAnimator(new ItemUpdateCallback(this));
        recycler.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks the screen as in front and stores its mode by name.
        PreferenceStore.getPreferences(this).edit()
                .putBoolean(PrefKey.PASSWORD_ACTIVITY_RESUMED_KEY.name(), true)
                .putString(PrefKey.PASSWORD_LAST_LAUNCH_STATE_KEY.name(), launchState.name())
                .apply();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the flag is reset, so PASSWORD_LAST_LAUNCH_STATE_KEY keeps the mode from the last
        // time the screen was shown.
        PreferenceStore.getPreferences(this).edit()
                .putBoolean(PrefKey.PASSWORD_ACTIVITY_RESUMED_KEY.name(), false)
                .apply();
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // A lock screen left for another app must not stay behind the protected app.
        int ordinal = launchState.ordinal();
        // Only LaunchState ordinals 1 and 2 are sent home, so adding or reordering LaunchState
        // constants changes which modes do this. A showing dialog has cleared forceHome and
        // suppresses it.
        if (forceHome && (ordinal == 1 || ordinal == 2)) {
            goToHomeScreen();
        }
    }

    @Override
    public void onBackPressed() {
        int ordinal = launchState.ordinal();
        // Ordinals 5 and 6 report an aborted setup before the back action runs; this also depends
        // on LaunchState's declaration order.
        if (ordinal == 5 || ordinal == 6) {
            passwordViewModel.onPasswordSetupAborted();
        }
        // super.onBackPressed is never called, so back never just pops this screen. Each branch
        // below ends in finish, and any other value leaves the screen open.
        switch (backPressAction) {
            case GO_TO_HOME_SCREEN:
                goToHomeScreen();
                break;
            case RETURN_TO_MAIN_ACTIVITY_UNLOCKED:
                startActivity(mainActivityUnlocked());
                finish();
                break;
            case LAUNCH_TRAIN_PASSWORD:
                PasscodeManager.Companion.launchTrainPassword(this);
                finish();
                break;
        }
    }

    private void goToHomeScreen() {
        // NEW_TASK lets the home intent start outside this task; finish then takes the lock screen
        // out of the back stack.
        startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        finish();
    }

    private Intent mainActivityUnlocked() {
        // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity and drops the activities above
        // it, so the extras arrive in onNewIntent instead of creating a second copy.
        return new Intent(this, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra(ExtraKey.MAIN_ACTIVITY_LAUNCH_STATE.name(), MainActivityLaunchState.UNLOCKED.name())
                .putExtra(ExtraKey.MAIN_ACTIVITY_UNLOCK_TOKEN.name(), MainActivity.UNLOCK_TOKEN);
    }

    /** Closes the screen; after an in-app unlock the main screen comes back unlocked. */
    private void close() {
        if (launchState == LaunchState.UNLOCK_SPYLOCK_INAPP) {
            startActivity(mainActivityUnlocked());
        }
        finish();
    }

    /**
     * The failed-attempt dialog: the text for the attempt state, OK and "forgot code". The plain
     * (DEFAULT) dialog has OK alone and its own cancel listeners.
     */
    void showAttemptDialog(AttemptState state, int messageRes, RecoveryCallbackListener listener) {
        // Any AttemptState other than DEFAULT gets listeners built with that state, plus the extra
        // help button.
        boolean plain = state == AttemptState.DEFAULT;
        // The resolver maps a string resource id to text and is handed to each listener, so all of
        // them build their text the same way.
        Function1 resolver = plain ? new ErrorStringResolver(getApplicationContext())
                : new ErrorMessageResolver(getApplicationContext());
        // [NFAILED] becomes the current failed-attempt count: with 3 failures, "Failed [NFAILED]
        // times" reads "Failed 3 times". Text without the placeholder is unchanged.
        String message = ((String) resolver.invoke(messageRes)).replace("[NFAILED]",
                String.valueOf(LockoutTracker.getFailedAttempts(this)));
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, plain ? new RecoveryCancelClickListener(resolver, listener)
                        : new ConfirmClickListener(state, resolver, listener))
                .setOnCancelListener(plain ? new RecoveryCancelListener(resolver, listener)
                        : new RecoveryDismissListener(state, resolver, listener))
                .create();
        if (!plain) {
            // Added after create() with setButton; its text comes from StringResolver, not from
            // the dialog's resolver.
            dialog.setButton(AlertDialog.BUTTON_NEUTRAL,
                    StringResolver.resolve(this, R.string.spylock_password_help_button_text),
                    new RetryClickListener(state, resolver, listener));
        }
        // Cleared before the dialog shows, so leaving the app with the dialog open does not send
        // the user home from onUserLeaveHint; updateForceHomeFlag sets it again.
        forceHome = false;
        DialogHelper.show(this, dialog, plain ? new RecoveryCancelAction(listener) : new RecoveryDismissAction(listener));
    }

    /** recoveryPromptVisible: the recovery dialog, which may be cancelled. */
    public static final class RecoveryObserver implements Observer<Boolean> {
        public final PasswordActivity activity;

        public RecoveryObserver(PasswordActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onChanged(Boolean visible) {
            if (Boolean.TRUE.equals(visible)) {
                // forceHome is cleared as in showAttemptDialog; the callback is given this
                // observer rather than the activity.
                activity.forceHome = false;
                RecoveryDialog.showRecoveryDialog(activity, true, new RecoveryDialogCallback(this));
            }
        }
    }

    /** changeConfirmed: the new code was not confirmed, so it has to be set again. */
    public static final class ResetPasswordObserver implements Observer<Boolean> {
        public final PasswordActivity activity;

        public ResetPasswordObserver(PasswordActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onChanged(Boolean confirmed) {
            if (Boolean.TRUE.equals(confirmed)) {
                // This is the plain DEFAULT dialog, so only OK and cancel are offered.
                activity.showAttemptDialog(AttemptState.DEFAULT, R.string.spylock_password_confirm_failed_text,
                        new SetPasswordCallback(this));
            }
        }
    }

    /** lockedOut: on the last attempt before recovery, the user is warned and offered recovery. */
    public static final class FailedDialogObserver implements Observer<Boolean> {
        public final PasswordActivity activity;

        public FailedDialogObserver(PasswordActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onChanged(Boolean lockedOut) {
            int ordinal = activity.launchState.ordinal();
            // All three must hold: a true value, a LaunchState ordinal from 1 to 4, and
            // LAST_ATTEMPT from LockoutTracker. With ordinal 2 and LAST_ATTEMPT the dialog shows;
            // with ordinal 5 it never does.
            if (Boolean.TRUE.equals(lockedOut) && ordinal >= 1 && ordinal <= 4
                    && LockoutTracker.getLockoutState(activity) == AttemptState.LAST_ATTEMPT) {
                activity.showAttemptDialog(AttemptState.LAST_ATTEMPT,
                        R.string.spylock_security_subtitle_text_last_attempt, new FailedDialogCallback(activity, this));
            }
        }
    }

    /** lockedOut: the code shakes, then the check result is acted on (ConfirmPinAction). */
    public static final class PinConfirmObserver implements Observer<Boolean> {
        public final PasswordActivity activity;

        public PinConfirmObserver(PasswordActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onChanged(Boolean lockedOut) {
            if (Boolean.TRUE.equals(lockedOut)) {
                // TranslateAnimation with plain floats moves in pixels. The code row swings
                // between -12 and 12 px; each 60 ms leg plays once and repeats 4 times in reverse,
                // which makes 5 legs or 300 ms in all.
                Animation shake = new TranslateAnimation(-12f, 12f, 0f, 0f);
                shake.setDuration(60);
                shake.setRepeatCount(4);
                shake.setRepeatMode(Animation.REVERSE);
                shake.setAnimationListener(new ActionAnimationListener(new ConfirmPinAction(this)));
                activity.binding.codeRecycler.startAnimation(shake);
            }
        }
    }
}
