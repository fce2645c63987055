/*
 * Builds one page of the rules pager. It reads the page index from the "itemId" argument and maps
 * it to a Rule by ordinal, then records the screen in analytics under that rule's name. It
 * inflates the page binding, fills its text from the rule, and sets the image to the curve
 * drawable picked for that rule.
 */
package app.rules;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zalmenix.android.spylock.R;

import app.analytics.Analytics;
import app.ui.binding.FragmentRulesObjectBinding;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;
import kotlin.NoWhenBranchMatchedException;

public final class RuleFragment extends Fragment {

  public int itemId;
  public Context fragmentContext;
  public Activity fragmentActivity;
  public FragmentRulesObjectBinding binding;

  @Override
  public View onCreateView(
      final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    Bundle bundle = getArguments();
    if (bundle != null) {
      // A bundle without "itemId" is treated as absent, so itemId keeps its current value, which
      // is 0 (Intro) on a fresh instance.
      if (!(bundle.containsKey("itemId"))) {
        bundle = null;
      }
      if (bundle != null) {
        itemId = bundle.getInt("itemId");
      }
    }

    // An itemId outside 0 to 4 throws ArrayIndexOutOfBoundsException here, before anything is
    // inflated.
    final Rule rule = Rule.values()[itemId];

    final Activity parentActivity = requireActivity();
    fragmentActivity = parentActivity;
    final Context applicationContext = parentActivity.getApplicationContext();
    fragmentContext = applicationContext;

    Analytics.trackScreen(fragmentActivity, Analytics.Screen.Rule, rule.name());

    binding = FragmentRulesObjectBinding.inflate(inflater, container, false);
    binding.ruleText.setText(rule.text(fragmentContext));

    int ruleDrawable;
    // Each Rule constant maps to its own drawable, so the default branch is reached only if a
    // constant has no case here.
    switch (rule) {
      case Intro:
        ruleDrawable = R.drawable.rule_intro_curves;
        break;
      case TwoDigit:
        ruleDrawable = R.drawable.rule_1_curves;
        break;
      case ClickOnButtons:
        ruleDrawable = R.drawable.rule_2_curves;
        break;
      case ColorCoded:
        ruleDrawable = R.drawable.rule_3_curves;
        break;
      case TwoClicks:
        ruleDrawable = R.drawable.rule_4_curves;
        break;
      default:
        throw new NoWhenBranchMatchedException();
    }

    final Drawable drawable = AppCompatResources.getDrawable(fragmentContext, ruleDrawable);
    // A missing drawable ends view creation with NullPointerException rather than returning a page
    // without an image.
    if (drawable != null) {
      binding.ruleImage.setImageDrawable(DrawableCompat.wrap(drawable));
      return binding.getRoot();
    } else {
      throw new NullPointerException();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }
}
