/*
 * Shows a four-digit parent PIN gate in Compose, backed by the "parent_pin" preference. When no
 * PIN is stored it switches to creating one with a confirming second entry. A forgotten PIN sends
 * the parent to the device credential screen; a lifecycle observer counts the return on resume,
 * and an effect keyed on that count checks the result and the keyguard before unlocking or
 * dismissing. The same object also holds analytics helpers, a handle lookup by language then
 * region from a JSON config, next-video selection within a list, and candidate filtering by
 * cluster and hidden codes.
 */
package app.ui2

import android.app.Activity
import android.app.KeyguardManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.synerel.bombom.R
import app.data.EventTracker
import app.data.InstagramHandles as HandleConfig
import app.data.PrefsStore
import app.data.Video
import app.account.AccountHelper
import app.ui.LanguageSupport

object ParentPinGate {
    /**
     * onUnlocked gets true only right after a new PIN was saved, and false when a stored PIN or
     * the device credential passed; onDismiss runs on cancel or when the credential route fails.
     */
    @JvmStatic
    @Composable
    fun ShowPinGate(
        prefs: PrefsStore,
        tracker: EventTracker,
        screen: String,
        onUnlocked: (Boolean) -> Unit,
        onDismiss: () -> Unit
    ) {
        // Read on every recomposition, not remembered; null puts the whole gate in create mode.
        val existingPin = prefs.prefs.getString("parent_pin", null)
        // Holds the first PIN while creating; null means the next four digits are taken as the
        // first entry, otherwise as its confirmation.
        var firstEntry by remember { mutableStateOf<String?>(null) }
        var pin by remember { mutableStateOf("") }
        // String resource id of the message shown under the field; any keystroke clears it.
        var error by remember { mutableStateOf<Int?>(null) }
        var showForgotDialog by remember { mutableStateOf(false) }
        // Set only when the credential screen is launched, so other resumes, such as returning
        // from the app switcher, are ignored.
        var awaitingReturn by remember { mutableStateOf(false) }
        // Reset to false before each launch, so an earlier OK result cannot open the gate on a
        // later attempt.
        var credentialConfirmed by remember { mutableStateOf(false) }
        val credentialLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            credentialConfirmed = result.resultCode == Activity.RESULT_OK
        }
        // Starts at 0 for the first composition; each counted return from the credential screen
        // adds one and restarts the effect below.
        var attempts by remember { mutableIntStateOf(0) }
        val focusRequester = remember { FocusRequester() }
        val context = LocalContext.current
        val lifecycle = LocalLifecycleOwner.current.lifecycle
        // The effect restarts only when attempts changes, so it reads the latest callbacks through
        // these holders instead of the ones captured at launch.
        val currentOnUnlocked by rememberUpdatedState(onUnlocked)
        val currentOnDismiss by rememberUpdatedState(onDismiss)
        // Stays false until the first effect run, so the very first composition draws nothing.
        var isVisible by remember { mutableStateOf(false) }

        // Runs once on entry and again after each return from the device lock screen
        LaunchedEffect(attempts) {
            if (attempts == 0) {
                isVisible = true
                return@LaunchedEffect
            }
            val keyguard = context.getSystemService(KeyguardManager::class.java)
            // The gate opens only when the device credential was confirmed, the device has a secure
            // lock and is now unlocked; otherwise the gate closes instead.
            if (credentialConfirmed && keyguard != null && keyguard.isDeviceSecure && !keyguard.isKeyguardLocked) {
                currentOnUnlocked(false)
            } else {
                currentOnDismiss()
            }
        }

