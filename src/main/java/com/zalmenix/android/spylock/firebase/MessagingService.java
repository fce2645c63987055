/*
 * Declares a Firebase messaging service that adds no overrides and uses only inherited behaviour.
 */
package com.zalmenix.android.spylock.firebase;

import com.google.firebase.messaging.FirebaseMessagingService;

public final class MessagingService extends FirebaseMessagingService {
}
