/*
 * Builds the onboarding form and the handoff view that replaces it, as composable functions that
 * take an explicit composer and a changed-flag argument. OnboardingScreen keeps every form value
 * in holders stored in its slots and starts FilterStatsLoader, LanguageLoader and a language-mix
 * OnboardingEffect. It draws the age and language cards, a limit summary, a start button, a
 * customize section, a pin-setup dialog, two pickers and the schedule editor. Once the committed
 * holder reads true, it draws OnboardingHandoff instead. Handlers are small classes that write
 * those holders and report through trackFieldTouched, sharing one changedFields and one
 * touchedEvents set.
 */
@file:JvmName("OnboardingScreenKt")

package app.onboarding

import w0.*
import android.content.Context
import android.content.res.Configuration
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.LifecycleOwner
import app.cast.coroutines.BackgroundPatternDrawer as LifecycleEffect
import app.theme.AppColors
import androidx.compose.foundation.layout.safeDrawingPadding
import c0.q_2
import app.ui.compose.u1_2
import app.ui.compose.x1_2
import c0.x_2
import com.google.android.gms.internal.play_billing.j2
import com.synerel.bombom.R
import d5.*
import v1.b
import e3.K
import s2.*
import db.e
import db.f
import db.g
import db.d0_2
import eb.e0_2
import eb.p_2
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.outlined.Cake
import androidx.compose.material.icons.outlined.Language
import androidx.compose.material.icons.outlined.Timer
import androidx.compose.material.icons.outlined.Tune
import i1.o_2
import i2.n1_2
import java.text.NumberFormat
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Text
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.Palette
import app.account.OnboardingContent as LanguageFieldContent
import app.executors.PinAnalytics
import app.data.ApiClient
import app.data.EventTracker
import app.data.FilterLevelsResponse as FilterStats
import app.data.HandoffState
import app.data.LanguageMixResponse as LanguageMix
import app.data.LanguageMixShare as LanguageShare
import app.data.OnboardingCoordinator
import app.data.OnboardingTask as OnboardingEffect
import app.data.PrefsStore
import app.data.PeriodMode as ScheduleMode
import app.data.ScreenTimeSchedule
import p1.k0_2
import p1.r0
import p1.s_2
import app.ui.CommonComponents
import app.ui.FilterStatsLoader
import app.ui.IllustrationKt
import app.ui.LanguageSupport as LocaleUtils
import app.ui.LanguageNameMapper as LanguageNameTransform
import androidx.compose.ui.semantics.*
import t0.b7_2
import t0.h3_2
import t0.i5_2
import v1.t_2
import w0.a1_2
import w0.d1_2
import w0.l1_2
import w0.v0_2
import app.ui2.BlockListViewModel as BlockListController
import app.ui2.FilterControls
import app.ui2.ScreenTimeUi
import app.ui2.SettingsCards
import app.ui2.VideoLengthSelectorKt

/**
 * Colors for the language-mix bar and its legend, in this order: AppColors.BRAND, then three
 * values made by k0_2.e from fixed numbers, then AppColors.SUBTLE. LanguageMixSection gives share
 * i entry i and pins any index above p_2.L of this list to that position. Every later share
 * therefore reuses one entry. The bar and the legend use the same pinning, so a share's segment
 * and its legend marker get the same color. Reordering the list recolors languages in both places
 * at once.
 */
@JvmField
val languageMixColors: List<*> = run {
    val colors = arrayOfNulls<s_2>(5)
    val brand = AppColors.BRAND
    colors[0] = s_2(brand)
    val second = k0_2.e(4287920342L)
    colors[1] = s_2(second)
    val third = k0_2.e(4293094302L)
    colors[2] = s_2(third)
    val fourth = k0_2.e(4294952768L)
    colors[3] = s_2(fourth)
    val subtle = AppColors.SUBTLE
    colors[4] = s_2(subtle)
    p_2.M(colors)
}

/** The arrow vectors, each built on first use (the material icons keep theirs in such a field). */
private var keyboardArrowUp: v1.e_2? = null
private var keyboardArrowDown: v1.e_2? = null
/**
 * Only LanguageMixSection's advice row reads and fills this one. CustomizeToggle uses the two
 * fields above, picking one by its expanded argument.
 */
private var arrowUpward: v1.e_2? = null

/**
 * Draws the tappable row tagged "onboarding.customize" that opens and closes the customize
 * section. The row holds the Tune icon, the onboarding_customize title with weight 1 so it takes
 * the space left over, and an up arrow while expanded or a down arrow otherwise. It keeps no state
 * of its own: OnboardingScreen passes customizeExpandedState's value and an ExpandToggle as
 * onClick. The arrow therefore flips only after that toggle writes the holder and the screen runs
 * again. The 540 passed with the width is the same literal as the screen's maxCardWidth.
 */
fun CustomizeToggle(changed: Int, onClick: sb.a_2, composer: w0.n_2, expanded: Boolean) {
    composer.Z(-306986406)
    // The flags are changed plus one pair per argument: 4 or 2 from composer.h(expanded), and 32
    // or 16 from composer.i(onClick). Masking with 0x13 keeps bits 1, 2 and 16, so the result is
    // 18 only when bit 2 and bit 16 are set and bit 1 is clear. Example: changed 0 with 2 and 16
    // gives 18, and the body is skipped if composer.B() also holds. If composer.h reports 4 and
    // changed lacks bit 2, the row is drawn again.
    if (((changed or (if (composer.h(expanded)) 4 else 2) or (if (composer.i(onClick)) 32 else 16)) and 0x13) == 18 && composer.B()) {
        composer.skipToGroupEnd()
    } else {
        val modifier = o_2.e
        val tagged = androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.t(androidx.compose.foundation.layout.c_2.e(modifier,
                1.0f), 0.0f, 540f, 1), 52f), "onboarding.customize")
        val inset = 18f
        val rowModifier = androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.a_2.f(androidx.compose.foundation.a_2.b(d8.g_2.o(tagged,
                j0.e_2.b(inset)), s_2.c(0.85f, s_2.d), k0_2.a), false, null, null, onClick, 7), inset, 0.0f, 2)
        val centerVertically = i1.c_2.o
        val rowPolicy = u1_2.a(c0.j_2.a, centerVertically, composer, 48)
        val hash = composer.P
        val localMap = composer.m()
        val materialized = i1.a_2.c(rowModifier, composer)
        val nodeFactory = h2.j_2.b
        composer.b0()
        // Every row, column and box in this file follows this same node sequence. First b0 is
        // called, then l with the node factory when composer.O is true, or l0 when it is not. Next
        // w0.b_2.D receives the measure policy and the local map. w0.b_2.u runs only when O is
        // true or composer.L() differs from the hash read earlier. The materialized modifier
        // follows, and the matching p(true) or r() after the children ends the node.
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.l0()
        }
        w0.b_2.D(rowPolicy, h2.j_2.f, composer)
        w0.b_2.D(localMap, h2.j_2.e, composer)
        val setHash = h2.j_2.g
        if (composer.O || composer.L() != hash) {
            w0.b_2.u(hash, composer, hash, setHash)
        }
        w0.b_2.D(materialized, h2.j_2.d, composer)
        val leadingIcon = Icons.Outlined.Tune
        val textColor = AppColors.TEXT
        h3_2.a(432, 0, textColor, androidx.compose.foundation.layout.c_2.o(modifier, 20f), null, leadingIcon, composer)
        c0.c_2.d(androidx.compose.foundation.layout.c_2.s(10f), composer)
        val title = n5.a_2.S(R.string.onboarding_customize, composer)
        val fontSize = k7.e_2.D(16)
        val weight = w2.j_2.j
        if (!(1.0f > 0.0)) {
            d0.a_2.a("invalid weight; must be greater than zero")
        }
        b7_2.b(title, LayoutWeightElement(1.0f, true), textColor, fontSize, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                composer, 199680, 0, 131024)
        var arrow: v1.e_2?
        if (expanded) {
            // The vector is built on the first expanded render, stored in keyboardArrowUp, and
            // reused by every later render and by every other CustomizeToggle. Its path starts at
            // (7.41, 15.41) inside a 24 by 24 viewport and ends with v1.i_2.c.
            arrow = keyboardArrowUp
            if (arrow == null) {
                val builder = v1.d_2("Outlined.KeyboardArrowUp", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val fillType = v1.f0_2.a
                val fill = r0(s_2.b)
                val path = ArrayList<Any?>(32)
                path.add(v1.m_2(7.41f, 15.41f))
                path.add(v1.l_2(12.0f, 10.83f))
                path.add(t_2(4.59f, 4.58f))
                path.add(v1.l_2(18.0f, 14.0f))
                path.add(t_2(-6.0f, -6.0f))
                path.add(t_2(-6.0f, 6.0f))
                path.add(t_2(1.41f, 1.41f))
                path.add(v1.i_2.c)
                v1.d_2.a(builder, path, fill, 14336)
                arrow = builder.b()
                keyboardArrowUp = arrow
            }
        } else {
            // This branch mirrors the expanded one. Every absolute y here is 24 minus the y above:
            // 15.41 becomes 8.59, 10.83 becomes 13.17, and 14 becomes 10. Every relative y has its
            // sign flipped. The result goes into keyboardArrowDown, separate from the up vector,
            // so switching between expanded and collapsed never rebuilds either vector.
            arrow = keyboardArrowDown
            if (arrow == null) {
                val builder = v1.d_2("Outlined.KeyboardArrowDown", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val fillType = v1.f0_2.a
                val fill = r0(s_2.b)
                val path = ArrayList<Any?>(32)
                path.add(v1.m_2(7.41f, 8.59f))
                path.add(v1.l_2(12.0f, 13.17f))
                path.add(t_2(4.59f, -4.58f))
                path.add(v1.l_2(18.0f, 10.0f))
                path.add(t_2(-6.0f, 6.0f))
                path.add(t_2(-6.0f, -6.0f))
                path.add(t_2(1.41f, -1.41f))
                path.add(v1.i_2.c)
                v1.d_2.a(builder, path, fill, 14336)
                arrow = builder.b()
                keyboardArrowDown = arrow
            }
        }
        // The arrow is drawn in AppColors.SUBTLE, while the Tune icon and the title use
        // AppColors.TEXT. It gets no size modifier, unlike the 20 given to the Tune icon.
        h3_2.a(48, 4, AppColors.SUBTLE, null, null, arrow, composer)
        composer.p(true)
    }
    // After the body or the skip, composer.t() may return a scope. Its d then receives a
    // CustomizeToggleRestart holding the same expanded, onClick and changed. That restart calls
    // this function again with changed or 1 passed through w0.b_2.G. The other composables in this
    // file close the same way, each with its own restart class.
    val scope: l1_2? = composer.t()
    if (scope != null) {
        scope.d = CustomizeToggleRestart(expanded, onClick, changed, 0)
    }
}

/**
 * Skeleton drawn while the language mix loads. It consists of a two-part bar weighted 0.79 and
 * 0.21, a bar of height wideHeight at 0.62 of the width, then a column of three lines at 0.24,
 * 0.56 and 0.46 of the width. Every piece uses one color, made by s_2.c from 0.18 and
 * AppColors.SUBTLE. The heights come from density.K applied to 20 and 18, so they follow the
 * density read from n1_2.h. LanguageMixSection draws it only while mix is null and showPlaceholder
 * is true.
 */
fun LanguageMixPlaceholder(changed: Int, composer: w0.n_2) {
    composer.Z(-344291616)
    // Only a changed of exactly 0 can lead to a skip. Callers in this file pass 0, and a restart
    // passes the result of w0.b_2.G(changed or 1).
    if (changed == 0 && composer.B()) {
        composer.skipToGroupEnd()
    } else {
        val barColor = s_2.c(0.18f, AppColors.SUBTLE)
        val density = composer.k(n1_2.h) as e3.c_2
        val wideHeight = density.K(k7.e_2.D(20))
        val lineHeight = density.K(k7.e_2.D(18))
        val spacing = c0.j_2.g(8f)
        val modifier = o_2.e
        val tagged = androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.c_2.e(modifier, 1.0f),
                "onboarding.languageMix.placeholder")
        // The semantics lambda captures nothing, so it is stored on the first composition and
        // reused afterwards. It marks the whole column with ProgressBarRangeInfo.Indeterminate, so
        // accessibility services report progress of unknown length rather than a group of empty
        // bars.
        composer.X(1723616351)
        var semanticsHolder = composer.L()
        if (semanticsHolder === w0.k.a) {
            semanticsHolder = { receiver: Any? -> (receiver as SemanticsPropertyReceiver).progressBarRangeInfo = ProgressBarRangeInfo.Indeterminate }
            composer.i0(semanticsHolder)
        }
        val semantics = semanticsHolder as sb.c_2
        composer.p(false)
        val columnModifier = p2.m_2.a(tagged, semantics)
        val start = i1.c_2.q
        val columnPolicy = x_2.a(spacing, start, composer, 6)
        val hash = composer.P
        val localMap = composer.m()
        val materialized = i1.a_2.c(columnModifier, composer)
        val nodeFactory = h2.j_2.b
        composer.b0()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.l0()
        }
        val setMeasurePolicy = h2.j_2.f
        w0.b_2.D(columnPolicy, setMeasurePolicy, composer)
        val setLocalMap = h2.j_2.e
        w0.b_2.D(localMap, setLocalMap, composer)
        val setHash = h2.j_2.g
        if (composer.O || composer.L() != hash) {
            w0.b_2.u(hash, composer, hash, setHash)
        }
        val setModifier = h2.j_2.d
        w0.b_2.D(materialized, setModifier, composer)
        val fullWidth = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
        val barHeight = 10f
        val barModifier = d8.g_2.o(androidx.compose.foundation.layout.c_2.g(fullWidth, barHeight), j0.e_2.b(5f))
        val barPolicy = u1_2.a(c0.j_2.g(2f), i1.c_2.n, composer, 6)
        val barHash = composer.P
        val barLocalMap = composer.m()
        val barMaterialized = i1.a_2.c(barModifier, composer)
        composer.b0()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.l0()
        }
        w0.b_2.D(barPolicy, setMeasurePolicy, composer)
        w0.b_2.D(barLocalMap, setLocalMap, composer)
        if (composer.O || composer.L() != barHash) {
            w0.b_2.u(barHash, composer, barHash, setHash)
        }
        w0.b_2.D(barMaterialized, setModifier, composer)
        // These two weighted segments copy the real bar in LanguageMixSection, which uses the same
        // barHeight of 10, corner value 5 and spacing 2. Swapping the placeholder for data
        // therefore keeps the bar in the same place. Weights are relative, so 0.79 and 0.21 split
        // the width left after the spacing in that ratio.
        val firstSegment = androidx.compose.foundation.layout.c_2.g(LayoutWeightElement(0.79f, true), barHeight)
        val rectangle = k0_2.a
        q_2.a(androidx.compose.foundation.a_2.b(firstSegment, barColor, rectangle), composer, 0)
        q_2.a(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.g(LayoutWeightElement(0.21f, true), barHeight), barColor, rectangle),
                composer, 0)
        composer.p(true)
        // All four PlaceholderBar calls pass the fixed flags 384, which is 256 plus 128.
        // PlaceholderBar explains how the 128 bit enters its skip check.
        PlaceholderBar(barColor, wideHeight, 0.62f, composer, 384)
        val linesPolicy = x_2.a(c0.j_2.g(3f), start, composer, 6)
        val linesHash = composer.P
        val linesLocalMap = composer.m()
        val linesMaterialized = i1.a_2.c(modifier, composer)
        composer.b0()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.l0()
        }
        w0.b_2.D(linesPolicy, setMeasurePolicy, composer)
        w0.b_2.D(linesLocalMap, setLocalMap, composer)
        if (composer.O || composer.L() != linesHash) {
            w0.b_2.u(linesHash, composer, linesHash, setHash)
        }
        w0.b_2.D(linesMaterialized, setModifier, composer)
        PlaceholderBar(barColor, lineHeight, 0.24f, composer, 384)
        PlaceholderBar(barColor, lineHeight, 0.56f, composer, 384)
        PlaceholderBar(barColor, lineHeight, 0.46f, composer, 384)
        composer.p(true)
        composer.p(true)
    }
    val scope: l1_2? = composer.t()
    if (scope != null) {
        scope.d = PlaceholderRestart(changed, 5)
    }
}

