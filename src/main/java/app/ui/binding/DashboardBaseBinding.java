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

public abstract class DashboardBaseBinding extends ViewDataBinding {
    /**
     * Both models are set through the abstract setters below. This class does not read them.
     */
    public PasswordViewModel mViewModel;
    public TutorialViewManager mStatusViewModel;
    /**
     * Only some constructor views are kept. Views such as bottomSpaceImage, footerImage,
     * historyCardView, listLayout and several guidelines cannot be reached from this binding.
     */
    public final TextView headerText;
    public final ConstraintLayout headerLayout;
    public final TextView subtitleText;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout footerLayout;
    public final TextView footerText;
    public final ConstraintLayout topLayout;
    public final RecyclerView topRecycler;
    public final Guideline topGuideline;
    public final Guideline bottomGuideline;
    public final Button primaryButton;
    public final ConstraintLayout buttonLayout;
    public final Guideline buttonGuideline;
    public final RecyclerView bottomRecycler;
    public final Guideline recyclerGuideline;
    public final Button secondaryButton;
    public final RecyclerView secondaryRecycler;
    public final Button actionButton;
    public final TextView statusText;
    public final ConstraintLayout statusLayout;
    public final TextView detailText;
    public final CanvasView handView;
    public final ConstraintLayout historyLayout;
    /**
     * Despite its name, historyRecycler is a ConstraintLayout, not a RecyclerView.
     */
    public final ConstraintLayout historyRecycler;
    public final TextView centerHorizontalText;
    public final TextView centerVerticalText;
    public final ConstraintLayout bottomLayout;
    public final ImageView bottomImage;
    public final TextView bottomText;
    public final Button buttonButton;
    public final TextView loadingText;
    public final TextView loadText;
    public final Guideline loadGuideline;
    public final Guideline startGuideline;
    public final RecyclerView listRecycler;
    public final TextView emptyText;
    public final Button cancelButton;
    public final Button loadButton;
    public final Button commentButton;
    public final Guideline centerVerticalGuideline;
    public final Guideline endGuideline;
    public final TextView startText;

    /**
     * Every view is positional, and the subclass must pass them in exactly this order. Many
     * parameters share a type (TextView, Guideline, Button, ConstraintLayout), so a swap compiles
     * but binds the wrong view.
     */
    public DashboardBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView bottomSpaceImage, ImageView topSpaceImage, TextView headerText, ConstraintLayout headerLayout, ImageView centerVerticalSpaceImage, TextView subtitleText, ConstraintLayout contentLayout, ConstraintLayout footerLayout, ImageView footerImage, TextView footerText, ConstraintLayout topLayout, Guideline centerHorizontalGuideline, RecyclerView topRecycler, Guideline horizontalGuideline, Guideline topGuideline, Guideline bottomGuideline, Button primaryButton, ConstraintLayout buttonLayout, ImageView buttonImage, Guideline buttonGuideline, RecyclerView bottomRecycler, Guideline recyclerGuideline, Button secondaryButton, Guideline secondaryGuideline, RecyclerView secondaryRecycler, Guideline actionGuideline, Button actionButton, TextView statusText, ConstraintLayout statusLayout, TextView detailText, CanvasView handView, MaterialCardView historyCardView, ConstraintLayout spaceCardView, ConstraintLayout historyLayout, ConstraintLayout historyRecycler, ImageView historyImage, TextView centerHorizontalText, TextView centerVerticalText, ConstraintLayout bottomLayout, ImageView bottomImage, Guideline bottomImageGuideline, TextView bottomText, Button buttonButton, TextView loadingText, TextView loadText, Guideline loadGuideline, Guideline startGuideline, RecyclerView listRecycler, TextView emptyText, ConstraintLayout listLayout, ConstraintLayout centerLayout, Button cancelButton, Button loadButton, Button commentButton, Guideline centerVerticalGuideline, Guideline endGuideline, TextView startText) {
        super(bindingComponent, root, localFieldCount);
        this.headerText = headerText;
        this.headerLayout = headerLayout;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
        this.topLayout = topLayout;
        this.topRecycler = topRecycler;
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
        this.primaryButton = primaryButton;
        this.buttonLayout = buttonLayout;
        this.buttonGuideline = buttonGuideline;
        this.bottomRecycler = bottomRecycler;
        this.recyclerGuideline = recyclerGuideline;
        this.secondaryButton = secondaryButton;
        this.secondaryRecycler = secondaryRecycler;
        this.actionButton = actionButton;
        this.statusText = statusText;
        this.statusLayout = statusLayout;
        this.detailText = detailText;
        this.handView = handView;
        this.historyLayout = historyLayout;
        this.historyRecycler = historyRecycler;
        this.centerHorizontalText = centerHorizontalText;
        this.centerVerticalText = centerVerticalText;
        this.bottomLayout = bottomLayout;
        this.bottomImage = bottomImage;
        this.bottomText = bottomText;
        this.buttonButton = buttonButton;
        this.loadingText = loadingText;
        this.loadText = loadText;
        this.loadGuideline = loadGuideline;
        this.startGuideline = startGuideline;
        this.listRecycler = listRecycler;
        this.emptyText = emptyText;
        this.cancelButton = cancelButton;
        this.loadButton = loadButton;
        this.commentButton = commentButton;
        this.centerVerticalGuideline = centerVerticalGuideline;
        this.endGuideline = endGuideline;
        this.startText = startText;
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
