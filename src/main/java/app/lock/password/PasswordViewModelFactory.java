/*
 * Supplies ViewModelProvider with PasswordViewModel instances built from the constructor's values:
 * the application, tutorial manager, three adapters, launch state, package name, user PIN digits
 * and the first-start visibility flag. Every argument except the boolean flag is checked for null
 * up front. A bad argument therefore fails when the factory is built, not when the view model is
 * first requested.
 */
package app.lock.password;

import android.app.Application;

import app.ui.diff.ButtonAdapter;
import app.ui.diff.CodeAdapter;
import app.ui.diff.DigitAdapter;
import app.constants.LaunchState;
import app.onboarding.tutorial.TutorialViewManager;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModel;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class PasswordViewModelFactory implements ViewModelProvider.Factory {
    public final Application application;
    public final CodeAdapter codeAdapter;
    public final ButtonAdapter buttonAdapter;
    public final DigitAdapter digitAdapter;
    public boolean codeVisibleOnFirstStart;
    public final LaunchState launchState;
    /**
     * Set from the constructor's packageNameProtected argument and handed to the view model
     * unchanged.
     */
    public final String packageName;
    /**
     * The PIN as a digit list, in the form pinToDigits produces. It is stored and passed on by
     * reference, with no copy made here.
     */
    public final List<Integer> userPinList;
    public final TutorialViewManager tutorialManager;

    public PasswordViewModelFactory(Application application, TutorialViewManager tutorialManager, CodeAdapter codeAdapter, DigitAdapter digitAdapter, ButtonAdapter buttonAdapter, LaunchState launchState, String packageNameProtected, List<Integer> userPinList, boolean codeVisibleOnFirstStart) {
        if (application == null) {
            Intrinsics.checkNotNullParameter(null, "application");
            throw null;
        } else if (tutorialManager == null) {
            Intrinsics.checkNotNullParameter(null, "tutorialManager");
            throw null;
        } else if (codeAdapter == null) {
            Intrinsics.checkNotNullParameter(null, "codeAdapter");
            throw null;
        } else if (digitAdapter == null) {
            Intrinsics.checkNotNullParameter(null, "digitAdapter");
            throw null;
        } else if (buttonAdapter == null) {
            Intrinsics.checkNotNullParameter(null, "buttonAdapter");
            throw null;
        } else if (launchState == null) {
            Intrinsics.checkNotNullParameter(null, "launchState");
            throw null;
        } else if (packageNameProtected == null) {
            Intrinsics.checkNotNullParameter(null, "packageNameProtected");
            throw null;
        } else if (userPinList != null) {
            this.application = application;
            this.tutorialManager = tutorialManager;
            this.codeAdapter = codeAdapter;
            this.digitAdapter = digitAdapter;
            this.buttonAdapter = buttonAdapter;
            this.launchState = launchState;
            this.packageName = packageNameProtected;
            this.userPinList = userPinList;
            // codeVisibleOnFirstStart is the only mutable field. The value held when create is
            // called goes into the new view model.
            this.codeVisibleOnFirstStart = codeVisibleOnFirstStart;
        } else {
            Intrinsics.checkNotNullParameter(null, "userPinList");
            throw null;
        }
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (modelClass == null) {
            Intrinsics.checkNotNullParameter(null, "modelClass");
            throw null;
        } else if (modelClass.isAssignableFrom(PasswordViewModel.class)) {
            // Each call builds a new view model. ViewModelProvider keeps the first one per owner
            // and key, so later changes to codeVisibleOnFirstStart only reach view models created
            // afterwards.
            return (T) new PasswordViewModel(this.application, this.tutorialManager, this.codeAdapter, this.digitAdapter, this.buttonAdapter, this.launchState, this.packageName, this.userPinList, this.codeVisibleOnFirstStart);
        } else {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