/**
 * Takes the place of the form once the commit has happened. It stores the time of its first
 * composition and one AtomicBoolean in its slots. The time and the flag go, with tracker and
 * lifecycleOwner, into a LifecycleEffect passed to w0.b_2.d. The same flag goes, with the
 * application context, prefs, tracker, onDone, api and coordinator, into an OnboardingEffect
 * passed to w0.b_2.h. The visible part is a full box with CommonComponents.HandoffContent, showing
 * the progress and message of prefs.handoffState, so whatever writes that state drives what is
 * shown.
 */
fun OnboardingHandoff(api: ApiClient, prefs: PrefsStore, tracker: EventTracker, coordinator: OnboardingCoordinator, onDone: sb.a_2,
        composer: w0.n_2, changed: Int) {
    composer.Z(-260861994)
    val dirty = changed or (if (composer.i(api)) 4 else 2) or (if (composer.i(prefs)) 32 else 16) or (if (composer.i(tracker)) 256 else 128) or
            (if (composer.i(coordinator)) 2048 else 1024) or (if (composer.i(onDone)) 16384 else 8192)
    // The flag pairs are 4/2 for api, 32/16 for prefs, 256/128 for tracker, 2048/1024 for
    // coordinator and 16384/8192 for onDone. The mask 0x2493 keeps the low bit of each pair plus
    // bit 1. When every check gives its low value, the sum 2 + 16 + 128 + 1024 + 8192 is exactly
    // 9362. Only then, with bit 1 clear and composer.B() true, is the body skipped.
    if ((dirty and 0x2493) == 9362 && composer.B()) {
        composer.skipToGroupEnd()
    } else {
        val applicationContext = (composer.k(LocalContext) as Context).applicationContext
        composer.X(1817249056)
        var startedAtHolder = composer.L()
        val emptySlot = w0.k.a
        if (startedAtHolder === emptySlot) {
            // The time is read once and kept in the slot, so recompositions and restarts keep the
            // value from the first composition. Only LifecycleEffect receives it, as its last
            // argument.
            startedAtHolder = System.currentTimeMillis()
            composer.i0(startedAtHolder)
        }
        val startedAt = (startedAtHolder as Number).toLong()
        composer.p(false)
        composer.X(1817255702)
        var finishedHolder = composer.L()
        if (finishedHolder === emptySlot) {
            // One AtomicBoolean, created false, is given to both the lifecycle observer and the
            // task. Both hold this same instance, and its atomic reads and writes let them share
            // the flag even when they run on different threads.
            finishedHolder = AtomicBoolean(false)
            composer.i0(finishedHolder)
        }
        val finished = finishedHolder as AtomicBoolean
        composer.p(false)
        val lifecycleOwner = composer.k(androidx.compose.ui.platform.LocalLifecycleOwner) as LifecycleOwner
        composer.X(1817261097)
        // The observer is rebuilt on the first composition and whenever finished, tracker or
        // lifecycleOwner compares different. The finished instance is created once, so after that
        // only a new tracker or a new lifecycle owner causes a rebuild.
        val observerChanged = composer.i(finished) or composer.i(tracker) or composer.i(lifecycleOwner)
        var observerHolder = composer.L()
        if (observerChanged || observerHolder === emptySlot) {
            val observer = LifecycleEffect(lifecycleOwner, finished, tracker, startedAt)
            composer.i0(observer)
            observerHolder = observer
        }
        val observerEffect = observerHolder as sb.c_2
        composer.p(false)
        w0.b_2.d(lifecycleOwner, observerEffect, composer)
        composer.X(1817282055)
        val effectChanged = composer.i(api) or composer.i(prefs) or composer.i(applicationContext) or composer.i(coordinator) or
                // The last term tests onDone. The mask 0xe000 covers bits 8192, 16384 and 32768,
                // and the result equals 16384 when composer.i(onDone) reported a change and
                // changed adds nothing in that range. For example, dirty holding 16384 rebuilds
                // the effect, while 8192 alone does not. The other arguments are compared
                // directly.
                composer.i(finished) or composer.i(tracker) or ((0xe000 and dirty) == 16384)
        var effectHolder = composer.L()
        if (effectChanged || effectHolder === emptySlot) {
            // onDone is cast to a plain () -> Unit here. The task gets the application context
            // taken from LocalContext rather than the context itself, so it holds the
            // application's context.
            val effect = OnboardingEffect(applicationContext, prefs, finished, tracker, onDone as () -> Unit, api, coordinator)
            composer.i0(effect)
            effectHolder = effect
        }
        val launchEffect = effectHolder as sb.e_2
        composer.p(false)
        // The task is started with the key d0_2.a, the same value OnboardingScreen calls unit, and
        // not with any of the arguments compared above.
        w0.b_2.h(d0_2.a, launchEffect, composer)
        val handoff: d1_2 = prefs.handoffState
        val boxModifier = androidx.compose.foundation.layout.c_2.c(o_2.e, 1.0f)
        val boxPolicy = q_2.d(i1.c_2.e, false)
        val hash = composer.P
        val localMap = composer.m()
        val materialized = i1.a_2.c(boxModifier, composer)
        val nodeFactory = h2.j_2.b
        composer.b0()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.l0()
        }
        w0.b_2.D(boxPolicy, h2.j_2.f, composer)
        w0.b_2.D(localMap, h2.j_2.e, composer)
        val setHash = h2.j_2.g
        if (composer.O || composer.L() != hash) {
            w0.b_2.u(hash, composer, hash, setHash)
        }
        w0.b_2.D(materialized, h2.j_2.d, composer)
        // handoff.value is read and cast to HandoffState twice, once for message and once for
        // progress, both in this composition.
        val message = (handoff.value as HandoffState).message
        CommonComponents.HandoffContent((handoff.value as HandoffState).progress, 0, message, composer)
        composer.p(true)
    }
    val scope: l1_2? = composer.t()
    if (scope != null) {
        scope.d = OnboardingRestart(api, prefs, tracker, coordinator, onDone, changed, 2)
    }
}

/**
 * Shows the language mix. While mix is null and showPlaceholder is true, it draws the title and
 * LanguageMixPlaceholder. With a mix, it draws the title, then a weighted color bar and a legend
 * when mix.mix has entries, then the explanation lines chosen by mix.basis. If showAdvice is true,
 * an arrow-and-text advice row follows in either case. A null mix with showPlaceholder false
 * leaves only the advice row, or nothing at all.
 */
