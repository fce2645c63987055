/*
 * Base binding for the main activity's layout. It holds the views and the activity that the
 * generated subclass reads and writes, and declares setActivity for that subclass to implement.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalmenix.android.spylock.MainActivity;

public abstract class ActivityMainBinding extends ViewDataBinding {
    /**
     * The subclass reads its title, visibility LiveData and click target from this activity. A
     * null activity leaves the title empty and removes the click listener.
     */
    public MainActivity mActivity;
    /**
     * Its visibility follows activity.bannerVisibility through the subclass.
     */
    public final ConstraintLayout contentLayout;
    /**
     * Its text comes from activity.expiryText and its visibility from manageButtonVisibility, and
     * its click goes to onManageSubscription.
     */
    public final TextView titleText;

    /**
     * Views are positional and must match the subclass's bindings order. No field keeps the
     * ImageView.
     */
    public ActivityMainBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView, ConstraintLayout contentLayout, TextView titleText) {
        // localFieldCount is the number of observed LiveData slots; ActivityMainBindingImpl passes
        // 3.
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.titleText = titleText;
    }

    public abstract void setActivity(MainActivity activity);
}
