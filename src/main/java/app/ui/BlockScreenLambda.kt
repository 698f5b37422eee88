/*
 * Draws one of several Compose UI pieces for the block and screen-time screens, with the `kind`
 * field choosing which piece `invoke` draws. The constructor stores four untyped slots, and each
 * branch of `invoke` casts them to the types it needs, so the slots are only valid for the
 * matching `kind`. Every branch first skips itself when Compose reports nothing changed. Otherwise
 * it builds its click or selection callbacks and caches them in the composer's remembered slots,
 * rebuilding them only when a captured input changes. The two secondary constructors reorder their
 * arguments so that the dismiss-button branch and the limit-row branch find them in the expected
 * slots.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui

import t0.*
import app.actions.ActionLambda
import app.actions.EverydayLimitLambda
import app.actions.TrackedActionLambda
import app.cast2.StateUpdater
import app.data.BlockableShow
import app.data.EventTracker
import app.data.PrefsStore
import app.data.ScreenTimeSchedule
import app.theme.accentColor
import app.theme.mutedColor
import app.ui2.ComposeLambdaRegistry
import app.ui2.LimitSelectionLambda
import app.ui2.ScreenTimeUi
import app.ui2.ShowsState
import app.ui2.StateSetterLambda
import app.ui2.WeekdaySelectionCallback
import app.ui2.durationOptions
import app.ui2.screenTimeDropdown
import app.ui2.screenTimeHint
import app.ui2.screenTimeLabel
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.synerel.bombom.R
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.time.temporal.WeekFields
import java.util.Locale

/**
 * Slot meaning depends on `kind`: 0 through 4 pick the named branches, and any other value goes to
 * the limit-row branch. If the slots hold the wrong types, the casts in `invoke` throw
 * ClassCastException.
 */
