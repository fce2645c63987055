/*
 * Runs a paged walkthrough of the Rule pages inside RulesActivity and decides how to leave it
 * based on the activity's launchState. onCreateView must run first: it inflates the binding, wires
 * the click listener and adapter, and creates the PageManager that onResume and updateNavigation
 * read. Each page selection and each resume calls updateNavigation, which records the current page
 * as visited and sets the back, next and finish controls. Skip, done and onResume can all end in
 * exitOnboarding, which returns to the previous screen or starts MainActivity.
 */
package com.zalmenix.android.spylock.rules

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.analytics.Analytics
import app.analytics.StringResolver
import core.android.applock.shared.util.ViewAnimator
import app.ui.binding.FragmentRulesBinding
import app.constants.ExtraKey
import app.constants.LaunchSource
import com.app.android.core.constants.MainActivityLaunchState
import app.onboarding.AppModeResolver
import app.lock.password.PasscodeManager
import app.core.common.base.rules.PageManager
import app.rules.Rule
import app.rules.RuleClickListeners
import app.rules.RulesPagerAdapter
import com.zalmenix.android.spylock.MainActivity
import com.zalmenix.android.spylock.R

class RulesFragment : Fragment() {

    /**
     * All lateinit fields are set in onCreateView, so touching them before it runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentRulesBinding
    lateinit var fragmentActivity: RulesActivity
    lateinit var fragmentContext: Context
    lateinit var clickListener: RuleClickListeners

    /**
     * Holds one visited flag per Rule; a flag stays true after paging away, which keeps finishText
     * visible once the last page has been seen.
     */
    lateinit var pageManager: PageManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        // The cast throws ClassCastException if this fragment is hosted by any other activity.
        fragmentActivity = requireActivity() as RulesActivity
        fragmentContext = fragmentActivity.applicationContext

        Analytics.trackScreen(fragmentActivity, Analytics.Screen.RulesFragment)

        binding = FragmentRulesBinding.inflate(inflater, container, false)

        clickListener = object: RuleClickListeners() {
            override fun onPreviousClicked(view: View) {
                // The back control is hidden on index 0, so through the UI this only runs from
                // index 1 or higher.
                binding.pager.currentItem -= 1
            }

            override fun onNextClicked(view: View) {
                // The next control is hidden on the last index, so this never runs from there
                // through the UI.
                binding.pager.currentItem += 1
            }

            override fun onSkipClicked(view: View) {
                exitOnboarding()
            }

            override fun onDoneClicked(view: View) {
                when (fragmentActivity.launchState) {
                    LaunchSource.DEFAULT, LaunchSource.FROM_ONBOARDING -> exitOnboarding()
                    // LOCKED does not leave the walkthrough here; it only launches password
                    // training.
                    LaunchSource.LOCKED -> PasscodeManager.Companion.launchTrainPassword(fragmentContext)
                    LaunchSource.UNLOCKED -> {
                        exitOnboarding()
                        // Runs after exitOnboarding has already sent the intent for MainActivity.
                        PasscodeManager.PasscodeManagerHelper.launchDemoPasswordWithDefaults(PasscodeManager.Companion, fragmentContext, true, null, 4)
                    }
                }
            }
        }
        binding.setViewModel(clickListener)

        //Set Pager Adapter
        pageManager = PageManager(Rule.values().size)
        // updateNavigation writes pageManager.pages at pager.currentItem, so the adapter must not
        // expose more pages than there are Rule values.
        binding.pager.adapter = RulesPagerAdapter(fragmentContext, childFragmentManager)
        binding.pager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {

            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(pos: Int, posOffset: Float, posOffsetPixels: Int) {}
            // Fires for swipes and for the currentItem changes made by the previous and next
            // handlers.
            override fun onPageSelected(pos: Int) = updateNavigation()
        })

        binding.titleText.text = StringResolver.resolve(fragmentContext, R.string.spylock_overlay_text_rules)
        // Every launch source except FROM_ONBOARDING gets the standard finish label;
        // FROM_ONBOARDING gets the close label.
        if (fragmentActivity.launchState != LaunchSource.FROM_ONBOARDING)
             binding.finishText.text = StringResolver.resolve(fragmentContext, R.string.spylock_onboarding_rule_button_text)
        else binding.finishText.text = StringResolver.resolve(fragmentContext, R.string.spylock_onboarding_rule_button_text_close)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Refreshes the controls before the app-mode check, so they are correct even when the
        // overlay animation is skipped.
        updateNavigation()

        if (!AppModeResolver.companion.isActive(fragmentContext)) {
            // With an inactive app mode, a stored PIN ends the walkthrough at once; otherwise the
            // overlay is animated only until the last page has been visited.
            if (PasscodeManager.Companion.hasUserPin(fragmentContext)) exitOnboarding()
            else if (!pageManager.pages.last())
                ViewAnimator.animate(binding.overlayLayout)
        }
    }

    /**
     * Marks the current page visited and shows finishText once the last page has been visited, even
     * after paging back.
     */
    fun updateNavigation() {
        //Set current page as visited
        pageManager.pages[binding.pager.currentItem] = true
        // Determine if last section is selected or not
        binding.finishText.visibility =
            if (pageManager.pages.last()) View.VISIBLE else View.INVISIBLE

        //Determine which navigation buttons to show on this page
        when (binding.pager.currentItem) {
            0 -> {
                //Hide back button press
                binding.backLayout.visibility = View.INVISIBLE
            }
            // With 5 rules this matches index 4; the early return keeps nextButton hidden. Index 0
            // is tested first.
            Rule.values().size - 1 -> {
                //Hide next button press
                binding.backLayout.visibility = View.VISIBLE
                binding.nextLayout.visibility = View.INVISIBLE
                return
            }
            else -> {
                binding.backLayout.visibility = View.VISIBLE
            }
        }

        //Show next button
        binding.nextLayout.visibility = View.VISIBLE
    }

    /**
     * Shared exit path for skip, for done in the DEFAULT, FROM_ONBOARDING and UNLOCKED cases, and
     * for onResume.
     */
    fun exitOnboarding() {
        when (fragmentActivity.launchState) {
            // DEFAULT, FROM_ONBOARDING and LOCKED return to the previous screen; UNLOCKED opens MainActivity with
            // the launch state passed as the enum name.
            LaunchSource.DEFAULT, LaunchSource.FROM_ONBOARDING, LaunchSource.LOCKED -> fragmentActivity.onBackPressed()
            LaunchSource.UNLOCKED -> {
                val intent = Intent(fragmentActivity, MainActivity::class.java).apply {
                    // CLEAR_TOP finishes any activities above an existing MainActivity in the task
                    // instead of stacking a second copy on top of them.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    putExtra(ExtraKey.MAIN_ACTIVITY_LAUNCH_STATE.name, MainActivityLaunchState.UNLOCKED.name)
                    // Both extras are keyed by enum name.
                    putExtra(ExtraKey.MAIN_ACTIVITY_UNLOCK_TOKEN.name, MainActivity.UNLOCK_TOKEN)
                }
                startActivity(intent)
            }
        }
    }
}
