/*
 * Declares the data binding base for the fragment_unlimited layout: views for a feature table, two
 * progress bars, an error panel and an action button, plus bindings for two included layouts, the
 * subscription panel and subscription management. The constructor stores these views and registers
 * each included binding with setContainedBinding, so the outer binding can reach them. inflate
 * builds the layout through ViewDataBinding.inflateInternal with the default component, and
 * setThis supplies the UnlimitedFragment.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalmenix.android.spylock.R;
import com.zalmenix.android.spylock.ui.unlimited.UnlimitedFragment;
import androidx.databinding.DataBindingUtil;

public abstract class FragmentUnlimitedBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout actionButton;
    @NonNull
    public final Button errorButton;
    @NonNull
    public final TextView title;
    @NonNull
    public final IncludeSubscriptionManagementBinding subscriptionManagement;
    @NonNull
    public final ConstraintLayout errorPanel;
    @NonNull
    public final TextView errorMessage;
    @NonNull
    public final ProgressBar progressBarTable;
    @NonNull
    public final TextView errorTitle;
    @NonNull
    public final IncludeSubscriptionPanelBinding subscriptionPanel;
    @NonNull
    public final TableLayout featureTable;
    @NonNull
    public final ProgressBar progressBarPanel;
    @NonNull
    public final ImageView tableHeader;
    @NonNull
    public final TextView subtitle;
    @Nullable
    public UnlimitedFragment mThis;

    /**
     * Parameter names differ from field names: button fills errorButton, planPanel fills
     * subscriptionPanel, and subtitleText and titleText fill subtitle and title. backIcon,
     * scrollViewTable and unlimitedIcon are not kept.
     */
    public FragmentUnlimitedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout actionButton, ImageView backIcon, Button button, TextView errorMessage
        , ConstraintLayout errorPanel, TextView errorTitle, TableLayout featureTable
        , ProgressBar progressBar, ProgressBar progressBarPanel, ScrollView scrollViewTable
        , IncludeSubscriptionManagementBinding subscriptionManagement, IncludeSubscriptionPanelBinding planPanel
        , TextView subtitleText, ImageView tableHeader, TextView titleText, ImageView unlimitedIcon
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.errorButton = button;
        this.errorMessage = errorMessage;
        this.errorPanel = errorPanel;
        this.errorTitle = errorTitle;
        this.featureTable = featureTable;
        // The progress bars cross over. Example: the implementation passes slot 16 (id
        // progressBarPanel) as progressBar and slot 15 (id progressBarTable) as progressBarPanel,
        // so each field ends up holding the view with the matching id.
        this.progressBarPanel = progressBar;
        this.progressBarTable = progressBarPanel;
        this.subscriptionManagement = subscriptionManagement;
        // included bindings point back to the binding that contains them
        if (subscriptionManagement != null) {
            setContainedBinding(subscriptionManagement);
        }
        this.subscriptionPanel = planPanel;
        if (planPanel != null) {
            setContainedBinding(planPanel);
        }
        this.subtitle = subtitleText;
        this.tableHeader = tableHeader;
        this.title = titleText;
    }
    /**
     * The implementation stores the fragment and requests a rebind; that bind also passes the
     * fragment to both included bindings through setFragment.
     */
    public abstract void setThis(@Nullable UnlimitedFragment fragment);

    @NonNull
    public static FragmentUnlimitedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The cast holds only if the binding built for fragment_unlimited is a
        // FragmentUnlimitedBinding.
        return (FragmentUnlimitedBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_unlimited, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
