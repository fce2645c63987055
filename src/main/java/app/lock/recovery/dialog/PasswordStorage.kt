/*
 * Stores recovery state (GUID, recovery code, recovery email, activation flag) in PreferenceStore
 * preferences, where an empty string means unset. The GUID and code getters throw unless the
 * matching has-check passes, so those values must be saved before they are read. Syncing waits for
 * an authentication callback, then merges the code, email and timestamps into a Firestore
 * "recovery" document keyed by the GUID. The reset path clears PIN, recovery, attempt and
 * onboarding values, flags recovery as activated, then ends the process and relaunches
 * MainActivity via an alarm.
 */
package app.lock.recovery.dialog

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Patterns
import app.analytics.AuthListenerHelper
import app.analytics.AuthStateListener
import app.binding.constants.RequestCode
import app.prefs.PrefKey
import app.util.PreferenceStore
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.zalmenix.android.spylock.MainActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.system.exitProcess
import timber.log.Timber

class PasswordStorage {
    companion object {
        fun getGuid(context: Context): String {
            if (!hasGuid(context))
                throw Exception("GUID should be set before calling getGUID")
            return PreferenceStore.getPreferences(context).getString(PrefKey.GUID_KEY.name, "").toString()
        }
        /**
         * Returns an empty string when no email is stored, unlike the GUID and code getters, which
         * throw.
         */
        fun getRecoveryEmail(context: Context): String {
            return PreferenceStore.getPreferences(context).getString(PrefKey.RECOVERY_EMAIL_KEY.name, "").toString()
        }

        fun getRecoveryCode(context: Context): String {
            if (!hasRecoveryCode(context))
                throw Exception("Recovery Code should be set before calling getRecoveryCode")
            return PreferenceStore.getPreferences(context).getString(PrefKey.RECOVERY_CODE_KEY.name, "").toString()
        }

        fun isRecoveryActivated(context: Context): Boolean {
            return PreferenceStore.getPreferences(context).getBoolean(PrefKey.RECOVERY_ACTIVATED_KEY.name, false)
        }

        fun hasRecoveryEmail(context: Context): Boolean {
            return PreferenceStore.getPreferences(context).getString(PrefKey.RECOVERY_EMAIL_KEY.name, "") != ""
        }

        fun resetAndRestart(context: Context) {
            // The apply block returns the same editor, so the activation flag joins these writes,
            // and commit() saves them synchronously before exitProcess stops the process, where an
            // asynchronous save could be lost.
            PreferenceStore.getPreferences(context).edit().apply {
                putInt(PrefKey.USER_PIN_KEY.name, -1)
                putString(PrefKey.RECOVERY_CODE_KEY.name, "")
                putString(PrefKey.RECOVERY_EMAIL_KEY.name, "")
                putInt(PrefKey.NUMBER_OF_FAILED_PASSWORD_ATTEMPTS.name, 0)
                putLong(PrefKey.TIME_LAST_FAILED_PASSWORD_ATTEMPTS.name, 0)
                putInt(PrefKey.APP_VERSION_CODE_KEY.name, -1)
                putBoolean(PrefKey.FINISHED_ONBOARDING.name, false)
            }.putBoolean(PrefKey.RECOVERY_ACTIVATED_KEY.name, true).commit()
            // Schedule MainActivity to start shortly after the process is killed
            val intent = Intent(context, MainActivity::class.java).addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
            // FLAG_CANCEL_CURRENT drops any earlier pending intent with this request code so the
            // alarm fires this new intent.
            val pendingIntent = PendingIntent.getActivity(
                context,
                RequestCode.REQUEST_CODE_PASSWORD_ACTIVITY.ordinal,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT
            )
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // The RTC alarm fires 500 ms after now by wall clock, after the process has exited,
            // and does not wake a sleeping device.
            alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 500, pendingIntent)
            exitProcess(0)
        }

        fun syncRecoveryInfo(context: Context) {
            AuthListenerHelper.addListener(object: AuthStateListener() {
                override fun onUserChanged(currentUser: FirebaseUser) {
                    val db = FirebaseFirestore.getInstance()
                    // getGuid and getRecoveryCode throw if their values are empty when the
                    // callback runs, so both must be stored before syncing.
                    val key = getGuid(context)
                    val currentTimeMillis = System.currentTimeMillis()
                    val recoveryData = hashMapOf(
                        "firebase_user_id" to AuthListenerHelper.getUserId(),
                        "key" to getRecoveryCode(context),
                        "email" to getRecoveryEmail(context),
                        "local_time" to SimpleDateFormat("yyyyMMdd_HH:mm:ss", Locale.getDefault()).format(Date(currentTimeMillis)),
                        "time_last_updated" to currentTimeMillis
                    )
                    db.collection("recovery")
                        .document(key)
                        .set(recoveryData, SetOptions.merge())
                }

                override fun onAuthFailed() {
                    Timber.e("Failed to authenticate when saveRecoveryInfoToDatabase")
                }
            })
        }

        /**
         * Empty input is rejected before matching; matches() requires the whole string to fit the
         * email pattern.
         */
        fun isValidEmail(email: String) =
            email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

        fun setRecoveryEmail(context: Context, recoveryEmail: String) {
            // The first apply is Kotlin's scope function; the trailing apply() is the editor's
            // asynchronous save.
            PreferenceStore.getPreferences(context).edit().apply() {
                putString(PrefKey.RECOVERY_EMAIL_KEY.name, recoveryEmail)
            }.apply()
        }

        fun hasGuid(context: Context): Boolean {
            return PreferenceStore.getPreferences(context).getString(PrefKey.GUID_KEY.name, "") != ""
        }

        fun hasRecoveryCode(context: Context): Boolean {
            return PreferenceStore.getPreferences(context).getString(PrefKey.RECOVERY_CODE_KEY.name, "") != ""
        }
    }
}