@JvmName("languageMixSection")
fun LanguageMixSection(mix: LanguageMix?, showAdvice: Boolean, showPlaceholder: Boolean, composer: w0.n_2, changed: Int) {
    val centerVertically = i1.c_2.n
    val start = i1.c_2.q
    composer.Z(951841243)
    // The pairs are 4/2 for mix, 32/16 for showAdvice and 256/128 for showPlaceholder. The mask
    // 0x93 keeps bits 1, 2, 16 and 128, so 146 (2 + 16 + 128) means no argument reported a change
    // and bit 1 of changed is clear.
    if (((changed or (if (composer.i(mix)) 4 else 2) or (if (composer.h(showAdvice)) 32 else 16) or (if (composer.h(showPlaceholder)) 256 else 128)) and 0x93) == 146 && composer.B()) {
        composer.skipToGroupEnd()
    } else {
        val locale = LocaleUtils.currentLocale(composer)
        val spacing = c0.j_2.g(8f)
        val modifier = o_2.e
        val columnModifier = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
        val columnPolicy = x_2.a(spacing, start, composer, 6)
        val hash = composer.P
        val localMap = composer.m()
        val materialized = i1.a_2.c(columnModifier, composer)
        val nodeFactory = h2.j_2.b
        composer.b0()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.l0()
        }
        val setMeasurePolicy = h2.j_2.f
        w0.b_2.D(columnPolicy, setMeasurePolicy, composer)
        val setLocalMap = h2.j_2.e
        w0.b_2.D(localMap, setLocalMap, composer)
        val setHash = h2.j_2.g
        if (composer.O || composer.L() != hash) {
            w0.b_2.u(hash, composer, hash, setHash)
        }
        val setModifier = h2.j_2.d
        w0.b_2.D(materialized, setModifier, composer)
        composer.X(-1272967841)
        if (mix == null && showPlaceholder) {
            val title = n5.a_2.S(R.string.language_mix_title, composer)
            val fontSize = k7.e_2.D(13)
            val weight = w2.j_2.j
            b7_2.b(title, null, AppColors.SUBTLE, fontSize, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199680, 0, 131026)
            LanguageMixPlaceholder(0, composer)
        }
        composer.p(false)
        composer.X(-1272953488)
        // This branch and the placeholder branch above exclude each other: the placeholder needs
        // mix == null and this branch needs mix != null. The language_mix_title text is therefore
        // drawn once in either case.
        if (mix != null) {
            val shares: List<*> = mix.mix
            val title = n5.a_2.S(R.string.language_mix_title, composer)
            val fontSize = k7.e_2.D(13)
            val weight = w2.j_2.j
            b7_2.b(title, null, AppColors.SUBTLE, fontSize, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199680, 0, 131026)
            composer.X(-1272948637)
            // An empty share list skips the bar and the legend but still reaches the explanation
            // lines below. A region-based mix with no shares can therefore still list its region
            // signals.
            val empty = shares.isEmpty()
            var appLanguageSignal: String? = null
            if (!empty) {
                val fullWidth = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                val barHeight = 10f
                val barModifier = d8.g_2.o(androidx.compose.foundation.layout.c_2.g(fullWidth, barHeight), j0.e_2.b(5f))
                val barPolicy = u1_2.a(c0.j_2.g(2f), centerVertically, composer, 6)
                val barHash = composer.P
                val barLocalMap = composer.m()
                val barMaterialized = i1.a_2.c(barModifier, composer)
                composer.b0()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.l0()
                }
                w0.b_2.D(barPolicy, setMeasurePolicy, composer)
                w0.b_2.D(barLocalMap, setLocalMap, composer)
                if (composer.O || composer.L() != barHash) {
                    w0.b_2.u(barHash, composer, barHash, setHash)
                }
                w0.b_2.D(barMaterialized, setModifier, composer)
                composer.X(205318393)
                val segments = shares.iterator()
                var index = 0
                var colors: List<*>
                while (true) {
                    val hasNext = segments.hasNext()
                    colors = languageMixColors
                    if (!hasNext) {
                        break
                    }
                    val item = segments.next()
                    val nextIndex = index + 1
                    if (index < 0) {
                        p_2.R()
                        throw NullPointerException()
                    }
                    // Tiny shares still get a visible sliver in the bar.
                    var segmentWeight = (item as LanguageShare).share.toFloat()
                    // Example: a share of 0.005 becomes weight 0.02, while a share of 0.3 keeps
                    // 0.3. Weights are relative, so the shares need not add up to 1 for the bar to
                    // fill its width. A NaN share fails the 0.02 test, stays NaN, and reaches the
                    // weight guard below.
                    if (segmentWeight < 0.02f) {
                        segmentWeight = 0.02f
                    }
                    if (!(segmentWeight > 0.0)) {
                        d0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // An infinite share passes the guard and is lowered here to Float.MAX_VALUE.
                    segmentWeight = if (segmentWeight > Float.MAX_VALUE) Float.MAX_VALUE else segmentWeight
                    val segmentModifier = androidx.compose.foundation.layout.c_2.g(LayoutWeightElement(segmentWeight, true), barHeight)
                    val lastColor = p_2.L(colors)
                    // Only the color lookup is pinned; index still advances through nextIndex.
                    // Positions up to p_2.L(colors) each get their own entry, and every position
                    // above it reuses the entry at that position.
                    if (index > lastColor) {
                        index = lastColor
                    }
                    q_2.a(androidx.compose.foundation.a_2.b(segmentModifier, (colors[index] as s_2).a, k0_2.a), composer, 0)
                    index = nextIndex
                }
                composer.p(false)
                composer.p(true)
                // Percentages come from the raw shares, not from the raised weights used for the
                // bar. Example: a share of 0.004 next to 0.996 gives 99.6 and 0.4, which truncate
                // to 99 and 0. The missing 1 goes to the 0.6 remainder, so the legend shows 100%
                // and 0% while the bar still draws a 0.02 sliver.
                val values = ArrayList<Any?>(eb.q_2.S(shares, 10))
                val valueIterator = shares.iterator()
                while (valueIterator.hasNext()) {
                    values.add((valueIterator.next() as LanguageShare).share)
                }
                val size = values.size
                var total = 0.0
                var sumIndex = 0
                while (sumIndex < size) {
                    val value = values[sumIndex]
                    sumIndex++
                    total = (value as Number).toDouble() + total
                }
                val percents: ArrayList<Any?>
                // With a zero or negative total, every entry gets 0 instead of a division. Each
                // value is still cast to Number, so a non-numeric share fails here just as it
                // would in the other branch.
                if (total <= 0.0) {
                    percents = ArrayList(eb.q_2.S(values, 10))
                    val count = values.size
                    var position = 0
                    while (position < count) {
                        val value = values[position]
                        position++
                        (value as Number).toDouble()
                        percents.add(0)
                    }
                } else {
                    // Each exact percentage is share / total * 100. Example: shares 2, 1 and 1
                    // give a total of 4 and the values 50.0, 25.0 and 25.0.
                    val exact = ArrayList<Any?>(eb.q_2.S(values, 10))
                    val count = values.size
                    var position = 0
                    while (position < count) {
                        val value = values[position]
                        position++
                        exact.add((value as Number).toDouble() / total * 100)
                    }
                    val rounded = ArrayList<Any?>(eb.q_2.S(exact, 10))
                    val exactCount = exact.size
                    var roundIndex = 0
                    // toInt truncates toward zero, so 33.33 becomes 33 and 66.67 becomes 66. The
                    // shortfall from 100 is handed out below.
                    while (roundIndex < exactCount) {
                        val value = exact[roundIndex]
                        roundIndex++
                        rounded.add((value as Number).toDouble().toInt())
                    }
                    percents = eb.o_2.B0(rounded)
                    // Hand the rounding remainder to the entries with the largest fractional parts.
                    val byRemainder = eb.o_2.v0(p_2.K(exact), compareByDescending<Int> { (exact[it] as Double) - Math.floor(exact[it] as Double) })
                    val percentCount = percents.size
                    var assigned = 0
                    var percentIndex = 0
                    while (percentIndex < percentCount) {
                        val value = percents[percentIndex]
                        percentIndex++
                        assigned += (value as Number).toInt()
                    }
                    // Example: shares 1, 1 and 1 give 33.33 each, truncated to 33, 33 and 33.
                    // assigned is 99 and missing is 1, so the index at the front of byRemainder
                    // becomes 34, giving 34, 33, 33. Each truncation loses less than 1, so with
                    // non-negative shares missing stays below the number of shares. A negative
                    // missing is treated as 0, so no entry is ever lowered.
                    val missing = 100 - assigned
                    val bumps = eb.o_2.w0(byRemainder, if (missing < 0) 0 else missing).iterator()
                    while (bumps.hasNext()) {
                        val bumpIndex = (bumps.next() as Number).toInt()
                        percents[bumpIndex] = (percents[bumpIndex] as Number).toInt() + 1
                    }
                }
                // The legend is one styled text. Each entry is the marker string in the share's
                // color, then the language name, a non-breaking space, the percentage and "%".
                // Entries are separated by three spaces. The style pushed with d is ended with c
                // inside finally, so it is ended even if a throws. The non-breaking spaces keep a
                // name and its number together when the text wraps.
                val legend = s2.d_2()
                val legendIterator = shares.iterator()
                var legendIndex = 0
                while (legendIterator.hasNext()) {
                    val item = legendIterator.next()
                    val nextIndex = legendIndex + 1
                    if (legendIndex < 0) {
                        p_2.R()
                        throw NullPointerException()
                    }
                    val share = item as LanguageShare
                    val lastColor = p_2.L(colors)
                    // This is the same pinning as in the bar loop, so the legend marker for share
                    // i has the color of bar segment i.
                    val colorIndex = if (legendIndex <= lastColor) legendIndex else lastColor
                    val styleIndex = legend.d(s2.d0_2((colors[colorIndex] as s_2).a, 0L,
                            null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534))
                    try {
                        legend.a("\u25cf\u00a0")
                    } finally {
                        legend.c(styleIndex)
                    }
                    var tag: String? = share.code
                    // The name comes from Locale.forLanguageTag(code).getDisplayLanguage(locale)
                    // in the UI locale. Java returns the tag itself when it has no name for it, so
                    // a result equal to the code (ignoring case) counts as missing. A result that
                    // fails the D0 check also counts as missing. Missing names, and codes that
                    // fail D0, fall back to LocaleUtils.displayName(share.language, locale).
                    // Example: "de" in an English locale gives "German", while an unknown "xx"
                    // gives "xx" and takes the fallback.
                    if (ac.s_2.D0(tag)) {
                        tag = null
                    }
                    var displayLanguage: String?
                    if (tag != null) {
                        displayLanguage = Locale.forLanguageTag(tag).getDisplayLanguage(locale)
                        if (displayLanguage != null) {
                            if (ac.s_2.D0(displayLanguage) || displayLanguage.equals(share.code, ignoreCase = true)) {
                                displayLanguage = null
                            }
                            if (displayLanguage != null) {
                                if (displayLanguage.length > 0) {
                                    // Only the first character is passed through j2.D with the
                                    // locale; the rest is kept as Java returned it.
                                    val first = j2.D(displayLanguage[0], locale).toString()
                                    val rest = displayLanguage.substring(1)
                                    displayLanguage = first + rest
                                }
                                if (displayLanguage == null) {
                                    displayLanguage = LocaleUtils.displayName(share.language, locale)
                                }
                            } else {
                                displayLanguage = LocaleUtils.displayName(share.language, locale)
                            }
                        } else {
                            displayLanguage = LocaleUtils.displayName(share.language, locale)
                        }
                    } else {
                        displayLanguage = LocaleUtils.displayName(share.language, locale)
                    }
                    // percents was filled in the same order as shares, so legendIndex picks this
                    // share's own percentage.
                    legend.a(displayLanguage + "\u00a0" + percents[legendIndex] + "%")
                    if (legendIndex != p_2.L(shares)) {
                        legend.a("   ")
                    }
                    legendIndex = nextIndex
                }
                val legendText = legend.e()
                val legendSize = k7.e_2.D(14)
                val legendLineHeight = k7.e_2.D(20)
                val legendWeight = w2.j_2.j
                val legendColor = AppColors.TEXT
                // The whole legend is one text node tagged "onboarding.languageMix.legend" in
                // AppColors.TEXT, so a test can read every name and percentage from that single
                // node.
                b7_2.c(legendText, androidx.compose.ui.platform.a_2.a(modifier, "onboarding.languageMix.legend"), legendColor, legendSize, legendWeight, 0L,
                        legendLineHeight, 0, false, 0, 0, null, null, null, composer, 199728, 261072)
            }
            composer.p(false)
            val source = mix.basis
            val whyLines: List<*>
            // mix.basis chooses the explanation. "selection" gives one fixed line. "region" gives
            // a header, one line per region, and possibly a line for the app language. Any other
            // value, including a null basis, gives the language_mix_no_region line.
            if (source == "selection") {
                composer.X(-1272867787)
                whyLines = kd.b_2.s(n5.a_2.S(R.string.language_mix_why_selection, composer))
                composer.p(false)
            } else if (source == "region") {
                composer.X(-804069313)
                composer.X(-1272862709)
                // Region lines come from eb.o_2.w0 applied to mix.regions and 2. A region equal to
                // mix.deviceRegion uses the device-region text, and any other region uses the
                // network-region text. Both insert the country's name in the UI locale, or the raw
                // code when that name fails the D0 check.
                val regions = eb.o_2.w0(mix.regions, 2)
                val signals = ArrayList<Any?>(eb.q_2.S(regions, 10))
                for (code in regions as Iterable<String>) {
                    var country = code
                    val signal: String
                    if (code == mix.deviceRegion) {
                        composer.X(2072486243)
                        val displayCountry = Locale("", code).getDisplayCountry(locale)
                        if (!ac.s_2.D0(displayCountry)) {
                            country = displayCountry
                        }
                        signal = n5.a_2.T(R.string.language_mix_signal_device_region, arrayOf<Any?>(country), composer)
                        composer.p(false)
                    } else {
                        composer.X(2072625154)
                        val displayCountry = Locale("", code).getDisplayCountry(locale)
                        if (!ac.s_2.D0(displayCountry)) {
                            country = displayCountry
                        }
                        signal = n5.a_2.T(R.string.language_mix_signal_network_region, arrayOf<Any?>(country), composer)
                        composer.p(false)
                    }
                    signals.add(signal)
                }
                composer.p(false)
                // The app language only counts as a signal when it appears in the mix.
                var appLanguage: String? = mix.appLanguage
                var listed = false
                if (appLanguage != null && !shares.isEmpty()) {
                    val shareIterator = shares.iterator()
                    while (shareIterator.hasNext()) {
                        if ((shareIterator.next() as LanguageShare).code == appLanguage) {
                            listed = true
                            break
                        }
                    }
                }
                if (!listed) {
                    appLanguage = null
                }
                composer.X(-1272840523)
                if (appLanguage != null) {
                    // Unlike the legend, there is no fallback here. An app language Java has no
                    // name for comes back as the tag itself, and that tag is shown with its first
                    // character passed through j2.D.
                    var displayLanguage = Locale.forLanguageTag(appLanguage).getDisplayLanguage(locale)
                    if (displayLanguage.length > 0) {
                        val first = j2.D(displayLanguage[0], locale).toString()
                        val rest = displayLanguage.substring(1)
                        displayLanguage = first + rest
                    }
                    appLanguageSignal = n5.a_2.T(R.string.language_mix_signal_app_language, arrayOf<Any?>(displayLanguage), composer)
                }
                composer.p(false)
                // The region lines and the optional app-language line are joined with eb.o_2.s0
                // and p_2.N. appLanguageSignal is still null here when the app language is missing
                // from the shares.
                val allSignals = eb.o_2.s0(signals, p_2.N(appLanguageSignal))
                // With no signals, whyLines becomes eb.x_2.e and the header is left out, so the
                // header never appears without signal lines under it.
                if (allSignals.isEmpty()) {
                    whyLines = eb.x_2.e
                } else {
                    whyLines = eb.o_2.s0(kd.b_2.s(n5.a_2.S(R.string.language_mix_why_header, composer)), allSignals)
                }
                composer.p(false)
            } else {
                composer.X(-1272821903)
                whyLines = kd.b_2.s(n5.a_2.S(R.string.language_mix_no_region, composer))
                composer.p(false)
            }
            // The explanation column, tagged "onboarding.languageMix.why", is drawn only for a
            // non-empty list. Each line uses sizes 13 and 18 in AppColors.SUBTLE with weight
            // w2.j_2.i.
            if (!whyLines.isEmpty()) {
                val whySpacing = c0.j_2.g(3f)
                val whyModifier = androidx.compose.ui.platform.a_2.a(modifier, "onboarding.languageMix.why")
                val whyPolicy = x_2.a(whySpacing, start, composer, 6)
                val whyHash = composer.P
                val whyLocalMap = composer.m()
                val whyMaterialized = i1.a_2.c(whyModifier, composer)
                val whyFactory = h2.j_2.b
                composer.b0()
                if (composer.O) {
                    composer.l(whyFactory)
                } else {
                    composer.l0()
                }
                w0.b_2.D(whyPolicy, h2.j_2.f, composer)
                w0.b_2.D(whyLocalMap, h2.j_2.e, composer)
                val whySetHash = h2.j_2.g
                if (composer.O || composer.L() != whyHash) {
                    w0.b_2.u(whyHash, composer, whyHash, whySetHash)
                }
                w0.b_2.D(whyMaterialized, h2.j_2.d, composer)
                composer.X(205446446)
                for (line in whyLines as List<String>) {
                    val lineSize = k7.e_2.D(13)
                    val lineHeight = k7.e_2.D(18)
                    val lineWeight = w2.j_2.i
                    b7_2.b(line, null, AppColors.SUBTLE, lineSize, lineWeight, null, 0L, null, null, lineHeight, 0, false, 0, 0, null, composer, 199680,
                            6, 130002)
                }
                composer.p(false)
                composer.p(true)
            }
        }
        composer.p(false)
        composer.X(-1272797961)
        // The advice row does not depend on mix. It appears whenever showAdvice is true, with the
        // up arrow and the language_mix_advice text both in AppColors.ADVICE.
        if (showAdvice) {
            val adviceSpacing = c0.j_2.g(6f)
            val adviceModifier = androidx.compose.ui.platform.a_2.a(modifier, "onboarding.languageMix.advice")
            val advicePolicy = u1_2.a(adviceSpacing, centerVertically, composer, 54)
            val adviceHash = composer.P
            val adviceLocalMap = composer.m()
            val adviceMaterialized = i1.a_2.c(adviceModifier, composer)
            val adviceFactory = h2.j_2.b
            composer.b0()
            if (composer.O) {
                composer.l(adviceFactory)
            } else {
                composer.l0()
            }
            w0.b_2.D(advicePolicy, h2.j_2.f, composer)
            w0.b_2.D(adviceLocalMap, h2.j_2.e, composer)
            val adviceSetHash = h2.j_2.g
            if (composer.O || composer.L() != adviceHash) {
                w0.b_2.u(adviceHash, composer, adviceHash, adviceSetHash)
            }
            w0.b_2.D(adviceMaterialized, h2.j_2.d, composer)
            // Built once into arrowUpward through w_2's path steps, unlike the chevrons, which add
            // their steps to an ArrayList. Every later advice row reuses it.
            var arrowUp = arrowUpward
            if (arrowUp == null) {
                val builder = v1.d_2("Outlined.ArrowUpward", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val fillType = v1.f0_2.a
                val fill = r0(s_2.b)
                val path = w_2(2)
                path.l(4.0f, 12.0f)
                path.k(1.41f, 1.41f)
                path.j(11.0f, 7.83f)
                path.q(20.0f)
                path.i(2.0f)
                path.q(7.83f)
                path.k(5.58f, 5.59f)
                path.j(20.0f, 12.0f)
                path.k(-8.0f, -8.0f)
                path.k(-8.0f, 8.0f)
                path.e()
                v1.d_2.a(builder, path.a, fill, 14336)
                arrowUp = builder.b()
                arrowUpward = arrowUp
            }
            val adviceColor = AppColors.ADVICE
            h3_2.a(432, 0, adviceColor, androidx.compose.foundation.layout.c_2.o(modifier, 16f), null, arrowUp, composer)
            val advice = n5.a_2.S(R.string.language_mix_advice, composer)
            val adviceSize = k7.e_2.D(13)
            val adviceLineHeight = k7.e_2.D(18)
            b7_2.b(advice, null, adviceColor, adviceSize, w2.j_2.j, null, 0L, null, null, adviceLineHeight, 0, false, 0, 0, null, composer, 199680, 6, 130002)
            composer.p(true)
        }
        composer.p(false)
        composer.p(true)
    }
    val scope: l1_2? = composer.t()
    if (scope != null) {
        scope.d = LanguageMixRestart(mix, showAdvice, showPlaceholder, changed)
    }
}

/**
 * Runs the whole form. Its holders start as follows: languages from ApiClient.supportedLanguages,
 * the selection as eb.z_2.e, the mix as null with loading true, the app language from prefs or
 * LocaleUtils.defaultLanguage(), age -1, filter level 5, video length 0, a new ScreenTimeSchedule,
 * and every dialog and section flag false. committedState is handed only to
 * OnboardingCommitAction. Once it reads true, the next composition shows OnboardingHandoff and the
 * form is not drawn.
 */
