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
public abstract class RuleItemBinding extends ViewDataBinding {

    public final ImageView ruleImage;

    public final TextView ruleText;

    public static RuleItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (RuleItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_rules_object, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public RuleItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView codeImage, TextView ruleText) {
        super(bindingComponent, root, localFieldCount);
        // The codeImage parameter is kept as ruleImage.
        this.ruleImage = codeImage;
        this.ruleText = ruleText;
    }
}
