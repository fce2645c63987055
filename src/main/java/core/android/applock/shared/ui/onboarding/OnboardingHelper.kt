/*
 * Classifies each launch by comparing the stored app version code with VERSION_CODE: no stored
 * value is a first run, any other value is an update, and an equal one is the same version.
 * isReturningFromOnboarding stays true until the finished-onboarding flag is stored as true.
 */
package core.android.applock.shared.ui.onboarding

import android.content.Context
import app.prefs.PrefKey
import app.util.PreferenceStore

/** Run state read by home from the stored version code and the onboarding flag. */
object OnboardingHelper {
    const val VERSION_CODE = 27

    enum class RunState { FIRST_RUN, UPDATED, SAME_VERSION }

    fun getRunState(context: Context): RunState {
        val prefs = PreferenceStore.getPreferences(context)
        return when {
            // Presence is tested first because isVersionChanged reads a missing value as -1, which
            // would otherwise count as an update.
            !prefs.contains(PrefKey.APP_VERSION_CODE_KEY.name) -> RunState.FIRST_RUN
            isVersionChanged(context) -> RunState.UPDATED
            else -> RunState.SAME_VERSION
        }
    }

    fun isVersionChanged(context: Context): Boolean =
        PreferenceStore.getPreferences(context).getInt(PrefKey.APP_VERSION_CODE_KEY.name, -1) != VERSION_CODE

    fun isReturningFromOnboarding(context: Context): Boolean =
        !PreferenceStore.getPreferences(context).getBoolean(PrefKey.FINISHED_ONBOARDING.name, false)
}
