/*
 * Declares the abstract binding for the onboarding permission layout. inflate builds it through
 * the data-binding library, and the constructor receives every located view and keeps ten of them
 * as public final fields. The subclass turns mPermissionState into click listeners. Callers
 * inflate first and then call setPermissionState. The view fields are fixed after construction,
 * while the state can be replaced at any time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.zalmenix.android.spylock.R;

import app.onboarding.PermissionPageClickHandler;
import androidx.databinding.DataBindingUtil;

/**
 * Stores views only. Subclasses must implement setPermissionState and decide when a new state
 * reaches the views.
 */
public abstract class FragmentOnboardingPermissionObjectBinding extends ViewDataBinding {
    /**
     * The subclass builds its click listeners from this state. A null state leaves grantButton and
     * errorButton with no click listener.
     */
    public PermissionPageClickHandler mPermissionState;
    public final Button grantButton;
    public final ConstraintLayout errorPanel;
    public final TextView errorButton;
    public final ImageView mainImage;
    public final ImageView grantedImage;
    public final ProgressBar progressBar;
    public final TextView subtitleText;
    public final TextView headerText;
    public final MaterialCardView webCard;
    public final WebView webView;

    /**
     * The cast assumes fragment_onboarding_permission_object yields a binding of this type. If the
     * layout maps to another class, this throws ClassCastException.
     */
    public static FragmentOnboardingPermissionObjectBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        // getDefaultComponent supplies the default DataBindingComponent registered with
        // DataBindingUtil. When attachToParent is true, the inflated root is added to container
        // immediately.
        return (FragmentOnboardingPermissionObjectBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_onboarding_permission_object, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Arguments are positional, and errorMessageText and errorTitleText are accepted without a
     * field. Swapping two views of the same type still compiles but binds the wrong view.
     */
    public FragmentOnboardingPermissionObjectBinding(Object bindingComponent, View root, int localFieldCount, Button grantButton, TextView errorMessageText, ConstraintLayout errorPanel, TextView errorTitleText, TextView errorButton, ImageView mainImage, ImageView grantedImage, ProgressBar progressBar, TextView subtitleText, TextView headerText, MaterialCardView webCard, WebView webView) {
        // localFieldCount goes to ViewDataBinding unchanged. The implementation passes 0 because
        // it observes no fields.
        super(bindingComponent, root, localFieldCount);
        this.grantButton = grantButton;
        this.errorPanel = errorPanel;
        this.errorButton = errorButton;
        this.mainImage = mainImage;
        this.grantedImage = grantedImage;
        this.progressBar = progressBar;
        this.subtitleText = subtitleText;
        this.headerText = headerText;
        this.webCard = webCard;
        this.webView = webView;
    }

    /**
     * Implementations store the state, mark it dirty and schedule a rebind rather than touching
     * views immediately.
     */
    public abstract void setPermissionState(PermissionPageClickHandler permissionState);
}
