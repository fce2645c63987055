/*
 * Logs a "password_entry" event through Analytics with the code check result, launch state and
 * protected package name as string parameters.
 */
package app.analytics

import android.content.Context
import android.os.Bundle
import app.constants.LaunchState
import app.learner.coroutines.CodeCheckResult
import java.util.Locale

object PasswordEntryAnalytics {
    @JvmStatic
    fun logPasswordEntry(context: Context, codeStatus: CodeCheckResult, launchState: LaunchState, packageNameProtected: String) {
        val params =  Bundle().apply {
            // Locale.ENGLISH keeps lowercased values identical under any device locale, such as
            // Turkish casing rules.
            putString("code_status", codeStatus.name.lowercase(Locale.ENGLISH))
            putString("launch_state", launchState.name.lowercase(Locale.ENGLISH))
            putString("launch_packagename", packageNameProtected)
        }
        Analytics.logEvent(context, "password_entry" , params)
    }
}