fun OnboardingScreen(api: ApiClient, prefs: PrefsStore, tracker: EventTracker, coordinator: OnboardingCoordinator, onDone: sb.a_2,
        composer: w0.n_2, changed: Int) {
    composer.Z(-309435910)
    val dirty = changed or (if (composer.i(api)) 4 else 2) or (if (composer.i(prefs)) 32 else 16) or (if (composer.i(tracker)) 256 else 128) or
            (if (composer.i(coordinator)) 2048 else 1024) or (if (composer.i(onDone)) 16384 else 8192)
    // This uses the same five pairs and the same 9362 test as OnboardingHandoff, so both functions
    // skip under the same conditions.
    if ((dirty and 0x2493) == 9362 && composer.B()) {
        composer.skipToGroupEnd()
    } else {
        composer.X(-1031483466)
        var allLanguagesHolder = composer.L()
        val emptySlot = w0.k.a
        if (allLanguagesHolder === emptySlot) {
            // The built-in list is used until LanguageLoader, started below, writes a non-empty
            // catalog list into this holder. A failed or empty fetch keeps the built-in list.
            val defaultLanguages = ApiClient.supportedLanguages
            allLanguagesHolder = w0.b_2.y(defaultLanguages)
            composer.i0(allLanguagesHolder)
        }
        val allLanguagesState = allLanguagesHolder as v0_2<Any?>
        var selectedHolder = w0.b_2.f(-1031480543, composer)
        if (selectedHolder === emptySlot) {
            // The selection starts as eb.z_2.e and is read as a Set. The filter below treats an
            // empty selection the same as one covering every language.
            selectedHolder = w0.b_2.y(eb.z_2.e)
            composer.i0(selectedHolder)
        }
        val selectedLanguagesState = selectedHolder as v0_2<Any?>
        var mixExpandedHolder = w0.b_2.f(-1031470921, composer)
        if (mixExpandedHolder === emptySlot) {
            mixExpandedHolder = w0.b_2.y(java.lang.Boolean.FALSE)
            composer.i0(mixExpandedHolder)
        }
        val languageMixExpandedState = mixExpandedHolder as v0_2<Any?>
        var mixHolder = w0.b_2.f(-1031461684, composer)
        if (mixHolder === emptySlot) {
            mixHolder = w0.b_2.y(null)
            composer.i0(mixHolder)
        }
        val languageMixState = mixHolder as v0_2<Any?>
        var mixLoadingHolder = w0.b_2.f(-1031453962, composer)
        if (mixLoadingHolder === emptySlot) {
            // Loading starts true, before any fetch has run. The mix OnboardingEffect and
            // LanguageFieldContent both receive this holder, together with the mix holder.
            mixLoadingHolder = w0.b_2.y(java.lang.Boolean.TRUE)
            composer.i0(mixLoadingHolder)
        }
        val languageMixLoadingState = mixLoadingHolder as v0_2<Any?>
        var mixFailedHolder = w0.b_2.f(-1031451913, composer)
        if (mixFailedHolder === emptySlot) {
            mixFailedHolder = w0.b_2.y(java.lang.Boolean.FALSE)
            composer.i0(mixFailedHolder)
        }
        val languageMixFailedState = mixFailedHolder as v0_2<Any?>
        var appLanguageHolder = w0.b_2.f(-1031437460, composer)
        if (appLanguageHolder === emptySlot) {
            val stored = prefs.appLanguage()
            // The stored app language is used unless it fails the D0 check, in which case
            // LocaleUtils.defaultLanguage() is used. This runs only when the slot is empty, so
            // later changes in prefs do not move the holder.
            appLanguageHolder = w0.b_2.y(if (ac.s_2.D0(stored)) LocaleUtils.defaultLanguage() else stored)
            composer.i0(appLanguageHolder)
        }
        val appLanguageState = appLanguageHolder as v0_2<Any?>
        var settingsChangedHolder = w0.b_2.f(-1031420585, composer)
        if (settingsChangedHolder === emptySlot) {
            // Set to true by AppLanguageSelect. The same holder is also handed to
            // LanguageSelectionAction.
            settingsChangedHolder = w0.b_2.y(java.lang.Boolean.FALSE)
            composer.i0(settingsChangedHolder)
        }
        val settingsChangedState = settingsChangedHolder as v0_2<Any?>
        var ageHolder = w0.b_2.f(-1031418985, composer)
        if (ageHolder === emptySlot) {
            // -1 means no age has been picked yet. AgeField then shows its hint and highlights no
            // chip, since the chips run from 0 to 12.
            ageHolder = w0.b_2.v(-1)
            composer.i0(ageHolder)
        }
        val ageState = ageHolder as a1_2
        var scheduleHolder = w0.b_2.f(-1031412954, composer)
        if (scheduleHolder === emptySlot) {
            scheduleHolder = w0.b_2.y(ScreenTimeSchedule())
            composer.i0(scheduleHolder)
        }
        val scheduleState = scheduleHolder as v0_2<Any?>
        var filterLevelHolder = w0.b_2.f(-1031401527, composer)
        if (filterLevelHolder === emptySlot) {
            // 5 is the starting filter level. When drawn, the level passes through xb.e_2.j with 1
            // and 7, and 5 falls in the levelMild color range.
            filterLevelHolder = w0.b_2.v(5)
            composer.i0(filterLevelHolder)
        }
        val filterLevelState = filterLevelHolder as a1_2
        var videoLengthHolder = w0.b_2.f(-1031396746, composer)
        if (videoLengthHolder === emptySlot) {
            // 0 hides the video-length count line, which appears only for lengths above 0.
            videoLengthHolder = w0.b_2.v(0)
            composer.i0(videoLengthHolder)
        }
        val videoLengthState = videoLengthHolder as a1_2
        var filterStatsHolder = w0.b_2.f(-1031394867, composer)
        if (filterStatsHolder === emptySlot) {
            filterStatsHolder = w0.b_2.y(null)
            composer.i0(filterStatsHolder)
        }
        val filterStatsState = filterStatsHolder as v0_2<Any?>
        var blockListHolder = w0.b_2.f(-1031392397, composer)
        if (blockListHolder === emptySlot) {
            // One BlockListController per screen, kept in the slot so its loaded flag survives
            // recompositions. BlockSubmit and BlockInput both receive this same instance.
            blockListHolder = BlockListController()
            composer.i0(blockListHolder)
        }
        val blockListController = blockListHolder as BlockListController
        composer.s()
        var coroutineScopeHolder = composer.L()
        if (coroutineScopeHolder === emptySlot) {
            // The scope from w0.b_2.o is stored once. BlockSubmit launches loadShows on it, and
            // BlockInput also receives it.
            coroutineScopeHolder = w0.b_2.o(composer)
            composer.i0(coroutineScopeHolder)
        }
        val coroutineScope = coroutineScopeHolder as dc.x_2
        composer.X(-1031389257)
        var committedHolder = composer.L()
        if (committedHolder === emptySlot) {
            committedHolder = w0.b_2.y(java.lang.Boolean.FALSE)
            composer.i0(committedHolder)
        }
        val committedState = committedHolder as v0_2<Any?>
        var startDialogHolder = w0.b_2.f(-1031387369, composer)
        if (startDialogHolder === emptySlot) {
            startDialogHolder = w0.b_2.y(java.lang.Boolean.FALSE)
            composer.i0(startDialogHolder)
        }
        val startDialogState = startDialogHolder as v0_2<Any?>
        var videoPickerHolder = w0.b_2.f(-1031385289, composer)
        if (videoPickerHolder === emptySlot) {
            videoPickerHolder = w0.b_2.y(java.lang.Boolean.FALSE)
            composer.i0(videoPickerHolder)
        }
        val videoLanguagePickerState = videoPickerHolder as v0_2<Any?>
        var appPickerHolder = w0.b_2.f(-1031383273, composer)
        if (appPickerHolder === emptySlot) {
            appPickerHolder = w0.b_2.y(java.lang.Boolean.FALSE)
            composer.i0(appPickerHolder)
        }
        val appLanguagePickerState = appPickerHolder as v0_2<Any?>
        var scheduleEditorHolder = w0.b_2.f(-1031381065, composer)
        if (scheduleEditorHolder === emptySlot) {
            scheduleEditorHolder = w0.b_2.y(java.lang.Boolean.FALSE)
            composer.i0(scheduleEditorHolder)
        }
        val scheduleEditorState = scheduleEditorHolder as v0_2<Any?>
        var customizeExpandedHolder = w0.b_2.f(-1031376745, composer)
        if (customizeExpandedHolder === emptySlot) {
            customizeExpandedHolder = w0.b_2.y(java.lang.Boolean.FALSE)
            composer.i0(customizeExpandedHolder)
        }
        val customizeExpandedState = customizeExpandedHolder as v0_2<Any?>
        var customizeOpenedHolder = w0.b_2.f(-1031374729, composer)
        if (customizeOpenedHolder === emptySlot) {
            customizeOpenedHolder = w0.b_2.y(java.lang.Boolean.FALSE)
            composer.i0(customizeOpenedHolder)
        }
        val customizeOpenedState = customizeOpenedHolder as v0_2<Any?>
        var changedFieldsHolder = w0.b_2.f(-1031366120, composer)
        if (changedFieldsHolder === emptySlot) {
            // changedFields and touchedEvents are plain sets kept for the life of the screen, not
            // observable holders, so adding to them never causes the screen to run again. Every
            // handler adds to these same two instances, and the commit and start actions receive
            // them. LinkedHashSet keeps entries in insertion order.
            changedFieldsHolder = LinkedHashSet<String>()
            composer.i0(changedFieldsHolder)
        }
        val changedFields = changedFieldsHolder as MutableSet<String>
        var touchedEventsHolder = w0.b_2.f(-1031364104, composer)
        if (touchedEventsHolder === emptySlot) {
            touchedEventsHolder = LinkedHashSet<String>()
            composer.i0(touchedEventsHolder)
        }
        val touchedEvents = touchedEventsHolder as MutableSet<String>
        var illustrationHolder = w0.b_2.f(-1031350890, composer)
        if (illustrationHolder === emptySlot) {
            illustrationHolder = w0.b_2.v(0)
            composer.i0(illustrationHolder)
        }
        val illustrationIndexState = illustrationHolder as a1_2
        composer.s()
        val context = composer.k(LocalContext) as Context
        composer.X(-1031347623)
        val statsChanged = composer.i(api) or composer.i(prefs)
        var statsLoaderHolder = composer.L()
        if (statsChanged || statsLoaderHolder === emptySlot) {
            // FilterStatsLoader writes filterStatsState. It is rebuilt when api or prefs compares
            // different, and is passed to w0.b_2.h with unit, the same d0_2.a used for
            // LanguageLoader.
            statsLoaderHolder = FilterStatsLoader(api, prefs, filterStatsState, null, 1)
            composer.i0(statsLoaderHolder)
        }
        val statsLoader = statsLoaderHolder as sb.e_2
        composer.s()
        val unit = d0_2.a
        w0.b_2.h(unit, statsLoader, composer)
        composer.X(-1031337924)
        var startedAtHolder = composer.L()
        if (startedAtHolder === emptySlot) {
            // startedAt is fixed at the first composition and given to both the commit action and
            // the start click, so both see the same start time.
            startedAtHolder = System.currentTimeMillis()
            composer.i0(startedAtHolder)
        }
        val startedAt = (startedAtHolder as Number).toLong()
        composer.s()
        composer.X(-1031335231)
        val loaderChanged = composer.i(tracker) or composer.i(api) or composer.i(prefs)
        var languageLoaderHolder = composer.L()
        if (loaderChanged || languageLoaderHolder === emptySlot) {
            languageLoaderHolder = LanguageLoader(tracker, api, prefs, allLanguagesState, null)
            composer.i0(languageLoaderHolder)
        }
        val languageLoader = languageLoaderHolder as sb.e_2
        composer.s()
        w0.b_2.h(unit, languageLoader, composer)
        composer.X(-1031314614)
        // Once committed, only the handoff is drawn. OnboardingHandoff receives the five arguments
        // with dirty and 0xfffe, which clears only bit 1. The function then returns right after
        // storing a kind 0 restart. The mix effect, the layout and the dialogs below do not run in
        // that pass.
        if (isCommitted(committedState)) {
            OnboardingHandoff(api, prefs, tracker, coordinator, onDone, composer, dirty and 0xfffe)
            composer.s()
            val scope: l1_2? = composer.t()
            if (scope != null) {
                scope.f(OnboardingRestart(api, prefs, tracker, coordinator, onDone, changed, 0))
                return
            }
            return
        }
        composer.s()
        composer.X(-1031302421)
        val commitChanged = composer.i(prefs) or composer.i(tracker) or composer.i(api) or composer.i(changedFields)
        var commitHolder = composer.L()
        if (commitChanged || commitHolder === emptySlot) {
            // The commit action gathers every holder the form writes, along with startedAt,
            // changedFields, api and committedState. It is rebuilt when prefs, tracker, api or
            // changedFields compares different.
            val commitAction = OnboardingCommitAction(prefs, tracker, startedAt, changedFields, selectedLanguagesState as v0_2<Set<String>>, allLanguagesState as v0_2<List<String>>, ageState,
                    appLanguageState as v0_2<String>, filterLevelState, videoLengthState, scheduleState as v0_2<ScreenTimeSchedule>, api, committedState as v0_2<Boolean>)
            composer.i0(commitAction)
            commitHolder = commitAction
        }
        val commit = commitHolder as sb.a_2
        composer.s()
        // An empty or complete selection means "all languages", sent as an empty filter.
        var languageFilter: List<Any?>? = eb.o_2.u0(eb.o_2.A0(selectedLanguages(selectedLanguagesState)))
        if (languageFilter!!.isEmpty() || languageFilter.containsAll(allLanguages(allLanguagesState))) {
            languageFilter = null
        }
        if (languageFilter == null) {
            languageFilter = eb.x_2.e
        }
        val appLanguage = appLanguageState.value as String
        composer.X(-1031124832)
        // A different filter rebuilds the mix effect. w0.b_2.g receives languageFilter and
        // appLanguage with it, so both values act as keys for that effect.
        val mixChanged = composer.i(context) or composer.i(api) or composer.i(languageFilter) or composer.i(tracker)
        var mixEffectHolder = composer.L()
        if (mixChanged || mixEffectHolder === emptySlot) {
            val effect = OnboardingEffect(context, api, languageFilter, tracker, appLanguageState, languageMixState, languageMixLoadingState,
                    languageMixFailedState)
            composer.i0(effect)
            mixEffectHolder = effect
        }
        val mixEffect = mixEffectHolder as sb.e_2
        composer.s()
        w0.b_2.g(languageFilter, appLanguage, mixEffect, composer)
        val languagesSummary: String
        // The summary lists names only for a partial selection. That is checked here by size, not
        // with containsAll as the filter does. Example: 2 of 3 selected gives the two names joined
        // by ", " through LanguageNameTransform, while an empty or full selection shows
        // all_languages.
        if (!selectedLanguages(selectedLanguagesState).isEmpty() && selectedLanguages(selectedLanguagesState).size != allLanguages(allLanguagesState).size) {
            composer.X(-1899055661)
            val locale = LocaleUtils.currentLocale(composer)
            val selected: Iterable<Any?> = selectedLanguages(selectedLanguagesState)
            composer.X(-1031088680)
            val localeChanged = composer.i(locale)
            var transformHolder = composer.L()
            if (localeChanged || transformHolder === emptySlot) {
                transformHolder = LanguageNameTransform(locale, 2)
                composer.i0(transformHolder)
            }
            val transform = transformHolder as sb.c_2
            composer.s()
            languagesSummary = eb.o_2.n0(selected, ", ", null, null, transform, 30)
            composer.s()
        } else {
            composer.X(-1899117289)
            languagesSummary = n5.a_2.S(R.string.all_languages, composer)
            composer.s()
        }
        val modifier = o_2.e
        val scrollModifier = d8.g_2.R(androidx.compose.foundation.layout.c_2.c(modifier).safeDrawingPadding(), d8.g_2.K(composer))
        val cardPadding = 22f
        val verticalPadding = 12f
        val screenModifier = androidx.compose.foundation.layout.a_2.m(scrollModifier, cardPadding, verticalPadding)
        val center = c0.j_2.e
        val screenPolicy = x_2.a(center, i1.c_2.r, composer, 54)
        val screenHash = w0.b_2.s(composer)
        val screenLocalMap = composer.x()
        val screenMaterialized = i1.a_2.c(screenModifier, composer)
        val screenFactory = h2.j_2.a()
        composer.b0()
        if (composer.A()) {
            composer.l(screenFactory)
        } else {
            composer.l0()
        }
        w0.b_2.D(screenPolicy, h2.j_2.c(), composer)
        w0.b_2.D(screenLocalMap, h2.j_2.e(), composer)
        val screenSetHash = h2.j_2.b()
        if (composer.A() || composer.L() != screenHash) {
            w0.b_2.u(screenHash, composer, screenHash, screenSetHash)
        }
        w0.b_2.D(screenMaterialized, h2.j_2.d(), composer)
        // The illustration grows in on tall screens and is hidden on short ones.
        val illustrationScale = xb.e_2.i(((composer.k(androidx.compose.ui.platform.LocalConfiguration) as Configuration).screenHeightDp - 850.0f)
                / 190.0f, 0.0f, 1.15f)
        composer.X(560260454)
        if (illustrationScale >= 0.55f) {
            val illustrationModifier = androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.e(modifier),
                    168 * illustrationScale)
            val outerPolicy = q_2.d(i1.c_2.i, false)
            val outerHash = w0.b_2.s(composer)
            val outerLocalMap = composer.x()
            val outerMaterialized = i1.a_2.c(illustrationModifier, composer)
            val outerFactory = h2.j_2.a()
            composer.b0()
            if (composer.A()) {
                composer.l(outerFactory)
            } else {
                composer.l0()
            }
            w0.b_2.D(outerPolicy, h2.j_2.c(), composer)
            w0.b_2.D(outerLocalMap, h2.j_2.e(), composer)
            val outerSetHash = h2.j_2.b()
            if (composer.A() || composer.L() != outerHash) {
                w0.b_2.u(outerHash, composer, outerHash, outerSetHash)
            }
            w0.b_2.D(outerMaterialized, h2.j_2.d(), composer)
            composer.X(-1771066623)
            val scaleChanged = composer.d(illustrationScale)
            var layerHolder = composer.L()
            if (scaleChanged || layerHolder === emptySlot) {
                // The scale lambda sets scaleX and scaleY to illustrationScale. It is rebuilt only
                // when composer.d reports a new scale, and the outer box is sized to 168 times
                // that same scale.
                layerHolder = { receiver: Any? -> (receiver as p1.l0_2).run { scaleX = illustrationScale; scaleY = illustrationScale } }
                composer.i0(layerHolder)
            }
            val layerBlock = layerHolder as sb.c_2
            composer.s()
            val layerModifier = androidx.compose.ui.graphics.a_2.a(modifier, layerBlock)
            val innerPolicy = q_2.d(i1.c_2.e, false)
            val innerHash = w0.b_2.s(composer)
            val innerLocalMap = composer.x()
            val innerMaterialized = i1.a_2.c(layerModifier, composer)
            val innerFactory = h2.j_2.a()
            composer.b0()
            if (composer.A()) {
                composer.l(innerFactory)
            } else {
                composer.l0()
            }
            w0.b_2.D(innerPolicy, h2.j_2.c(), composer)
            w0.b_2.D(innerLocalMap, h2.j_2.e(), composer)
            val innerSetHash = h2.j_2.b()
            if (composer.A() || composer.L() != innerHash) {
                w0.b_2.u(innerHash, composer, innerHash, innerSetHash)
            }
            w0.b_2.D(innerMaterialized, h2.j_2.d(), composer)
            IllustrationKt.Illustration(illustrationIndex(illustrationIndexState), 0, 0, composer)
            composer.r()
            composer.r()
            c0.c_2.d(androidx.compose.foundation.layout.c_2.g(modifier, 16f), composer)
        }
        composer.s()
        val cardWidth = androidx.compose.foundation.layout.c_2.e(modifier)
        val maxCardWidth = 540f
        val limitedWidth = androidx.compose.foundation.layout.c_2.t(cardWidth, 0.0f, maxCardWidth, 1)
        val cardCorner = 28f
        val cardShape = j0.e_2.b(cardCorner)
        val shadowColor = AppColors.primary()
        val spotColor = AppColors.primary()
        val shadowElevation = 26f
        // The form card is at most 540 wide, with shadowElevation 26, AppColors.primary() as both
        // shadow colors, corner 28 and padding 22. The two customize cards below repeat these same
        // values.
        val shadowed = d8.g_2.o(kd.b_2.C(limitedWidth, shadowElevation, cardShape, shadowColor, spotColor, 4), j0.e_2.b(cardCorner))
        s_2.i
        val cardModifier = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.a_2.c(k0_2.q(), shadowed), cardPadding)
        val cardSpacing = 14f
        val cardArrangement = c0.j_2.g(cardSpacing)
        val start = i1.c_2.q
        val cardPolicy = x_2.a(cardArrangement, start, composer, 6)
        val cardHash = w0.b_2.s(composer)
        val cardLocalMap = composer.x()
        val cardMaterialized = i1.a_2.c(cardModifier, composer)
        val cardFactory = h2.j_2.a()
        composer.b0()
        if (composer.A()) {
            composer.l(cardFactory)
        } else {
            composer.l0()
        }
        w0.b_2.D(cardPolicy, h2.j_2.c(), composer)
        w0.b_2.D(cardLocalMap, h2.j_2.e(), composer)
        val cardSetHash = h2.j_2.b()
        if (composer.A() || composer.L() != cardHash) {
            w0.b_2.u(cardHash, composer, cardHash, cardSetHash)
        }
        w0.b_2.D(cardMaterialized, h2.j_2.d(), composer)
        // Age card: FieldCardContent kind 2 gets ageState as first and illustrationIndexState as
        // second, so tapping a chip also changes the illustration above the card.
        SettingsCards.FieldCard(Icons.Outlined.Cake, n5.a_2.S(R.string.onboarding_age_title, composer), n5.a_2.S(R.string.dob_field_info, composer), false,
                null,
                e1.m_2.d(-1654082602,
                FieldCardContent(changedFields, touchedEvents, tracker, ageState, illustrationIndexState, 2), composer), composer, 196608, 24)
        // Language card: LanguageFieldContent receives the computed filter and summary plus the
        // mix, loading, picker and app-language holders. The pickers are opened from inside the
        // card, but their dialogs are drawn at the end of this function.
        SettingsCards.FieldCard(Icons.Outlined.Language, n5.a_2.S(R.string.video_language, composer), n5.a_2.S(R.string.video_language_field_info, composer),
                false, null,
                e1.m_2.d(523789645,
                LanguageFieldContent(languageFilter, changedFields, touchedEvents, tracker, languageMixExpandedState, languagesSummary,
                videoLanguagePickerState, languageMixState, languageMixLoadingState, appLanguageState, appLanguagePickerState), composer),
                composer, 196608, 24)
        val noDailyLimit: Int
        // noDailyLimit is 1 only for EVERYDAY mode with no positive minutes and no date overrides.
        // Example: EVERYDAY at 0 minutes with one override counts as a limit, so it gets the
        // summary title with the gentle text.
        if ((scheduleState.value as ScreenTimeSchedule).mode == ScheduleMode.EVERYDAY && (scheduleState.value as ScreenTimeSchedule).everydayMinutes <= 0
                && (scheduleState.value as ScreenTimeSchedule).dateOverrides.isEmpty()) {
            noDailyLimit = 1
        } else {
            noDailyLimit = 0
        }
        val limitTitle: String
        if (noDailyLimit != 0) {
            composer.X(937926196)
            limitTitle = n5.a_2.S(R.string.screen_time_no_daily_limit, composer)
            composer.s()
        } else {
            composer.X(938023877)
            val schedule = scheduleState.value as ScreenTimeSchedule
            val scheduleCompanion = ScreenTimeSchedule.Companion
            limitTitle = ScreenTimeUi.limitSummary(schedule, composer) + " \u00b7 " + n5.a_2.S(R.string.screen_time_gentle_title, composer)
            composer.s()
        }
        composer.X(-1770851168)
        // The set-it-below note goes only with the no-limit title. SettingsSummary shows it in its
        // own span after the value.
        val limitNote = if (noDailyLimit != 0) n5.a_2.S(R.string.screen_time_set_it_below, composer) else null
        composer.s()
        SettingsSummary(limitTitle, limitNote, composer, 0)
        val startShape = d8.g_2.o(androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.e(modifier),
                58f), "onboarding.start"), j0.e_2.b(cardPadding))
        val startBackground = androidx.compose.foundation.a_2.c(AppColors.primary(), startShape)
        composer.X(-1770820686)
        val startChanged = composer.i(context) or composer.i(tracker) or composer.i(prefs) or composer.i(changedFields) or composer.i(touchedEvents) or composer.g(commit)
        var startHolder = composer.L()
        if (startChanged || startHolder === emptySlot) {
            // The start click gets commit and startDialogState. The dialog below opens while that
            // holder is true, and its confirm runs the same commit. The click is rebuilt when
            // context, tracker, prefs, either set or commit differs; commit is compared through
            // composer.g.
            val startClick = PinGateAction(context, tracker, startedAt, prefs, commit as () -> Unit, startDialogState as v0_2<Boolean>, changedFields, touchedEvents)
            composer.i0(startClick)
            startHolder = startClick
        }
        val onStart = startHolder as sb.a_2
        composer.s()
        val startModifier = androidx.compose.foundation.a_2.f(startBackground, false, null, null, onStart, 7)
        val centerVertically = i1.c_2.o
        val startPolicy = u1_2.a(center, centerVertically, composer, 54)
        val startHash = w0.b_2.s(composer)
        val startLocalMap = composer.x()
        val startMaterialized = i1.a_2.c(startModifier, composer)
        val startFactory = h2.j_2.a()
        composer.b0()
        if (composer.A()) {
            composer.l(startFactory)
        } else {
            composer.l0()
        }
        w0.b_2.D(startPolicy, h2.j_2.c(), composer)
        w0.b_2.D(startLocalMap, h2.j_2.e(), composer)
        val startSetHash = h2.j_2.b()
        if (composer.A() || composer.L() != startHash) {
            w0.b_2.u(startHash, composer, startHash, startSetHash)
        }
        w0.b_2.D(startMaterialized, h2.j_2.d(), composer)
        val startIcon = Icons.Filled.PlayArrow
        h3_2.a(3504, 0, k0_2.q(), androidx.compose.foundation.layout.c_2.o(modifier, cardPadding), null, startIcon, composer)
        c0.c_2.d(androidx.compose.foundation.layout.c_2.s(8f), composer)
        val startLabel = n5.a_2.S(R.string.start, composer)
        val startColor = k0_2.q()
        val startSize = k7.e_2.D(19)
        val weight = w2.j_2.f
        b7_2.b(startLabel, null, startColor, startSize, kd.b_2.n(), null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 200064, 0, 131026)
        composer.r()
        composer.X(-1770761024)
        if (isStartDialogShown(startDialogState)) {
            composer.X(-1770757604)
            val confirmChanged = composer.g(commit)
            var confirmHolder = composer.L()
            if (confirmChanged || confirmHolder === emptySlot) {
                confirmHolder = DialogConfirm(commit, startDialogState, 2)
                composer.i0(confirmHolder)
            }
            val onConfirm = confirmHolder as sb.a_2
            var dismissHolder = w0.b_2.f(-1770753237, composer)
            if (dismissHolder === emptySlot) {
                dismissHolder = { startDialogState.value = false }
                composer.i0(dismissHolder)
            }
            val onDismiss = dismissHolder as sb.a_2
            composer.s()
            composer.X(-1770751230)
            val loggerChanged = composer.i(tracker)
            var loggerHolder = composer.L()
            if (loggerChanged || loggerHolder === emptySlot) {
                loggerHolder = AnalyticsEventSender(tracker, 0)
                composer.i0(loggerHolder)
            }
            val onEvent = loggerHolder as sb.e_2
            composer.s()
            // (dirty shr 3) and 0xe moves prefs's pair from 32/16 down to 4/2, the slot of
            // PinSetupScreen's first argument, and 0x180 adds 256 and 128. Example: a changed
            // prefs puts 32 into dirty, which becomes 4, so the flags are 4 or 384 = 388.
            PinAnalytics.PinSetupScreen(prefs, onConfirm, onDismiss, onEvent, composer, ((dirty shr 3) and 0xe) or 0x180, 0)
        }
        composer.s()
        composer.r()
        val sectionGap = 16f
        c0.c_2.d(androidx.compose.foundation.layout.c_2.g(modifier, sectionGap), composer)
        val customizeExpanded = customizeExpandedState.value as Boolean
        composer.X(560591311)
        val toggleChanged = composer.i(tracker)
        var toggleHolder = composer.L()
        if (toggleChanged || toggleHolder === emptySlot) {
            toggleHolder = ExpandToggle(tracker, customizeExpandedState, customizeOpenedState, 1)
            composer.i0(toggleHolder)
        }
        val onToggle = toggleHolder as sb.a_2
        composer.s()
        CustomizeToggle(0, onToggle, composer, customizeExpanded)
        composer.X(560606744)
        // The customize section exists only while expanded. Closing it removes the schedule and
        // filter cards, but their values stay in the holders above.
        if (customizeExpandedState.value as Boolean) {
            c0.c_2.d(androidx.compose.foundation.layout.c_2.g(modifier, sectionGap), composer)
            val scheduleShadowed = d8.g_2.o(kd.b_2.C(androidx.compose.foundation.layout.c_2.t(androidx.compose.foundation.layout.c_2.e(modifier),
                    0.0f, maxCardWidth, 1), shadowElevation, j0.e_2.b(cardCorner), AppColors.primary(), AppColors.primary(), 4), j0.e_2.b(cardCorner))
            val scheduleCardModifier = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.a_2.c(k0_2.q(), scheduleShadowed),
                    cardPadding)
            val schedulePolicy = x_2.a(c0.j_2.g(cardSpacing), start, composer, 6)
            val scheduleHash = w0.b_2.s(composer)
            val scheduleLocalMap = composer.x()
            val scheduleMaterialized = i1.a_2.c(scheduleCardModifier, composer)
            val scheduleFactory = h2.j_2.a()
            composer.b0()
            if (composer.A()) {
                composer.l(scheduleFactory)
            } else {
                composer.l0()
            }
            w0.b_2.D(schedulePolicy, h2.j_2.c(), composer)
            w0.b_2.D(scheduleLocalMap, h2.j_2.e(), composer)
            val scheduleSetHash = h2.j_2.b()
            if (composer.A() || composer.L() != scheduleHash) {
                w0.b_2.u(scheduleHash, composer, scheduleHash, scheduleSetHash)
            }
            w0.b_2.D(scheduleMaterialized, h2.j_2.d(), composer)
            SettingsCards.FieldCard(Icons.Outlined.Timer, n5.a_2.S(R.string.screen_time_limit_title, composer),
                    n5.a_2.S(R.string.screen_time_field_info, composer), false, null,
                    e1.m_2.d(-435309784, FieldCardContent(changedFields, touchedEvents, tracker, scheduleState, scheduleEditorState, 3),
                    composer), composer, 196608, 24)
            composer.r()
            c0.c_2.d(androidx.compose.foundation.layout.c_2.g(modifier, sectionGap), composer)
            val filterShadowed = d8.g_2.o(kd.b_2.C(androidx.compose.foundation.layout.c_2.t(androidx.compose.foundation.layout.c_2.e(modifier),
                    0.0f, maxCardWidth, 1), shadowElevation, j0.e_2.b(cardCorner), AppColors.primary(), AppColors.primary(), 4), j0.e_2.b(cardCorner))
            val filterCardModifier = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.a_2.c(k0_2.q(), filterShadowed),
                    cardPadding)
            val filterPolicy = x_2.a(c0.j_2.g(cardSpacing), start, composer, 6)
            val filterHash = w0.b_2.s(composer)
            val filterLocalMap = composer.x()
            val filterMaterialized = i1.a_2.c(filterCardModifier, composer)
            val filterFactory = h2.j_2.a()
            composer.b0()
            if (composer.A()) {
                composer.l(filterFactory)
            } else {
                composer.l0()
            }
            w0.b_2.D(filterPolicy, h2.j_2.c(), composer)
            w0.b_2.D(filterLocalMap, h2.j_2.e(), composer)
            val filterSetHash = h2.j_2.b()
            if (composer.A() || composer.L() != filterHash) {
                w0.b_2.u(filterHash, composer, filterHash, filterSetHash)
            }
            w0.b_2.D(filterMaterialized, h2.j_2.d(), composer)
            // The level passes through xb.e_2.j with 1 and 7. The level that is drawn, looked up
            // in the stats, given a tip and passed to LevelSlider therefore comes from this call.
            // The holder itself is never rewritten here.
            val level = xb.e_2.j(filterLevel(filterLevelState), 1, 7)
            val levelColor: Long
            // Levels up to 5 use levelMild and 6 and 7 use levelMedium. The same color tints
            // LevelSlider, VideoLengthSelector and, above 5, the tip text.
            if (level <= 5) {
                levelColor = AppColors.levelMild()
            } else if (level <= 7) {
                levelColor = AppColors.levelMedium()
            } else {
                levelColor = k0_2.e(4293412156L)
            }
            val filterTitle = n5.a_2.S(R.string.onboarding_filter_title, composer)
            val filterTitleSize = k7.e_2.D(17)
            val filterTitleWeight = kd.b_2.n()
            val filterTitleColor = AppColors.primary()
            b7_2.b(filterTitle, null, filterTitleColor, filterTitleSize, filterTitleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199680, 0, 131026)
            val levelRowPolicy = u1_2.a(c0.j_2.g(verticalPadding), centerVertically, composer, 54)
            val levelRowHash = w0.b_2.s(composer)
            val levelRowLocalMap = composer.x()
            val levelRowMaterialized = i1.a_2.c(modifier, composer)
            val levelRowFactory = h2.j_2.a()
            composer.b0()
            if (composer.A()) {
                composer.l(levelRowFactory)
            } else {
                composer.l0()
            }
            w0.b_2.D(levelRowPolicy, h2.j_2.c(), composer)
            w0.b_2.D(levelRowLocalMap, h2.j_2.e(), composer)
            val levelRowSetHash = h2.j_2.b()
            if (composer.A() || composer.L() != levelRowHash) {
                w0.b_2.u(levelRowHash, composer, levelRowHash, levelRowSetHash)
            }
            w0.b_2.D(levelRowMaterialized, h2.j_2.d(), composer)
            b7_2.b(level.toString(), null, levelColor, k7.e_2.D(34), kd.b_2.m(), null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, composer, 199680, 0, 131026)
            val stats = filterStatsState.value as FilterStats?
            val allowedCount: Number?
            if (stats != null) {
                // The count uses the pinned level and the current video length. While the stats
                // holder is still null, no count line is shown.
                allowedCount = stats.findValue(level, videoLengthState.g())
            } else {
                allowedCount = null
            }
            composer.X(-836229770)
            if (allowedCount != null) {
                val count = allowedCount.toInt()
                // The count is formatted with the UI locale's integer format before going into
                // content_filter_allowed_count. For example, 12345 becomes "12,345" in English and
                // "12.345" in German.
                val formatArgs = arrayOf<Any?>(NumberFormat.getIntegerInstance(LocaleUtils.currentLocale(composer)).format(count))
                val allowedText = n5.a_2.T(R.string.content_filter_allowed_count, formatArgs, composer)
                val allowedSize = k7.e_2.D(14)
                val allowedLineHeight = k7.e_2.D(19)
                val allowedWeight = kd.b_2.n()
                b7_2.b(allowedText, null, AppColors.primary(), allowedSize, allowedWeight, null, 0L, null, null, allowedLineHeight, 0, false, 0, 0, null, composer, 199680,
                        6, 130002)
            }
            composer.s()
            composer.r()
            composer.X(-1770592538)
            val levelSetterChanged = composer.i(changedFields) or composer.i(touchedEvents) or composer.i(tracker)
            var levelSetterHolder = composer.L()
            if (levelSetterChanged || levelSetterHolder === emptySlot) {
                // TrackedIntSetter kind 0 writes filterLevelState and reports
                // content_filter_level. The onLevelDone passed with it is an empty lambda stored
                // once.
                val setter = TrackedIntSetter(filterLevelState, changedFields, touchedEvents, tracker, 0)
                composer.i0(setter)
                levelSetterHolder = setter
            }
            val onLevelChange = levelSetterHolder as sb.c_2
            var noOpHolder = w0.b_2.f(-1770588043, composer)
            if (noOpHolder === emptySlot) {
                noOpHolder = {}
                composer.i0(noOpHolder)
            }
            val onLevelDone = noOpHolder as sb.a_2
            composer.s()
            // The literal 7 here is the same value used as the upper bound of the level pin above.
            FilterControls.LevelSlider(level, levelColor, onLevelChange, onLevelDone, 7, composer, 27648, 0)
            val scaleRowModifier = androidx.compose.foundation.layout.c_2.e(modifier)
            val scaleRowPolicy = u1_2.a(c0.j_2.a, i1.c_2.n, composer, 0)
            val scaleRowHash = w0.b_2.s(composer)
            val scaleRowLocalMap = composer.x()
            val scaleRowMaterialized = i1.a_2.c(scaleRowModifier, composer)
            val scaleRowFactory = h2.j_2.a()
            composer.b0()
            if (composer.A()) {
                composer.l(scaleRowFactory)
            } else {
                composer.l0()
            }
            w0.b_2.D(scaleRowPolicy, h2.j_2.c(), composer)
            w0.b_2.D(scaleRowLocalMap, h2.j_2.e(), composer)
            val scaleRowSetHash = h2.j_2.b()
            if (composer.A() || composer.L() != scaleRowHash) {
                w0.b_2.u(scaleRowHash, composer, scaleRowHash, scaleRowSetHash)
            }
            w0.b_2.D(scaleRowMaterialized, h2.j_2.d(), composer)
            val stricter = n5.a_2.S(R.string.content_filter_stricter, composer)
            val stricterSize = k7.e_2.D(12)
            val stricterWeight = kd.b_2.n()
            val mutedColor = AppColors.muted()
            if (!(1.0f > 0.0)) {
                d0.a_2.a("invalid weight; must be greater than zero")
            }
            b7_2.b(stricter, LayoutWeightElement(1.0f, true), mutedColor, stricterSize, stricterWeight, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, composer, 199680, 0, 131024)
            val looser = n5.a_2.S(R.string.content_filter_looser, composer)
            val looserSize = k7.e_2.D(12)
            val looserWeight = kd.b_2.n()
            b7_2.b(looser, null, AppColors.muted(), looserSize, looserWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199680, 0,
                    131026)
            composer.r()
            // filterLevelTipRes receives only the pinned level here.
            val tip = n5.a_2.S(filterLevelTipRes(level), composer)
            val tipSize = k7.e_2.D(14)
            val tipLineHeight = k7.e_2.D(20)
            val tipWeight = kd.b_2.n()
            // Tips for levels above 5 take the level color; lower levels use AppColors.primary().
            b7_2.b(tip, null, if (level > 5) levelColor else AppColors.primary(), tipSize, tipWeight, null, 0L, null, null, tipLineHeight, 0, false, 0, 0, null, composer,
                    199680, 6, 130002)
            composer.X(-1770551567)
            // The cap note appears only when the pinned level reaches 7.
            if (level >= 7) {
                val capNote = n5.a_2.S(R.string.onboarding_filter_cap_note, composer)
                val capSize = k7.e_2.D(13)
                val capLineHeight = k7.e_2.D(18)
                val capWeight = kd.b_2.r()
                b7_2.b(capNote, null, AppColors.muted(), capSize, capWeight, null, 0L, null, null, capLineHeight, 0, false, 0, 0, null, composer, 199680,
                        6, 130002)
            }
            composer.s()
            val lengthTitle = n5.a_2.S(R.string.video_length_filter_title, composer)
            val lengthTitleSize = k7.e_2.D(15)
            val lengthTitleWeight = kd.b_2.n()
            b7_2.b(lengthTitle, null, AppColors.primary(), lengthTitleSize, lengthTitleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199680, 0,
                    131026)
            val videoLength = videoLengthState.g()
            composer.X(-1770524028)
            val lengthSetterChanged = composer.i(changedFields) or composer.i(touchedEvents) or composer.i(tracker)
            var lengthSetterHolder = composer.L()
            if (lengthSetterChanged || lengthSetterHolder === emptySlot) {
                val setter = TrackedIntSetter(videoLengthState, changedFields, touchedEvents, tracker, 1)
                composer.i0(setter)
                lengthSetterHolder = setter
            }
            val onLengthChange = lengthSetterHolder as sb.c_2
            composer.s()
            VideoLengthSelectorKt.VideoLengthSelector(videoLength, levelColor, onLengthChange, null, composer, 0)
            composer.X(-1770519030)
            // This second findValue call uses the same level and length as the one above. The line
            // appears only when a length above 0 is set and the stats are loaded.
            if (videoLengthState.g() > 0) {
                val lengthStats = filterStatsState.value as FilterStats?
                val lengthCount: Number?
                if (lengthStats != null) {
                    lengthCount = lengthStats.findValue(level, videoLengthState.g())
                } else {
                    lengthCount = null
                }
                if (lengthCount != null) {
                    val count = lengthCount.toInt()
                    val formatArgs = arrayOf<Any?>(NumberFormat.getIntegerInstance(LocaleUtils.currentLocale(composer)).format(count))
                    val lengthText = n5.a_2.T(R.string.video_length_allowed_count, formatArgs, composer)
                    val lengthSize = k7.e_2.D(13)
                    val lengthLineHeight = k7.e_2.D(18)
                    val lengthWeight = kd.b_2.r()
                    b7_2.b(lengthText, null, AppColors.muted(), lengthSize, lengthWeight, null, 0L, null, null, lengthLineHeight, 0, false, 0, 0, null, composer,
                            199680, 6, 130002)
                }
            }
            composer.s()
            i5_2.c(null, 0.0f, 0L, composer, 0, 7)
            val blockPrompt = n5.a_2.S(R.string.onboarding_filter_block_prompt, composer)
            val promptSize = k7.e_2.D(14)
            val promptLineHeight = k7.e_2.D(20)
            val promptWeight = kd.b_2.r()
            b7_2.b(blockPrompt, null, AppColors.muted(), promptSize, promptWeight, null, 0L, null, null, promptLineHeight, 0, false, 0, 0, null, composer, 199680, 6,
                    130002)
            val blockLanguage = appLanguageState.value as String
            composer.X(-1770479485)
            val submitChanged = composer.i(changedFields) or composer.i(touchedEvents) or composer.i(tracker) or composer.i(coroutineScope) or
                    composer.i(blockListController) or composer.i(api) or composer.i(prefs)
            var submitHolder = composer.L()
            if (submitChanged || submitHolder === emptySlot) {
                // BlockSubmit gets the scope, both sets, tracker, the controller, api, prefs and
                // the two int holders. It reads the level holder only when it runs, so the level
                // at that moment is the one used.
                val submit = BlockSubmit(coroutineScope, changedFields, touchedEvents, tracker, blockListController, api, prefs, filterLevelState,
                        videoLengthState)
                composer.i0(submit)
                submitHolder = submit
            }
            val onSubmit = submitHolder as sb.a_2
            composer.s()
            val shifted = dirty shl 3
            // shifted = dirty shl 3 moves each pair three bits up to its place in this call. api
            // goes from 4/2 to 32/16 (0x70), prefs from 32/16 to 256/128 (0x380), and tracker from
            // 256/128 to 2048/1024 (0x1c00). That matches api, prefs and tracker as the second,
            // third and fourth arguments, and 0x6180000 is added as fixed bits. Example: a changed
            // tracker gives 256, which becomes 2048.
            FilterControls.BlockInput(blockListController, api, prefs, tracker, coroutineScope, blockLanguage, "", null, true, onSubmit, composer,
                    (shifted and 0x1c00) or ((shifted and 0x70) or 0x6180000 or (shifted and 0x380)), 128)
            composer.r()
        }
        composer.s()
        composer.r()
        composer.X(-1030439740)
        if (isVideoLanguagePickerShown(videoLanguagePickerState)) {
            val allSelected: Boolean
            // allSelected is true for an empty selection and for a selection the size of the
            // language list. Examples: 3 of 3 or none gives true, 2 of 3 gives false, and a
            // non-empty selection with an empty language list gives false.
            if (!selectedLanguages(selectedLanguagesState).isEmpty() && (allLanguages(allLanguagesState).isEmpty() ||
                    selectedLanguages(selectedLanguagesState).size != allLanguages(allLanguagesState).size)) {
                allSelected = false
            } else {
                allSelected = true
            }
            val languages = allLanguages(allLanguagesState)
            composer.X(-1030421155)
            val languagesChanged = composer.g(languages)
            var sortedHolder = composer.L()
            if (languagesChanged || sortedHolder === emptySlot) {
                // The sorted list is kept until composer.g reports a different languages list. It
                // is therefore sorted again when LanguageLoader replaces the built-in list.
                sortedHolder = LocaleUtils.sortedCodes(allLanguages(allLanguagesState))
                composer.i0(sortedHolder)
            }
            val sortedCodes = sortedHolder as List<*>
            composer.s()
            val pickerTitle = n5.a_2.S(R.string.video_language, composer)
            composer.X(-1030414790)
            val options = ArrayList<Any?>(eb.q_2.S(sortedCodes, 10))
            for (code in sortedCodes as Iterable<String>) {
                // Each option pairs a code with LocaleUtils.languageLabel, the code's display name
                // in the current UI locale.
                options.add(db.a_2.f(code, LocaleUtils.languageLabel(code, composer)))
            }
            composer.s()
            composer.X(-1030412664)
            val allSelectedChanged = composer.h(allSelected)
            var checkedHolder = composer.L()
            if (allSelectedChanged || checkedHolder === emptySlot) {
                // CodeValidityCheck receives allSelected and the selection holder and is rebuilt
                // when composer.h reports a different allSelected.
                checkedHolder = CodeValidityCheck(allSelected, selectedLanguagesState as v0_2<Set<String>>, 0)
                composer.i0(checkedHolder)
            }
            val isChecked = checkedHolder as sb.c_2
            composer.s()
            composer.X(-1030407613)
            val toggleLanguageChanged = composer.i(changedFields) or composer.i(touchedEvents) or composer.i(tracker) or composer.h(allSelected)
            var languageToggleHolder = composer.L()
            if (toggleLanguageChanged || languageToggleHolder === emptySlot) {
                languageToggleHolder = LanguageSelectionAction(allSelected, changedFields, touchedEvents, tracker, selectedLanguagesState as v0_2<Set<String>>, settingsChangedState as v0_2<Boolean>,
                        allLanguagesState as v0_2<List<String>>, appLanguageState as v0_2<String?>)
                composer.i0(languageToggleHolder)
            }
            val onLanguageToggle = languageToggleHolder as sb.c_2
            var closeHolder = w0.b_2.f(-1030383501, composer)
            if (closeHolder === emptySlot) {
                closeHolder = { videoLanguagePickerState.value = false }
                composer.i0(closeHolder)
            }
            val onClose = closeHolder as sb.a_2
            composer.s()
            // The video picker adds an extra option labeled all_languages and passes true, false.
            // The app-language picker below passes no extra option and false, true instead.
            CommonComponents.PickerDialog(pickerTitle, options, isChecked, onLanguageToggle, onClose, db.a_2.f("", n5.a_2.S(R.string.all_languages, composer)), true, false, composer,
                    1597440, 128)
        }
        composer.s()
        composer.X(-1030378031)
        if (isAppLanguagePickerShown(appLanguagePickerState)) {
            composer.X(-1030376681)
            var appLanguagesHolder = composer.L()
            if (appLanguagesHolder === emptySlot) {
                // The app-language list comes from LocaleUtils.sortedLanguages once and is kept
                // without keys.
                appLanguagesHolder = LocaleUtils.appLanguages()
                composer.i0(appLanguagesHolder)
            }
            val appLanguages = appLanguagesHolder as List<*>
            composer.s()
            val pickerTitle = n5.a_2.S(R.string.app_language, composer)
            composer.X(-1030370582)
            var checkedHolder = composer.L()
            if (checkedHolder === emptySlot) {
                // isChecked reads appLanguageState.value on every call. It can therefore be stored
                // with no keys and still mark the current choice.
                checkedHolder = { code: Any? -> code == appLanguageState.value }
                composer.i0(checkedHolder)
            }
            val isChecked = checkedHolder as sb.c_2
            composer.s()
            composer.X(-1030369053)
            val selectChanged = composer.i(changedFields) or composer.i(touchedEvents) or composer.i(tracker)
            var selectHolder = composer.L()
            if (selectChanged || selectHolder === emptySlot) {
                val select = AppLanguageSelect(appLanguageState, settingsChangedState, changedFields, touchedEvents, tracker, 0)
                composer.i0(select)
                selectHolder = select
            }
            val onSelect = selectHolder as sb.c_2
            var closeHolder = w0.b_2.f(-1030363791, composer)
            if (closeHolder === emptySlot) {
                closeHolder = { appLanguagePickerState.value = false }
                composer.i0(closeHolder)
            }
            val onClose = closeHolder as sb.a_2
            composer.s()
            CommonComponents.PickerDialog(pickerTitle, appLanguages, isChecked, onSelect, onClose, null, false, true, composer, 12607872, 96)
        }
        composer.s()
        if (isScheduleEditorShown(scheduleEditorState)) {
            val schedule = scheduleState.value as ScreenTimeSchedule
            composer.X(-1030356853)
            var saveHolder = composer.L()
            if (saveHolder === emptySlot) {
                // onSave writes whatever the editor hands back straight into scheduleState. The
                // lambda's parameter hides the schedule read above, and the summary and the
                // schedule card then read the new value.
                saveHolder = { schedule: Any? -> scheduleState.value = schedule }
                composer.i0(saveHolder)
            }
            val onSave = saveHolder as sb.c_2
            var closeHolder = w0.b_2.f(-1030353289, composer)
            if (closeHolder === emptySlot) {
                closeHolder = { scheduleEditorState.value = false }
                composer.i0(closeHolder)
            }
            val onClose = closeHolder as sb.a_2
            composer.s()
            val scheduleCompanion = ScreenTimeSchedule.Companion
            // The editor receives the schedule read in this composition, so reopening it after a
            // save shows the saved schedule.
            ScreenTimeUi.ScheduleEditor(schedule, onSave, onClose, null, null, null, null, null, null, false, composer, 440, 1016)
        }
    }
    val scope: l1_2? = composer.t()
    if (scope != null) {
        // The normal path stores kind 1. The committed branch stores kind 0, which
        // OnboardingRestart also sends to OnboardingScreen, since only kind 2 differs.
        scope.f(OnboardingRestart(api, prefs, tracker, coordinator, onDone, changed, 1))
    }
}

