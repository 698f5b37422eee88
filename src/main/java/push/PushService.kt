/*
 * Passes each new FCM token to PushRegistrar and blocks the service's calling thread until that
 * upload returns.
 */
package push

import com.google.firebase.messaging.FirebaseMessagingService
import com.synerel.bombom.GartaniaApplication
import kotlinx.coroutines.runBlocking

/**
 * The app's FCM service. A rotated token goes to the backend once a parent has enabled push
 * ([PushRegistrar.uploadAfterRotation]); FCM calls [onNewToken] off the main thread. A tapped notification opens the app
 * with its data as the intent's extras, which [PushRegistrar.fromIntent] reads.
 */
class PushService : FirebaseMessagingService() {
    /**
     * runBlocking lets this non-suspending override call the suspend upload, so FCM's thread waits
     * for it to finish.
     */
    override fun onNewToken(token: String) = runBlocking {
        PushRegistrar.instance.uploadAfterRotation(application as GartaniaApplication, token)
    }
}
