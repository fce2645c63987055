package app.rules;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import e.e.a.e.x.u;

import i.n.d.q_2;
import i.n.d.x;

public final class RulesPagerAdapter extends x {

  public final Context context;

  public RulesPagerAdapter(final Context context, final q_2 fm) {
    super(fm, 1);
    this.context = context;
  }

  @Override
  public CharSequence a(final int position) {
    // The position is used directly as a Rule ordinal, so titles follow enum order.
    final Rule rule = Rule.values()[position];
    final CharSequence ruleText = u.a(this.context, rule);
    return ruleText;
  }

  @Override
  public int a() {
    // The page count equals the Rule count, keeping every position a valid ordinal.
    return Rule.values().length;
  }

  @Override
  public Fragment b(final int position) {
    final Fragment rulesFragment = new RuleFragment();
    final Bundle bundle = new Bundle();
    // RuleFragment reads this key in onCreateView to pick its Rule.
    bundle.putInt("itemId", position);
    rulesFragment.setArguments(bundle);
    return rulesFragment;
  }
}