/**
 * This reader and the ones below only cast a holder's value. A holder filled with another type
 * therefore fails with ClassCastException when it is read, not when it is written.
 */
fun allLanguages(state: v0_2<Any?>): List<Any?> {
    return state.value as List<Any?>
}

fun filterLevel(state: a1_2): Int {
    return state.g()
}

fun selectedLanguages(state: v0_2<Any?>): Set<Any?> {
    return state.value as Set<Any?>
}

fun isCommitted(state: v0_2<Any?>): Boolean {
    return state.value as Boolean
}

fun isStartDialogShown(state: v0_2<Any?>): Boolean {
    return state.value as Boolean
}

fun isVideoLanguagePickerShown(state: v0_2<Any?>): Boolean {
    return state.value as Boolean
}

fun isAppLanguagePickerShown(state: v0_2<Any?>): Boolean {
    return state.value as Boolean
}

fun isScheduleEditorShown(state: v0_2<Any?>): Boolean {
    return state.value as Boolean
}

fun illustrationIndex(state: a1_2): Int {
    return state.g()
}

/**
 * Records an interaction. The action "changed", matched exactly including case, adds field to
 * changedFields through a MutableCollection cast, so callers must pass a mutable set. The event
 * onboarding_field_touched, carrying field and action, is sent only when touchedEvents did not yet
 * hold "field:action". Example: picking age 3 and then 5 sends age:changed once and leaves age in
 * changedFields once.
 */
