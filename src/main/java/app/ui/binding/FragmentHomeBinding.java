/*
 * Declares the home screen's data binding: final references to the cards, the activate-and-close
 * button, the overlay views and the five included header and card bindings, all fixed once by the
 * constructor, plus a mutable view model reference. Each included binding is registered with
 * setContainedBinding right after its field is stored. Callers get an instance through inflate,
 * and a concrete subclass supplies setViewModel, which is where the view model reaches the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.home.coroutines.HomeViewModel;
import com.google.android.material.card.MaterialCardView;
import com.zalmenix.android.spylock.R;

public abstract class FragmentHomeBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setViewModel. While it stays null, the implementation attaches no
     * click handler to the button and hands null to every include.
     */
    public HomeViewModel viewModel;

    public final TextView activateAndCloseButton;

    public final MaterialCardView activateAndCloseCard;

    public final MaterialCardView appCard;

    public final IncludeCardAppManagementBinding includeCardAppManagement;

    public final MaterialCardView debugCard;

    public final IncludeCardDebugBinding includeCardDebug;

    public final IncludeHeaderBinding includeHeader;

    public final FrameLayout homeFragment;

    public final ConstraintLayout overlayScreen;

    public final TextView overlayText;

    public final ConstraintLayout headerContainer;

    public final MaterialCardView securityCard;

    public final IncludeCardSecuritySettingsBinding includeCardSecuritySettings;

    public final MaterialCardView viralityCard;

    public final IncludeCardViralityBinding includeCardVirality;

    public FragmentHomeBinding(Object bindingComponent, View root, int localFieldCount,
            TextView activateAndCloseButton, MaterialCardView activateAndCloseCard,
            MaterialCardView appCard, IncludeCardAppManagementBinding includeCardAppManagement,
            MaterialCardView debugCard, IncludeCardDebugBinding includeCardDebug, IncludeHeaderBinding includeHeader,
            FrameLayout homeFragment, ConstraintLayout overlayScreen, TextView overlayText, ConstraintLayout headerContainer,
            ScrollView scrollView, MaterialCardView securityCard, IncludeCardSecuritySettingsBinding includeCardSecuritySettings,
            MaterialCardView viralityCard,
            IncludeCardViralityBinding includeCardVirality) {
        // The base class is built first with localFieldCount, the number of observable slots a
        // subclass may register; the implementation passes six.
        super(bindingComponent, root, localFieldCount);
        this.activateAndCloseButton = activateAndCloseButton;
        this.activateAndCloseCard = activateAndCloseCard;
        this.appCard = appCard;

        this.includeCardAppManagement = includeCardAppManagement;
        // setContainedBinding makes this binding the container of the include, so the include's
        // rebinds are coordinated through this parent rather than scheduled on their own.
        setContainedBinding(includeCardAppManagement);

        this.debugCard = debugCard;
        this.includeCardDebug = includeCardDebug;
        setContainedBinding(includeCardDebug);

        this.includeHeader = includeHeader;
        setContainedBinding(includeHeader);
        this.homeFragment = homeFragment;

        this.overlayScreen = overlayScreen;
        this.overlayText = overlayText;
        this.headerContainer = headerContainer;

        this.securityCard = securityCard;
        this.includeCardSecuritySettings = includeCardSecuritySettings;
        setContainedBinding(includeCardSecuritySettings);

        this.viralityCard = viralityCard;
        this.includeCardVirality = includeCardVirality;
        setContainedBinding(includeCardVirality);
    }

    public abstract void setViewModel(HomeViewModel homeViewModel);

    /**
     * inflateInternal returns the binding created for R.layout.fragment_home through the default
     * component, cast to this type. With attachToParent false, viewGroup only supplies layout
     * parameters.
     */
    public static FragmentHomeBinding inflate(LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean attachToParent) {
        // When attachToParent is true, the inflated layout is attached to viewGroup.
        return (FragmentHomeBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_home, viewGroup, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

}
