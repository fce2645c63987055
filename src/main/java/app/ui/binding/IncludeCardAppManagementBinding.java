/*
 * Declares the typed view fields of the include_card_app_management binding and the HomeViewModel
 * slot it binds. A subclass looks up the views and hands all twenty-two to the constructor by
 * position. This class keeps fourteen of them as final fields and leaves the choice of what to
 * observe to the subclass, which stores the model in viewModel. Every kept field is marked
 * @NonNull, so the subclass must supply a view of the right type at each kept position.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.home.coroutines.HomeViewModel;

import com.google.android.material.chip.ChipGroup;

/**
 * Only some views become fields. extensionArrowIcon, extensionChipScroll, extensionClearSearchIcon
 * and the protected onboarding icons, texts and protectedOnboardingGuideline are accepted and dropped. There is no
 * inflate method here.
 */
public abstract class IncludeCardAppManagementBinding extends ViewDataBinding {
    /**
     * The fields are declared in no particular order. Each takes the constructor parameter of the
     * same name, so only the parameter list fixes the positions.
     */
    @NonNull
    public final TextView extensionArrowText;
    @NonNull
    public final ChipGroup extensionChipGroup;
    @NonNull
    public final ConstraintLayout extensionClearSearchField;
    /**
     * Shows the text from the view model's appCountText LiveData.
     */
    @NonNull
    public final TextView appCount;
    @NonNull
    public final TextView extensionEmptyText;
    @NonNull
    public final RecyclerView extensionRecycler;
    /**
     * Shows the view model's card icon drawable, which the subclass sets.
     */
    @NonNull
    public final ImageView cornerActionIcon;
    @NonNull
    public final ConstraintLayout extension;
    @NonNull
    public final EditText extensionSearchField;
    @NonNull
    public final ConstraintLayout headerArea;
    @NonNull
    public final TextView headerText;
    /**
     * Its visibility follows the view model's permission-banner value, and the subclass gives it
     * no click handler.
     */
    @NonNull
    public final ConstraintLayout extensionArrow;
    /**
     * This list and extensionRecycler are separate, and the subclass fills them through different
     * adapter types.
     */
    @NonNull
    public final RecyclerView protectedRecycler;
    /**
     * The subclass attaches a click handler here that collapses the card extension.
     */
    @NonNull
    public final ConstraintLayout protectedOnboardingContainer;
    /**
     * This is set only by a subclass through setViewModel, and it is null until then.
     */
    @Nullable
    public HomeViewModel viewModel;

    /**
     * Subclasses pass views by position, so this parameter order is the contract. Reordering it
     * shifts every cast silently when the types match, and throws ClassCastException when they
     * don't. Positions follow include_card_app_management's ids in alphabetical order.
     */
    public IncludeCardAppManagementBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView appCount, ImageView cornerActionIcon, ConstraintLayout extension
        , ConstraintLayout extensionArrow, ImageView extensionArrowIcon, TextView extensionArrowText
        , ChipGroup extensionChipGroup, HorizontalScrollView extensionChipScroll, ConstraintLayout extensionClearSearchField
        , ImageView extensionClearSearchIcon, TextView extensionEmptyText, RecyclerView extensionRecycler
        , EditText extensionSearchField, ConstraintLayout headerArea, TextView headerText
        , ImageView protectedOnboardingBottomIcon, TextView protectedOnboardingBottomText, ConstraintLayout protectedOnboardingContainer
        , Guideline protectedOnboardingGuideline, ImageView protectedOnboardingTopIcon, TextView protectedOnboardingTopText
        , RecyclerView protectedRecycler) {
        // _localFieldCount sets how many observable slots the base class keeps; the subclass
        // passes 6.
        super(_bindingComponent, _root, _localFieldCount);
        this.extensionArrowText = extensionArrowText;
        this.extensionChipGroup = extensionChipGroup;
        this.extensionClearSearchField = extensionClearSearchField;
        this.appCount = appCount;
        this.extensionEmptyText = extensionEmptyText;
        this.extensionRecycler = extensionRecycler;
        this.cornerActionIcon = cornerActionIcon;
        this.extension = extension;
        this.extensionSearchField = extensionSearchField;
        this.headerArea = headerArea;
        this.headerText = headerText;
        this.extensionArrow = extensionArrow;
        this.protectedRecycler = protectedRecycler;
        this.protectedOnboardingContainer = protectedOnboardingContainer;
    }
    /**
     * Implementations must store the model in viewModel and raise their own dirty flag to have it
     * bound.
     */
    public abstract void setViewModel(@Nullable HomeViewModel viewModel);

}