fun trackFieldTouched(changedFields: Set<String>, touchedEvents: MutableSet<String>, tracker: EventTracker, field: String, action: String) {
    if (action.equals("changed")) {
        (changedFields as MutableCollection<String>).add(field)
    }
    // Each field/action pair is reported only once per session.
    if (touchedEvents.add(field + ":" + action)) {
        tracker.track("onboarding_field_touched", e0_2.b0(db.l_2("field", field), db.l_2("action", action)))
    }
}

/**
 * Shorthand for the "changed" action, used by the age chips, TrackedIntSetter and
 * AppLanguageSelect.
 */
fun trackFieldChanged(changedFields: Set<String>, touchedEvents: MutableSet<String>, tracker: EventTracker, field: String) {
    trackFieldTouched(changedFields, touchedEvents, tracker, field, "changed")
}

/**
 * Draws the summary under the form card. Each row has an icon and one text: the value and, on the
 * screen-time row, the note in its own span after two spaces. Each row's contentDescription is
 * "label: value", plus ". note" when a note exists, so screen readers also hear the label, which
 * is never drawn. The rows come from a list built with one null and one screen-time entry.
 */
fun SettingsSummary(limitTitle: String, note: String?, composer: w0.n_2, changed: Int) {
    composer.Z(-1641334708)
    // Adding 0x30 sets both bits of the middle pair, so only limitTitle (4/2 through composer.g)
    // and note (256/128) decide. 146 means neither differs and bit 1 of changed is clear.
    if (((changed or (if (composer.g(limitTitle)) 4 else 2) or 0x30 or (if (composer.g(note)) 256 else 128)) and 0x93) == 146 && composer.B()) {
        composer.skipToGroupEnd()
    } else {
        val spacing = c0.j_2.g(6f)
        val modifier = o_2.e
        val columnModifier = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
        val columnPolicy = x_2.a(spacing, i1.c_2.q, composer, 6)
        val hash = composer.P
        val localMap = composer.m()
        val materialized = i1.a_2.c(columnModifier, composer)
        val nodeFactory = h2.j_2.b
        composer.b0()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.l0()
        }
        w0.b_2.D(columnPolicy, h2.j_2.f, composer)
        w0.b_2.D(localMap, h2.j_2.e, composer)
        val setHash = h2.j_2.g
        if (composer.O || composer.L() != hash) {
            w0.b_2.u(hash, composer, hash, setHash)
        }
        w0.b_2.D(materialized, h2.j_2.d, composer)
        composer.X(586535534)
        val rows = eb.l_2.u0(arrayOf<db.r_2?>(null,
                db.r_2(limitTitle, Icons.Outlined.Timer, R.string.screen_time_limit_title))) as ArrayList<*>
        val size = rows.size
        var rowIndex = 0
        while (rowIndex < size) {
            val item = rows[rowIndex]
            rowIndex++
            val row = item as db.r_2
            val value = row.e as String
            val icon = row.f as v1.e_2
            val labelRes = (row.g as Number).toInt()
            val rowNote: String?
            if (labelRes == R.string.screen_time_limit_title) {
                rowNote = note
            } else {
                rowNote = null
            }
            val label = n5.a_2.S(labelRes, composer)
            var noteSuffix: String?
            if (rowNote == null) {
                noteSuffix = ""
            } else {
                noteSuffix = ". ".plus(rowNote)
            }
            val description = label + ": " + value + noteSuffix
            // Tags are chosen by label. A video_language row would get
            // "onboarding.summary.languages", and every other row gets "onboarding.summary.limit".
            val tagged = androidx.compose.ui.platform.a_2.a(modifier,
                    if (labelRes == R.string.video_language) "onboarding.summary.languages"
                    else "onboarding.summary.limit")
            composer.X(-954998116)
            // The semantics lambda captures description and is rebuilt only when composer.g
            // reports a different text.
            val descriptionChanged = composer.g(description)
            var semanticsHolder = composer.L()
            if (descriptionChanged || semanticsHolder === w0.k.a) {
                semanticsHolder = { receiver: Any? -> (receiver as SemanticsPropertyReceiver).contentDescription = description }
                composer.i0(semanticsHolder)
            }
            val semantics = semanticsHolder as sb.c_2
            composer.p(false)
            val rowModifier = p2.m_2.a(tagged, semantics)
            val rowPolicy = u1_2.a(c0.j_2.g(8f), i1.c_2.n, composer, 54)
            val rowHash = composer.P
            val rowLocalMap = composer.m()
            val rowMaterialized = i1.a_2.c(rowModifier, composer)
            val rowFactory = h2.j_2.b
            composer.b0()
            if (composer.O) {
                composer.l(rowFactory)
            } else {
                composer.l0()
            }
            w0.b_2.D(rowPolicy, h2.j_2.f, composer)
            w0.b_2.D(rowLocalMap, h2.j_2.e, composer)
            val rowSetHash = h2.j_2.g
            if (composer.O || composer.L() != rowHash) {
                w0.b_2.u(rowHash, composer, rowHash, rowSetHash)
            }
            w0.b_2.D(rowMaterialized, h2.j_2.d, composer)
            h3_2.a(432, 0, AppColors.SUBTLE, androidx.compose.foundation.layout.c_2.o(modifier, 18f), null, icon, composer)
            val text = s2.d_2()
            text.a(value)
            if (rowNote != null) {
                text.a("  ")
                val styleIndex = text.d(s2.d0_2(k0_2.e(4293412156L), 0L, w2.j_2.j, null, null, null, null, 0L, null, null,
                        null, 0L, null, null, 65530))
                try {
                    text.a(rowNote)
                } finally {
                    text.c(styleIndex)
                }
            }
            val annotated = text.e()
            val textColor = AppColors.TEXT
            val fontSize = k7.e_2.D(14)
            val lineHeight = k7.e_2.D(20)
            b7_2.c(annotated, null, textColor, fontSize, w2.j_2.h, 0L, lineHeight, 0, false, 0, 0, null, null, null, composer, 199680, 261074)
            composer.p(true)
        }
        composer.p(false)
        composer.p(true)
    }
    val scope: l1_2? = composer.t()
    if (scope != null) {
        scope.d = SummaryRestart(changed, 6, limitTitle, note)
    }
}

