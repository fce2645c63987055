/*
 * Static helpers that report Firebase Auth's user to an AuthStateListener.
 */
package app.analytics

import android.os.Handler
import android.os.Looper
import com.google.firebase.auth.FirebaseAuth

/**
 * Signs the app in anonymously and hands the signed-in user to each listener on the main thread.
 */
class AuthListenerHelper {
    companion object {
        fun addListener(listener: AuthStateListener) {
            // Posting defers the work to the main looper, so the listener never runs inside
            // addListener itself.
            Handler(Looper.getMainLooper()).post {
                val auth = FirebaseAuth.getInstance()
                val user = auth.currentUser ?: auth.signInAnonymously()
                if (user != null) listener.onUserChanged(user) else listener.onAuthFailed()
            }
        }

        /**
         * Null when no user is signed in.
         */
        fun getUserId(): String? = FirebaseAuth.getInstance().currentUser?.uid
    }
}
