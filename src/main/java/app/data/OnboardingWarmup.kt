/*
 * Touches the shared JSON format and two response serializers' descriptors on the Default
 * dispatcher, so their one-time setup is already done when they are first used.
 */
package app.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Run by the onboarding hand-off while the first sync goes on: loads the JSON codec and the home
 * feed's serializers off the main thread, so the first home load does not pay for them.
 */
object OnboardingWarmup {
    suspend fun run() = withContext(Dispatchers.Default) {
        ApiJson.format
        AllowedVideosResponse.serializer().descriptor
        LanguageMixResponse.serializer().descriptor
        Unit
    }
}
