/*
 * Base binding for the password screen. The constructor receives every view found in the layout
 * and keeps a subset as final fields, next to the two models. ActivityPasswordBindingImpl supplies
 * the view instances from its bindings array, implements both setters and fills the views on each
 * pass; this class holds no logic of its own. The slot numbers below are the LiveData ids that
 * ActivityPasswordBindingImpl observes.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.zalmenix.android.spylock.canvas.CanvasView;

import app.lock.password.PasswordViewModel;
import app.onboarding.tutorial.TutorialViewManager;

public abstract class ActivityPasswordBinding extends ViewDataBinding {
    /**
     * Both models are set through the abstract setters below. This class does not read them.
     */
    public PasswordViewModel viewModel;
    /**
     * A TutorialViewManager despite its name. It feeds the tutorial views and the clicks of the
     * three tutorial buttons.
     */
    public TutorialViewManager statusViewModel;
    /**
     * Only some constructor views are kept. Views such as belowButtonRecyclerImage,
     * belowTutorialCodeRecyclerImage, passwordCard, tutorialHeader and several guidelines cannot be
     * reached from this binding.
     */
    public final TextView belowCodeRecyclerText;
    /**
     * Visibility comes from the manager's card visibility, slot 39.
     */
    public final ConstraintLayout belowCodeRecyclerTutorial;
    /**
     * Text comes from the manager's status text, slot 16.
     */
    public final TextView belowDigitRecyclerText;
    /**
     * Visibility comes from the manager's status visibility, slot 0.
     */
    public final ConstraintLayout belowDigitRecyclerTutorial;
    /**
     * Visibility comes from the manager's pointer visibility, slot 22.
     */
    public final ConstraintLayout belowTutorialButtonRecyclerTutorial;
    /**
     * Text comes from the manager's digit text, slot 15.
     */
    public final TextView belowTutorialCodeRecyclerText;
    /**
     * Visibility comes from the manager's digit visibility, slot 3.
     */
    public final ConstraintLayout belowTutorialCodeRecyclerTutorial;
    /**
     * Visibility comes from the view model's button grid visibility, slot 6.
     */
    public final RecyclerView buttonRecycler;
    /**
     * This guideline, like cardTop, codeBottom, codeTop and the four tutorial guidelines, is kept,
     * but the subclass binds nothing to it.
     */
    public final Guideline cardBottom;
    public final Guideline cardTop;
    /**
     * A click calls setupView. Text comes from slot 38 and visibility from the view model's digits
     * visibility, slot 28.
     */
    public final Button clearButton;
    /**
     * A click closes the screen. Visibility comes from the view model's hint visibility, slot 32.
     */
    public final ConstraintLayout closeArea;
    public final Guideline codeBottom;
    /**
     * Visibility comes from the view model's code grid visibility, slot 41.
     */
    public final RecyclerView codeRecycler;
    public final Guideline codeTop;
    /**
     * Enabled state comes from slot 29, text from slot 35 and visibility from slot 46; its click
     * is handled by ConfirmListener.
     */
    public final Button confirmButton;
    /**
     * Visibility comes from the view model's digit grid visibility, slot 8.
     */
    public final RecyclerView digitRecycler;
    /**
     * A click opens the dialer. Text comes from slot 10 and visibility from slot 43.
     */
    public final Button emergencyButton;
    /**
     * Text comes from slot 47 and visibility from slot 2. A click sets recoveryPromptVisible to
     * true.
     */
    public final TextView helpButton;
    /**
     * This view, overlayText, passwordCanvas and passwordLayout receive no bound values from the
     * subclass.
     */
    public final ConstraintLayout overlayScreen;
    public final TextView overlayText;
    public final CanvasView passwordCanvas;
    public final ConstraintLayout passwordLayout;
    /**
     * A click calls setupView. Visibility comes from the view model's clear visibility, slot 14.
     */
    public final ConstraintLayout passwordToggle;
    /**
     * Text comes from slot 7, text color from slot 1 and visibility from slot 5.
     */
    public final TextView subtitle;
    /**
     * Text comes from the view model's title, slot 18, and visibility from slot 36.
     */
    public final TextView title;
    /**
     * A click flips codeVisible. Visibility comes from the footer visibility, slot 21.
     */
    public final ConstraintLayout toggleCodeClickArea;
    /**
     * Its selected state, not its visibility, follows codeVisible, slot 37.
     */
    public final ImageView toggleCodeVisibility;
    /**
     * A click opens the tutorial PasswordActivity. Text comes from slot 11 and visibility from
     * slot 34.
     */
    public final TextView trainHelpButton;
    /**
     * A click closes without discarding a new password. Text comes from slot 17 and visibility
     * from slot 4.
     */
    public final Button trainRulesButton;
    /**
     * A click starts the set-password flow. Text comes from slot 27 and visibility from slot 9.
     */
    public final TextView trainSetCodeButton;
    /**
     * Text comes from the manager's instruction text, slot 30, and visibility from slot 19.
     */
    public final TextView tutorialBottomText;
    public final Guideline tutorialCardBottom;
    public final Guideline tutorialCardTop;
    /**
     * Visibility comes from the manager's progress visibility, slot 44.
     */
    public final RecyclerView tutorialCodeRecycler;
    /**
     * Text comes from slot 23 and visibility from slot 33.
     */
    public final TextView tutorialCodeText;
    /**
     * Enabled state comes from slot 45, text from slot 42 and visibility from slot 24.
     */
    public final Button tutorialNextButton;
    /**
     * Text and visibility come from the manager's hint slots, 25 and 26.
     */
    public final Button tutorialNextMiddleButton;
    /**
     * Text comes from slot 20 and visibility from slot 13; a click shows the tutorial extension.
     */
    public final Button tutorialPreviousButton;
    public final Guideline tutorialRecyclerBottom;
    public final Guideline tutorialRecyclerTop;
    /**
     * Text comes from the manager's title, slot 12, and visibility from slot 40.
     */
    public final TextView tutorialTitle;

    /**
     * Every view is positional, and the subclass must pass them in exactly this order. Many
     * parameters share a type (TextView, Guideline, Button, ConstraintLayout), so a swap compiles
     * but binds the wrong view.
     */
    public ActivityPasswordBinding(Object bindingComponent, View root, int localFieldCount, ImageView belowButtonRecyclerImage, ImageView belowCodeRecyclerImage, TextView belowCodeRecyclerText, ConstraintLayout belowCodeRecyclerTutorial, ImageView belowDigitRecyclerImage, TextView belowDigitRecyclerText, ConstraintLayout belowDigitRecyclerTutorial, ConstraintLayout belowTutorialButtonRecyclerTutorial, ImageView belowTutorialCodeRecyclerImage, TextView belowTutorialCodeRecyclerText, ConstraintLayout belowTutorialCodeRecyclerTutorial, Guideline buttonBottom, RecyclerView buttonRecycler, Guideline buttonTop, Guideline cardBottom, Guideline cardTop, Button clearButton, ConstraintLayout closeArea, ImageView closeButton, Guideline codeBottom, RecyclerView codeRecycler, Guideline codeTop, Button confirmButton, Guideline digitBottom, RecyclerView digitRecycler, Guideline digitTop, Button emergencyButton, TextView helpButton, ConstraintLayout overlayScreen, TextView overlayText, CanvasView passwordCanvas, MaterialCardView passwordCard, ConstraintLayout passwordCardContent, ConstraintLayout passwordLayout, ConstraintLayout passwordToggle, ImageView rulesButton, TextView subtitle, TextView title, ConstraintLayout toggleCodeClickArea, ImageView toggleCodeVisibility, Guideline topTextBottom, TextView trainHelpButton, Button trainRulesButton, TextView trainSetCodeButton, TextView tutorialBottomText, Guideline tutorialCardBottom, Guideline tutorialCardTop, RecyclerView tutorialCodeRecycler, TextView tutorialCodeText, ConstraintLayout tutorialHeader, ConstraintLayout tutorialLayout, Button tutorialNextButton, Button tutorialNextMiddleButton, Button tutorialPreviousButton, Guideline tutorialRecyclerBottom, Guideline tutorialRecyclerTop, TextView tutorialTitle) {
        // localFieldCount is the number of observed LiveData slots; ActivityPasswordBindingImpl
        // passes 48, one for each slot from 0 to 47.
        super(bindingComponent, root, localFieldCount);
        this.belowCodeRecyclerText = belowCodeRecyclerText;
        this.belowCodeRecyclerTutorial = belowCodeRecyclerTutorial;
        this.belowDigitRecyclerText = belowDigitRecyclerText;
        this.belowDigitRecyclerTutorial = belowDigitRecyclerTutorial;
        this.belowTutorialButtonRecyclerTutorial = belowTutorialButtonRecyclerTutorial;
        this.belowTutorialCodeRecyclerText = belowTutorialCodeRecyclerText;
        this.belowTutorialCodeRecyclerTutorial = belowTutorialCodeRecyclerTutorial;
        this.buttonRecycler = buttonRecycler;
        this.cardBottom = cardBottom;
        this.cardTop = cardTop;
        this.clearButton = clearButton;
        this.closeArea = closeArea;
        this.codeBottom = codeBottom;
        this.codeRecycler = codeRecycler;
        this.codeTop = codeTop;
        this.confirmButton = confirmButton;
        this.digitRecycler = digitRecycler;
        this.emergencyButton = emergencyButton;
        this.helpButton = helpButton;
        this.overlayScreen = overlayScreen;
        this.overlayText = overlayText;
        this.passwordCanvas = passwordCanvas;
        this.passwordLayout = passwordLayout;
        this.passwordToggle = passwordToggle;
        this.subtitle = subtitle;
        this.title = title;
        this.toggleCodeClickArea = toggleCodeClickArea;
        this.toggleCodeVisibility = toggleCodeVisibility;
        this.trainHelpButton = trainHelpButton;
        this.trainRulesButton = trainRulesButton;
        this.trainSetCodeButton = trainSetCodeButton;
        this.tutorialBottomText = tutorialBottomText;
        this.tutorialCardBottom = tutorialCardBottom;
        this.tutorialCardTop = tutorialCardTop;
        this.tutorialCodeRecycler = tutorialCodeRecycler;
        this.tutorialCodeText = tutorialCodeText;
        this.tutorialNextButton = tutorialNextButton;
        this.tutorialNextMiddleButton = tutorialNextMiddleButton;
        this.tutorialPreviousButton = tutorialPreviousButton;
        this.tutorialRecyclerBottom = tutorialRecyclerBottom;
        this.tutorialRecyclerTop = tutorialRecyclerTop;
        this.tutorialTitle = tutorialTitle;
    }

    /**
     * Implemented by the concrete binding, which stores the model.
     */
    public abstract void setViewModel(PasswordViewModel viewModel);

    /**
     * Implemented by the concrete binding, which stores the status model.
     */
    public abstract void setStatusViewModel(TutorialViewManager statusViewModel);
}
