/*
 * Binds the virality card: content visibility and the corner icon come from two LiveData fields of
 * HomeViewModel, and four click listeners go on the demo, tutorial and share buttons and the
 * header area. The header area's listener toggles those same two LiveData values, whose observers
 * set dirty bits 1 and 2 and request a rebind, so the card changes on the next executeBindings
 * pass. Bits are taken and cleared together under the lock, and each view is touched only when its
 * mask matches. Every listener reads its context from the view model it was bound with.
 */
package app.ui.binding;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.analytics.Analytics;
import app.home.coroutines.HomeViewModel;
import app.lock.password.PasscodeManager;
import com.zalmenix.android.spylock.R;
import com.zalmenix.android.spylock.password.PasswordActivity;

public class IncludeCardViralityBindingImpl extends IncludeCardViralityBinding {

    /**
     * Two views located by id only, placed in slots 7 and 8, with no binding expressions.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_text, 7);
        sViewsWithIds.put(R.id.share_icon, 8);
    }

    // 1: card visibility, 2: corner icon, 4: view model, 8: full rebind
    public long dirtyFlags;

    /**
     * The four listener fields are created on the first bind that has a non-null view model and
     * then reused, with only their viewModel repointed.
     */
    public DemoClickListener demoListener;

    public TutorialClickListener tutorialListener;

    public ShareClickListener shareListener;

    public CornerIconClickListener cornerIconListener;