        DisposableEffect(lifecycle) {
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME && awaitingReturn) {
                    // Cleared before counting, so a second resume without a new launch does not
                    // start another check.
                    awaitingReturn = false
                    attempts++
                }
            }
            lifecycle.addObserver(observer)
            // Removing the observer when the lifecycle changes or the gate leaves composition
            // stops stale callbacks changing this state.
            onDispose { lifecycle.removeObserver(observer) }
        }

        // The key, not the state: the first effect may already have set the state before the field is composed.
        val shown = isVisible
        LaunchedEffect(shown) {
            if (shown) focusRequester.requestFocus()
        }
        // Nothing below is composed until the first effect has made the gate visible.
        if (!isVisible) return

        // Without a stored PIN the gate asks for a new one and then for its confirmation
        val creating = existingPin == null
        // With a stored PIN the title asks for it; while creating, it asks for a new PIN and then
        // for the confirmation once firstEntry is set.
        val titleRes =
            when {
                creating.not() -> R.string.parent_pin_enter_title
                firstEntry == null -> R.string.parent_pin_create_title
                else -> R.string.parent_pin_confirm_title
            }
        val subtitleRes =
            when {
                creating.not() -> R.string.parent_pin_enter_subtitle
                firstEntry == null -> R.string.parent_pin_create_subtitle
                else -> R.string.parent_pin_confirm_subtitle
            }
        Column(
            modifier = Modifier.fillMaxSize().imePadding().padding(32.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(text = stringResource(titleRes), style = MaterialTheme.typography.headlineSmall)
            Text(
                text = stringResource(subtitleRes),
                color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.7f),
                style = MaterialTheme.typography.bodyMedium
            )
            // Non-digits are dropped and input is capped at four, so pasting "12a345" becomes
            // "1234" and is checked at once.
            OutlinedTextField(
                value = pin,
                onValueChange = { input ->
                    val digits = input.filter { it.isDigit() }.take(4)
                    pin = digits
                    error = null
                    if (digits.length == 4) {
                        when {
                            // A wrong stored PIN clears the field and shows the mismatch message;
                            // this code keeps no count of failed tries.
                            !creating ->
                                if (digits == existingPin) {
                                    onUnlocked(false)
                                } else {
                                    pin = ""
                                    error = R.string.parent_pin_mismatch
                                }
                            // The first entry is kept and the field emptied for the confirmation.
                            firstEntry == null -> {
                                firstEntry = digits
                                pin = ""
                            }
                            digits == firstEntry -> {
                                // apply() writes the preference in the background, so the unlock
                                // callback does not wait for the disk.
                                prefs.prefs.edit().putString("parent_pin", digits).apply()
                                onUnlocked(true)
                            }
                            else -> {
                                // A confirmation that differs restarts creation from the first
                                // entry, with the mismatch message shown.
                                firstEntry = null
                                pin = ""
                                error = R.string.parent_pin_mismatch
                            }
                        }
                    }
                },
                modifier = Modifier.focusRequester(focusRequester),
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                singleLine = true,
            )
            error?.let {
                Text(text = stringResource(it), color = MaterialTheme.colorScheme.error)
            }
            // Forgot PIN appears only when a PIN is stored, since there is nothing to recover
            // while creating one.
            if (!creating) {
                TextButton(onClick = {
                    showForgotDialog = true
                    trackForgotPin(tracker, screen, "open")
                }) {
                    Text(text = stringResource(R.string.parent_pin_forgot))
                }
            }
            TextButton(onClick = onDismiss) {
                Text(text = stringResource(android.R.string.cancel))
            }
        }

        if (showForgotDialog) {
            // Both a tap outside the dialog and its cancel button log "cancel" and close it.
            val closeForgotDialog = {
                showForgotDialog = false
                trackForgotPin(tracker, screen, "cancel")
            }
            AlertDialog(
                onDismissRequest = closeForgotDialog,
                confirmButton = {
                    TextButton(onClick = {
                        trackForgotPin(tracker, screen, "confirm")
                        showForgotDialog = false
                        val keyguard = context.getSystemService(KeyguardManager::class.java)
                        val intent = keyguard?.createConfirmDeviceCredentialIntent(null, null)
                        if (intent != null) {
                            // If the keyguard gives no intent, for example when no secure lock is
                            // set, the dialog just closes and the gate stays as it was.
                            awaitingReturn = true
                            credentialConfirmed = false
                            credentialLauncher.launch(intent)
                        }
                    }) {
                        Text(text = stringResource(R.string.parent_pin_forgot_confirm))
                    }
                },
                dismissButton = {
                    TextButton(onClick = closeForgotDialog) {
                        Text(text = stringResource(android.R.string.cancel))
                    }
                },
                icon = { Icon(Icons.Filled.Lock, contentDescription = null) },
                title = { Text(text = stringResource(R.string.parent_pin_forgot_title)) },
            )
        }
    }

    @JvmStatic
    fun trackForgotPin(tracker: EventTracker, screen: String, action: String) {
        tracker.track("parent_pin_forgot", mapOf("action" to action, "gate" to screen))
    }

    /**
     * A missing or unparsable "instagram_handles_json" falls back to HandleConfig.DEFAULT. Lookup
     * order is app language (or the system language when blank), then each pending video language,
     * then device region, then the config's network region, then the config default, then a fixed
     * literal; the first value that normalizeEmail returns non-null wins.
     */
    fun resolveHandleDomain(prefs: PrefsStore): String {
        val config = prefs.prefs.getString("instagram_handles_json", null)
            ?.let { raw -> runCatching { prefs.json.decodeFromString(HandleConfig.serializer(), raw) }.getOrNull() }
            ?: HandleConfig.DEFAULT
        val appLanguage = prefs.appLanguageCode.takeIf { it.isNotBlank() }
            ?: LanguageSupport.systemLanguageCode()
        fun languageOf(tag: String): String? = LanguageSupport.toLanguageCode(tag)
        // Pending tags that toLanguageCode cannot map are skipped.
        val videoLanguages = prefs.pendingLanguages.mapNotNull { languageOf(it) }
        val deviceRegion = AccountHelper.countryCode()
        val languageCandidates = listOf(appLanguage) + videoLanguages
        // Keeps only the primary subtag, so "pt-BR" or "pt_br" both look up "pt".
        fun String.normalizeLanguageTag() = trim().lowercase().split('-', '_').first()
        // Accepts exactly two letters after trimming and uppercasing: " br " becomes "BR", while
        // "BRA" or "B1" are dropped.
        fun String.normalizeRegion(): String? =
            trim().uppercase().takeIf { it.length == 2 && it.all { c -> c in 'A'..'Z' } }
        val languageLookup = languageCandidates.map { it.normalizeLanguageTag() }.filter { it.isNotEmpty() }
        val regionCandidates = listOfNotNull(deviceRegion, config.networkRegion).mapNotNull { region ->
            region.normalizeRegion()
        }
        return languageLookup.firstNotNullOfOrNull { lang ->
            HandleConfig.normalizeEmail(config.byLanguage[lang])
        }
            ?: regionCandidates.firstNotNullOfOrNull { region ->
                HandleConfig.normalizeEmail(config.byRegion[region])
            }
            ?: HandleConfig.normalizeEmail(config.defaultHandle) ?: "samplehandle.en"
    }

    /**
     * Picks the next distinct id after currentCode, wrapping to the front. With ids [a, b, c]:
     * from b it gives c; from c nothing follows, so it wraps to a; an id not in the list gives a.
     * Siblings sharing the current id are skipped, and an empty list or one with only that id
     * gives null.
     */
    fun nextCodeAfter(currentCode: String?, siblings: List<Video>): String? {
        if (siblings.isEmpty()) return null
        // A null currentCode never matches here, since null ids are excluded, so it falls to the
        // first sibling with a different id.
        val idx = siblings.indexOfFirst { it.id != null && it.id == currentCode }
        if (idx < 0) return siblings.firstOrNull { it.id != currentCode }?.id
        val forward =
            siblings
                .drop(idx + 1)
                .firstOrNull { it.id != currentCode }
                ?.id
        if (forward != null) return forward
        return siblings
            .take(idx)
            .firstOrNull { it.id != currentCode }
            ?.id
    }

    /**
     * Keeps playable videos plus the current one. If the current video has a cluster, same-cluster
     * and unlabeled videos come first and the rest follow, each group in input order. Hidden codes
     * are then removed, except the current video's. Example: current in cluster "A", candidates
     * [x(B), y(A), z(none)] gives [y, z, x].
     */
    fun filterCandidates(candidates: List<Video>, current: Video, hiddenCodes: Set<String>): ArrayList<Video> {
        val baseCode = current.id
        var pool = candidates.filter { it.isPlayable || (it.id != null && it.id == baseCode) }
        val cluster = current.clusterLabel
        if (cluster != null) {
            val fromCluster =
                pool.filter { it.clusterLabel == null || it.clusterLabel == cluster || it.id == baseCode }
            val clusterCodes = fromCluster.mapNotNullTo(HashSet()) { it.id }
            // Outside videos whose id already appears in the cluster group are left out, so that
            // id is listed once.
            pool = fromCluster + pool.filter { it.id !in clusterCodes }
        }
        // The current video stays even when its code is hidden.
        return pool.filterTo(arrayListOf()) { it.id == baseCode || it.id !in hiddenCodes }
    }

    /** A parent check passed at [screen] by [method] (the PIN, or the device's own lock set up in the settings). */
    @JvmStatic
    fun recordPinSuccess(tracker: EventTracker, screen: String, method: String) {
        tracker.track("parent_pin_success", mapOf("method" to method, "gate" to screen))
    }
}