/**
 * A box at widthFraction of the available width and height tall. It holds a full-width bar at 0.62
 * of that height with corner 4 in color. Example: a height of 50 gives a 31 bar inside a 50 box,
 * so each line takes the full height while showing a thinner bar.
 */
fun PlaceholderBar(color: Long, height: Float, widthFraction: Float, composer: w0.n_2, changed: Int) {
    composer.Z(-1803038857)
    // The pairs are 4/2 for color and 32/16 for height. widthFraction adds none, so the 128 bit in
    // 0x93 must come from changed. Every caller here passes 384, which holds 128. For example, 384
    // with 2 and 16 gives 146, and the bar may then skip.
    if ((((if (composer.f(color)) 4 else 2) or changed or (if (composer.d(height)) 32 else 16)) and 0x93) == 146 && composer.B()) {
        composer.skipToGroupEnd()
    } else {
        val modifier = o_2.e
        val boxModifier = androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.e(modifier, widthFraction), height)
        val boxPolicy = q_2.d(i1.c_2.h, false)
        val hash = composer.P
        val localMap = composer.m()
        val materialized = i1.a_2.c(boxModifier, composer)
        val nodeFactory = h2.j_2.b
        composer.b0()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.l0()
        }
        w0.b_2.D(boxPolicy, h2.j_2.f, composer)
        w0.b_2.D(localMap, h2.j_2.e, composer)
        val setHash = h2.j_2.g
        if (composer.O || composer.L() != hash) {
            w0.b_2.u(hash, composer, hash, setHash)
        }
        w0.b_2.D(materialized, h2.j_2.d, composer)
        q_2.a(androidx.compose.foundation.a_2.b(d8.g_2.o(androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.e(modifier,
                1.0f), 0.62f * height), j0.e_2.b(4f)), color, k0_2.a), composer, 0)
        composer.p(true)
    }
    val scope: l1_2? = composer.t()
    if (scope != null) {
        scope.d = PlaceholderBarRestart(color, height, widthFraction, changed)
    }
}

