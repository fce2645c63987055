/*
 * Keeps the password screen's views in step with two models through a dirty-bit scheme. The
 * onChange handlers and the two setters set bits under a lock. executeBindings snapshots those
 * bits, recomputes only the values whose masks match, moves their LiveData observers to the
 * current instances, and writes only the matching views. Thirteen click listeners are each created
 * once and pointed at the current model with bind. The constructor schedules the first full pass
 * through invalidateAll.
 */
package app.ui.binding;

import android.content.Context;
import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.zalmenix.android.spylock.R;
import com.zalmenix.android.spylock.canvas.CanvasView;
import com.zalmenix.android.spylock.password.PasswordActivity;

import java.util.List;

import app.analytics.Analytics;
import app.analytics.StringResolver;
import app.lock.password.PasscodeManager;
import app.lock.password.PasswordViewModel;
import app.constants.BackPressAction;
import app.onboarding.tutorial.TutorialViewManager;
import androidx.databinding.adapters.TextViewBindingAdapter;
import timber.log.Timber;

/**
 * Binds two models to the password screen: statusViewModel, a TutorialViewManager, and viewModel,
 * a PasswordViewModel. Every observed LiveData has a slot id, a dirty bit 1<<slot and a
 * registration call, and all three must agree.
 */
public class ActivityPasswordBindingImpl extends ActivityPasswordBinding {

    /**
     * Maps layout ids to slots 31 to 57 of the bindings array. A slot changed here must also
     * change at the matching index read in the constructor.
     */
    public static final SparseIntArray VIEW_IDS_TO_INDEX;
    static {
        // Slots 44, 45, 46 and 53 hold the four images below the recyclers, and slots 32 and 33
        // hold the close and rules images. The base constructor receives all six but keeps none of
        // them.
        VIEW_IDS_TO_INDEX = new SparseIntArray();
        // Slot 31 is passed as passwordLayout and kept by the base class. executeBindings never
        // writes to it, and its tag is not cleared.
        VIEW_IDS_TO_INDEX.put(R.id.password_layout, 31);
        VIEW_IDS_TO_INDEX.put(R.id.close_button, 32);
        VIEW_IDS_TO_INDEX.put(R.id.rules_button, 33);
        VIEW_IDS_TO_INDEX.put(R.id.top_text_bottom, 34);
        VIEW_IDS_TO_INDEX.put(R.id.card_top, 35);
        // Slots 36 and 37, the password card and its content, are passed to the base constructor
        // and then dropped.
        VIEW_IDS_TO_INDEX.put(R.id.password_card, 36);
        VIEW_IDS_TO_INDEX.put(R.id.password_card_content, 37);
        VIEW_IDS_TO_INDEX.put(R.id.code_top, 38);
        VIEW_IDS_TO_INDEX.put(R.id.code_bottom, 39);
        VIEW_IDS_TO_INDEX.put(R.id.digit_top, 40);
        VIEW_IDS_TO_INDEX.put(R.id.digit_bottom, 41);
        VIEW_IDS_TO_INDEX.put(R.id.button_top, 42);
        VIEW_IDS_TO_INDEX.put(R.id.button_bottom, 43);
        VIEW_IDS_TO_INDEX.put(R.id.below_tutorial_code_recycler_image, 44);
        VIEW_IDS_TO_INDEX.put(R.id.below_code_recycler_image, 45);
        VIEW_IDS_TO_INDEX.put(R.id.below_digit_recycler_image, 46);
        VIEW_IDS_TO_INDEX.put(R.id.card_bottom, 47);
        VIEW_IDS_TO_INDEX.put(R.id.tutorial_layout, 48);
        VIEW_IDS_TO_INDEX.put(R.id.tutorial_header, 49);
        VIEW_IDS_TO_INDEX.put(R.id.tutorial_recycler_top, 50);
        VIEW_IDS_TO_INDEX.put(R.id.tutorial_recycler_bottom, 51);
        VIEW_IDS_TO_INDEX.put(R.id.tutorial_card_top, 52);
        VIEW_IDS_TO_INDEX.put(R.id.below_button_recycler_image, 53);
        VIEW_IDS_TO_INDEX.put(R.id.tutorial_card_bottom, 54);
        // Slot 55 is the CanvasView kept as passwordCanvas. Like the overlay views in slots 56 and
        // 57, it gets no bound value and no tag reset.
        VIEW_IDS_TO_INDEX.put(R.id.password_canvas, 55);
        VIEW_IDS_TO_INDEX.put(R.id.overlay_screen, 56);
        VIEW_IDS_TO_INDEX.put(R.id.overlay_text, 57);
    }
    // OnClickListeners
    public TrainPasswordListener trainPasswordListener;
    /**
     * Created lazily on the first pass that has a non-null manager and reused afterwards; it is
     * attached to tutorialNextButton.
     */
    public TutorialAdvanceListener tutorialAdvanceListener;
    /**
     * Reused across passes; attached to trainRulesButton.
     */
    public DismissListener dismissListener;
    /**
     * Reused across passes; attached to closeArea.
     */
    public CloseListener closeListener;
    /**
     * Reused across passes; attached to clearButton.
     */
    public ClearListener clearListener;
    /**
     * Reused across passes; attached to toggleCodeClickArea.
     */
    public ToggleVisibilityListener toggleVisibilityListener;
    /**
     * Reused across passes; attached to passwordToggle.
     */
    public ButtonTapListener buttonTapListener;
    /**
     * Reused across passes; attached to emergencyButton.
     */
    public EmergencyListener emergencyListener;
    /**
     * Reused across passes; attached to helpButton.
     */
    public HelpListener helpListener;
    /**
     * Reused across passes; attached to tutorialPreviousButton.
     */
    public TutorialExtensionListener tutorialExtensionListener;
    /**
     * Reused across passes; attached to tutorialNextMiddleButton.
     */
    public TutorialNextListener tutorialNextListener;
    /**
     * Reused across passes; attached to trainHelpButton.
     */
    public TutorialLaunchListener tutorialLaunchListener;
    /**
     * Reused across passes; attached to confirmButton.
     */
    public ConfirmListener confirmListener;
    /**
     * Starts with every bit set so hasPendingBindings reports true until the constructor's
     * invalidateAll replaces it with bit 50 alone. Bit layout: bits 0 to 47 follow the local field
     * slot ids in onFieldChange, bit 48 marks a new statusViewModel, bit 49 a new viewModel, and
     * bit 50 a full invalidation.
     */
    public long mDirtyFlags = -1L;
    // views
    public final FrameLayout rootLayout;


