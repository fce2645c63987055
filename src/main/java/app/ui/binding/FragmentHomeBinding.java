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

/**
 * Base for the home screen binding. It holds the home views and the five included card bindings.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {

    public HomeViewModel viewModel;

    public final TextView activateAndCloseButton;

    public final MaterialCardView activateAndCloseCard;

    public final MaterialCardView headerCard;

    public final ChipFilterBinding includeCardAppManagement;

    public final MaterialCardView visibilityToggleCard;

    public final ProtectionBindingBase includeCardDebug;

    public final IncludeHeaderBinding includeHeader;

    public final FrameLayout mainFrame;

    public final ConstraintLayout overlayScreen;

    public final TextView overlayText;

    public final ConstraintLayout headerLayout;

    public final MaterialCardView secondaryCard;

    public final FragmentSettingsBinding includeCardSecuritySettings;

    public final MaterialCardView tertiaryCard;

    public final IncludeCardViralityBinding includeCardVirality;

    /**
     * The scrollView argument is accepted so the constructor shape matches the subclass's slot
     * list, but no field holds it.
     */
    public FragmentHomeBinding(Object obj, View view, int i,
            TextView activateAndCloseButton, MaterialCardView activateAndCloseCard,
            MaterialCardView headerCard, ChipFilterBinding includeCardAppManagement,
            MaterialCardView visibilityToggleCard, ProtectionBindingBase includeCardDebug, IncludeHeaderBinding includeHeader,
            FrameLayout mainFrame, ConstraintLayout overlayScreen, TextView overlayText, ConstraintLayout headerLayout,
            ScrollView scrollView, MaterialCardView secondaryCard, FragmentSettingsBinding includeCardSecuritySettings,
            MaterialCardView tertiaryCard,
            IncludeCardViralityBinding includeCardVirality) {
        super(obj, view, i);
        this.activateAndCloseButton = activateAndCloseButton;
        this.activateAndCloseCard = activateAndCloseCard;
        this.headerCard = headerCard;

        this.includeCardAppManagement = includeCardAppManagement;
        // Registers each included binding as contained in this one. Its rebind requests then go
        // through this parent, and it belongs to this binding.
        setContainedBinding(includeCardAppManagement);

        this.visibilityToggleCard = visibilityToggleCard;
        this.includeCardDebug = includeCardDebug;
        setContainedBinding(includeCardDebug);

        this.includeHeader = includeHeader;
        setContainedBinding(includeHeader);
        this.mainFrame = mainFrame;

        this.overlayScreen = overlayScreen;
        this.overlayText = overlayText;
        this.headerLayout = headerLayout;

        this.secondaryCard = secondaryCard;
        this.includeCardSecuritySettings = includeCardSecuritySettings;
        setContainedBinding(includeCardSecuritySettings);

        this.tertiaryCard = tertiaryCard;
        this.includeCardVirality = includeCardVirality;
        setContainedBinding(includeCardVirality);
    }

    /**
     * The subclass must pass the view model on to every included binding.
     */
    public abstract void setViewModel(HomeViewModel homeViewModel);

    public static FragmentHomeBinding inflate(LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean z) {
        // When z is true, the inflated layout is attached to viewGroup.
        return (FragmentHomeBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_home, viewGroup, z,
                DataBindingUtil.getDefaultComponent());
    }

}
