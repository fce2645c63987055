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
 * Only some views become fields. chipIcon, chipScroll, headerIcon, emptyIcon, footerText,
 * guideline, detailIcon and detailTitle are accepted and dropped. There is no inflate method here.
 */
public abstract class ChipFilterBinding extends ViewDataBinding {
    @NonNull
    public final TextView countText;
    @NonNull
    public final ChipGroup chipGroup;
    @NonNull
    public final ConstraintLayout chipPanel;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final RecyclerView listRecycler;
    @NonNull
    public final ImageView searchIcon;
    @NonNull
    public final ConstraintLayout filterPanel;
    @NonNull
    public final EditText searchField;
    @NonNull
    public final ConstraintLayout searchPanel;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final ConstraintLayout footerPanel;
    @NonNull
    public final RecyclerView detailRecycler;
    @NonNull
    public final ConstraintLayout resultsPanel;
    /**
     * This is set only by a subclass through setViewModel, and it is null until then.
     */
    @Nullable
    public HomeViewModel viewModel;

    /**
     * Subclasses pass views by position, so this parameter order is the contract. Reordering it
     * shifts every cast silently when the types match, and throws ClassCastException when they
     * don't. Positions follow include_card_app_management's ids in alphabetical order (titleText
     * is app_count, filterPanel extension, countText extension_arrow_text, chipPanel
     * extension_clear_search_field, emptyText extension_empty_text, headerText header_text).
     */
    public ChipFilterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText, ImageView searchIcon, ConstraintLayout filterPanel
        , ConstraintLayout footerPanel, ImageView chipIcon, TextView countText
        , ChipGroup chipGroup, HorizontalScrollView chipScroll, ConstraintLayout chipPanel
        , ImageView headerIcon, TextView emptyText, RecyclerView listRecycler
        , EditText searchField, ConstraintLayout searchPanel, TextView headerText
        , ImageView emptyIcon, TextView footerText, ConstraintLayout resultsPanel
        , Guideline guideline, ImageView detailIcon, TextView detailTitle
        , RecyclerView detailRecycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countText = countText;
        this.chipGroup = chipGroup;
        this.chipPanel = chipPanel;
        this.titleText = titleText;
        this.emptyText = emptyText;
        this.listRecycler = listRecycler;
        this.searchIcon = searchIcon;
        this.filterPanel = filterPanel;
        this.searchField = searchField;
        this.searchPanel = searchPanel;
        this.headerText = headerText;
        this.footerPanel = footerPanel;
        this.detailRecycler = detailRecycler;
        this.resultsPanel = resultsPanel;
    }
    /**
     * Implementations must store the model in viewModel and raise their own dirty flag to have it
     * bound.
     */
    public abstract void setViewModel(@Nullable HomeViewModel viewModel);

}
