/*
 * Declares the image and text views of the fragment_rules_object layout, and inflates that layout
 * through the data binding library, casting the result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zalmenix.android.spylock.R;
import androidx.databinding.DataBindingUtil;

/**
 * Binding for fragment_rules_object. It has no variables, only the image and text views.
 */
public abstract class FragmentRulesObjectBinding extends ViewDataBinding {

    public final ImageView ruleImage;

    public final TextView ruleText;

    /**
     * attachToRoot decides whether the new tree is added to root; otherwise root only supplies
     * layout parameters.
     */
    public static FragmentRulesObjectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (FragmentRulesObjectBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_rules_object, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The image comes first and the text second, and the subclass passes its slots in this order.
     */
    public FragmentRulesObjectBinding(Object bindingComponent, View root, int localFieldCount, ImageView codeImage, TextView ruleText) {
        super(bindingComponent, root, localFieldCount);
        // The codeImage parameter is kept as ruleImage.
        this.ruleImage = codeImage;
        this.ruleText = ruleText;
    }
}
