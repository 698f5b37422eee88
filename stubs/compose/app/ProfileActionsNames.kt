// Names ProfileActionsCoroutine uses for classes the app has under others: `Api` is the topics store
// (HomeFeedRepository.configStore, an app.cache.CacheStore; SaveTopicsTask is kind 2), its `path` the store's
// fileFor; `BiometricAuth.prompt` is the parent passcode prompt, ParentalUi.showPasscodePrompt, its callbacks in
// the same order (passed, failed, cancelled).
package app.profile

import androidx.fragment.app.FragmentActivity
import app.cache.CacheStore
import app.ui2.ParentalUi
import java.io.File

typealias Api = CacheStore

fun CacheStore.path(key: String): File = fileFor(key)

typealias BiometricAuth = ParentalUi

fun ParentalUi.prompt(
    activity: FragmentActivity, title: String, message: String,
    onSucceeded: () -> Any?, onFailed: () -> Any?, onCancelled: () -> Any?,
) = showPasscodePrompt(activity, title, message, { onSucceeded() }, { onFailed() }, { onCancelled() })

typealias FlagSetterAction = app.ui2.FlagSetterAction
