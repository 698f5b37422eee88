/*
 * Runs one of five suspend actions behind a single function type: a prioritized mutation, deleting
 * all account data, restoring purchases, and sending review or support feedback. Each secondary
 * constructor fixes the kind code and places its arguments into nine untyped slots. invoke
 * dispatches on kind to a private method that casts the slots back to their types. The action
 * methods report progress and outcome only by writing the Compose state holders they were given.
 * Every one except the mutation clears its in-progress flag and returns Unit; the mutation returns
 * the block's result.
 */
package app.action

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.billing.BillingManager
import app.billing.NoActiveSubscription as NoPurchase
import app.billing.RestoredResult
import app.data.ApiClient
import app.data.EntitlementRepository
import app.data.EventTracker
import app.data.PlanStatus
import app.data.PrefsStore
import app.data.SupportFeedbackRequest
import app.usage.UsageMeter
import com.synerel.bombom.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.time.Instant
import java.util.Locale
import java.util.concurrent.CancellationException
import androidx.compose.foundation.MutatePriority as t0_2
import androidx.compose.foundation.MutatorMutex as x0_2

/**
 * Suspend body shared by several actions; [kind] selects which one runs and
 * the argument slots hold what that action captured.
 */
class UserActionCoroutine private constructor(
    private val kind: Int,
    private val arg0: Any?,
    private val arg1: Any?,
    private val arg2: Any?,
    private val arg3: Any?,
    private val arg4: Any?,
    private val arg5: Any?,
    private val arg6: Any?,
    private val arg7: Any?,
    private val arg8: Any?,
) : suspend (CoroutineScope) -> Any? {

    /**
     * Restore action, kind 2: the nine arguments fill slots 0 to 8 in the order given.
     */
    constructor(
        billing: BillingManager,
        api: ApiClient,
        prefs: PrefsStore,
        tracker: EventTracker,
        properties: LinkedHashMap<String, Any?>,
        surface: String,
        onRestored: () -> Unit,
        restoring: MutableState<Boolean>,
        message: MutableState<Int?>,
    ) : this(2, billing, api, prefs, tracker, properties, surface, onRestored, restoring, message)

    /**
     * Delete action, kind 1: slots 0 to 2 stay null and the six arguments fill slots 3 to 8.
     */
    constructor(
        prefs: PrefsStore,
        onDone: () -> Unit,
        api: ApiClient,
        deleting: MutableState<Boolean>,
        deleteFailed: MutableState<Boolean>,
        confirmVisible: MutableState<Boolean>,
    ) : this(1, null, null, null, prefs, onDone, api, deleting, deleteFailed, confirmVisible)

    /**
     * Feedback action whose kind comes from the caller; slot 1 stays null. With 3, detail is read
     * as the reason String and extra as an (Int) -> Unit callback. With 4 or any other unmatched
     * value, detail is read as a MutableIntState rating and extra as the contact text.
     */
    constructor(
        api: ApiClient,
        prefs: PrefsStore,
        detail: Any?,
        text: MutableState<String>,
        extra: Any?,
        sent: MutableState<Boolean>,
        failed: MutableState<Boolean>,
        sending: MutableState<Boolean>,
        kind: Int,
    ) : this(kind, api, null, prefs, detail, text, extra, sent, failed, sending)

    /**
     * Mutation, kind 0: the receiver goes in slot 4, and mutex, priority and block go in slots 6
     * to 8.
     */
    constructor(
        priority: t0_2,
        mutex: x0_2,
        block: suspend (Any?) -> Any?,
        receiver: Any?,
    ) : this(0, null, null, null, null, receiver, null, mutex, priority, block)

    /**
     * Any kind outside 0 to 3 falls through to support feedback.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? =
        when (kind) {
            0 -> mutateWith(scope)
            1 -> deleteAllData()
            2 -> restorePurchases()
            3 -> sendReviewFeedback()
            else -> sendSupportFeedback()
        }

    @Suppress("UNCHECKED_CAST")
    private suspend fun mutateWith(scope: CoroutineScope): Any? {
        val receiver = arg4
        val mutex = arg6 as x0_2
        val priority = arg7 as t0_2
        val block = arg8 as suspend (Any?) -> Any?
        // Takes over unless the running mutation has a higher priority; the replaced one is interrupted
        return mutex.mutateWith(receiver, priority) { block(this) }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun deleteAllData(): Any? {
        val prefs = arg3 as PrefsStore
        val onDone = arg4 as () -> Unit
        val api = arg5 as ApiClient
        val deleting = arg6 as MutableState<Boolean>
        val deleteFailed = arg7 as MutableState<Boolean>
        val confirmVisible = arg8 as MutableState<Boolean>
        // Other profiles of this device; an unreachable list is treated as empty
        val otherProfileIds = runCatching {
            // Blank ids and the active profile's id are dropped, so the loop below never repeats
            // the active deletion.
            api.fetchProfiles(prefs.deviceId).profiles
                .map { it.id }
                .filter { !it.isBlank() && it != prefs.activeProfileId }
        }.getOrDefault(emptyList())
        // The active profile is deleted first and is the only deletion that can stop the action.
        // If it fails, no other profile is deleted and no local data is cleared. The failure shows
        // through deleteFailed while confirmVisible stays set.
        val activeDeletion = runCatching {
            withContext(Dispatchers.IO) { api.deleteProfile(prefs.activeProfileId) }
        }
        if (activeDeletion.isFailure) {
            deleting.value = false
            deleteFailed.value = true
            return Unit
        }
        // Failures on the remaining profiles are ignored
        for (profileId in otherProfileIds) {
            runCatching {
                withContext(Dispatchers.IO) { api.deleteProfile(profileId) }
            }
        }
        // commit writes the cleared preferences synchronously before the ids are requested again;
        // the in-memory fields below are then reset one by one.
        prefs.preferences.edit().clear().commit()
        prefs.sessionCache = null
        UsageMeter.total = 0.0
        prefs.deviceId = prefs.getOrCreateId("device_id")
        val profileId = prefs.getOrCreateId("active_profile_id")
        prefs.activeProfileId = profileId
        // The new active profile id is also written back to preferences, asynchronously through
        // apply.
        prefs.preferences.edit().putString("active_profile_id", profileId).apply()
        prefs.planStatus.value = PlanStatus(null, 0)
        prefs.activeProfileState.value = null
        prefs.profilesState.value = null
        deleting.value = false
        confirmVisible.value = false
        // onDone runs only after all local state is reset and the confirmation is hidden.
        onDone()
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun restorePurchases(): Any? {
        val billing = arg0 as BillingManager
        val api = arg1 as ApiClient
        val prefs = arg2 as PrefsStore
        val tracker = arg3 as EventTracker
        val properties = arg4 as LinkedHashMap<String, Any?>
        val surface = arg5 as String
        val onRestored = arg6 as () -> Unit
        val restoring = arg7 as MutableState<Boolean>
        val message = arg8 as MutableState<Int?>
        // billing yields either the NoPurchase object or a RestoredResult; only a RestoredResult
        // continues to verification.
        val restored = when (val outcome = billing.restorePurchases()) {
            NoPurchase -> null
            is RestoredResult -> outcome
        }
        if (restored == null) {
            restoring.value = false
            message.value = R.string.paywall_nothing_to_restore
            return Unit
        }
        val token = restored.purchaseToken
        // Without a purchase token the server entitlement is refreshed instead of verifying a
        // specific purchase; either path gives a Boolean.
        val verified = if (token == null) {
            EntitlementRepository.refreshEntitlement(api, prefs)
        } else {
            EntitlementRepository.verifyPurchase(api, prefs, token, restored.productId)
        }
        restoring.value = false
        // The event is tracked whether or not verification succeeded. Map plus leaves properties
        // unchanged and the given surface replaces any existing "surface" entry, so {plan=x,
        // surface=a} with surface b sends {plan=x, surface=b}.
        tracker.track("purchase_restored", properties + mapOf("surface" to surface))
        if (verified) {
            onRestored()
        } else {
            // A failed verification leaves onRestored uncalled and shows a pending notice instead.
            message.value = R.string.paywall_server_pending_notice
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun sendReviewFeedback(): Any? {
        val api = arg0 as ApiClient
        val prefs = arg2 as PrefsStore
        val reason = arg3 as String
        val comment = arg4 as MutableState<String>
        val onSent = arg5 as (Int) -> Unit
        val sent = arg6 as MutableState<Boolean>
        val failed = arg7 as MutableState<Boolean>
        val sending = arg8 as MutableState<Boolean>
        runCatching {
            // A blank comment such as "  " trims to empty and is sent as null; the second field,
            // which carries the rating in support feedback, is null here.
            val request = SupportFeedbackRequest(
                prefs.deviceId,
                null,
                reason,
                comment.value.trim().ifEmpty { null },
                Instant.now().toString(),
                Locale.getDefault().toLanguageTag(),
                mapOf("source" to "review_prompt"),
            )
            // Any exception from building or posting the request lands in onFailure. The timestamp
            // is the ISO-8601 form from Instant.toString, and the locale is sent as the default
            // locale's language tag.
            api.post("api/support/feedback", api.json.encodeToString(SupportFeedbackRequest.serializer(), request))
        }.onSuccess {
            sent.value = true
            onSent(reason.length)
        }.onFailure {
            failed.value = true
        }
        // sending is cleared after either outcome, once sent or failed has been set.
        sending.value = false
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun sendSupportFeedback(): Any? {
        val api = arg0 as ApiClient
        val prefs = arg2 as PrefsStore
        val rating = arg3 as MutableIntState
        val message = arg4 as MutableState<String>
        val contact = arg5 as MutableState<String>
        val sent = arg6 as MutableState<Boolean>
        val failed = arg7 as MutableState<Boolean>
        val sending = arg8 as MutableState<Boolean>
        runCatching {
            // Message and contact are trimmed and sent as null when empty; the rating is the
            // current int value of its state.
            val request = SupportFeedbackRequest(
                prefs.deviceId,
                rating.intValue,
                message.value.trim().ifEmpty { null },
                contact.value.trim().ifEmpty { null },
                Instant.now().toString(),
                Locale.getDefault().toLanguageTag(),
                mapOf("source" to "parent_support"),
            )
            api.post("api/support/feedback", api.json.encodeToString(SupportFeedbackRequest.serializer(), request))
        }.onSuccess {
            sent.value = true
        }.onFailure {
            failed.value = true
        }
        sending.value = false
        return Unit
    }
}
