/*
 * Callbacks that AuthListenerHelper.addListener calls with its outcome.
 */
package app.analytics

import com.google.firebase.auth.FirebaseUser

/**
 * Told once the app has signed in (or failed to).
 */
abstract class AuthStateListener {
    abstract fun onUserChanged(currentUser: FirebaseUser)

    abstract fun onAuthFailed()
}