    /**
     * mapBindings walks the view tree under root once and fills the array; all casting to concrete
     * view types happens in the private constructor.
     */
    public ActivityPasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has 58 slots, 0 to 57. Slots 31 to 57 are filled from VIEW_IDS_TO_INDEX. Slots
        // 0 to 30 are not in the map and are filled by mapBindings from the layout's binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 58, null, VIEW_IDS_TO_INDEX));
    }

    /**
     * Five guidelines, the six image views and the two card views are cast here only to fill the
     * base constructor's parameter list, and the base keeps none of them. The root slot 0 must be
     * a FrameLayout for the cast below.
     */
    private ActivityPasswordBindingImpl(DataBindingComponent bindingComponent,
                            View root,
                            Object[] bindings) {
        // The 48 is the number of observed field slots, matching ids 0 to 47 in onFieldChange and
        // updateLiveDataRegistration. The casts must follow the parameter order of the
        // ActivityPasswordBinding constructor. An index that points at a view of another type fails
        // with ClassCastException when the layout is bound.
        super(bindingComponent, root, 48
                , (ImageView) bindings[53]
                , (ImageView) bindings[45]
                , (TextView) bindings[13]
                , (ConstraintLayout) bindings[12]
                , (ImageView) bindings[46]
                , (TextView) bindings[15]
                , (ConstraintLayout) bindings[14]
                , (ConstraintLayout) bindings[29]
                , (ImageView) bindings[44]
                , (TextView) bindings[11]
                , (ConstraintLayout) bindings[10]
                , (Guideline) bindings[43]
                , (RecyclerView) bindings[9]
                , (Guideline) bindings[42]
                , (Guideline) bindings[47]
                , (Guideline) bindings[35]
                , (Button) bindings[16]
                , (ConstraintLayout) bindings[1]
                , (ImageView) bindings[32]
                , (Guideline) bindings[39]
                , (RecyclerView) bindings[5]
                , (Guideline) bindings[38]
                , (Button) bindings[18]
                , (Guideline) bindings[41]
                , (RecyclerView) bindings[8]
                , (Guideline) bindings[40]
                , (Button) bindings[19]
                , (TextView) bindings[17]
                , (ConstraintLayout) bindings[56]
                , (TextView) bindings[57]
                , (CanvasView) bindings[55]
                , (MaterialCardView) bindings[36]
                , (ConstraintLayout) bindings[37]
                , (ConstraintLayout) bindings[31]
                , (ConstraintLayout) bindings[2]
                , (ImageView) bindings[33]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (ConstraintLayout) bindings[6]
                , (ImageView) bindings[7]
                , (Guideline) bindings[34]
                , (TextView) bindings[25]
                , (Button) bindings[23]
                , (TextView) bindings[24]
                , (TextView) bindings[20]
                , (Guideline) bindings[54]
                , (Guideline) bindings[52]
                , (RecyclerView) bindings[28]
                , (TextView) bindings[27]
                , (ConstraintLayout) bindings[49]
                , (ConstraintLayout) bindings[48]
                , (Button) bindings[22]
                , (Button) bindings[30]
                , (Button) bindings[21]
                , (Guideline) bindings[51]
                , (Guideline) bindings[50]
                , (TextView) bindings[26]
        );
        // Clears the tags through which mapBindings located these views. The root instead gets the
        // binding itself under the dataBinding id further down.
        this.belowCodeRecyclerText.setTag(null);
        // Tags are cleared only on the views executeBindings writes to, plus the root. The
        // guidelines, passwordLayout, passwordCanvas and the overlay views keep their tags.
        this.belowCodeRecyclerTutorial.setTag(null);
        this.belowDigitRecyclerText.setTag(null);
        this.belowDigitRecyclerTutorial.setTag(null);
        this.belowTutorialButtonRecyclerTutorial.setTag(null);
        this.belowTutorialCodeRecyclerText.setTag(null);
        this.belowTutorialCodeRecyclerTutorial.setTag(null);
        this.buttonRecycler.setTag(null);
        this.clearButton.setTag(null);
        this.closeArea.setTag(null);
        this.codeRecycler.setTag(null);
        this.confirmButton.setTag(null);
        this.digitRecycler.setTag(null);
        this.emergencyButton.setTag(null);
        this.helpButton.setTag(null);
        // Slot 0 is the root; it is assigned here because the base constructor takes no parameter
        // for it.
        this.rootLayout = (FrameLayout) bindings[0];
        // The plain tag and the keyed dataBinding tag set below are separate slots, so the later
        // keyed call does not undo this reset.
        this.rootLayout.setTag(null);
        this.passwordToggle.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        this.toggleCodeClickArea.setTag(null);
        this.toggleCodeVisibility.setTag(null);
        this.trainHelpButton.setTag(null);
        this.trainRulesButton.setTag(null);
        this.trainSetCodeButton.setTag(null);
        this.tutorialBottomText.setTag(null);
        this.tutorialCodeRecycler.setTag(null);
        this.tutorialCodeText.setTag(null);
        this.tutorialNextButton.setTag(null);
        this.tutorialNextMiddleButton.setTag(null);
        this.tutorialPreviousButton.setTag(null);
        this.tutorialTitle.setTag(null);
        // Stores this binding on the root view under the library's dataBinding id, which is how
        // the binding is found again from its root.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Schedules the first full bind. Without it, no view shows model values until one of the
        // setters runs.
        invalidateAll();
    }

    /**
     * Overrides the base version so the reset happens under this binding's lock. requestRebind
     * then asks the base class for a pass instead of binding inline.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 50 is in every mask in executeBindings, so it alone
            // forces a full rebind, and any bits already set would add nothing.
            mDirtyFlags = 0x4000000000000L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts, so a pending new model (bit 48 or 49) reports work even when no LiveData
     * has changed.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The field is written before the bit, and executeBindings reads it only after taking the
     * bits, so the pass sees the new manager. Example: passing null sets bit 48, and the pass then
     * binds all 21 manager slots to null LiveData. That drops their observers, sets those
     * visibilities to 0 and texts to null, disables the next button and clears the three tutorial
     * click handlers.
     */
    @Override
    public void setStatusViewModel(TutorialViewManager statusViewModel) {
        this.statusViewModel = statusViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1000000000000L;
        }
        // The id passed to notifyPropertyChanged is a property id, unrelated to local slot 12 in
        // onFieldChange. Bit 48 is part of every tutorial mask, so a new manager rebinds all of
        // its fields and listeners.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * Example: passing null sets bit 49, and the pass then rebinds all 27 view model slots with
     * null LiveData. That drops their observers, sets their visibilities to 0 and texts to null,
     * disables the confirm button and removes the ten view model click handlers, while the
     * tutorial views are left untouched.
     */
    @Override
    public void setViewModel(PasswordViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2000000000000L;
        }
        // Bit 49 is part of every view model mask, so a new view model rebinds all of its fields
        // and the ten click handlers.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * Routes a change from observed slot localFieldId, 0 to 47, to the handler that sets its dirty
     * bit. Returning true tells the base class that a rebind is needed. An id outside the switch
     * returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slots alternate between the two models rather than being grouped. The getter read
            // for each slot is in executeBindings; slot 0, for example, is the manager's
            // getStatusVisibility.
            case 0: {
                return onChangeStatusViewModelStatusVisibility(fieldId);
            }
            case 1: {
                return onChangeViewModelTextColor(fieldId);
            }
            case 2: {
                return onChangeViewModelHelpVisibility(fieldId);
            }
            case 3: {
                return onChangeStatusViewModelDigitVisibility(fieldId);
            }
            case 4: {
                return onChangeViewModelRulesVisibility(fieldId);
            }
            case 5: {
                return onChangeViewModelSubtitleVisibility(fieldId);
            }
            case 6: {
                return onChangeViewModelButtonGridVisibility(fieldId);
            }
            case 7: {
                return onChangeViewModelSubtitleText(fieldId);
            }
            case 8: {
                return onChangeViewModelDigitGridVisibility(fieldId);
            }
            case 9: {
                return onChangeViewModelSetCodeVisibility(fieldId);
            }
            case 10: {
                return onChangeViewModelEmergencyButtonText(fieldId);
            }
            case 11: {
                return onChangeViewModelTrainButtonText(fieldId);
            }
            case 12: {
                return onChangeStatusViewModelTitleText(fieldId);
            }
            case 13: {
                return onChangeStatusViewModelPreviousButtonVisibility(fieldId);
            }
            case 14: {
                return onChangeViewModelClearVisibility(fieldId);
            }
            case 15: {
                return onChangeStatusViewModelDigitText(fieldId);
            }
            case 16: {
                return onChangeStatusViewModelStatusText(fieldId);
            }
            case 17: {
                return onChangeViewModelRulesButtonText(fieldId);
            }
            case 18: {
                return onChangeViewModelTitleText(fieldId);
            }
            case 19: {
                return onChangeStatusViewModelInstructionVisibility(fieldId);
            }
            case 20: {
                return onChangeStatusViewModelPreviousButtonText(fieldId);
            }
            case 21: {
                return onChangeViewModelFooterVisibility(fieldId);
            }
            case 22: {
                return onChangeStatusViewModelPointerVisibility(fieldId);
            }
            case 23: {
                return onChangeStatusViewModelCodeText(fieldId);
            }
            case 24: {
                return onChangeStatusViewModelNextButtonVisibility(fieldId);
            }
            case 25: {
                return onChangeStatusViewModelHintText(fieldId);
            }
            case 26: {
                return onChangeStatusViewModelHintVisibility(fieldId);
            }
            case 27: {
                return onChangeViewModelSetCodeButtonText(fieldId);
            }
            // Slot 28 reads getDigitsVisibility but drives clearButton's visibility.
            case 28: {
                return onChangeViewModelDigitsVisibility(fieldId);
            }
            case 29: {
                return onChangeViewModelKeypadEnabled(fieldId);
            }
            case 30: {
                return onChangeStatusViewModelInstructionText(fieldId);
            }
            case 31: {
                return onChangeStatusViewModelCardText(fieldId);
            }
            case 32: {
                return onChangeViewModelHintVisibility(fieldId);
            }
            case 33: {
                return onChangeStatusViewModelCodeVisibility(fieldId);
            }
            case 34: {
                return onChangeViewModelTrainVisibility(fieldId);
            }
            case 35: {
                return onChangeViewModelConfirmButtonText(fieldId);
            }
            case 36: {
                return onChangeViewModelTitleVisibility(fieldId);
            }
            case 37: {
                return onChangeViewModelCodeVisible(fieldId);
            }
            case 38: {
                return onChangeViewModelClearButtonText(fieldId);
            }
            case 39: {
                return onChangeStatusViewModelCardVisibility(fieldId);
            }
            case 40: {
                return onChangeStatusViewModelTitleVisibility(fieldId);
            }
            case 41: {
                return onChangeViewModelCodeGridVisibility(fieldId);
            }
            case 42: {
                return onChangeStatusViewModelNextButtonText(fieldId);
            }
            case 43: {
                return onChangeViewModelEmergencyVisibility(fieldId);
            }
            case 44: {
                return onChangeStatusViewModelProgressVisibility(fieldId);
            }
            case 45: {
                return onChangeStatusViewModelButtonsVisible(fieldId);
            }
            // Slot 46 reads getClearButtonVisibility but drives confirmButton's visibility.
            case 46: {
                return onChangeViewModelClearButtonVisibility(fieldId);
            }
            case 47: {
                return onChangeViewModelHelpButtonText(fieldId);
            }
        }
        return false;
    }

    /**
     * Slot 0 sets bit 0 (0x1), and each following handler shifts by one, so slot n always sets 1L
     * << n. Example: slot 12 sets 0x1000. The same n must be used in updateLiveDataRegistration
     * and in the masks of executeBindings.
     */
    public final boolean onChangeStatusViewModelStatusVisibility(int fieldId) {
        // LiveData changes arrive with fieldId 0. Any other id leaves the flags untouched and
        // returns false, so the change is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1, bit 0x2: the view model's text color, applied to subtitle with setTextColor.
     */
    public final boolean onChangeViewModelTextColor(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2, bit 0x4: help visibility, applied to helpButton. Not to be confused with
     * onChangeViewModelHintVisibility (slot 32) or the manager's hint visibility (slot 26).
     */
    public final boolean onChangeViewModelHelpVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3, bit 0x8: the manager's digit visibility, applied to
     * belowTutorialCodeRecyclerTutorial.
     */
    public final boolean onChangeStatusViewModelDigitVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4, bit 0x10: rules visibility, applied to trainRulesButton.
     */
    public final boolean onChangeViewModelRulesVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5, bit 0x20: subtitle visibility. The subtitle's text and color have their own slots, 7
     * and 1, so each of the three updates alone.
     */
    public final boolean onChangeViewModelSubtitleVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6, bit 0x40: visibility of buttonRecycler.
     */
    public final boolean onChangeViewModelButtonGridVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7, bit 0x80: subtitle text. Example: a new value here makes the next pass recompute
     * only subtitleViewText and call setText on subtitle, because 0x80 appears in no other inner
     * mask.
     */
    public final boolean onChangeViewModelSubtitleText(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8, bit 0x100: visibility of digitRecycler.
     */
    public final boolean onChangeViewModelDigitGridVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9, bit 0x200: visibility of trainSetCodeButton, whose text is slot 27.
     */
    public final boolean onChangeViewModelSetCodeVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 10, bit 0x400: text of emergencyButton; its visibility is slot 43.
     */
    public final boolean onChangeViewModelEmergencyButtonText(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 11, bit 0x800: getTrainButtonText, shown on trainHelpButton, whose visibility is slot
     * 34.
     */
    public final boolean onChangeViewModelTrainButtonText(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 12, bit 0x1000: the manager's title text, shown on tutorialTitle. The view model's own
     * title text is slot 18.
     */
    public final boolean onChangeStatusViewModelTitleText(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 13, bit 0x2000: visibility of tutorialPreviousButton.
     */
    public final boolean onChangeStatusViewModelPreviousButtonVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 14, bit 0x4000: getClearVisibility, applied to passwordToggle rather than to
     * clearButton.
     */
    public final boolean onChangeViewModelClearVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 15, bit 0x8000: the manager's digit text, shown on belowTutorialCodeRecyclerText.
     */
    public final boolean onChangeStatusViewModelDigitText(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 16, bit 0x10000: status text, shown on belowDigitRecyclerText.
     */
    public final boolean onChangeStatusViewModelStatusText(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 17, bit 0x20000: text of trainRulesButton.
     */
    public final boolean onChangeViewModelRulesButtonText(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 18, bit 0x40000: the view model's title text, shown on title.
     */
    public final boolean onChangeViewModelTitleText(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 19, bit 0x80000: visibility of tutorialBottomText.
     */
    public final boolean onChangeStatusViewModelInstructionVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 20, bit 0x100000: text of tutorialPreviousButton.
     */
    public final boolean onChangeStatusViewModelPreviousButtonText(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 21, bit 0x200000: getFooterVisibility, applied to toggleCodeClickArea.
     */
    public final boolean onChangeViewModelFooterVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 22, bit 0x400000: pointer visibility, applied to belowTutorialButtonRecyclerTutorial.
     */
    public final boolean onChangeStatusViewModelPointerVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 23, bit 0x800000: text of tutorialCodeText.
     */
    public final boolean onChangeStatusViewModelCodeText(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 24, bit 0x1000000: visibility of tutorialNextButton.
     */
    public final boolean onChangeStatusViewModelNextButtonVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 25, bit 0x2000000: the manager's hint text, shown on tutorialNextMiddleButton.
     */
    public final boolean onChangeStatusViewModelHintText(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 26, bit 0x4000000: the manager's hint visibility, applied to tutorialNextMiddleButton.
     */
    public final boolean onChangeStatusViewModelHintVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 27, bit 0x8000000: text of trainSetCodeButton.
     */
    public final boolean onChangeViewModelSetCodeButtonText(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 28, bit 0x10000000: getDigitsVisibility, applied to clearButton.
     */
    public final boolean onChangeViewModelDigitsVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 29, bit 0x20000000: getKeypadEnabled, which sets confirmButton's enabled state; a null
     * value becomes false.
     */
    public final boolean onChangeViewModelKeypadEnabled(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 30, bit 0x40000000: instruction text, shown on tutorialBottomText.
     */
    public final boolean onChangeStatusViewModelInstructionText(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 31: card text, shown on belowCodeRecyclerText.
     */
    public final boolean onChangeStatusViewModelCardText(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // The L suffix keeps this value a positive long. As an int literal it would be
                // negative, and the |= would sign-extend it and set bits 31 to 63.
                mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 32, bit 0x100000000: the view model's getHintVisibility, applied to closeArea. From
     * this slot on, the bit constants would not compile as int literals.
     */
    public final boolean onChangeViewModelHintVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 33: visibility of tutorialCodeText.
     */
    public final boolean onChangeStatusViewModelCodeVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 34: visibility of trainHelpButton.
     */
    public final boolean onChangeViewModelTrainVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 35: text of confirmButton.
     */
    public final boolean onChangeViewModelConfirmButtonText(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 36: visibility of title.
     */
    public final boolean onChangeViewModelTitleVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 37: getCodeVisible, which sets toggleCodeVisibility's selected state.
     */
    public final boolean onChangeViewModelCodeVisible(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 38: text of clearButton.
     */
    public final boolean onChangeViewModelClearButtonText(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 39: visibility of belowCodeRecyclerTutorial.
     */
    public final boolean onChangeStatusViewModelCardVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 40: visibility of tutorialTitle. The view model's title visibility is slot 36.
     */
    public final boolean onChangeStatusViewModelTitleVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 41: visibility of codeRecycler.
     */
    public final boolean onChangeViewModelCodeGridVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 42: text of tutorialNextButton.
     */
    public final boolean onChangeStatusViewModelNextButtonText(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 43: visibility of emergencyButton.
     */
    public final boolean onChangeViewModelEmergencyVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 44: getProgressVisibility, applied to tutorialCodeRecycler.
     */
    public final boolean onChangeStatusViewModelProgressVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 45: getButtonsVisible, which sets tutorialNextButton's enabled state, not its
     * visibility (that is slot 24).
     */
    public final boolean onChangeStatusViewModelButtonsVisible(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 46: getClearButtonVisibility, applied to confirmButton, not clearButton (whose
     * visibility is slot 28).
     */
    public final boolean onChangeViewModelClearButtonVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 47, bit 0x800000000000, is the highest field bit. Bit 48 directly above belongs to
     * setStatusViewModel, so a 49th slot would collide with it unless the model bits move.
     */
    public final boolean onChangeViewModelHelpButtonText(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases: the first computes a local for each dirty field and moves its observer,
     * the second writes each view whose mask is dirty. Example: setViewModel alone sets bit 49.
     * The tutorial outer mask lacks bit 49, so every tutorial local keeps its default and no
     * tutorial view is written, while all 27 view model slots and the ten view model click
     * handlers are redone.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, then bind outside it. A change that arrives while
        // views are being updated sets fresh bits for a later pass instead of being wiped by this
        // one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Both models are read once into locals, so a single pass binds against one pair even if a
        // setter runs in the meantime.
        TutorialViewManager statusViewModel = this.statusViewModel;
        PasswordViewModel viewModel = this.viewModel;

        // values bound from the tutorial manager
        String cardTextValue = null;
        // Locals keep these defaults when their model is null or their bit is clear. Visibilities
        // stay 0, which is View.VISIBLE, texts stay null, and enabled flags stay false.
        int cardLayoutVisibility = 0;
        String statusTextValue = null;
        int statusLayoutVisibility = 0;
        // Feeds belowTutorialButtonRecyclerTutorial's visibility.
        int pointerViewVisibility = 0;
        String digitTextValue = null;
        int digitLayoutVisibility = 0;
        String instructionTextValue = null;
        int instructionTextVisibility = 0;
        // Despite its name, sets tutorialCodeRecycler's visibility.
        int progressLayoutVisibility = 0;
        String codeTextValue = null;
        int codeTextVisibility = 0;
        // From slot 45. With a null manager it stays false, and the next button ends up disabled.
        boolean nextButtonEnabled = false;
        String nextButtonText = null;
        int nextButtonVisibility = 0;
        // Text for tutorialNextMiddleButton; hintLabelVisibility below is that button's
        // visibility.
        String hintLabelText = null;
        int hintLabelVisibility = 0;
        String previousButtonText = null;
        int previousButtonVisibility = 0;
        String titleLabelText = null;
        int titleLabelVisibility = 0;
        TutorialAdvanceListener tutorialAdvance = null;
        TutorialExtensionListener tutorialExtension = null;
        TutorialNextListener tutorialNext = null;

        // values bound from the password view model
        int subtitleViewColor = 0;
        int helpButtonVisibility = 0;
        int rulesButtonVisibility = 0;
        int subtitleViewVisibility = 0;
        int buttonGridVisibility = 0;
        String subtitleViewText = null;
        int digitGridVisibility = 0;
        int setCodeButtonVisibility = 0;
        String emergencyButtonText = null;
        String trainButtonText = null;
        // Applied to passwordToggle.
        int clearIconVisibility = 0;
        String rulesButtonText = null;
        String titleTextValue = null;
        // Applied to toggleCodeClickArea.
        int footerButtonVisibility = 0;
        String setCodeButtonText = null;
        // Filled from getDigitsVisibility, slot 28.
        int clearButtonVisibility = 0;
        boolean confirmButtonEnabled = false;
        // Applied to closeArea.
        int hintButtonVisibility = 0;
        int trainButtonVisibility = 0;
        String confirmButtonText = null;
        int titleTextVisibility = 0;
        // Feeds toggleCodeVisibility's selected state.
        Boolean actionCheckboxChecked = null;
        String clearButtonText = null;
        int codeGridVisibility = 0;
        int emergencyButtonVisibility = 0;
        // Filled from getClearButtonVisibility, slot 46.
        int confirmButtonVisibility = 0;
        String helpButtonText = null;
        TrainPasswordListener trainPassword = null;
        DismissListener dismiss = null;
        CloseListener close = null;
        ClearListener clear = null;
        ToggleVisibilityListener toggleVisibility = null;
        ButtonTapListener buttonTap = null;
        EmergencyListener emergency = null;
        HelpListener help = null;
        TutorialLaunchListener tutorialLaunch = null;
        ConfirmListener confirm = null;

        // The outer mask is the union of every inner mask for the tutorial manager: bits 0, 3, 12,
        // 13, 15, 16, 19, 20, 22 to 26, 30, 31, 33, 39, 40, 42, 44 and 45, plus bit 48 for a new
        // manager and bit 50 for a full invalidation. A field added to this block needs its bit
        // added here too, or it is skipped whenever it changes alone.
        if ((dirtyFlags & 0x53582c7d9b009L) != 0L) {
            // Each inner mask joins the field's own bit with bit 50 and the bit of the model that
            // owns it. Example: 0x5000000000001 is 1<<50 | 1<<48 | 1<<0, so the status layout
            // visibility is recomputed when slot 0 changes, when a new manager is set, or after
            // invalidateAll.
            if ((dirtyFlags & 0x5000000000001L) != 0L) {
                LiveData<Integer> liveData = null;
                if (statusViewModel != null) {
                    liveData = statusViewModel.getStatusVisibility();
                }
                // Moves the observer for slot 0 to the current LiveData, or drops it when that is
                // null. The slot id must be the same one whose case in onFieldChange sets bit 0,
                // or changes mark the wrong field dirty.
                updateLiveDataRegistration(0, liveData);
                // safeUnbox turns a null LiveData or a null value into 0, which is View.VISIBLE,
                // so an unset visibility shows the view rather than hiding it.
                statusLayoutVisibility = safeUnbox(liveData != null ? liveData.getValue() : null);
            }
            // Example of a lone change: bit 3, set through slot 3, matches only this inner mask in
            // the tutorial block. One value is recomputed and only
            // belowTutorialCodeRecyclerTutorial is written.
            if ((dirtyFlags & 0x5000000000008L) != 0L) {
                LiveData<Integer> liveData = null;
                if (statusViewModel != null) {
                    liveData = statusViewModel.getDigitVisibility();
                }
                updateLiveDataRegistration(3, liveData);
                digitLayoutVisibility = safeUnbox(liveData != null ? liveData.getValue() : null);
            }
            // Listeners depend on no LiveData, so they are rebound only when the manager itself
            // changes or on full invalidation. With a null manager the three locals stay null, and
            // the buttons below lose their click handlers.
            if ((dirtyFlags & 0x5000000000000L) != 0L && statusViewModel != null) {
                // Reached only with a non-null manager, so bind below never gets null and each
                // call returns the listener itself.
                TutorialAdvanceListener advanceListener = this.tutorialAdvanceListener;
                if (advanceListener == null) {
                    advanceListener = new TutorialAdvanceListener();
                    this.tutorialAdvanceListener = advanceListener;
                }
                tutorialAdvance = advanceListener.bind(statusViewModel);
                TutorialExtensionListener extensionListener = this.tutorialExtensionListener;
                if (extensionListener == null) {
                    extensionListener = new TutorialExtensionListener();
                    this.tutorialExtensionListener = extensionListener;
                }
                tutorialExtension = extensionListener.bind(statusViewModel);
                TutorialNextListener nextListener = this.tutorialNextListener;
                if (nextListener == null) {
                    nextListener = new TutorialNextListener();
                    this.tutorialNextListener = nextListener;
                }
                tutorialNext = nextListener.bind(statusViewModel);
            }
            // Text needs no unboxing. A null LiveData or value keeps titleLabelText null, and
            // tutorialTitle then shows empty text.
            if ((dirtyFlags & 0x5000000001000L) != 0L) {
                LiveData<String> liveData = null;
                if (statusViewModel != null) {
                    liveData = statusViewModel.getTitleText();
                }
                updateLiveDataRegistration(12, liveData);
                if (liveData != null) {
                    titleLabelText = liveData.getValue();
                }
            }
            if ((dirtyFlags & 0x5000000002000L) != 0L) {
                LiveData<Integer> liveData = null;
                if (statusViewModel != null) {
                    liveData = statusViewModel.getPreviousButtonVisibility();
                }
                updateLiveDataRegistration(13, liveData);
                previousButtonVisibility = safeUnbox(liveData != null ? liveData.getValue() : null);
            }
            if ((dirtyFlags & 0x5000000008000L) != 0L) {
                LiveData<String> liveData = null;
                if (statusViewModel != null) {
                    liveData = statusViewModel.getDigitText();
                }
                updateLiveDataRegistration(15, liveData);
                if (liveData != null) {
                    digitTextValue = liveData.getValue();
                }
            }
            if ((dirtyFlags & 0x5000000010000L) != 0L) {
                LiveData<String> liveData = null;
                if (statusViewModel != null) {
                    liveData = statusViewModel.getStatusText();
                }
                updateLiveDataRegistration(16, liveData);
                if (liveData != null) {
                    statusTextValue = liveData.getValue();
                }
            }
            if ((dirtyFlags & 0x5000000080000L) != 0L) {
                LiveData<Integer> liveData = null;
                if (statusViewModel != null) {
                    liveData = statusViewModel.getInstructionVisibility();
                }
                updateLiveDataRegistration(19, liveData);
                instructionTextVisibility = safeUnbox(liveData != null ? liveData.getValue() : null);
            }
            if ((dirtyFlags & 0x5000000100000L) != 0L) {
                LiveData<String> liveData = null;
                if (statusViewModel != null) {
                    liveData = statusViewModel.getPreviousButtonText();
                }
                updateLiveDataRegistration(20, liveData);
                if (liveData != null) {
                    previousButtonText = liveData.getValue();
                }
            }
            if ((dirtyFlags & 0x5000000400000L) != 0L) {
                LiveData<Integer> liveData = null;
                if (statusViewModel != null) {
                    liveData = statusViewModel.getPointerVisibility();
                }
                updateLiveDataRegistration(22, liveData);
                pointerViewVisibility = safeUnbox(liveData != null ? liveData.getValue() : null);
            }
            if ((dirtyFlags & 0x5000000800000L) != 0L) {
                LiveData<String> liveData = null;
                if (statusViewModel != null) {
                    liveData = statusViewModel.getCodeText();
                }
                updateLiveDataRegistration(23, liveData);
                if (liveData != null) {
                    codeTextValue = liveData.getValue();
                }
            }
            if ((dirtyFlags & 0x5000001000000L) != 0L) {
                LiveData<Integer> liveData = null;
                if (statusViewModel != null) {
                    liveData = statusViewModel.getNextButtonVisibility();
                }
                updateLiveDataRegistration(24, liveData);
                nextButtonVisibility = safeUnbox(liveData != null ? liveData.getValue() : null);
            }
            if ((dirtyFlags & 0x5000002000000L) != 0L) {
                LiveData<String> liveData = null;
                if (statusViewModel != null) {
                    liveData = statusViewModel.getHintText();
                }
                updateLiveDataRegistration(25, liveData);
                if (liveData != null) {
                    hintLabelText = liveData.getValue();
                }
            }
            if ((dirtyFlags & 0x5000004000000L) != 0L) {
                LiveData<Integer> liveData = null;
                if (statusViewModel != null) {
                    liveData = statusViewModel.getHintVisibility();
                }
                updateLiveDataRegistration(26, liveData);
                hintLabelVisibility = safeUnbox(liveData != null ? liveData.getValue() : null);
            }
            if ((dirtyFlags & 0x5000040000000L) != 0L) {
                LiveData<String> liveData = null;
                if (statusViewModel != null) {
                    liveData = statusViewModel.getInstructionText();
                }
                updateLiveDataRegistration(30, liveData);
                if (liveData != null) {
                    instructionTextValue = liveData.getValue();
                }
            }
            if ((dirtyFlags & 0x5000080000000L) != 0L) {
                LiveData<String> liveData = null;
                if (statusViewModel != null) {
                    liveData = statusViewModel.getCardText();
                }
                updateLiveDataRegistration(31, liveData);
                if (liveData != null) {
                    cardTextValue = liveData.getValue();
                }
            }
            if ((dirtyFlags & 0x5000200000000L) != 0L) {
                LiveData<Integer> liveData = null;
                if (statusViewModel != null) {
                    liveData = statusViewModel.getCodeVisibility();
                }
                updateLiveDataRegistration(33, liveData);
                codeTextVisibility = safeUnbox(liveData != null ? liveData.getValue() : null);
            }
            // Card visibility (slot 39) and card text (slot 31) are separate blocks, so showing
            // the card does not re-read its text.
            if ((dirtyFlags & 0x5008000000000L) != 0L) {
                LiveData<Integer> liveData = null;
                if (statusViewModel != null) {
                    liveData = statusViewModel.getCardVisibility();
                }
                updateLiveDataRegistration(39, liveData);
                cardLayoutVisibility = safeUnbox(liveData != null ? liveData.getValue() : null);
            }
            if ((dirtyFlags & 0x5010000000000L) != 0L) {
                LiveData<Integer> liveData = null;
                if (statusViewModel != null) {
                    liveData = statusViewModel.getTitleVisibility();
                }
                updateLiveDataRegistration(40, liveData);
                titleLabelVisibility = safeUnbox(liveData != null ? liveData.getValue() : null);
            }
            if ((dirtyFlags & 0x5040000000000L) != 0L) {
                LiveData<String> liveData = null;
                if (statusViewModel != null) {
                    liveData = statusViewModel.getNextButtonText();
                }
                updateLiveDataRegistration(42, liveData);
                if (liveData != null) {
                    nextButtonText = liveData.getValue();
                }
            }
            if ((dirtyFlags & 0x5100000000000L) != 0L) {
                LiveData<Integer> liveData = null;
                if (statusViewModel != null) {
                    liveData = statusViewModel.getProgressVisibility();
                }
                updateLiveDataRegistration(44, liveData);
                progressLayoutVisibility = safeUnbox(liveData != null ? liveData.getValue() : null);
            }
            if ((dirtyFlags & 0x5200000000000L) != 0L) {
                LiveData<Boolean> liveData = null;
                if (statusViewModel != null) {
                    liveData = statusViewModel.getButtonsVisible();
                }
                updateLiveDataRegistration(45, liveData);
                // A null Boolean unboxes to false, so the next button stays disabled until the
                // LiveData holds true.
                nextButtonEnabled = safeUnbox(liveData != null ? liveData.getValue() : null);
            }
        }
        // Union of every inner mask for the password view model: bits 1, 2, 4 to 11, 14, 17, 18,
        // 21, 27, 28, 29, 32, 34 to 38, 41, 43, 46 and 47, plus bit 49 for a new view model and
        // bit 50 for a full invalidation. Keep it in step with the inner checks below.
        if ((dirtyFlags & 0x6ca7d38264ff6L) != 0L) {
            // Color 0 is fully transparent in ARGB. With a null model or value, the subtitle's
            // text is drawn invisibly while the view itself stays VISIBLE.
            if ((dirtyFlags & 0x6000000000002L) != 0L) {
                LiveData<Integer> liveData = null;
                if (viewModel != null) {
                    liveData = viewModel.getTextColor();
                }
                updateLiveDataRegistration(1, liveData);
                subtitleViewColor = safeUnbox(liveData != null ? liveData.getValue() : null);
            }
            if ((dirtyFlags & 0x6000000000004L) != 0L) {
                LiveData<Integer> liveData = null;
                if (viewModel != null) {
                    liveData = viewModel.getHelpVisibility();
                }
                updateLiveDataRegistration(2, liveData);
                helpButtonVisibility = safeUnbox(liveData != null ? liveData.getValue() : null);
            }
            // Each listener object is created once and kept in a field. Later passes only call
            // bind, which swaps the model it calls into, so no new listener is allocated per
            // rebind.
            if ((dirtyFlags & 0x6000000000000L) != 0L && viewModel != null) {
                // Each bind call here returns its own listener because viewModel is non-null, so
                // all ten locals are set together.
                TrainPasswordListener trainPasswordListener = this.trainPasswordListener;
                if (trainPasswordListener == null) {
                    trainPasswordListener = new TrainPasswordListener();
                    this.trainPasswordListener = trainPasswordListener;
                }
                trainPassword = trainPasswordListener.bind(viewModel);
                DismissListener dismissListener = this.dismissListener;
                if (dismissListener == null) {
                    dismissListener = new DismissListener();
                    this.dismissListener = dismissListener;
                }
                dismiss = dismissListener.bind(viewModel);
                CloseListener closeListener = this.closeListener;
                if (closeListener == null) {
                    closeListener = new CloseListener();
                    this.closeListener = closeListener;
                }
                close = closeListener.bind(viewModel);
                ClearListener clearListener = this.clearListener;
                if (clearListener == null) {
                    clearListener = new ClearListener();
                    this.clearListener = clearListener;
                }
                clear = clearListener.bind(viewModel);
                ToggleVisibilityListener toggleVisibilityListener = this.toggleVisibilityListener;
                if (toggleVisibilityListener == null) {
                    toggleVisibilityListener = new ToggleVisibilityListener();
                    this.toggleVisibilityListener = toggleVisibilityListener;
                }
                toggleVisibility = toggleVisibilityListener.bind(viewModel);
                ButtonTapListener buttonTapListener = this.buttonTapListener;
                if (buttonTapListener == null) {
                    buttonTapListener = new ButtonTapListener();
                    this.buttonTapListener = buttonTapListener;
                }
                buttonTap = buttonTapListener.bind(viewModel);
                EmergencyListener emergencyListener = this.emergencyListener;
                if (emergencyListener == null) {
                    emergencyListener = new EmergencyListener();
                    this.emergencyListener = emergencyListener;
                }
                emergency = emergencyListener.bind(viewModel);
                HelpListener helpListener = this.helpListener;
                if (helpListener == null) {
                    helpListener = new HelpListener();
                    this.helpListener = helpListener;
                }
                help = helpListener.bind(viewModel);
                TutorialLaunchListener tutorialLaunchListener = this.tutorialLaunchListener;
                if (tutorialLaunchListener == null) {
                    tutorialLaunchListener = new TutorialLaunchListener();
                    this.tutorialLaunchListener = tutorialLaunchListener;
                }
                tutorialLaunch = tutorialLaunchListener.bind(viewModel);
                ConfirmListener confirmListener = this.confirmListener;
                if (confirmListener == null) {
                    confirmListener = new ConfirmListener();
                    this.confirmListener = confirmListener;
                }
                confirm = confirmListener.bind(viewModel);
            }
            if ((dirtyFlags & 0x6000000000010L) != 0L) {
                LiveData<Integer> liveData = null;
                if (viewModel != null) {
                    liveData = viewModel.getRulesVisibility();
                }
                updateLiveDataRegistration(4, liveData);
                rulesButtonVisibility = safeUnbox(liveData != null ? liveData.getValue() : null);
            }
            if ((dirtyFlags & 0x6000000000020L) != 0L) {
                LiveData<Integer> liveData = null;
                if (viewModel != null) {
                    liveData = viewModel.getSubtitleVisibility();
                }
                updateLiveDataRegistration(5, liveData);
                subtitleViewVisibility = safeUnbox(liveData != null ? liveData.getValue() : null);
            }
            if ((dirtyFlags & 0x6000000000040L) != 0L) {
                LiveData<Integer> liveData = null;
                if (viewModel != null) {
                    liveData = viewModel.getButtonGridVisibility();
                }
                updateLiveDataRegistration(6, liveData);
                buttonGridVisibility = safeUnbox(liveData != null ? liveData.getValue() : null);
            }
            if ((dirtyFlags & 0x6000000000080L) != 0L) {
                LiveData<String> liveData = null;
                if (viewModel != null) {
                    liveData = viewModel.getSubtitleText();
                }
                updateLiveDataRegistration(7, liveData);
                if (liveData != null) {
                    subtitleViewText = liveData.getValue();
                }
            }
            if ((dirtyFlags & 0x6000000000100L) != 0L) {
                LiveData<Integer> liveData = null;
                if (viewModel != null) {
                    liveData = viewModel.getDigitGridVisibility();
                }
                updateLiveDataRegistration(8, liveData);
                digitGridVisibility = safeUnbox(liveData != null ? liveData.getValue() : null);
            }
            if ((dirtyFlags & 0x6000000000200L) != 0L) {
                LiveData<Integer> liveData = null;
                if (viewModel != null) {
                    liveData = viewModel.getSetCodeVisibility();
                }
                updateLiveDataRegistration(9, liveData);
                setCodeButtonVisibility = safeUnbox(liveData != null ? liveData.getValue() : null);
            }
            if ((dirtyFlags & 0x6000000000400L) != 0L) {
                LiveData<String> liveData = null;
                if (viewModel != null) {
                    liveData = viewModel.getEmergencyButtonText();
                }
                updateLiveDataRegistration(10, liveData);
                if (liveData != null) {
                    emergencyButtonText = liveData.getValue();
                }
            }
            if ((dirtyFlags & 0x6000000000800L) != 0L) {
                LiveData<String> liveData = null;
                if (viewModel != null) {
                    liveData = viewModel.getTrainButtonText();
                }
                updateLiveDataRegistration(11, liveData);
                if (liveData != null) {
                    trainButtonText = liveData.getValue();
                }
            }
            // getClearVisibility feeds clearIconVisibility, which phase two writes to
            // passwordToggle.
            if ((dirtyFlags & 0x6000000004000L) != 0L) {
                LiveData<Integer> liveData = null;
                if (viewModel != null) {
                    liveData = viewModel.getClearVisibility();
                }
                updateLiveDataRegistration(14, liveData);
                clearIconVisibility = safeUnbox(liveData != null ? liveData.getValue() : null);
            }
            if ((dirtyFlags & 0x6000000020000L) != 0L) {
                LiveData<String> liveData = null;
                if (viewModel != null) {
                    liveData = viewModel.getRulesButtonText();
                }
                updateLiveDataRegistration(17, liveData);
                if (liveData != null) {
                    rulesButtonText = liveData.getValue();
                }
            }
            if ((dirtyFlags & 0x6000000040000L) != 0L) {
                LiveData<String> liveData = null;
                if (viewModel != null) {
                    liveData = viewModel.getTitleText();
                }
                updateLiveDataRegistration(18, liveData);
                if (liveData != null) {
                    titleTextValue = liveData.getValue();
                }
            }
            if ((dirtyFlags & 0x6000000200000L) != 0L) {
                LiveData<Integer> liveData = null;
                if (viewModel != null) {
                    liveData = viewModel.getFooterVisibility();
                }
                updateLiveDataRegistration(21, liveData);
                footerButtonVisibility = safeUnbox(liveData != null ? liveData.getValue() : null);
            }
            if ((dirtyFlags & 0x6000008000000L) != 0L) {
                LiveData<String> liveData = null;
                if (viewModel != null) {
                    liveData = viewModel.getSetCodeButtonText();
                }
                updateLiveDataRegistration(27, liveData);
                if (liveData != null) {
                    setCodeButtonText = liveData.getValue();
                }
            }
            // getDigitsVisibility goes into clearButtonVisibility, so this slot controls
            // clearButton.
            if ((dirtyFlags & 0x6000010000000L) != 0L) {
                LiveData<Integer> liveData = null;
                if (viewModel != null) {
                    liveData = viewModel.getDigitsVisibility();
                }
                updateLiveDataRegistration(28, liveData);
                clearButtonVisibility = safeUnbox(liveData != null ? liveData.getValue() : null);
            }
            // An unset keypad flag unboxes to false and leaves confirmButton disabled.
            if ((dirtyFlags & 0x6000020000000L) != 0L) {
                LiveData<Boolean> liveData = null;
                if (viewModel != null) {
                    liveData = viewModel.getKeypadEnabled();
                }
                updateLiveDataRegistration(29, liveData);
                confirmButtonEnabled = safeUnbox(liveData != null ? liveData.getValue() : null);
            }
            // Slot 32, the view model's hint visibility; phase two writes it to closeArea.
            if ((dirtyFlags & 0x6000100000000L) != 0L) {
                LiveData<Integer> liveData = null;
                if (viewModel != null) {
                    liveData = viewModel.getHintVisibility();
                }
                updateLiveDataRegistration(32, liveData);
                hintButtonVisibility = safeUnbox(liveData != null ? liveData.getValue() : null);
            }
            if ((dirtyFlags & 0x6000400000000L) != 0L) {
                LiveData<Integer> liveData = null;
                if (viewModel != null) {
                    liveData = viewModel.getTrainVisibility();
                }
                updateLiveDataRegistration(34, liveData);
                trainButtonVisibility = safeUnbox(liveData != null ? liveData.getValue() : null);
            }
            if ((dirtyFlags & 0x6000800000000L) != 0L) {
                LiveData<String> liveData = null;
                if (viewModel != null) {
                    liveData = viewModel.getConfirmButtonText();
                }
                updateLiveDataRegistration(35, liveData);
                if (liveData != null) {
                    confirmButtonText = liveData.getValue();
                }
            }
            if ((dirtyFlags & 0x6001000000000L) != 0L) {
                LiveData<Integer> liveData = null;
                if (viewModel != null) {
                    liveData = viewModel.getTitleVisibility();
                }
                updateLiveDataRegistration(36, liveData);
                titleTextVisibility = safeUnbox(liveData != null ? liveData.getValue() : null);
            }
            if ((dirtyFlags & 0x6002000000000L) != 0L) {
                LiveData<Boolean> liveData = null;
                if (viewModel != null) {
                    liveData = viewModel.getCodeVisible();
                }
                updateLiveDataRegistration(37, liveData);
                if (liveData != null) {
                    // Unlike the other fields, this value is kept as a nullable Boolean and is
                    // passed on without unboxing, so null reaches the checkbox call unchanged.
                    actionCheckboxChecked = liveData.getValue();
                }
            }
            if ((dirtyFlags & 0x6004000000000L) != 0L) {
                LiveData<String> liveData = null;
                if (viewModel != null) {
                    liveData = viewModel.getClearButtonText();
                }
                updateLiveDataRegistration(38, liveData);
                if (liveData != null) {
                    clearButtonText = liveData.getValue();
                }
            }
            if ((dirtyFlags & 0x6020000000000L) != 0L) {
                LiveData<Integer> liveData = null;
                if (viewModel != null) {
                    liveData = viewModel.getCodeGridVisibility();
                }
                updateLiveDataRegistration(41, liveData);
                codeGridVisibility = safeUnbox(liveData != null ? liveData.getValue() : null);
            }
            if ((dirtyFlags & 0x6080000000000L) != 0L) {
                LiveData<Integer> liveData = null;
                if (viewModel != null) {
                    liveData = viewModel.getEmergencyVisibility();
                }
                updateLiveDataRegistration(43, liveData);
                emergencyButtonVisibility = safeUnbox(liveData != null ? liveData.getValue() : null);
            }
            // The slot 46 value becomes confirmButton's visibility.
            if ((dirtyFlags & 0x6400000000000L) != 0L) {
                LiveData<Integer> liveData = null;
                if (viewModel != null) {
                    liveData = viewModel.getClearButtonVisibility();
                }
                updateLiveDataRegistration(46, liveData);
                confirmButtonVisibility = safeUnbox(liveData != null ? liveData.getValue() : null);
            }
            if ((dirtyFlags & 0x6800000000000L) != 0L) {
                LiveData<String> liveData = null;
                if (viewModel != null) {
                    liveData = viewModel.getHelpButtonText();
                }
                updateLiveDataRegistration(47, liveData);
                if (liveData != null) {
                    helpButtonText = liveData.getValue();
                }
            }
        }
        // Second phase: a view is touched only if its bit group is dirty. The mask here must equal
        // the one used to compute the value above. Otherwise the view receives the local's default
        // instead of the model's value.
        if ((dirtyFlags & 0x5000080000000L) != 0L) {
            // Views are written in field order. A view with several bound properties, such as
            // clearButton, gets one guarded write for each property.
            TextViewBindingAdapter.setText(this.belowCodeRecyclerText, cardTextValue);
        }
        if ((dirtyFlags & 0x5008000000000L) != 0L) {
            this.belowCodeRecyclerTutorial.setVisibility(cardLayoutVisibility);
        }
        if ((dirtyFlags & 0x5000000010000L) != 0L) {
            TextViewBindingAdapter.setText(this.belowDigitRecyclerText, statusTextValue);
        }
        if ((dirtyFlags & 0x5000000000001L) != 0L) {
            this.belowDigitRecyclerTutorial.setVisibility(statusLayoutVisibility);
        }
        if ((dirtyFlags & 0x5000000400000L) != 0L) {
            this.belowTutorialButtonRecyclerTutorial.setVisibility(pointerViewVisibility);
        }
        if ((dirtyFlags & 0x5000000008000L) != 0L) {
            TextViewBindingAdapter.setText(this.belowTutorialCodeRecyclerText, digitTextValue);
        }
        if ((dirtyFlags & 0x5000000000008L) != 0L) {
            this.belowTutorialCodeRecyclerTutorial.setVisibility(digitLayoutVisibility);
        }
        if ((dirtyFlags & 0x6000000000040L) != 0L) {
            this.buttonRecycler.setVisibility(buttonGridVisibility);
        }
        // All ten click handlers are set together whenever bit 49 or 50 is set. A null from bind
        // clears the handler on that view.
        if ((dirtyFlags & 0x6000000000000L) != 0L) {
            this.clearButton.setOnClickListener(clear);
            this.closeArea.setOnClickListener(close);
            this.confirmButton.setOnClickListener(confirm);
            this.emergencyButton.setOnClickListener(emergency);
            this.helpButton.setOnClickListener(help);
            this.passwordToggle.setOnClickListener(buttonTap);
            this.toggleCodeClickArea.setOnClickListener(toggleVisibility);
            this.trainHelpButton.setOnClickListener(tutorialLaunch);
            this.trainRulesButton.setOnClickListener(dismiss);
            this.trainSetCodeButton.setOnClickListener(trainPassword);
        }
        // clearButton's text (slot 38) and visibility (slot 28) have separate guards, so a change
        // to one leaves the other as it was.
        if ((dirtyFlags & 0x6004000000000L) != 0L) {
            TextViewBindingAdapter.setText(this.clearButton, clearButtonText);
        }
        if ((dirtyFlags & 0x6000010000000L) != 0L) {
            this.clearButton.setVisibility(clearButtonVisibility);
        }
        if ((dirtyFlags & 0x6000100000000L) != 0L) {
            this.closeArea.setVisibility(hintButtonVisibility);
        }
        if ((dirtyFlags & 0x6020000000000L) != 0L) {
            this.codeRecycler.setVisibility(codeGridVisibility);
        }
        // confirmButton takes its enabled state from slot 29, its text from slot 35 and its
        // visibility from slot 46.
        if ((dirtyFlags & 0x6000020000000L) != 0L) {
            this.confirmButton.setEnabled(confirmButtonEnabled);
        }
        if ((dirtyFlags & 0x6000800000000L) != 0L) {
            TextViewBindingAdapter.setText(this.confirmButton, confirmButtonText);
        }
        if ((dirtyFlags & 0x6400000000000L) != 0L) {
            this.confirmButton.setVisibility(confirmButtonVisibility);
        }
        if ((dirtyFlags & 0x6000000000100L) != 0L) {
            this.digitRecycler.setVisibility(digitGridVisibility);
        }
        if ((dirtyFlags & 0x6000000000400L) != 0L) {
            TextViewBindingAdapter.setText(this.emergencyButton, emergencyButtonText);
        }
        if ((dirtyFlags & 0x6080000000000L) != 0L) {
            this.emergencyButton.setVisibility(emergencyButtonVisibility);
        }
        if ((dirtyFlags & 0x6800000000000L) != 0L) {
            TextViewBindingAdapter.setText(this.helpButton, helpButtonText);
        }
        if ((dirtyFlags & 0x6000000000004L) != 0L) {
            this.helpButton.setVisibility(helpButtonVisibility);
        }
        if ((dirtyFlags & 0x6000000004000L) != 0L) {
            this.passwordToggle.setVisibility(clearIconVisibility);
        }
        if ((dirtyFlags & 0x6000000000080L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitle, subtitleViewText);
        }
        if ((dirtyFlags & 0x6000000000002L) != 0L) {
            this.subtitle.setTextColor(subtitleViewColor);
        }
        if ((dirtyFlags & 0x6000000000020L) != 0L) {
            this.subtitle.setVisibility(subtitleViewVisibility);
        }
        if ((dirtyFlags & 0x6000000040000L) != 0L) {
            TextViewBindingAdapter.setText(this.title, titleTextValue);
        }
        if ((dirtyFlags & 0x6001000000000L) != 0L) {
            this.title.setVisibility(titleTextVisibility);
        }
        if ((dirtyFlags & 0x6000000200000L) != 0L) {
            this.toggleCodeClickArea.setVisibility(footerButtonVisibility);
        }
        if ((dirtyFlags & 0x6002000000000L) != 0L) {
            // Boolean.TRUE.equals maps both null and false to not selected, so the icon is
            // unselected until codeVisible holds true.
            this.toggleCodeVisibility.setSelected(Boolean.TRUE.equals(actionCheckboxChecked));
        }
        if ((dirtyFlags & 0x6000000000800L) != 0L) {
            TextViewBindingAdapter.setText(this.trainHelpButton, trainButtonText);
        }
        if ((dirtyFlags & 0x6000400000000L) != 0L) {
            this.trainHelpButton.setVisibility(trainButtonVisibility);
        }
        if ((dirtyFlags & 0x6000000020000L) != 0L) {
            TextViewBindingAdapter.setText(this.trainRulesButton, rulesButtonText);
        }
        if ((dirtyFlags & 0x6000000000010L) != 0L) {
            this.trainRulesButton.setVisibility(rulesButtonVisibility);
        }
        if ((dirtyFlags & 0x6000008000000L) != 0L) {
            TextViewBindingAdapter.setText(this.trainSetCodeButton, setCodeButtonText);
        }
        if ((dirtyFlags & 0x6000000000200L) != 0L) {
            this.trainSetCodeButton.setVisibility(setCodeButtonVisibility);
        }
        if ((dirtyFlags & 0x5000040000000L) != 0L) {
            TextViewBindingAdapter.setText(this.tutorialBottomText, instructionTextValue);
        }
        if ((dirtyFlags & 0x5000000080000L) != 0L) {
            this.tutorialBottomText.setVisibility(instructionTextVisibility);
        }
        if ((dirtyFlags & 0x5100000000000L) != 0L) {
            this.tutorialCodeRecycler.setVisibility(progressLayoutVisibility);
        }
        if ((dirtyFlags & 0x5000000800000L) != 0L) {
            TextViewBindingAdapter.setText(this.tutorialCodeText, codeTextValue);
        }
        if ((dirtyFlags & 0x5000200000000L) != 0L) {
            this.tutorialCodeText.setVisibility(codeTextVisibility);
        }
        // Enabled state from slot 45; a null manager leaves the button disabled.
        if ((dirtyFlags & 0x5200000000000L) != 0L) {
            this.tutorialNextButton.setEnabled(nextButtonEnabled);
        }
        // The three tutorial handlers are replaced only on bit 48 or 50. With a null manager they
        // are set to null.
        if ((dirtyFlags & 0x5000000000000L) != 0L) {
            // The next and middle buttons both end in setTutorialEnabled(false); only the previous
            // button uses the tutorial extension.
            this.tutorialNextButton.setOnClickListener(tutorialAdvance);
            this.tutorialNextMiddleButton.setOnClickListener(tutorialNext);
            this.tutorialPreviousButton.setOnClickListener(tutorialExtension);
        }
        if ((dirtyFlags & 0x5040000000000L) != 0L) {
            TextViewBindingAdapter.setText(this.tutorialNextButton, nextButtonText);
        }
        if ((dirtyFlags & 0x5000001000000L) != 0L) {
            this.tutorialNextButton.setVisibility(nextButtonVisibility);
        }
        if ((dirtyFlags & 0x5000002000000L) != 0L) {
            // The middle button shows the manager's hint text and hint visibility, slots 25 and
            // 26.
            TextViewBindingAdapter.setText(this.tutorialNextMiddleButton, hintLabelText);
        }
        if ((dirtyFlags & 0x5000004000000L) != 0L) {
            this.tutorialNextMiddleButton.setVisibility(hintLabelVisibility);
        }
        if ((dirtyFlags & 0x5000000100000L) != 0L) {
            TextViewBindingAdapter.setText(this.tutorialPreviousButton, previousButtonText);
        }
        if ((dirtyFlags & 0x5000000002000L) != 0L) {
            this.tutorialPreviousButton.setVisibility(previousButtonVisibility);
        }
        // tutorialTitle uses the manager's title slots 12 and 40, not the view model's 18 and 36.
        if ((dirtyFlags & 0x5000000001000L) != 0L) {
            TextViewBindingAdapter.setText(this.tutorialTitle, titleLabelText);
        }
        if ((dirtyFlags & 0x5010000000000L) != 0L) {
            this.tutorialTitle.setVisibility(titleLabelVisibility);
        }
    }

    /**
     * Handles the confirm button in two launch states only. Ordinal 5 starts PasswordActivity to
     * confirm the PIN just entered. Ordinal 6 stores that PIN and closes. Any other state throws.
     */
    public static class ConfirmListener implements View.OnClickListener {
        /**
         * Set by bind on each pass with bit 49 or 50; onClick reads it once into a local.
         */
        public PasswordViewModel value;

        @Override
        public void onClick(View view) {
            PasswordViewModel viewModel = this.value;
            Timber.d("onConfirm");
            // The branches depend on the declaration order of the launch state enum. Reordering
            // its constants changes which branch runs.
            int ordinal = viewModel.launchState.ordinal();
            // Example: ordinal 5 skips this block and starts the confirm screen, ordinal 6 falls
            // through to the save path, and ordinal 3 throws.
            if (ordinal != 5) {
                if (ordinal != 6) {
                    // The leading throw only tells the compiler that this branch ends. sneakyThrow
                    // always throws itself, so its return value is never used.
                    throw ConfirmListener.<RuntimeException>sneakyThrow(new Exception(
                            "Should never happen, investigate. The user should not be asked confirmation in this case: launchState = "
                                    + viewModel.launchState));
                }
                // Only ordinal 6 reaches here. Everything below uses the application context, so
                // no Activity is needed.
                Context context = viewModel.applicationContext;
                // The tap feedback runs first in both branches, before the code is read or a PIN is saved.
                PasscodeManager.Companion.vibrateTap(context);
                int messageId;
                // The message is chosen from hasUserPin as it stands before saveUserPin.
                if (PasscodeManager.Companion.hasUserPin(context)) {
                    messageId = R.string.spylock_toast_password_change_successful;
                } else {
                    messageId = R.string.spylock_toast_password_set_successful;
                }
                // The toast is queued before the save and the analytics call below.
                Toast.makeText(context, StringResolver.resolve(context, messageId), Toast.LENGTH_SHORT).show();
                List<Integer> code = viewModel.learner.enteredCode;
                // The entered code list is turned into a single int before it is saved or passed
                // on. The same conversion is used in both branches.
                int pin = PasscodeManager.Companion.digitsToPin(code);
                // The stored PIN comes from this view model's learner.enteredCode, the code typed
                // on the current screen.
                PasscodeManager.Companion.saveUserPin(context, pin);
                Analytics.logEvent(context, Analytics.Event.success);
                // close runs last, after the PIN is saved and the success event is reported.
                viewModel.closeRequested.setValue(true);
            } else {
                // Ordinal 5 path: nothing is stored here, and the converted PIN leaves only inside
                // the Intent.
                Context context = viewModel.applicationContext;
                PasscodeManager.Companion.vibrateTap(context);
                // Logged before the activity starts.
                Analytics.logEvent(context, Analytics.Event.moved_to_confirm);
                List<Integer> code = viewModel.learner.enteredCode;
                int pin = PasscodeManager.Companion.digitsToPin(code);
                // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a context that is
                // not an Activity. The extra keys and values must match what PasswordActivity
                // reads. USER_PIN_INT carries the PIN as an int.
                Intent intent = new Intent(context, PasswordActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("PASSWORD_ACTIVITY_LAUNCH_STATE", "CONFIRM_NEW_PASSWORD")
                        .putExtra("USER_PIN_INT", pin)
                        .putExtra("PASSWORD_ACTIVITY_ON_BACKPRESS_ACTION", "RETURN_TO_MAIN_ACTIVITY_UNLOCKED");
                // Unlike the ordinal 6 path, closeRequested is not set here.
                context.startActivity(intent);
            }
        }

        /**
         * Returns null for a null model, so the caller's setOnClickListener clears the handler.
         * onClick relies on value being non-null, because the listener is attached only after a
         * non-null bind.
         */
        public ConfirmListener bind(PasswordViewModel value) {
            this.value = value;
            // Same contract for every listener below: a null model yields null, which detaches the
            // listener from its view.
            return value == null ? null : this;
        }

        // Throws a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // T is inferred as RuntimeException at the call site, so onClick needs no throws
            // clause. The cast is unchecked and erased, so the checked Exception propagates
            // unchanged.
            throw (T) thrown;
        }
    }

    /**
     * Opens PasswordActivity in the onboarding tutorial state. Back press there is set to
     * LAUNCH_TRAIN_PASSWORD. The new-task flag lets the viewModel's context start it.
     */
    public static class TutorialLaunchListener implements View.OnClickListener {
        /**
         * Set by bind; onClick uses only its applicationContext.
         */
        public PasswordViewModel value;

        @Override
        public void onClick(View view) {
            PasswordViewModel viewModel = this.value;
            Context context = viewModel.applicationContext;
            Intent intent = new Intent(context, PasswordActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("PASSWORD_ACTIVITY_LAUNCH_STATE", "TUTORIAL_PASSWORD_ONBOARDING")
                    .putExtra("PASSWORD_ACTIVITY_ON_BACKPRESS_ACTION", "LAUNCH_TRAIN_PASSWORD");
            // No PIN extra is sent, only the launch-state and back-press strings.
            context.startActivity(intent);
        }

        public TutorialLaunchListener bind(PasswordViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

    /**
     * Handles tutorialNextMiddleButton. Its body matches TutorialAdvanceListener, which handles
     * tutorialNextButton.
     */
    public static class TutorialNextListener implements View.OnClickListener {
        public TutorialViewManager value;

        @Override
        public void onClick(View view) {
            TutorialViewManager manager = this.value;
            Timber.d("onTutorialNextButtonClick");
            // Passes false to setTutorialEnabled, as TutorialAdvanceListener does.
            manager.setTutorialEnabled(false);
        }

        public TutorialNextListener bind(TutorialViewManager value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

    /**
     * Moves the tutorial extension one step back (the previous button).
     */
    public static class TutorialExtensionListener implements View.OnClickListener {
        /**
         * Holds the manager bound in the last pass that had bit 48 or 50 set.
         */
        public TutorialViewManager value;

        @Override
        public void onClick(View view) {
            TutorialViewManager manager = this.value;
            // All three tutorial listeners log the same message, so the log alone does not show
            // which button was pressed.
            Timber.d("onTutorialNextButtonClick");
            manager.tutorialExtension.show();
        }

        public TutorialExtensionListener bind(TutorialViewManager value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

    /**
     * Handles helpButton, whose text and visibility come from slots 47 and 2.
     */
    public static class HelpListener implements View.OnClickListener {
        public PasswordViewModel value;

        @Override
        public void onClick(View view) {
            PasswordViewModel viewModel = this.value;
            Timber.d("onHelp");
            // setValue must run on the main thread, which onClick does. LiveData dispatches every
            // setValue, so each tap reaches observers (the recovery dialog) even when the value is
            // already true.
            viewModel.recoveryPromptVisible.setValue(Boolean.valueOf(true));
        }

        public HelpListener bind(PasswordViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

    /**
     * Handles emergencyButton. It starts the dialer from the clicked view's context, not from the
     * model's applicationContext as the other listeners do.
     */
    public static class EmergencyListener implements View.OnClickListener {
        public PasswordViewModel value;

        @Override
        public void onClick(View view) {
            PasswordViewModel viewModel = this.value;
            // ACTION_DIAL carries no number here, so the dialer opens empty.
            // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when the view's context is not an
            // Activity.
            Timber.d("onEmergency");
            // Opens the phone's dialer for an emergency call.
            view.getContext().startActivity(new Intent(Intent.ACTION_DIAL).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        public EmergencyListener bind(PasswordViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

    /**
     * Handles passwordToggle, whose visibility comes from slot 14. Unlike ClearListener, it logs
     * nothing.
     */
    public static class ButtonTapListener implements View.OnClickListener {
        public PasswordViewModel value;

        @Override
        public void onClick(View view) {
            PasswordViewModel viewModel = this.value;
            // Starts the entry over, as the clear button does.
            viewModel.setupView();
        }

        public ButtonTapListener bind(PasswordViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

    /**
     * Handles toggleCodeClickArea, whose visibility is slot 21. The icon's selected state is bound
     * separately, from slot 37.
     */
    public static class ToggleVisibilityListener implements View.OnClickListener {
        public PasswordViewModel value;

        @Override
        public void onClick(View view) {
            PasswordViewModel viewModel = this.value;
            Timber.d("onToggleVisibility");
            MutableLiveData<Boolean> passwordVisible = viewModel.codeVisible;
            Boolean visible = passwordVisible.getValue();
            // A null value counts as false, so the first tap sets true and each later tap flips
            // it.
            passwordVisible.setValue(Boolean.valueOf(!(visible == null ? Boolean.valueOf(false) : visible).booleanValue()));
            // Runs after the new value is stored, so updateCodeItems reads the toggled state.
            viewModel.updateCodeItems();
        }

        public ToggleVisibilityListener bind(PasswordViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

    /**
     * Handles clearButton, whose text is slot 38 and visibility slot 28.
     */
    public static class ClearListener implements View.OnClickListener {
        public PasswordViewModel value;

        @Override
        public void onClick(View view) {
            PasswordViewModel viewModel = this.value;
            Timber.d("onClear");
            // Starts the entry over; the click carries no state of its own.
            viewModel.setupView();
        }

        public ClearListener bind(PasswordViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

    /**
     * Handles closeArea. Example: launch state ordinal 6 calls onPasswordSetupAborted and then
     * requests close, while ordinal 2 only requests close.
     */
    public static class CloseListener implements View.OnClickListener {
        public PasswordViewModel value;

        @Override
        public void onClick(View view) {
            PasswordViewModel viewModel = this.value;
            Timber.d("onClose");
            int ordinal = viewModel.launchState.ordinal();
            // Only ordinals 5 and 6 pass this test; the checks against 1, 2 and 3 cannot change
            // the result. In those two states, the ones ConfirmListener handles, the new password
            // is discarded before closing. Every state closes.
            if (ordinal != 1 && ordinal != 2 && ordinal != 3 && (ordinal == 5 || ordinal == 6)) {
                viewModel.onPasswordSetupAborted();
            }
            viewModel.closeRequested.setValue(true);
        }

        public CloseListener bind(PasswordViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

    /**
     * Closes without discarding a new password, unlike CloseListener.
     */
    public static class DismissListener implements View.OnClickListener {
        public PasswordViewModel value;

        @Override
        public void onClick(View view) {
            // Handles trainRulesButton, whose text is slot 17 and visibility slot 4.
            PasswordViewModel viewModel = this.value;
            viewModel.closeRequested.setValue(true);
        }

        public DismissListener bind(PasswordViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

    /**
     * Handles tutorialNextButton, which is also enabled or disabled from slot 45.
     */
    public static class TutorialAdvanceListener implements View.OnClickListener {
        public TutorialViewManager value;

        @Override
        public void onClick(View view) {
            TutorialViewManager manager = this.value;
            Timber.d("onTutorialNextButtonClick");
            // Passes false to setTutorialEnabled, as TutorialNextListener does.
            manager.setTutorialEnabled(false);
        }

        public TutorialAdvanceListener bind(TutorialViewManager value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

    /**
     * Handles trainSetCodeButton, with text from slot 27 and visibility from slot 9.
     */
    public static class TrainPasswordListener implements View.OnClickListener {
        public PasswordViewModel value;

        @Override
        public void onClick(View view) {
            PasswordViewModel viewModel = this.value;
            // The application context is passed on, so launchSetNewPassword receives no Activity.
            Context context = viewModel.applicationContext;
            // Starts the set-password flow with LAUNCH_TRAIN_PASSWORD as the back-press action.
            PasscodeManager.Companion.launchSetNewPassword(context, BackPressAction.LAUNCH_TRAIN_PASSWORD);
        }

        public TrainPasswordListener bind(PasswordViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
}