class BlockScreenLambda(
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
    val quaternary: Any?,
    val kind: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Stores `action` as primary and `reporter` as secondary, which is the order the kind 3 branch
     * reads them back in.
     */
    constructor(
        reporter: EventTracker,
        action: () -> Unit,
        userRef: MutableState<*>,
        dialogRef: MutableState<*>,
    ) : this(action, reporter, userRef, dialogRef, 3)

    /**
     * Puts `onCommit` in the secondary slot and `threshold` in the tertiary slot, which is where
     * the limit-row branch casts them from; kind 5 reaches that branch through `else`.
     */
    constructor(
        mode: ScreenTimeSchedule,
        threshold: Function1<*, *>,
        onCommit: Function2<*, *, *>,
        displayLocale: Locale,
    ) : this(mode, onCommit, threshold, displayLocale, 5)

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            // Cancel / block buttons of the block-video dialog
            0 -> {
                val onBlock = secondary as Function2<Any?, Any?, Any?>
                // When the lowest two bits of `changed` equal 2 and the composer allows skipping,
                // the whole group is skipped and the previous output is kept; every branch opens
                // with this same check.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val cancelLabel = n5.a_2.S(R.string.cancel, composer)
                    val colorSchemeLocal = t0.c1_2.a
                    ScreenComponents.confirmDialog(
                        cancelLabel,
                        p1.s_2.c(0.06f, (composer.consume(colorSchemeLocal) as t0.a1_2).q),
                        (composer.consume(colorSchemeLocal) as t0.a1_2).q,
                        primary as () -> Unit,
                        composer,
                        0,
                    )
                    val action = n5.a_2.S(R.string.block_video, composer)
                    val tint = ScreenComponents.accentColor
                    val onBg = p1.s_2.d
                    composer.startReplaceGroup(599218799)
                    // This comparison is made against the last `onBlock` stored in the composer; a
                    // new instance forces a fresh confirm callback, so the click never calls a
                    // stale handler.
                    val invalid = composer.changed(onBlock)
                    val confirmRange = tertiary as MutableState<Boolean>
                    val loadingMap = quaternary as MutableState<Map<String, Boolean>>
                    var onConfirm = composer.rememberedValue()
                    // The standard remember pattern: the cached ActionLambda is reused unless
                    // `onBlock` changed or nothing has been stored yet, the first-composition case
                    // where the slot holds Composer.Empty.
                    if (invalid || onConfirm == Composer.Empty) {
                        onConfirm = ActionLambda(
                            onBlock,
                            confirmRange,
                            loadingMap,
                            5,
                        )
                        composer.updateRememberedValue(onConfirm)
                    }
                    // The replace group keeps the `changed` slot and the remembered slot at fixed
                    // positions, so the cache lines up across recompositions.
                    composer.endReplaceGroup()
                    ScreenComponents.confirmDialog(
                        action,
                        tint,
                        onBg,
                        onConfirm as () -> Unit,
                        composer,
                        432,
                    )
                }
            }
            // Header followed by the "no videos found" fallback list
            1 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val header = primary as Function2<Composer, Int, Unit>
                    val onVideoClick = secondary as Function1<Any?, Unit>
                    val queryState = tertiary as MutableState<String?>
                    val videosState = quaternary as MutableState<List<Any?>>

                    // Column node
                    val columnPolicy = c0.x_2.a(c0.j_2.c, i1.c_2.q, composer, 0)
                    val columnHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val modifier = i1.o_2.e
                    val columnModifier = i1.a_2.c(modifier, composer)
                    val nodeFactory = h2.j_2.b
                    composer.startReusableNode()
                    // `inserting` is true only while this content is first being added, so a node
                    // is created once and later recompositions reuse the existing one.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = h2.j_2.f
                    w0.b_2.D(columnPolicy, setMeasurePolicy, composer)
                    val setLocals = h2.j_2.e
                    w0.b_2.D(columnLocals, setLocals, composer)
                    val setKeyHash = h2.j_2.g
                    // The key hash is only pushed to the node on insertion or when it differs from
                    // the remembered one, which avoids redundant node updates.
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        composer.updateRememberedValue(columnHash)
                        composer.apply(columnHash, setKeyHash)
                    }
                    val setModifier = h2.j_2.d
                    w0.b_2.D(columnModifier, setModifier, composer)
                    header(composer, 6)

                    // Box node with the fallback content
                    val boxModifier = androidx.compose.foundation.layout.a_2.m(
                        androidx.compose.foundation.layout.c_2.e(modifier, 1.0f),
                        32,
                        10,
                    )
                    val boxPolicy = c0.q_2.d(i1.c_2.i, false)
                    val boxHash = composer.compoundKeyHash
                    val boxLocals = composer.currentCompositionLocalMap
                    val materializedBox = i1.a_2.c(boxModifier, composer)
                    // A second node is nested inside the column, so it needs its own
                    // start/create-or-use sequence before the fallback content is drawn.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    w0.b_2.D(boxPolicy, setMeasurePolicy, composer)
                    w0.b_2.D(boxLocals, setLocals, composer)
                    if (composer.inserting || composer.rememberedValue() != boxHash) {
                        composer.updateRememberedValue(boxHash)
                        composer.apply(boxHash, setKeyHash)
                    }
                    w0.b_2.D(materializedBox, setModifier, composer)
                    // A null query is formatted as an empty string, so the fallback text still
                    // renders when no search term is set.
                    val showName = queryState.value
                    SearchFallbackVideos(
                        n5.a_2.T(
                            R.string.no_search_videos_fallback,
                            arrayOf<Any>(showName ?: ""),
                            composer,
                        ),
                        videosState.value,
                        onVideoClick,
                        composer,
                        0,
                    )
                    // The first endNode closes the inner box and the second closes the column;
                    // their count and order must match the two startReusableNode calls.
                    composer.endNode()
                    composer.endNode()
                }
            }
            // Explanation why a show is hidden
            2 -> {
                val displayLocale = tertiary as Locale
                val regionName = secondary as String
                val show = primary as BlockableShow
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val detail: String
                    // Only the exact key "language" gets the language explanation; every other
                    // show is explained by region.
                    if (show.showKey == "language") {
                        composer.startReplaceGroup(1296731544)
                        detail = n5.a_2.T(
                            R.string.block_shows_hidden_language_explain,
                            arrayOf<Any>(
                                show.localizedName(regionName),
                                show.languageCodes.joinToString(", ", transform = LanguageNameLambda(displayLocale, 3)),
                            ),
                            composer,
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1296740627)
                        val blocked = show.localizedName(regionName)
                        val hostRegion = quaternary as ShowsState
                        // The region is read from the shared ShowsState at composition time and
                        // may be null.
                        val currentRegion = hostRegion.region.value as String?
                        val regionLabel = if (!currentRegion.isNullOrBlank()) {
                            // A code such as "DE" with an English display locale yields "Germany".
                            // A blank result falls back to the raw code, and a null or blank
                            // region shows "—".
                            val known = Locale("", currentRegion).getDisplayCountry(displayLocale)
                            if (known.isNotBlank()) known else currentRegion
                        } else {
                            "—"
                        }
                        detail = n5.a_2.T(
                            R.string.block_shows_hidden_region_explain,
                            arrayOf<Any>(blocked, regionLabel),
                            composer,
                        )
                        composer.endReplaceGroup()
                    }
                    t0.b7_2.b(
                        detail, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 131070,
                    )
                }
            }
            // Dismiss button that reports the action
            3 -> {
                val action = primary as () -> Unit
                val reporter = secondary as EventTracker
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(896110057)
                    // `or` on Booleans does not short-circuit, so both `changed` checks run on
                    // every recomposition and keep their slots in a fixed order.
                    val snapshot = composer.changedInstance(reporter) or composer.changed(action)
                    val userRef = tertiary as MutableState<Boolean>
                    val dialogRef = quaternary as MutableState<Boolean>
                    var onDone = composer.rememberedValue()
                    if (snapshot || onDone == Composer.Empty) {
                        // The remembered callback receives the tracker, the action and both
                        // boolean states, so it can report and act from one click.
                        onDone = TrackedActionLambda(reporter, action, userRef, dialogRef, 7)
                        composer.updateRememberedValue(onDone)
                    }
                    composer.endReplaceGroup()
                    t0.i5_2.g(
                        onDone as () -> Unit,
                        null,
                        false,
                        null,
                        null,
                        null,
                        ComposeLambdaRegistry.lambdaFooter,
                        composer,
                        805306368,
                        510,
                    )
                }
            }
            // Screen time limit selector with today's usage
            4 -> {
                // The name is used as it stands; the value is the EventTracker passed in the
                // secondary slot.
                val label = secondary as EventTracker
                val prefsStore = primary as PrefsStore
                val scheduleState = tertiary as MutableState<ScreenTimeSchedule>
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val breakReminder = scheduleState.value
                    val summary = ScreenTimeUi.summary(breakReminder, composer)
                    // The dropdown is drawn in the accent color only while the schedule is
                    // enabled, and in the muted color otherwise.
                    val color = if (scheduleState.value.enabled) accentColor else mutedColor
                    composer.startReplaceGroup(-750024205)
                    // Each option becomes a (label, minutes) pair, e.g. options 15 and 30 give two
                    // pairs. The mapping runs inside its own group because the labels are produced
                    // with the composer.
                    val transform = durationOptions.map { minutes ->
                        Pair(screenTimeLabel(minutes, composer), minutes)
                    }
                    composer.endReplaceGroup()
                    val customizeLabel = n5.a_2.S(R.string.screen_time_customize, composer)
                    composer.startReplaceGroup(-749991265)
                    val customizeState = quaternary as MutableState<Boolean>
                    var onCustomize = composer.rememberedValue()
                    // No inputs are checked here, so this callback is created on first composition
                    // and reused afterwards.
                    if (onCustomize == Composer.Empty) {
                        onCustomize = StateSetterLambda(customizeState, 21)
                        composer.updateRememberedValue(onCustomize)
                    }
                    composer.endReplaceGroup()
                    val customizeAction = Pair(customizeLabel, onCustomize as () -> Unit)
                    composer.startReplaceGroup(-750014544)
                    var onLimitPreview = composer.rememberedValue()
                    if (onLimitPreview == Composer.Empty) {
                        // Also created once; it captures `scheduleState` and is passed to the
                        // dropdown as its preview callback.
                        onLimitPreview = StateUpdater(scheduleState, 24)
                        composer.updateRememberedValue(onLimitPreview)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-750006280)
                    // Only the store and tracker instances invalidate this callback;
                    // `scheduleState` is captured but not compared.
                    val invalid = composer.changedInstance(prefsStore) or composer.changedInstance(label)
                    var onLimitSelected = composer.rememberedValue()
                    if (invalid || onLimitSelected == Composer.Empty) {
                        onLimitSelected = LimitSelectionLambda(5, label, prefsStore, scheduleState)
                        composer.updateRememberedValue(onLimitSelected)
                    }
                    composer.endReplaceGroup()
                    screenTimeDropdown(
                        summary,
                        transform,
                        onLimitPreview as Function1<Any?, Unit>,
                        onLimitSelected as Function1<Any?, Unit>,
                        color,
                        customizeAction,
                        composer,
                        384,
                        0,
                    )
                    // A positive maximum limit shows today's watched and remaining time; otherwise
                    // a generic hint is shown.
                    if (ScreenTimeSchedule.maxLimitMinutes(scheduleState.value) > 0) {
                        composer.startReplaceGroup(-1774690954)
                        // The stored count is divided by 60 with truncation, e.g. 125 gives 2; a
                        // missing key reads as 0.
                        val watchedMinutes = prefsStore.prefs.getInt(prefsStore.watchedTodayKey(), 0) / 60
                        val remainingSeconds = prefsStore.remainingSecondsToday()
                        // Remaining time is rounded up to whole minutes
                        val remainingMinutes: Int? = if (remainingSeconds != null) {
                            val seconds = remainingSeconds.toInt()
                            // Example: 61 seconds gives 1 + 1 = 2 minutes, and 120 gives exactly
                            // 2.
                            seconds / 60 + (if (seconds % 60 > 0) 1 else 0)
                        } else {
                            null
                        }
                        // When no remaining value is available, 0 is displayed.
                        val shownRemaining = remainingMinutes ?: 0
                        // The watched and remaining texts are joined by " · " into a single hint
                        // line.
                        screenTimeHint(
                            n5.a_2.T(R.string.screen_time_watched_today, arrayOf<Any>(watchedMinutes), composer) +
                                " \u00b7 " +
                                n5.a_2.T(R.string.screen_time_remaining_today, arrayOf<Any>(shownRemaining), composer),
                            composer,
                            0,
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1774318861)
                        screenTimeHint(n5.a_2.S(R.string.screen_time_limit_hint, composer), composer, 0)
                        composer.endReplaceGroup()
                    }
                }
            }
            // Limit rows, either one for every day or one per weekday
            else -> {
                val displayLocale = quaternary as Locale
                val onCommit = secondary as Function2<Any?, Any?, Any?>
                val threshold = tertiary as Function1<Any?, Any?>
                val mode = primary as ScreenTimeSchedule
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Ordinal 0 draws one everyday row and ordinal 1 draws seven weekday rows; any
                    // other ordinal throws.
                    when (mode.mode.ordinal) {
                        0 -> {
                            composer.startReplaceGroup(-1766016643)
                            val everydayLabel = n5.a_2.S(R.string.screen_time_everyday_limit_row, composer)
                            val consumed = mode.everydayMinutes
                            composer.startReplaceGroup(-1766010435)
                            // As in the dismiss branch, the non-short-circuit `or` makes all three
                            // checks run every time.
                            val invalid = composer.changed(threshold) or
                                composer.changedInstance(mode) or
                                composer.changed(onCommit)
                            var onToggle = composer.rememberedValue()
                            if (invalid || onToggle == Composer.Empty) {
                                onToggle = EverydayLimitLambda(threshold, mode, onCommit, 5)
                                composer.updateRememberedValue(onToggle)
                            }
                            composer.endReplaceGroup()
                            ScreenTimeUi.limitRow(
                                everydayLabel,
                                consumed,
                                onToggle as Function1<Any?, Any?>,
                                null,
                                composer,
                                0,
                                8,
                            )
                            composer.endReplaceGroup()
                        }
                        1 -> {
                            composer.startReplaceGroup(1088609508)
                            // Start the week on the locale's first day (0 = Sunday)
                            val fieldOrder =
                                WeekFields.of(displayLocale).firstDayOfWeek.value % 7
                            // For a Monday-first locale, MONDAY.value is 1, so the rows run 1, 2,
                            // 3, 4, 5, 6, 0; for a Sunday-first locale, 7 % 7 is 0, so they run 0
                            // through 6.
                            val cells = (0 until 7).map { (it + fieldOrder) % 7 }
                            cells.forEachIndexed { position, code ->
                                composer.startReplaceGroup(-1765997557)
                                // A divider is drawn before every row except the first. It sits in
                                // its own group so the group structure is the same on each
                                // iteration.
                                if (position > 0) {
                                    ScreenTimeUi.divider(0, composer)
                                }
                                composer.endReplaceGroup()
                                // Code 0 is mapped to SUNDAY because DayOfWeek.of accepts only 1
                                // to 7. The first letter is then title-cased for locales that
                                // write day names in lowercase.
                                val label = (if (code == 0) DayOfWeek.SUNDAY else DayOfWeek.of(code))
                                    .getDisplayName(TextStyle.FULL_STANDALONE, displayLocale)
                                    .replaceFirstChar { it.titlecase(displayLocale) }
                                // `weekdayMinutes` is indexed by the same code, with 0 for Sunday;
                                // a list shorter than the code shows 0 minutes.
                                val minutes = mode.weekdayMinutes.getOrNull(code) ?: 0
                                composer.startReplaceGroup(1932861008)
                                // `code` is part of the check because each row's callback captures
                                // its own day.
                                val invalid = composer.changed(threshold) or
                                    composer.changedInstance(mode) or
                                    composer.changed(code) or
                                    composer.changed(onCommit)
                                var onToggle = composer.rememberedValue()
                                if (invalid || onToggle == Composer.Empty) {
                                    onToggle = WeekdaySelectionCallback(threshold, mode, code, onCommit)
                                    composer.updateRememberedValue(onToggle)
                                }
                                composer.endReplaceGroup()
                                ScreenTimeUi.limitRow(
                                    label,
                                    minutes,
                                    onToggle as Function1<Any?, Any?>,
                                    null,
                                    composer,
                                    0,
                                    8,
                                )
                            }
                            composer.endReplaceGroup()
                        }
                        else -> {
                            // An empty group is opened and closed before throwing, so the group
                            // calls stay balanced on this path too.
                            composer.startReplaceGroup(-1766018177)
                            composer.endReplaceGroup()
                            throw NoWhenBranchMatchedException()
                        }
                    }
                }
            }
        }
    }
}
