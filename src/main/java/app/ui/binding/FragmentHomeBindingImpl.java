/*
 * Binds the home screen: it hands one HomeViewModel to the five included header and card bindings,
 * shows or hides the debug card from a LiveData value, and installs a click listener that decides
 * what the activate-and-close button does. Setters, invalidateAll and LiveData callbacks only
 * change dirtyFlags under the object's lock and ask for a rebind. executeBindings later takes and
 * clears those bits in one step and touches only views whose masks match. After its own views, it
 * runs each include's pending bindings, so the whole screen settles in one pass.
 */
package app.ui.binding;

import android.content.Context;
import android.os.Handler;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.analytics.Analytics;
import app.analytics.StringResolver;
import app.home.coroutines.CloseAppRunnable;
import app.home.coroutines.HomeViewModel;
import app.lock.password.PasscodeManager;
import app.util.DialogHelper;
import com.google.android.material.card.MaterialCardView;
import com.zalmenix.android.spylock.R;
import com.zalmenix.android.spylock.services.watcher.WatcherService;

import timber.log.Timber;

/**
 * Home screen binding. Bits 1 to 32 are the included bindings and debug card visibility, 64 is the view
 * model, and 128 is a full rebind.
 */
public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Sixteen slots. Slot 1, the header container, hosts include_header, whose binding lands
        // in slot 7; slots 2, 4, 5 and 6 likewise host the app management, security settings,
        // virality and debug includes in slots 8 to 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(1, new String[]{"include_header"}, new int[]{7}, new int[]{R.layout.include_header});
        sIncludes.setIncludes(2, new String[]{"include_card_app_management"}, new int[]{8}, new int[]{R.layout.include_card_app_management});
        sIncludes.setIncludes(4, new String[]{"include_card_security_settings"}, new int[]{9}, new int[]{R.layout.include_card_security_settings});
        sIncludes.setIncludes(5, new String[]{"include_card_virality"}, new int[]{10}, new int[]{R.layout.include_card_virality});
        sIncludes.setIncludes(6, new String[]{"include_card_debug"}, new int[]{11}, new int[]{R.layout.include_card_debug});
        // Views that are located by id only, with no binding expressions, go into slots 12 to 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 12);
        sViewsWithIds.put(R.id.activate_and_close_card, 13);
        sViewsWithIds.put(R.id.overlay_screen, 14);
        sViewsWithIds.put(R.id.overlay_text, 15);
    }
    // 1..32: included bindings and card visibility, 64: view model, 128: full rebind
    public long dirtyFlags;
    /**
     * Created on the first bind that has a non-null view model, then reused; later binds only
     * repoint its viewModel field.
     */
    public ActivateAndCloseClickListener activateAndCloseListener;

    public FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and fills the 16-slot array that the private
        // constructor casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local fields, matching ids 0 to 5 in onFieldChange: one per include plus the debug
        // card visibility LiveData.
        super(bindingComponent, root, 6,
                (TextView) bindings[3],
                (MaterialCardView) bindings[13],
                (MaterialCardView) bindings[2],
                (IncludeCardAppManagementBinding) bindings[8],
                (MaterialCardView) bindings[6],
                (IncludeCardDebugBinding) bindings[11],
                (IncludeHeaderBinding) bindings[7],
                (FrameLayout) bindings[0],
                (ConstraintLayout) bindings[14],
                (TextView) bindings[15],
                (ConstraintLayout) bindings[1],
                (ScrollView) bindings[12],
                (MaterialCardView) bindings[4],
                (IncludeCardSecuritySettingsBinding) bindings[9],
                (MaterialCardView) bindings[5],
                (IncludeCardViralityBinding) bindings[10]);
        // Every bit is set until invalidateAll below replaces them with the single full-rebind bit
        // 128.
        dirtyFlags = -1L;
        // Clears the binding tags that mapBindings read to locate these views; views found by id
        // are not touched.
        activateAndCloseButton.setTag(null);
        appCard.setTag(null);
        debugCard.setTag(null);
        homeFragment.setTag(null);
        headerContainer.setTag(null);
        securityCard.setTag(null);
        viralityCard.setTag(null);
        // Tagging the root with this binding lets the data binding library find the existing
        // binding from the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Flags are read and zeroed together under the lock, so a change arriving mid-pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        HomeViewModel viewModel = this.viewModel;
        int debugCardVisibility = 0;
        ActivateAndCloseClickListener activateAndCloseListener = null;
        // 200 is 128 + 64 + 8: full rebind, new view model or debug visibility change. Example: if
        // only the visibility LiveData fires, flags are 8, so 8 & 200 rebinds the card while 8 &
        // 192 is zero and the listener and includes are left alone.
        if ((dirtyFlags & 200L) != 0L) {
            LiveData<Integer> debugCardVisibilityLiveData;
            if (viewModel != null) {
                debugCardVisibilityLiveData = viewModel.debugCardVisibility;
            } else {
                debugCardVisibilityLiveData = null;
            }
            // Registers this LiveData as local field 3 so its changes reach onFieldChange; passing
            // null when there is no view model drops any earlier registration.
            updateLiveDataRegistration(3, debugCardVisibilityLiveData);
            Integer debugCardVisibilityValue = debugCardVisibilityLiveData != null ? (Integer) debugCardVisibilityLiveData.getValue() : null;
            // safeUnbox turns a null value into 0, which is View.VISIBLE, so the debug card shows
            // when the view model or its value is missing.
            debugCardVisibility = safeUnbox(debugCardVisibilityValue);

            // With a null view model the listener stays null, and setOnClickListener below removes
            // any click handler.
            if ((dirtyFlags & 192L) != 0L && viewModel != null) {
                activateAndCloseListener = this.activateAndCloseListener;
                if (activateAndCloseListener == null) {
                    activateAndCloseListener = new ActivateAndCloseClickListener();
                    this.activateAndCloseListener = activateAndCloseListener;
                }
                activateAndCloseListener.viewModel = viewModel;
            }
        }
        if ((dirtyFlags & 192L) != 0L) {
            this.activateAndCloseButton.setOnClickListener(activateAndCloseListener);
            // The includes receive the view model before their pending bindings run at the end of
            // this method, so they bind against the new model in the same pass.
            this.includeCardAppManagement.setViewModel(viewModel);
            this.includeCardDebug.setViewModel(viewModel);
            this.includeHeader.setViewModel(viewModel);
            this.includeCardSecuritySettings.setViewModel(viewModel);
            this.includeCardVirality.setViewModel(viewModel);
        }
        if ((dirtyFlags & 200L) != 0L) this.debugCard.setVisibility(debugCardVisibility);
        // Runs whatever the bits here were, so a change reported by an include, which only sets
        // bit 1, 2, 4, 16 or 32, is applied by these calls.
        executeBindingsOn(includeHeader);
        executeBindingsOn(includeCardAppManagement);
        executeBindingsOn(includeCardSecuritySettings);
        executeBindingsOn(includeCardVirality);
        executeBindingsOn(includeCardDebug);
    }

    @Override
    public void setViewModel(HomeViewModel homeViewModel) {
        // The field is written before the bit is set, so the pass that the bit triggers reads the
        // new model.
        this.viewModel = homeViewModel;
        synchronized (this) {
            dirtyFlags |= 64L;
        }
        // Property-change listeners hear of id 13 first; requestRebind then defers the work, so
        // several setter calls share one executeBindings pass.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Each include gets the same owner, so the LiveData observers in the includes follow the
        // same lifecycle as this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        this.includeHeader.setLifecycleOwner(lifecycleOwner);
        this.includeCardAppManagement.setLifecycleOwner(lifecycleOwner);
        this.includeCardSecuritySettings.setLifecycleOwner(lifecycleOwner);
        this.includeCardVirality.setLifecycleOwner(lifecycleOwner);
        this.includeCardDebug.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are checked first under the lock; after that, pending work in any include
            // also counts.
            if (dirtyFlags != 0L) return true;
        }
        if (includeHeader.hasPendingBindings()) return true;
        if (includeCardAppManagement.hasPendingBindings()) return true;
        if (includeCardSecuritySettings.hasPendingBindings()) return true;
        if (includeCardVirality.hasPendingBindings()) return true;
        if (includeCardDebug.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since bit 128 alone already passes both masks in
            // executeBindings, 200 and 192.
            dirtyFlags = 128L;
        }
        this.includeHeader.invalidateAll();
        this.includeCardAppManagement.invalidateAll();
        this.includeCardSecuritySettings.invalidateAll();
        this.includeCardVirality.invalidateAll();
        this.includeCardDebug.invalidateAll();
        requestRebind();
    }

    /**
     * Called by the library when a registered observable changes; returning true makes the base
     * class schedule a rebind, and an unknown local id returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0, 1, 2, 4 and 5 are included bindings, and 3 is debug card visibility. Each sets its own
        // bit: 1, 2, 4, 16, 32 and 8.
        switch (localFieldId) {
            case 0:
                return onChangeIncludeHeader(fieldId);
            case 1:
                return onChangeIncludeCardSecuritySettings(fieldId);
            case 2:
                return onChangeIncludeCardAppManagement(fieldId);
            case 3:
                return onChangeDebugCardVisibility(fieldId);
            case 4:
                return onChangeIncludeCardVirality(fieldId);
            case 5:
                return onChangeIncludeCardDebug(fieldId);
        }
        return false;
    }

    public final boolean onChangeIncludeCardAppManagement(int fieldId) {
        // Only fieldId 0 is acted on; any other id returns false and leaves dirtyFlags unchanged.
        if (fieldId != 0) return false;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        return true;
    }

    public final boolean onChangeIncludeCardDebug(int fieldId) {
        if (fieldId != 0) return false;
        synchronized (this) {
            dirtyFlags |= 32L;
        }
        return true;
    }

    public final boolean onChangeIncludeHeader(int fieldId) {
        if (fieldId != 0) return false;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    public final boolean onChangeIncludeCardSecuritySettings(int fieldId) {
        if (fieldId != 0) return false;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        return true;
    }

    public final boolean onChangeDebugCardVisibility(int fieldId) {
        if (fieldId != 0) return false;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        return true;
    }

    public final boolean onChangeIncludeCardVirality(int fieldId) {
        if (fieldId != 0) return false;
        synchronized (this) {
            dirtyFlags |= 16L;
        }
        return true;
    }

    /**
     * executeBindings sets viewModel before attaching this listener and detaches the listener when
     * the model becomes null, so a click reads the model through this field.
     */
    public static class ActivateAndCloseClickListener implements View.OnClickListener {
        public HomeViewModel viewModel;

        @Override
        public void onClick(View view) {
            HomeViewModel viewModel = this.viewModel;
            Context context = viewModel.context;
            // Logging comes before every check, so each click is logged whatever outcome follows.
            Timber.d("onActivateAndClose");
            Analytics.logEvent(context, Analytics.Event.home_activate_and_close_button);
            // Activation needs the watcher to be stopped, a password and both permissions;
            // the first missing requirement gets its event raised instead
            MutableLiveData<Boolean> event;
            // Exactly one outcome per click. For example, with no password and no permissions,
            // only isCodeDialogRequested (the code dialog) is raised.
            if (!DialogHelper.isServiceRunning(context, WatcherService.class)) {
                if (PasscodeManager.Companion.hasUserPin(context)) {
                    if (DialogHelper.hasUsageStatsPermission(context)) {
                        if (DialogHelper.hasOverlayPermission(context)) {
                            viewModel.isWatcherActive.setValue(true);
                            // isWatcherActive is raised first. CloseAppRunnable runs 800 ms
                            // later on the looper of the thread that handled the click.
                            new Handler().postDelayed(new CloseAppRunnable(viewModel), 800L);
                            // Returning here skips the shared setValue at the end, so a successful
                            // activation raises nothing besides isWatcherActive.
                            return;
                        }
                        event = viewModel.isOverlayDialogRequested;
                    } else {
                        event = viewModel.isUsageStatsDialogRequested;
                    }
                } else {
                    event = viewModel.isCodeDialogRequested;
                }
            } else {
                // A running watcher both shows this toast and raises isCloseAppRequested (close the app). None of
                // the later checks run.
                Toast.makeText(context, StringResolver.resolve(context, R.string.spylock_watcher_toast_is_active),
                        Toast.LENGTH_SHORT).show();
                event = viewModel.isCloseAppRequested;
            }
            // setValue needs the main thread, which holds here because click callbacks arrive on
            // it.
            event.setValue(true);
        }
    }
}
