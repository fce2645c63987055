/*
 * Binds one protected-app card. On each binding pass it draws the app's icon, label, lock state
 * and action area from the current AppItem. Clicks on the card and on the action area go through
 * two ButtonClickListeners back into handle. The setters write the shared fields, set a dirty bit
 * under the lock and request a pass; executeBindings takes and clears the bits, then redraws only
 * what the bits call for. Click handlers and app info are read at click time, so they stay current
 * without any view work.
 */
package app.ui.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalmenix.android.spylock.R;
import com.zalmenix.android.spylock.services.watcher.WatcherService;

import app.database.AppClickHandler;
import app.database.AppItem;
import app.util.DialogHelper;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.DataBindingComponent;

/**
 * Implements the click-handler callback so both listeners can report to this binding with their
 * source id.
 */
public class ListItemAppProtectedCardBindingImpl extends ListItemAppProtectedCardBinding implements ButtonClickListener.ClickHandler {
    // bit 0: lock click handler, bit 1: action handler, bit 2: app info, bit 3: full rebind
    public long mDirtyFlags = -1L;
    /**
     * Slot 4 of the bindings array. It has no base field, so this subclass keeps it and sets its
     * visibility and click listener.
     */
    public final ConstraintLayout actionArea;
    public final View.OnClickListener actionAreaOnClickListener;
    public final View.OnClickListener cardLayoutOnClickListener;