    public IncludeCardViralityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots and no included layouts, hence the null include table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private IncludeCardViralityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: 0 for content visibility and 1 for the corner icon LiveData.
        super(bindingComponent, root, 2,
                (ConstraintLayout) bindings[3],
                (ImageView) bindings[2],
                (TextView) bindings[4],
                (ConstraintLayout) bindings[1],
                (ConstraintLayout) bindings[0],
                (TextView) bindings[7],
                (TextView) bindings[6],
                (ImageView) bindings[8],
                (TextView) bindings[5]);
        // Every bit is set until invalidateAll narrows the flags to the full-rebind bit 8.
        dirtyFlags = -1L;
        content.setTag(null);
        cornerActionIcon.setTag(null);
        demoButton.setTag(null);
        headerArea.setTag(null);
        headerContainer.setTag(null);
        shareButton.setTag(null);
        tutorialButton.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing in one locked step keeps a change made during the pass for the next
        // one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        HomeViewModel viewModel = this.viewModel;
        int visibility;
        Drawable cornerIcon = null;
        DemoClickListener demoClickListener = null;
        TutorialClickListener tutorialClickListener = null;
        CornerIconClickListener cornerIconClickListener = null;
        ShareClickListener shareClickListener = null;
        // 15 covers all four bits; the nested masks pick the views. Example: a header tap sets
        // bits 1 and 2, so flags are 3: 3 & 13 rereads visibility, 3 & 14 rereads the icon, and 3
        // & 12 is zero, so the listeners stay as they are.
        if ((dirtyFlags & 15L) != 0L) {
            if ((dirtyFlags & 13L) != 0L) {
                LiveData<Integer> contentVisibility;
                if (viewModel != null) {
                    contentVisibility = viewModel.viralityContentVisibility;
                } else {
                    contentVisibility = null;
                }
                // Local field 0; a null LiveData, when there is no view model, unregisters the
                // previous one.
                updateLiveDataRegistration(0, contentVisibility);
                Integer contentVisibilityValue = contentVisibility != null ? (Integer) contentVisibility.getValue() : null;
                // A null value unboxes to 0, View.VISIBLE, so the content shows when no value has
                // been set.
                visibility = ViewDataBinding.safeUnbox(contentVisibilityValue);
            }
            else
                visibility = 0;
            // With no view model all four listeners stay null, and the setters below clear the
            // click handlers.
            if ((dirtyFlags & 12L) != 0L && viewModel != null) {
                demoClickListener = demoListener;
                if (demoClickListener == null) {
                    demoClickListener = new DemoClickListener();
                    demoListener = demoClickListener;
                }
                demoClickListener.viewModel = viewModel;
                tutorialClickListener = tutorialListener;
                if (tutorialClickListener == null) {
                    tutorialClickListener = new TutorialClickListener();
                    tutorialListener = tutorialClickListener;
                }
                tutorialClickListener.viewModel = viewModel;
                shareClickListener = shareListener;
                if (shareClickListener == null) {
                    shareClickListener = new ShareClickListener();
                    shareListener = shareClickListener;
                }
                shareClickListener.viewModel = viewModel;
                cornerIconClickListener = cornerIconListener;
                if (cornerIconClickListener == null) {
                    cornerIconClickListener = new CornerIconClickListener();
                    cornerIconListener = cornerIconClickListener;
                }
                cornerIconClickListener.viewModel = viewModel;
            }
            if ((dirtyFlags & 14L) != 0L) {
                LiveData<Drawable> cornerLiveData;
                if (viewModel != null) {
                    cornerLiveData = viewModel.viralityCornerIcon;
                } else {
                    cornerLiveData = null;
                }
                updateLiveDataRegistration(1, cornerLiveData);
                // Without the LiveData cornerIcon stays null, and setImageDrawable below then
                // clears the image.
                if (cornerLiveData != null )
                    cornerIcon = cornerLiveData.getValue();
            }
        }
        else
            visibility = 0;
        // Mask 13 implies the branch above read visibility from the LiveData, so the 0 defaults in
        // the else branches never reach the view.
        if ((dirtyFlags & 13L) != 0L)
            this.content.setVisibility(visibility);
        if ((dirtyFlags & 14L) != 0L)
            this.cornerActionIcon.setImageDrawable(cornerIcon);
        if ((dirtyFlags & 12L) != 0L) {
            this.demoButton.setOnClickListener(demoClickListener);
            // The corner toggle listener goes on the whole header area, not on the corner icon
            // view.
            this.headerArea.setOnClickListener(cornerIconClickListener);
            this.shareButton.setOnClickListener(shareClickListener);
            this.tutorialButton.setOnClickListener(tutorialClickListener);
        }
    }

    @Override
    public void setViewModel(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
        synchronized (this) {
            // Bit 4 alone passes masks 13, 14 and 12, so a new model rereads both LiveData values
            // and rebinds all four listeners.
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only its own flags count, since this binding has no includes.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone passes every mask in executeBindings.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViralityContentVisibility(fieldId);
            case 1:
                return onChangeViralityCornerIcon(fieldId);
        }
        return false;
    }

    public final boolean onChangeViralityCornerIcon(int fieldId) {
        // Only fieldId 0 sets bit 2; any other id returns false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        return true;
    }

    public final boolean onChangeViralityContentVisibility(int fieldId) {
        // Only fieldId 0 sets bit 1; any other id returns false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    public static class CornerIconClickListener implements View.OnClickListener {
        /**
         * executeBindings sets viewModel before attaching this listener to the header area.
         */
        public HomeViewModel viewModel;

        @Override
        public void onClick(View view) {
            HomeViewModel viewModel = this.viewModel;
            // Read here for the analytics choice and again below for the toggle itself.
            Integer visibility = viewModel.viralityContentVisibility.getValue();
            Context context = viewModel.context;
            Analytics.Event event;
            // The event is chosen from the state before the toggle. A null visibility or any other
            // than VISIBLE counts as hidden, so the click logs "open".
            if (visibility == null || visibility != View.VISIBLE) {
                event = Analytics.Event.home_virality_card_corner_icon_open;
            } else {
                event = Analytics.Event.home_virality_card_corner_icon_close;
            }
            Analytics.logEvent(context, event);
            // Toggles the card content and swaps the corner icon to match
            MutableLiveData<Integer> visibilityData = viewModel.viralityContentVisibility;
            MutableLiveData<Drawable> iconDrawableData = viewModel.viralityCornerIcon;
            Integer currentVisibility = visibilityData.getValue();
            int iconRes;
            // Worked case: content is GONE, so the else branch sets VISIBLE with the close
            // drawable; the next tap finds VISIBLE and sets GONE with the open drawable. INVISIBLE
            // is treated like GONE.
            if (currentVisibility != null && currentVisibility == View.VISIBLE) {
                visibilityData.setValue(View.GONE);
                iconRes = R.drawable.ic_card_corner_open;
            } else {
                visibilityData.setValue(View.VISIBLE);
                iconRes = R.drawable.ic_card_corner_close;
            }
            // AppCompatResources resolves the drawable for this context; the new value fires the
            // icon LiveData, which sets bit 2.
            iconDrawableData.setValue(AppCompatResources.getDrawable(context, iconRes));
        }
    }

    public static class ShareClickListener implements View.OnClickListener {
        public HomeViewModel viewModel;

        @Override
        public void onClick(View view) {
            HomeViewModel viewModel = this.viewModel;
            Context context = viewModel.context;
            // Logged before the request is raised, so a click is logged even if nothing reacts to
            // isShareRequested.
            Analytics.logEvent(context, Analytics.Event.home_friend_share);
            // The share itself is left to whoever reacts to isShareRequested. This listener only raises
            // it.
            viewModel.isShareRequested.setValue(true);
        }
    }

    public static class TutorialClickListener implements View.OnClickListener {
        public HomeViewModel viewModel;

        @Override
        public void onClick(View view) {
            HomeViewModel viewModel = this.viewModel;
            Context context = viewModel.context;
            Analytics.logEvent(context, Analytics.Event.home_friend_tutorial);
            // Opens the password screen in tutorial mode; back press returns to the unlocked main screen
            Intent intent = new Intent(context, PasswordActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("PASSWORD_ACTIVITY_LAUNCH_STATE", "TUTORIAL_PASSWORD_IN_APP")
                    .putExtra("PASSWORD_ACTIVITY_ON_BACKPRESS_ACTION", "RETURN_TO_MAIN_ACTIVITY_UNLOCKED");
            // NEW_TASK, added above, is needed because Android refuses to start an activity from a
            // non-Activity context without it, and the view model's context may not be an
            // Activity.
            context.startActivity(intent);
        }
    }

    public static class DemoClickListener implements View.OnClickListener {
        public HomeViewModel viewModel;

        @Override
        public void onClick(View view) {
            HomeViewModel viewModel = this.viewModel;
            Context context = viewModel.context;
            Analytics.logEvent(context, Analytics.Event.home_friend_demo);
            PasscodeManager.PasscodeManagerHelper passcodeManager = PasscodeManager.Companion;
            // The static helper takes the companion object itself as its first argument; the other
            // arguments are passed as given.
            PasscodeManager.PasscodeManagerHelper.launchDemoPasswordWithDefaults(passcodeManager, context, true, null, 4);
        }
    }
}
