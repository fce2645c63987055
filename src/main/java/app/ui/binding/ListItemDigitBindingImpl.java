/*
 * Turns a DigitItem into the tinted number picture of one row. setDigitItem and invalidateAll only
 * mark bits in mDirtyFlags and ask for a rebind. executeBindings then takes and clears the bits
 * under the lock, maps the digit to its drawable, tints it with the item's colour resource and
 * sets it on digitImage. The whole pass is wrapped so that the checked Exception for an unknown
 * digit can leave a method that declares none, by way of sneakyThrow.
 */
package app.ui.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.diff.DigitItem;
import com.zalmenix.android.spylock.R;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.DataBindingComponent;

/**
 * Flag bits: 1 is digitItem, 2 is full invalidate; mask 3 covers either.
 */
public class ListItemDigitBindingImpl extends ListItemDigitBinding  {

    /**
     * Pending change bits, changed only under the lock after construction; zero means nothing
     * waits.
     */
    public long mDirtyFlags;
    public final ConstraintLayout mboundView0;

    public ListItemDigitBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two bound views come back from mapBindings: index 0 is the root layout and index 1 is
        // the image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private ListItemDigitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1]);
        // All bits are set; invalidateAll below replaces them with 2.
        mDirtyFlags = -1;
        this.digitImage.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding under the dataBinding tag id of the root view, where the library
        // looks for it.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // First full pass; with no item set yet it leaves the image as inflated.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Everything in the pass sits in this try, so a checked Exception, which executeBindings
        // cannot declare, still leaves the method unchanged.
        try {
            long dirtyFlags;
            // Taking and zeroing the flags in one locked step means a setter running during this
            // pass sets its bit again for the next one.
            synchronized(this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            DigitItem digitItem = this.digitItem;
            // With neither bit 1 nor bit 2 set, the pass does nothing.
            if ((dirtyFlags & 3) != 0) {
                ImageView digitImage = this.digitImage;
                // A null digitItem leaves the image unchanged.
                if (digitItem != null) {
                    Context context = digitImage.getContext();
                    int drawableRes;
                    // Only digits 1 to 9 have a picture. Any other value throws a checked
                    // Exception, which the catch rethrows unchanged. Example: digit 4 gives
                    // digit_circle_4_no_circle.
                    switch (digitItem.digit) {
                        case 1:
                            drawableRes = R.drawable.digit_circle_1_no_circle;
                            break;
                        case 2:
                            drawableRes = R.drawable.digit_circle_2_no_circle;
                            break;
                        case 3:
                            drawableRes = R.drawable.digit_circle_3_no_circle;
                            break;
                        case 4:
                            drawableRes = R.drawable.digit_circle_4_no_circle;
                            break;
                        case 5:
                            drawableRes = R.drawable.digit_circle_5_no_circle;
                            break;
                        case 6:
                            drawableRes = R.drawable.digit_circle_6_no_circle;
                            break;
                        case 7:
                            drawableRes = R.drawable.digit_circle_7_no_circle;
                            break;
                        case 8:
                            drawableRes = R.drawable.digit_circle_8_no_circle;
                            break;
                        case 9:
                            drawableRes = R.drawable.digit_circle_9_no_circle;
                            break;
                        default:
                            throw new Exception("Not handled");
                    }
                    Drawable unwrappedDrawable = AppCompatResources.getDrawable(context, drawableRes);
                    if (unwrappedDrawable == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Drawable wrappedDrawable = DrawableCompat.wrap(unwrappedDrawable);
                    // digitItem.color is used as a colour resource id, resolved against the view's
                    // context; an id with no colour throws, and the catch rethrows it.
                    wrappedDrawable.setTint(ContextCompat.getColor(digitImage.getContext(), digitItem.color));
                    // Set only after every lookup passed, so a throw above leaves the previous
                    // picture.
                    digitImage.setImageDrawable(wrappedDrawable);
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only tells the compiler this path ends.
            throw sneakyThrow(thrown);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True after a setter or invalidateAll, until executeBindings clears the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags with bit 2, which alone passes the mask 3.
            mDirtyFlags = 2;
        }
        // Schedules the pass rather than running it at once.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so nothing here marks the binding dirty.
        return false ;
    }

    @Override
    public void setDigitItem(DigitItem digitItem) {
        // Marks bit 1; nothing is redrawn until executeBindings runs.
        this.digitItem = digitItem;
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        // Listeners on this binding hear of the change under property id 7.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic casts are erased, so no cast happens at run time and the original throwable
        // escapes as it is.
        throw (T) thrown;
    }

    // flag mapping
    //   flag 0 (0x1L)digitItem
}
