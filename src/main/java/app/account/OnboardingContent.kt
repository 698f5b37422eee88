/*
 * Draws one of three screens chosen by kind, using a single function object whose private
 * constructor has generic fields that carry different data for each screen. The two public
 * constructors pack their arguments into those fields. The auth constructor keeps the deep-link
 * state, scope, API client, settings, context and close callback. The language constructor reuses
 * the same slots for the language list, key sets, label, message holders and lure flags. invoke
 * casts the fields back according to kind, builds the layout through the composer, and recreates
 * click handlers when a composer check on their inputs returns true or nothing is stored yet.
 */
package app.account

import t0.*
import w0.*
import app.theme.AppColors
import android.content.Context
import com.synerel.bombom.R
import app.cast2.LanguageLureClick
import app.cast2.LoadingButtonContent
import app.data.ApiClient
import app.data.AppSettings
import app.data.EventTracker
import app.data.LanguageMixResponse
import t0.a1_2
import t0.b7_2
import t0.c1_2
import t0.d5_2
import t0.g7_2
import t0.h7_2
import t0.i5_2
import t0.s6_2
import t0.t4_2
import t0.t5_2
import t0.u5_2
import androidx.compose.animation.core.RepeatMode as p0
import w0.v0_2
import app.onboarding.LanguageMixSection
import app.onboarding.MessageDismiss
import app.ui2.OnboardingWidgets

