/*
 * Turns a CodeItem into the tinted picture of one code slot. setCodeItem and invalidateAll only
 * set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits
 * under the lock, picks a drawable from the item's visible flag, state and digit, tints it and
 * puts it in codeImage. The public constructor gets the row's views from mapBindings and hands
 * that array to the private one.
 */
package app.ui.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.diff.CodeItem;
import com.zalmenix.android.spylock.R;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;
import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.DataBindingComponent;
import kotlin.NoWhenBranchMatchedException;
import androidx.core.content.ContextCompat;

/**
 * Flag bits: 1 is codeItem, 2 is full invalidate; mask 3 covers either.
 */
public class ListItemCodeBindingImpl extends ListItemCodeBinding  {

    /**
     * After construction these bits are read and changed only inside synchronized(this), so
     * setters on other threads and executeBindings do not lose each other's bits; zero means
     * nothing waits.
     */
    public long mDirtyFlags;
    /**
     * Root ConstraintLayout of the row, index 0 of the mapped views.
     */
    public final ConstraintLayout mboundView0;

    public ListItemCodeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root for two bound views: index 0 is the root layout and index 1 is
        // the image, as the private constructor reads them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private ListItemCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1]);
        // All bits are set until invalidateAll below narrows them to 2; either value passes the
        // mask 3 in executeBindings.
        mDirtyFlags = -1;
        this.codeImage.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding under the dataBinding tag id of the root view, so the library can
        // find the binding again from that view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Requests the first full pass; until an item is set, that pass leaves the image as
        // inflated.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags in one locked step means a setter that runs during this
        // pass sets its bit again, and the next pass picks it up.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CodeItem codeItem = this.codeItem;
        // A null codeItem leaves the image with whatever drawable it already had.
        if ((dirtyFlags & 3) != 0) {
            ImageView codeImage = this.codeImage;
            if (codeItem != null) {
                Context context = codeImage.getContext();
                // visible codes show their digit once found, hidden ones only their state
                int drawableRes = R.drawable.code_error;
                if (codeItem.visible) {
                    // Branches go by enum ordinal, so reordering the state constants changes which
                    // picture each state gets. Ordinal 3 keeps code_error in both branches; any
                    // ordinal above 3 throws.
                    int ordinal = codeItem.state.ordinal();
                    if (ordinal == 0) {
                        drawableRes = R.drawable.code_visible_not_started;
                    } else if (ordinal == 1) {
                        drawableRes = R.drawable.code_visible_ongoing;
                    } else if (ordinal != 2) {
                        if (ordinal != 3) {
                            throw new NoWhenBranchMatchedException();
                        }
                    } else {
                        // Only digits 1 to 9 get a digit picture; null or any other value falls
                        // back to code_not_started. Example: visible, ordinal 2, digit 7 gives
                        // digit_7.
                        Integer digit = codeItem.digit;
                        if (digit != null && digit.intValue() == 1) {
                            drawableRes = R.drawable.digit_1;
                        } else if (digit != null && digit.intValue() == 2) {
                            drawableRes = R.drawable.digit_2;
                        } else if (digit != null && digit.intValue() == 3) {
                            drawableRes = R.drawable.digit_3;
                        } else if (digit != null && digit.intValue() == 4) {
                            drawableRes = R.drawable.digit_4;
                        } else if (digit != null && digit.intValue() == 5) {
                            drawableRes = R.drawable.digit_5;
                        } else if (digit != null && digit.intValue() == 6) {
                            drawableRes = R.drawable.digit_6;
                        } else if (digit != null && digit.intValue() == 7) {
                            drawableRes = R.drawable.digit_7;
                        } else if (digit != null && digit.intValue() == 8) {
                            drawableRes = R.drawable.digit_8;
                        } else if (digit != null && digit.intValue() == 9) {
                            drawableRes = R.drawable.digit_9;
                        } else {
                            drawableRes = R.drawable.code_not_started;
                        }
                    }
                } else {
                    // Hidden slots never show the digit: each state gets its own picture whatever
                    // digit holds. Example: hidden, ordinal 2, digit 7 gives code_found.
                    int ordinal = codeItem.state.ordinal();
                    if (ordinal == 0) {
                        drawableRes = R.drawable.code_not_started;
                    } else if (ordinal == 1) {
                        drawableRes = R.drawable.code_ongoing;
                    } else if (ordinal == 2) {
                        drawableRes = R.drawable.code_found;
                    } else if (ordinal != 3) {
                        throw new NoWhenBranchMatchedException();
                    }
                }
                // A missing drawable ends in a throw before tinting; the tinted copy gets the same
                // check below.
                Drawable unwrappedDrawable = AppCompatResources.getDrawable(context, drawableRes);
                if (unwrappedDrawable == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Drawable wrappedDrawable = DrawableCompat.wrap(unwrappedDrawable);
                // mutate gives this drawable its own state, so the tint set below does not spill
                // onto other users of the same resource.
                Drawable tintedDrawable = wrappedDrawable.mutate();
                if (tintedDrawable == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // color is used where a colour resource id goes; null falls back to
                // password_code_default_color.
                Integer color = codeItem.color;
                // ContextCompat.getColor turns the resource id into a colour value; an id with no
                // colour behind it throws instead of tinting.
                tintedDrawable.setTint(ContextCompat.getColor(codeImage.getContext(),
                        color != null ? color.intValue() : R.color.password_code_default_color));
                // The image changes only here, after every lookup succeeded, so a throw above
                // leaves the old picture in place.
                codeImage.setImageDrawable(tintedDrawable);
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True after a setter or invalidateAll, until the next executeBindings clears the
            // flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces rather than adds to the flags; bit 2 alone still passes the mask 3, so a
            // full pass runs.
            mDirtyFlags = 2;
        }
        // Schedules the pass rather than running it now, so several changes before it runs share
        // one pass.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since localFieldCount is 0, so no field change marks
        // this binding dirty.
        return false ;
    }

    @Override
    public void setCodeItem(CodeItem codeItem) {
        // Marks bit 1; the image changes only on the next executeBindings.
        this.codeItem = codeItem;
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        // Listeners registered on this binding hear of the change under property id 6.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    // flag mapping
    //   flag 0 (0x1L)codeItem
}
