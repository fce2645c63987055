/*
 * Declares the protected-app card's view fields and its three variables: the app item and two
 * click handlers. The static inflate builds the card from list_item_app_protected_card with the
 * default component. The generated subclass supplies the views and implements the setters that
 * record changes and schedule a rebind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalmenix.android.spylock.R;

import app.database.AppClickHandler;
import app.database.AppItem;
import androidx.databinding.DataBindingUtil;

public abstract class ListItemAppProtectedCardBinding extends ViewDataBinding {
    /**
     * Both handlers are read only when a click arrives, so they may be set after the card is bound
     * without re-binding.
     */
    public AppClickHandler mCardClickHandler;
    /**
     * The shown item. The card's icon, label and lock are drawn from it, and clicks pass it to a
     * handler.
     */
    public AppItem mAppInfo;
    /**
     * Receives clicks on the card's action area, as the subclass wires it.
     */
    public AppClickHandler mActionClickHandler;
    public final ImageView deleteButton;
    public final ImageView appIcon;
    public final TextView appLabelText;
    public final ConstraintLayout cardLayout;
    public final ImageView lockIcon;

    /**
     * The cast assumes list_item_app_protected_card yields a binding of this type.
     */
    public static ListItemAppProtectedCardBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        return (ListItemAppProtectedCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_app_protected_card, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Arguments are positional and must match the subclass's bindings indices.
     */
    public ListItemAppProtectedCardBinding(Object bindingComponent, View root, int localFieldCount, ImageView deleteButton, ImageView appIcon, TextView appLabelText, ConstraintLayout cardLayout, ImageView lockIcon) {
        super(bindingComponent, root, localFieldCount);
        this.deleteButton = deleteButton;
        this.appIcon = appIcon;
        this.appLabelText = appLabelText;
        this.cardLayout = cardLayout;
        this.lockIcon = lockIcon;
    }

    /**
     * Each setter must store its value and request a rebind; only the app info changes what the
     * views show.
     */
    public abstract void setAppInfo(AppItem appInfo);

    public abstract void setActionClickHandler(AppClickHandler actionClickHandler);

    public abstract void setCardClickHandler(AppClickHandler cardClickHandler);
}