// Kinds 0 and 1 draw the auth deep-link screen (email verification / password reset),
// kind 2 draws the onboarding video-language lure.
class OnboardingContent private constructor(
    private val kind: Int,
    private val state: Any?,
    private val keys: Any?,
    private val repository: Any?,
    private val languageStore: Any?,
    private val tracker: EventTracker,
    private val context: Any?,
    private val navigator: Any?,
    private val passwordReset: v0_2<*>,
    private val loading: v0_2<*>,
    private val password: v0_2<*>,
    private val errorMessage: v0_2<*>,
) : (w0.n_2, Int) -> Unit {

    /**
     * Language-lure constructor. It fixes kind at 2 and stores languages in state, selectedKeys in
     * keys, seenKeys in repository, label in languageStore, message in context and messageTarget
     * in navigator. It also stores lureDismissed in passwordReset, lureState in loading,
     * mixResponse in password and showMix in errorMessage. The else branch of invoke reads them
     * back from those slots, so the mapping here and there must change together.
     */
    constructor(
        languages: List<*>,
        selectedKeys: Set<*>,
        seenKeys: Set<*>,
        tracker: EventTracker,
        lureDismissed: v0_2<*>,
        label: String,
        lureState: v0_2<*>,
        mixResponse: v0_2<*>,
        showMix: v0_2<*>,
        message: v0_2<*>,
        messageTarget: v0_2<*>,
    ) : this(
        2, languages, selectedKeys, seenKeys, label, tracker, message, messageTarget,
        lureDismissed, lureState, mixResponse, showMix
    )

    /**
     * Auth constructor, where callers choose kind 0 or 1. scope goes into keys, settings into
     * languageStore and onClose into navigator. Passing 2 or more here would send invoke into the
     * language branch, where the casts would fail.
     */
    constructor(
        state: AuthDeepLink,
        scope: dc.x_2,
        repository: ApiClient,
        settings: AppSettings,
        tracker: EventTracker,
        context: Context,
        onClose: () -> Unit,
        passwordReset: v0_2<*>,
        loading: v0_2<*>,
        password: v0_2<*>,
        errorMessage: v0_2<*>,
        kind: Int,
    ) : this(
        kind, state, scope, repository, settings, tracker, context, onClose,
        passwordReset, loading, password, errorMessage
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: w0.n_2, changed: Int) {
        // Only 0 and 1 are auth kinds; every other value, not just 2, takes the language branch.
        when (kind) {
            0 -> {
                // The body is skipped only when the two low bits of changed equal 2 and
                // composer.B() returns true. For example, changed = 6 gives 6 and 3 = 2, while
                // changed = 0 or 1 always draws.
                if ((changed and 3) == 2 && composer.B()) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = i1.o_2.e
                    val column = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.layout.c_2.e(modifier, 1.0f), 24f
                    )
                    val arrangement = c0.j_2.g(12f)
                    val alignment = i1.c_2.r
                    // These casts follow the auth constructor's slot layout, so a kind-0 instance
                    // must come from that constructor.
                    val authState = state as AuthDeepLink
                    val scope = keys as dc.x_2
                    val api = repository as ApiClient
                    val settings = languageStore as AppSettings
                    val appContext = context as Context
                    val onClose = navigator as () -> Unit

                    // Column layout node
                    val measurePolicy = c0.x_2.a(arrangement, alignment, composer, 54)
                    val compositeKeyHash = composer.P
                    val localMap = composer.m()
                    val materialized = i1.a_2.c(column, composer)
                    val factory = h2.j_2.b
                    composer.b0()
                    // composer.O decides between composer.l(factory) and composer.l0() before the
                    // policy, the local map and the modifier are applied. The same sequence is
                    // repeated for the Box in the language branch.
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.l0()
                    }
                    w0.b_2.D(measurePolicy, h2.j_2.f, composer)
                    w0.b_2.D(localMap, h2.j_2.e, composer)
                    val setHash = h2.j_2.g
                    // The hash is written when composer.O is true or when the value read by
                    // composer.L() differs from compositeKeyHash.
                    if (composer.O || composer.L() != compositeKeyHash) {
                        w0.b_2.u(compositeKeyHash, composer, compositeKeyHash, setHash)
                    }
                    w0.b_2.D(materialized, h2.j_2.d, composer)

                    // Ordinal 0 shows the verification title and, while loading is true, a d5_2.b
                    // element. Ordinal 1 shows the reset title and form. Any other ordinal calls
                    // composer.X and composer.p and then throws NoWhenBranchMatchedException.
                    val ordinal = authState.kind.ordinal
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            composer.X(-1529520532)
                            composer.p(false)
                            throw NoWhenBranchMatchedException()
                        }
                        composer.X(-169998994)
                        b7_2.b(
                            n5.a_2.S(
                                if (passwordReset.value as Boolean) R.string.password_reset_complete
                                else R.string.reset_password,
                                composer
                            ),
                            null, 0L, 0L, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, (composer.k(h7_2.a) as g7_2).f, composer, 0, 0, 65534
                        )
                        // Once passwordReset is true, the field and the submit button are dropped
                        // and only the completed title remains, with any error text below it.
                        if (!(passwordReset.value as Boolean)) {
                            val passwordState = password
                            val value = passwordState.value as String
                            val transformation = androidx.compose.ui.text.input.PasswordVisualTransformation()
                            val keyboardOptions = androidx.compose.foundation.text.KeyboardOptions(keyboardType = androidx.compose.ui.text.input.KeyboardType.Password)
                            val fieldModifier = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                            composer.X(-1529490548)
                            // The change handler is created only when the stored value equals
                            // w0.k.a, with no input checks, so it keeps the first passwordState
                            // and errorMessage it was given.
                            var onValueChange = composer.L()
                            val emptyMarker = w0.k.a
                            if (onValueChange == emptyMarker) {
                                onValueChange = PasswordChangeHandler(passwordState, errorMessage, 0)
                                composer.i0(onValueChange)
                            }
                            composer.p(false)
                            t4_2.a(
                                value, onValueChange as (String) -> Unit, fieldModifier, false, null,
                                AccountFieldContent.NEW_PASSWORD_LABEL, AccountFieldContent.NEW_PASSWORD_HINT, false, transformation,
                                keyboardOptions, null, true, 0, 0,
                                null, null, composer, 1573296, 12779904, 8204216
                            )
                            // Submitting needs at least eight characters and no request in flight
                            val canSubmit = !(loading.value as Boolean) && (passwordState.value as String).length >= 8
                            val buttonModifier = androidx.compose.foundation.layout.c_2.g(
                                androidx.compose.foundation.layout.c_2.e(modifier, 1.0f), 52f
                            )
                            composer.X(-1529461613)
                            // Kotlin's infix or evaluates every operand, so all six composer
                            // checks run on each pass even when an earlier one is already true.
                            val invalid = composer.i(scope) or composer.i(api) or composer.g(authState) or
                                composer.i(settings) or composer.i(tracker) or composer.i(appContext)
                            var onSubmit = composer.L()
                            if (invalid || onSubmit == emptyMarker) {
                                // SubmitPasswordReset receives the same loading, errorMessage,
                                // passwordState and passwordReset holders that this method reads
                                // for canSubmit, the error text and the title, so any writes it
                                // makes to them show up here on the next pass.
                                onSubmit = SubmitPasswordReset(
                                    scope, loading, errorMessage, api, authState, settings,
                                    passwordState, tracker, appContext, passwordReset
                                )
                                composer.i0(onSubmit)
                            }
                            composer.p(false)
                            i5_2.b(
                                onSubmit as () -> Unit, buttonModifier, canSubmit, null, null, null, null, null,
                                e1.m_2.d(-1880673743, LoadingButtonContent(loading, 1), composer),
                                composer, 805306416, 504
                            )
                        }
                        composer.p(false)
                    } else {
                        composer.X(-170525963)
                        b7_2.b(
                            n5.a_2.S(
                                if (passwordReset.value as Boolean) R.string.email_verified
                                else R.string.verifying_email,
                                composer
                            ),
                            null, 0L, 0L, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, (composer.k(h7_2.a) as g7_2).f, composer, 0, 0, 65534
                        )
                        if (loading.value as Boolean) {
                            d5_2.b(null, 0L, 0.0f, 0L, 0, composer, 0, 31)
                        }
                        composer.p(false)
                    }
                    // The error text is drawn under either ordinal whenever errorMessage holds a
                    // non-null string; null draws nothing.
                    val error = errorMessage.value as String?
                    composer.X(-1529406399)
                    if (error != null) {
                        b7_2.b(
                            error, null, (composer.k(c1_2.a) as a1_2).w, 0L, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, composer, 0, 0, 131066
                        )
                    }
                    composer.p(false)
                    composer.X(-1529403890)
                    // The cancel button calls onClose directly and is shown only while
                    // passwordReset is false.
                    if (!(passwordReset.value as Boolean)) {
                        i5_2.g(onClose, null, false, null, null, null, AuthButtonContent.CANCEL, composer, 805306368, 510)
                    }
                    composer.p(false)
                    composer.p(true)
                }
            }
            1 -> {
                if ((changed and 3) == 2 && composer.B()) {
                    composer.skipToGroupEnd()
                } else {
                    // Kind 1 reads a shape from u5_2.a and a colour from c1_2.a. It passes them to
                    // s6_2.a along with a fresh kind-0 instance built from the same fields, so the
                    // column body is written once and reused.
                    val shape = (composer.k(u5_2.a) as t5_2).e
                    val color = (composer.k(c1_2.a) as a1_2).p
                    s6_2.a(
                        null, shape, color, 0L, 0.0f, 0.0f, null,
                        e1.m_2.d(
                            -24533549,
                            OnboardingContent(
                                state as AuthDeepLink, keys as dc.x_2, repository as ApiClient,
                                languageStore as AppSettings, tracker, context as Context,
                                navigator as () -> Unit, passwordReset, loading, password, errorMessage, 0
                            ),
                            composer
                        ),
                        composer, 12582912, 121
                    )
                }
            }
            else -> {
                // In this branch the generic slots hold language data: repository is the seen key
                // set and keys is the selected key set.
                val seenKeys = repository as Set<*>
                val selectedKeys = keys as Set<*>
                if ((changed and 3) == 2 && composer.B()) {
                    composer.skipToGroupEnd()
                } else {
                    val empty = (state as List<*>).isEmpty()
                    // Pulsing needs both an empty language list and passwordReset (the
                    // lureDismissed flag) set to false; a non-empty list stops it whatever the
                    // flag says.
                    val pulsing = empty && !(passwordReset.value as Boolean)
                    // The fade target is 1.0 for an empty list and 0.0 otherwise, so the border
                    // fades out as soon as languages exist.
                    val fade = v.f_2.b(if (empty) 1.0f else 0.0f, null, "languageLureFade", composer, 3072, 22)
                    composer.X(-836549074)
                    val pulse: Float
                    if (pulsing) {
                        pulse = (v.e_2.g(
                            v.e_2.q("languageLure", composer, 0), 0.45f, 1.0f,
                            v.e_2.p(v.e_2.s(1100, 0, null, 6), p0.Reverse, 4), "languageLurePulse", composer, 29112,
                            0
                        ).value as Number).toFloat()
                    } else {
                        // Without pulsing the factor stays at 0.78; with pulsing it moves between
                        // 0.45 and 1.0, using 1100 and RepeatMode.Reverse.
                        pulse = 0.78f
                    }
                    composer.p(false)
                    val tagged = androidx.compose.ui.platform.a_2.a(
                        androidx.compose.foundation.layout.c_2.e(i1.o_2.e, 1.0f), "onboarding.videoLanguage"
                    )
                    val highlight = AppColors.highlight
                    // The value passed with AppColors.highlight is fade * pulse * 0.9. An empty
                    // list with the lure dismissed gives 1 * 0.78 * 0.9 = 0.702. A pulsing lure
                    // ranges from 0.405 to 0.9. A non-empty list drives fade toward 0, so the
                    // product falls to 0.
                    val bordered = z8.b_2.J(
                        tagged, 2f,
                        p1.s_2.c((fade.value as Number).toFloat() * (pulse * 0.9f), highlight),
                        j0.e_2.b(14f)
                    )
                    // Here languageStore holds the button label string.
                    val label = languageStore as String

                    // Box layout node around the language button
                    val measurePolicy = c0.q_2.d(i1.c_2.e, false)
                    val compositeKeyHash = composer.P
                    val localMap = composer.m()
                    val materialized = i1.a_2.c(bordered, composer)
                    val factory = h2.j_2.b
                    composer.b0()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.l0()
                    }
                    w0.b_2.D(measurePolicy, h2.j_2.f, composer)
                    w0.b_2.D(localMap, h2.j_2.e, composer)
                    val setHash = h2.j_2.g
                    if (composer.O || composer.L() != compositeKeyHash) {
                        w0.b_2.u(compositeKeyHash, composer, compositeKeyHash, setHash)
                    }
                    w0.b_2.D(materialized, h2.j_2.d, composer)
                    composer.X(-1303241028)
                    // The language click handler is recreated when any check on selectedKeys,
                    // seenKeys or tracker returns true, or when nothing is stored yet.
                    val invalid = composer.i(selectedKeys) or composer.i(seenKeys) or composer.i(tracker)
                    var onLanguageClick = composer.L()
                    val emptyMarker = w0.k.a
                    if (invalid || onLanguageClick == emptyMarker) {
                        // LanguageLureClick receives lureDismissed and lureState through the
                        // passwordReset and loading slots.
                        onLanguageClick = LanguageLureClick(passwordReset, loading, selectedKeys, seenKeys, tracker, 2)
                        composer.i0(onLanguageClick)
                    }
                    composer.p(false)
                    OnboardingWidgets.languageButton(label, onLanguageClick as () -> Unit, empty, 0L, composer, 0, 8)
                    composer.p(true)

                    // Here password holds the mix response and errorMessage holds the showMix
                    // flag, which is why they are cast to LanguageMixResponse? and Boolean.
                    LanguageMixSection(
                        password.value as LanguageMixResponse?, empty, errorMessage.value as Boolean, composer, 0
                    )
                    // The banner text comes from the message holder stored in context, and null is
                    // passed on to messageBanner unchanged.
                    val message = (context as v0_2<*>).value as String?
                    composer.X(-836490923)
                    val messageInvalid = composer.i(selectedKeys) or composer.i(seenKeys) or composer.i(tracker)
                    val messageTarget = navigator as v0_2<*>
                    var onDismiss = composer.L()
                    if (messageInvalid || onDismiss == emptyMarker) {
                        // MessageDismiss receives messageTarget, which was stored in the navigator
                        // slot, and is recreated under the same three checks as the language
                        // click.
                        onDismiss = MessageDismiss(messageTarget, selectedKeys, seenKeys, tracker, 0)
                        composer.i0(onDismiss)
                    }
                    composer.p(false)
                    OnboardingWidgets.messageBanner(message, onDismiss as () -> Unit, composer, 0)
                }
            }
        }
    }
}