    public ListItemAppProtectedCardBindingImpl(DataBindingComponent component, View root) {
        // No id map is passed. All six views come from the bindings array by position.
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, null));
    }

    /**
     * Slots map as 5 delete button, 1 icon, 2 label, 0 card layout and 3 lock, with 4 the action
     * area below; a wrong index would cast the wrong view.
     */
    private ListItemAppProtectedCardBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0
                , (ImageView) bindings[5]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[3]
        );
        this.deleteButton.setTag(null);
        this.appIcon.setTag(null);
        this.appLabelText.setTag(null);
        this.cardLayout.setTag(null);
        this.lockIcon.setTag(null);
        // Read from slot 4 after super returns, because the base constructor has no parameter for
        // it.
        this.actionArea = (ConstraintLayout) bindings[4];
        this.actionArea.setTag(null);
        // Tagging the root with this binding lets the library find the binding from the view
        // later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The listeners are created once, each with a fixed source id: 2 for actionArea and 1
        // for cardLayout. handle switches on these ids.
        actionAreaOnClickListener = new ButtonClickListener(this, 2);
        cardLayoutOnClickListener = new ButtonClickListener(this, 1);
        // Leaves only bit 3, so the first pass both draws the item and attaches the two click
        // listeners.
        invalidateAll();
    }

    /**
     * 0xc is bits 2 and 3: the icon, label and lock redraw only on new app info or full rebind.
     * Setting either handler (bits 0, 1) touches no view.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once into a local so the whole pass works on one item even if setAppInfo runs
        // meanwhile.
        AppItem appInfo = mAppInfo;
        // Example: setAppInfo alone gives bit 2 (0x4), which passes this mask but not the 0x8
        // listener mask below.
        if ((dirtyFlags & 0xcL) != 0L) {
            ImageView deleteButton = this.deleteButton;
            // The field is final and set from the bindings array, so this throw fires only if that
            // slot held null.
            if (deleteButton == null) {
                Intrinsics.checkNotNullParameter(null, "$this$setActionIcon");
                throw null;
            }
            // With null app info, the icon, label and lock keep whatever they showed before.
            if (appInfo != null) {
                // INVISIBLE, so a hidden icon still takes its layout space.
                deleteButton.setImageResource(R.drawable.ic_delete_app);
                String packageName = appInfo.packageName;
                Context context = deleteButton.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                // the app itself and fake entries get no action icon
                actionArea.setVisibility(!Intrinsics.areEqual(packageName, context.getPackageName()) && !appInfo.isFake ? View.VISIBLE : View.INVISIBLE);
            }
            // Runs even with null app info, which is passed to the loader as is.
            app.ui.adapter.AppIconLoader.loadIcon(appIcon, appInfo);
            TextView appLabelText = this.appLabelText;
            if (appLabelText == null) {
                Intrinsics.checkNotNullParameter(null, "$this$setAppLabel");
                throw null;
            }
            if (appInfo != null) {
                appLabelText.setText(appInfo.label);
            }
            ImageView lockIcon = this.lockIcon;
            if (lockIcon == null) {
                Intrinsics.checkNotNullParameter(null, "$this$setLockIcon");
                throw null;
            }
            if (appInfo != null) {
                // The lock drawable is looked up, wrapped and tinted again on every pass that has
                // app info.
                Drawable unwrappedDrawable = AppCompatResources.getDrawable(lockIcon.getContext(), R.drawable.ic_lock);
                // A missing lock drawable ends the pass with a NullPointerException before any
                // tint is applied.
                if (unwrappedDrawable == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Drawable wrappedDrawable = DrawableCompat.wrap(unwrappedDrawable);
                Intrinsics.checkNotNullExpressionValue(wrappedDrawable, "DrawableCompat.wrap(unwrappedDrawable!!)");
                // mutate gives this view its own drawable state, so the tint does not spread to
                // other users of the ic_lock resource.
                Drawable tintedDrawable = wrappedDrawable.mutate();
                if (tintedDrawable == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                tintedDrawable.setTint(ContextCompat.getColor(lockIcon.getContext(), R.color.card_app_protected_lock_icon_color));
                lockIcon.setImageDrawable(tintedDrawable);
                // Fake entries never show the lock, and the app's own package always shows it.
                if (!appInfo.isFake) {
                    String packageName = appInfo.packageName;
                    Context context = lockIcon.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    if (!Intrinsics.areEqual(packageName, context.getPackageName())) {
                        // other apps only show the lock while the watcher service runs
                        Context serviceContext = lockIcon.getContext();
                        Intrinsics.checkNotNullExpressionValue(serviceContext, "context");
                        // The service state is checked only at bind time. If the watcher starts or
                        // stops later, the lock keeps its old visibility until the next rebind.
                        if (!DialogHelper.isServiceRunning(serviceContext, WatcherService.class)) {
                            // Example: a non-fake item for another package, with the watcher
                            // stopped, lands here and hides the lock.
                            lockIcon.setVisibility(View.INVISIBLE);
                        } else {
                            lockIcon.setVisibility(View.VISIBLE);
                        }
                    } else {
                        lockIcon.setVisibility(View.VISIBLE);
                    }
                } else {
                    lockIcon.setVisibility(View.INVISIBLE);
                }
            }
        }
        // Listeners are attached only on full rebind. Changing a handler needs no re-attach
        // because the handlers are read at click time.
        if ((dirtyFlags & 0x8L) != 0L) {
            // The same two listener objects are reattached each time, so this only matters after
            // invalidateAll.
            this.cardLayout.setOnClickListener(cardLayoutOnClickListener);
            this.actionArea.setOnClickListener(actionAreaOnClickListener);
        }
    }

    /**
     * Handlers and app info are read at click time. A null handler drops the click, and null app
     * info is passed on as is.
     */
    @Override
    public final void handle(int sourceId, View callbackArg_0) {
        AppClickHandler actionClickHandler = mActionClickHandler;
        AppClickHandler cardClickHandler = mCardClickHandler;
        AppItem appInfo = mAppInfo;

        // Source id 2 comes from the action-area listener and 1 from the card listener; any other
        // id does nothing.
        switch(sourceId) {
            case 2: {
                if (actionClickHandler != null) {
                    actionClickHandler.onAppClicked(appInfo);
                }
                break;
            }
            case 1: {
                if (cardClickHandler != null) {
                    cardClickHandler.onAppClicked(appInfo);
                }
                break;
            }
        }
    }

    /**
     * Sets bit 2 under the lock, so the next pass redraws icon, label and lock but leaves the
     * listeners alone.
     */
    @Override
    public void setAppInfo(AppItem appInfo) {
        this.mAppInfo = appInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Only bit 1 is set. No view changes, because handle reads the handler at click time.
     */
    @Override
    public void setActionClickHandler(AppClickHandler actionClickHandler) {
        this.mActionClickHandler = actionClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * No observable fields are bound, so field changes never trigger a rebind here.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Same pattern with bit 0, for the card click handler.
     */
    @Override
    public void setCardClickHandler(AppClickHandler cardClickHandler) {
        this.mCardClickHandler = cardClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * Pending work is any set bit, including the full-rebind bit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * This discards pending bits and leaves only bit 3, which every mask in executeBindings() includes.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
