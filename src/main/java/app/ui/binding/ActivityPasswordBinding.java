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
    public TutorialViewManager statusViewModel;
    /**
     * Only some constructor views are kept. Views such as bottomSpaceImage, footerImage,
     * historyCardView, listLayout and several guidelines cannot be reached from this binding.
     */
    public final TextView cardText;
    public final ConstraintLayout cardLayout;
    public final TextView statusText;
    public final ConstraintLayout statusLayout;
    public final ConstraintLayout pointerView;
    public final TextView digitText;
    public final ConstraintLayout digitLayout;
    public final RecyclerView spinnerIcon;
    public final Guideline cardBottom;
    public final Guideline cardTop;
    public final Button clearButton;
    public final ConstraintLayout hintButton;
    public final Guideline codeBottom;
    public final RecyclerView spinnerView;
    public final Guideline codeTop;
    public final Button confirmButton;
    public final RecyclerView spinnerText;
    public final Button emergencyButton;
    public final TextView helpButton;
    public final ConstraintLayout overlayScreen;
    public final TextView overlayText;
    public final CanvasView passwordCanvas;
    public final ConstraintLayout passwordLayout;
    /**
     * Despite its name, historyRecycler is a ConstraintLayout, not a RecyclerView.
     */
    public final ConstraintLayout clearIcon;
    public final TextView subtitleView;
    public final TextView titleText;
    public final ConstraintLayout footerButton;
    public final ImageView actionCheckbox;
    public final TextView trainButton;
    public final Button rulesButton;
    public final TextView setCodeButton;
    public final TextView instructionText;
    public final Guideline tutorialCardBottom;
    public final Guideline tutorialCardTop;
    public final RecyclerView progressLayout;
    public final TextView codeText;
    public final Button nextButton;
    public final Button hintLabel;
    public final Button previousButton;
    public final Guideline tutorialRecyclerBottom;
    public final Guideline tutorialRecyclerTop;
    public final TextView titleLabel;

    /**
     * Every view is positional, and the subclass must pass them in exactly this order. Many
     * parameters share a type (TextView, Guideline, Button, ConstraintLayout), so a swap compiles
     * but binds the wrong view.
     */
    public ActivityPasswordBinding(Object bindingComponent, View root, int localFieldCount, ImageView bottomSpaceImage, ImageView topSpaceImage, TextView headerText, ConstraintLayout headerLayout, ImageView centerVerticalSpaceImage, TextView subtitleText, ConstraintLayout contentLayout, ConstraintLayout footerLayout, ImageView footerImage, TextView footerText, ConstraintLayout topLayout, Guideline centerHorizontalGuideline, RecyclerView topRecycler, Guideline horizontalGuideline, Guideline topGuideline, Guideline bottomGuideline, Button primaryButton, ConstraintLayout buttonLayout, ImageView buttonImage, Guideline buttonGuideline, RecyclerView bottomRecycler, Guideline recyclerGuideline, Button secondaryButton, Guideline secondaryGuideline, RecyclerView secondaryRecycler, Guideline actionGuideline, Button actionButton, TextView statusText, ConstraintLayout statusLayout, TextView detailText, CanvasView handView, MaterialCardView historyCardView, ConstraintLayout spaceCardView, ConstraintLayout historyLayout, ConstraintLayout historyRecycler, ImageView historyImage, TextView centerHorizontalText, TextView centerVerticalText, ConstraintLayout bottomLayout, ImageView bottomImage, Guideline bottomImageGuideline, TextView bottomText, Button buttonButton, TextView loadingText, TextView loadText, Guideline loadGuideline, Guideline startGuideline, RecyclerView listRecycler, TextView emptyText, ConstraintLayout listLayout, ConstraintLayout centerLayout, Button cancelButton, Button loadButton, Button commentButton, Guideline centerVerticalGuideline, Guideline endGuideline, TextView startText) {
        super(bindingComponent, root, localFieldCount);
        this.cardText = headerText;
        this.cardLayout = headerLayout;
        this.statusText = subtitleText;
        this.statusLayout = contentLayout;
        this.pointerView = footerLayout;
        this.digitText = footerText;
        this.digitLayout = topLayout;
        this.spinnerIcon = topRecycler;
        this.cardBottom = topGuideline;
        this.cardTop = bottomGuideline;
        this.clearButton = primaryButton;
        this.hintButton = buttonLayout;
        this.codeBottom = buttonGuideline;
        this.spinnerView = bottomRecycler;
        this.codeTop = recyclerGuideline;
        this.confirmButton = secondaryButton;
        this.spinnerText = secondaryRecycler;
        this.emergencyButton = actionButton;
        this.helpButton = statusText;
        this.overlayScreen = statusLayout;
        this.overlayText = detailText;
        this.passwordCanvas = handView;
        this.passwordLayout = historyLayout;
        this.clearIcon = historyRecycler;
        this.subtitleView = centerHorizontalText;
        this.titleText = centerVerticalText;
        this.footerButton = bottomLayout;
        this.actionCheckbox = bottomImage;
        this.trainButton = bottomText;
        this.rulesButton = buttonButton;
        this.setCodeButton = loadingText;
        this.instructionText = loadText;
        this.tutorialCardBottom = loadGuideline;
        this.tutorialCardTop = startGuideline;
        this.progressLayout = listRecycler;
        this.codeText = emptyText;
        this.nextButton = cancelButton;
        this.hintLabel = loadButton;
        this.previousButton = commentButton;
        this.tutorialRecyclerBottom = centerVerticalGuideline;
        this.tutorialRecyclerTop = endGuideline;
        this.titleLabel = startText;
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
