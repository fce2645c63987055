/*
 * Logs an "onboarding_tutorial" event naming the tutorial stage and whether the user started,
 * moved forward or moved back.
 */
package app.analytics

import android.content.Context
import android.os.Bundle
import app.onboarding.tutorial.TutorialStage
import java.util.Locale

object TutorialAnalytics {
    enum class TutorialAction {
        start,
        next,
        previous,
    }

    fun logTutorialStep(context: Context, tutorialStep: TutorialStage, tutorialAction: TutorialAction) {
        val params =  Bundle().apply {
            putString("step_name", tutorialStep.name.lowercase(Locale.ENGLISH))
            // The action constants are declared lowercase, so their names go out unchanged.
            putString("action_name", tutorialAction.name)
        }
        Analytics.logEvent(context, "onboarding_tutorial" , params)
    }
}
