/*
 * Feeds the rules pager one RuleFragment per Rule constant. It passes each page position as the
 * "itemId" argument, which RuleFragment turns back into a Rule, and it uses that rule's text as
 * the page title.
 */
package app.rules;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public final class RulesPagerAdapter extends FragmentStatePagerAdapter {

  public final Context context;

  public RulesPagerAdapter(final Context context, final FragmentManager fm) {
    // With this behavior only the fragment on screen is moved to the resumed state.
    super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    this.context = context;
  }

  @Override
  public CharSequence getPageTitle(final int position) {
    final Rule rule = Rule.values()[position];
    return rule.text(this.context);
  }

  @Override
  public int getCount() {
    return Rule.values().length;
  }

  @Override
  public Fragment getItem(final int position) {
    final Fragment rulesFragment = new RuleFragment();
    final Bundle bundle = new Bundle();
    bundle.putInt("itemId", position);
    rulesFragment.setArguments(bundle);
    return rulesFragment;
  }
}