/**
 * Levels 1 to 9 get their own tip. 10 and every other value, including 0 and negatives, get tip10.
 */
fun filterLevelTipRes(level: Int): Int {
    when (level) {
        1 -> return R.string.content_filter_level_tip1
        2 -> return R.string.content_filter_level_tip2
        3 -> return R.string.content_filter_level_tip3
        4 -> return R.string.content_filter_level_tip4
        5 -> return R.string.content_filter_level_tip5
        6 -> return R.string.content_filter_level_tip6
        7 -> return R.string.content_filter_level_tip7
        8 -> return R.string.content_filter_level_tip8
        9 -> return R.string.content_filter_level_tip9
        else -> return R.string.content_filter_level_tip10
    }
}

/** Recomposes OnboardingScreen (kinds 0 and 1) or OnboardingHandoff (kind 2) with the same arguments. */
class OnboardingRestart(private val api: ApiClient, private val prefs: PrefsStore, private val tracker: EventTracker,
        private val coordinator: OnboardingCoordinator, private val onDone: sb.a_2, private val changed: Int, private val kind: Int) :
        (w0.n_2, Int) -> Unit {
    /**
     * Kinds 0 and 1 both call OnboardingScreen, and only kind 2 calls the handoff. changed or 1
     * goes through w0.b_2.G before either call.
     */
    override fun invoke(composer: w0.n_2, flags: Int) {
        if (kind == 2) {
            OnboardingHandoff(api, prefs, tracker, coordinator, onDone, composer, w0.b_2.G(changed or 1))
        } else {
            OnboardingScreen(api, prefs, tracker, coordinator, onDone, composer, w0.b_2.G(changed or 1))
        }
    }
}

class LanguageMixRestart(private val mix: LanguageMix?, private val showAdvice: Boolean, private val showPlaceholder: Boolean,
        private val changed: Int) : (w0.n_2, Int) -> Unit {
    override fun invoke(composer: w0.n_2, flags: Int) =
        LanguageMixSection(mix, showAdvice, showPlaceholder, composer, w0.b_2.G(changed or 1))
}

/** Recomposes LanguageMixPlaceholder; kind is the shared restart block's case, always 5 here. */
class PlaceholderRestart(private val changed: Int, private val kind: Int) : (w0.n_2, Int) -> Unit {
    override fun invoke(composer: w0.n_2, flags: Int) = LanguageMixPlaceholder(w0.b_2.G(changed or 1), composer)
}

class CustomizeToggleRestart(private val expanded: Boolean, private val onClick: sb.a_2, private val changed: Int, private val kind: Int) :
        (w0.n_2, Int) -> Unit {
    override fun invoke(composer: w0.n_2, flags: Int) = CustomizeToggle(w0.b_2.G(changed or 1), onClick, composer, expanded)
}

class SummaryRestart(private val changed: Int, private val kind: Int, private val limitTitle: String, private val note: String?) :
        (w0.n_2, Int) -> Unit {
    override fun invoke(composer: w0.n_2, flags: Int) = SettingsSummary(limitTitle, note, composer, w0.b_2.G(changed or 1))
}

class PlaceholderBarRestart(private val color: Long, private val height: Float, private val widthFraction: Float, private val changed: Int) :
        (w0.n_2, Int) -> Unit {
    override fun invoke(composer: w0.n_2, flags: Int) = PlaceholderBar(color, height, widthFraction, composer, w0.b_2.G(changed or 1))
}

/** Loads the catalog's languages into the picker's list; on failure the built-in list stays. */
class LanguageLoader(private val tracker: EventTracker, private val api: ApiClient, private val prefs: PrefsStore,
        private val languagesState: v0_2<Any?>, private val continuation: Any?) : suspend (Any?) -> Any? {
    /**
     * runCatching turns any failure of fetchCatalogLanguages into null. A null or empty result
     * leaves prefs and the holder as they are. Otherwise prefs.catalogLanguages is written first
     * and then the holder, so the picker lists the catalog's languages.
     */
    override suspend fun invoke(scope: Any?): Any? {
        val languages = runCatching { api.fetchCatalogLanguages().languages }.getOrNull()
        if (!languages.isNullOrEmpty()) {
            prefs.catalogLanguages = languages
            languagesState.value = languages
        }
        return Unit
    }
}

/** Opens or closes the customize section; the first opening is reported once. */
class ExpandToggle(private val tracker: EventTracker, private val expandedState: v0_2<Any?>, private val openedState: v0_2<Any?>,
        private val kind: Int) : () -> Unit {
    /**
     * Closing only writes expandedState. openedState stays true, so later openings send nothing.
     * The event carries funnelVersion "2".
     */
    override fun invoke() {
        val expanded = !(expandedState.value as Boolean)
        expandedState.value = expanded
        if (expanded && !(openedState.value as Boolean)) {
            openedState.value = true
            tracker.track("onboarding_customize_opened", mapOf("funnelVersion" to "2"))
        }
    }
}

/** The start dialog's confirm: closes the dialog and runs the commit. */
class DialogConfirm(private val commit: sb.a_2, private val dialogState: v0_2<Any?>, private val kind: Int) : () -> Unit {
    /**
     * The dialog flag is cleared before commit runs, so it is already false even if commit throws.
     */
    override fun invoke() {
        dialogState.value = false
        commit.invoke()
    }
}

/** Sets a slider-like int (kind 0 the filter level, 1 the video length) and records the field change. */
class TrackedIntSetter(private val state: a1_2, private val changedFields: MutableSet<String>, private val touchedEvents: MutableSet<String>,
        private val tracker: EventTracker, private val kind: Int) : (Any?) -> Any? {
    /**
     * The value is read as a Number and truncated by toInt, so 6.7 becomes 6. The field name
     * depends only on kind, and any kind other than 0 reports video_length.
     */
    override fun invoke(value: Any?): Any? {
        state.intValue = (value as Number).toInt()
        trackFieldChanged(changedFields, touchedEvents, tracker, if (kind == 0) "content_filter_level" else "video_length")
        return Unit
    }
}

/** Picks the app language: marks it chosen by hand (so the video-language picks no longer move it) and records the change. */
class AppLanguageSelect(private val appLanguageState: v0_2<Any?>, private val settingsChangedState: v0_2<Any?>,
        private val changedFields: MutableSet<String>, private val touchedEvents: MutableSet<String>, private val tracker: EventTracker,
        private val kind: Int) : (Any?) -> Any? {
    /**
     * code must be a String, or the cast throws before anything is written. Otherwise the holder
     * is written first, then settingsChangedState, and the change is reported last.
     */
    override fun invoke(code: Any?): Any? {
        appLanguageState.value = code as String
        settingsChangedState.value = true
        trackFieldChanged(changedFields, touchedEvents, tracker, "app_language")
        return Unit
    }
}

/**
 * The block input's search: records the field once and loads the blockable shows up to the chosen
 * filter level (the first search only; the list stays loaded).
 */
class BlockSubmit(private val scope: dc.x_2, private val changedFields: MutableSet<String>, private val touchedEvents: MutableSet<String>,
        private val tracker: EventTracker, private val controller: BlockListController, private val api: ApiClient, private val prefs: PrefsStore,
        private val filterLevelState: a1_2, private val videoLengthState: a1_2) : () -> Unit {
    /**
     * Every tap records blocked_shows:searched through trackFieldTouched. loadShows is launched on
     * the screen's scope only while controller.loaded is false, reading filterLevelState.intValue
     * at that moment.
     */
    override fun invoke() {
        trackFieldTouched(changedFields, touchedEvents, tracker, "blocked_shows", "searched")
        if (!controller.loaded) {
            scope.launch { controller.loadShows(api, prefs, tracker, filterLevelState.intValue, null) }
        }
    }
}

/**
 * A field card's content. Kind 2 is the age field: ages under one to twelve as chips, the pick
 * also choosing the header illustration; kind 3 the screen-time field: the schedule's title and a
 * button that opens the schedule editor.
 */
class FieldCardContent(private val changedFields: MutableSet<String>, private val touchedEvents: MutableSet<String>,
        private val tracker: EventTracker, private val first: Any, private val second: Any, private val kind: Int) : (w0.n_2, Int) -> Unit {
    /**
     * Kind 2 draws AgeField, and any other kind draws ScheduleField; the content is called with
     * changed 0. first and second are cast by whichever field runs. Kind 2 therefore needs two int
     * holders, and the other kind needs a schedule holder and a boolean holder.
     */
    override fun invoke(composer: w0.n_2, changed: Int) {
        val content: @androidx.compose.runtime.Composable () -> Unit = { if (kind == 2) AgeField() else ScheduleField() }
        (content as (w0.n_2, Int) -> Unit)(composer, 0)
    }

    @OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)
    @androidx.compose.runtime.Composable
    private fun AgeField() {
        // For kind 2, first is the age holder and second the illustration index holder, as
        // OnboardingScreen passes them.
        val ageState = first as a1_2
        val illustrationState = second as a1_2
        androidx.compose.foundation.layout.FlowRow(horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(8.dp),
                verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(8.dp)) {
            // Thirteen chips, for 0 to 12. Chip 0 shows child_age_under_one and the rest show
            // their number. Each chip is tagged "onboarding.age." followed by its number.
            for (age in 0..12) {
                val selected = ageState.intValue == age
                Text(if (age == 0) stringResource(R.string.child_age_under_one) else age.toString(),
                        androidx.compose.ui.Modifier.clip(androidx.compose.foundation.shape.CircleShape)
                                .background(if (selected) Palette.accent else Palette.colorSecondary)
                                .clickable {
                                    // A tap writes the same number into the age and illustration
                                    // holders, so the illustration index runs 0 to 12 like the
                                    // ages. The tap then reports age as changed.
                                    ageState.intValue = age
                                    illustrationState.intValue = age
                                    trackFieldChanged(changedFields, touchedEvents, tracker, "age")
                                }
                                .testTag("onboarding.age.$age")
                                .padding(horizontal = 14.dp, vertical = 8.dp),
                        color = if (selected) androidx.compose.ui.graphics.Color.White else Palette.ink, fontSize = 14.sp,
                        fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold)
            }
        }
        // Shows age_field_hint while age is -1, the starting value, and showing_videos_for_age
        // with the age otherwise.
        Text(if (ageState.intValue >= 0) stringResource(R.string.showing_videos_for_age, ageState.intValue)
                else stringResource(R.string.age_field_hint), color = Palette.muted, fontSize = 13.sp)
    }

    @androidx.compose.runtime.Composable
    private fun ScheduleField() {
        // For this kind, first is the schedule holder and second the editor flag. The schedule is
        // read each time this composes.
        val schedule = (first as v0_2<Any?>).value as ScreenTimeSchedule
        val editorState = second as v0_2<Any?>
        androidx.compose.foundation.layout.Row(verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
            // A schedule with any limit shows limitSummary, otherwise screen_time_off. The text
            // has weight 1, so the button stays at the end of the row.
            Text(if (schedule.hasAnyLimit()) androidx.compose.runtime.currentComposer.let { ScreenTimeUi.limitSummary(schedule, it) }
                    else stringResource(R.string.screen_time_off), androidx.compose.ui.Modifier.weight(1f), color = Palette.ink, fontSize = 15.sp)
            // Sets the editor flag, which OnboardingScreen reads to draw ScheduleEditor, and
            // reports screen_time:opened once.
            androidx.compose.material3.TextButton(onClick = {
                editorState.value = true
                trackFieldTouched(changedFields, touchedEvents, tracker, "screen_time", "opened")
            }, androidx.compose.ui.Modifier.testTag("onboarding.screenTime.edit")) { Text(stringResource(R.string.screen_time_customize)) }
        }
    }
}

/** LocaleUtils' calls in their compiled form: the UI locale (the configuration's first) read through the composer. */
private fun LocaleUtils.currentLocale(composer: w0.n_2): Locale =
    (composer.k(androidx.compose.ui.platform.LocalConfiguration) as Configuration).locales.get(0) ?: Locale.getDefault()

/**
 * Labels use the same locale as currentLocale, so option names follow the UI locale.
 */
private fun LocaleUtils.languageLabel(code: String, composer: w0.n_2): String = displayName(code, currentLocale(composer))

/**
 * Used when the app language stored in prefs fails the D0 check.
 */
private fun LocaleUtils.defaultLanguage(): String = systemLanguageCode()

private fun LocaleUtils.appLanguages(): List<Pair<String, String>> = sortedLanguages()

/**
 * Each value is cast to String before sorting, so a non-string entry throws ClassCastException.
 */
private fun LocaleUtils.sortedCodes(values: List<Any?>): List<String> = sortedCodes(values.map { it as String })
