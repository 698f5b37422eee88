/*
 * Composes one item of a lazy layout from an item scope, an index, a composer and changed flags,
 * or skips to the group end when the flags show nothing to redo. The kind field picks the branch:
 * 1 draws an Entry with a click action that unblocks it, and any other value draws an EntryGroup
 * card. Each branch opens a replace group and memoizes its click action through rememberedValue
 * and updateRememberedValue, keyed on that action's inputs. It closes the inner group before the
 * outer one and then returns Unit.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui.content

import app.actions.VideoTapAction as DetailClickAction
import app.actions.UnblockItemAction as EntryClickAction
import app.ui.content.WatchedVideoCardContent as EntryCardContent
import app.data.BlockedVideoItem as Entry
import app.data.WatchListVideoItem as EntryGroup
import app.data.PrefsStore as EntryPreferences
import app.data.ApiClient as EntryRepository
import app.data.EventTracker as EntryTracker
import app.util.DateFormatting
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import lambdas.ComposableLambdas
import runtime.ComposerSentinel
import runtime.GroupComposer
import runtime.MutableValue
import runtime.changedInt
import runtime.endGroup
import runtime.shouldExecute
import shape.RoundedShapes
import ui.ModifierRoot

/**
 * What each field holds depends on kind. With kind 1, calendar is the entry list, date a
 * CoroutineScope, callback the repository, model the preferences, data the tracker and key the
 * String given to formatTime. Otherwise calendar is the group list, date the groups for
 * DetailClickAction, callback a Function2, model a String, data a CoroutineScope and key a
 * repository.
 */
internal class ItemLambda(
    private val calendar: Any?,
    private val date: Any?,
    private val callback: Any?,
    private val model: Any?,
    private val data: Any?,
    private val key: Any?,
    private val state: Any?,
    private val extraState: Any?,
    private val kind: Int,
) : Lambda<Any?>(4), (Any?, Any?, Any?, Any?) -> Any? {
    /**
     * this_Settings is the item scope, p1 the index, p2 the composer and p3 the changed flags; an
     * argument of any other type fails its cast.
     */
    override fun invoke(
        this_Settings: Any?,
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        when (kind) {
            1 -> {
                val tracker = data as EntryTracker?
                val preferences = model as EntryPreferences?
                val repository = callback as EntryRepository?
                val itemScope = this_Settings as androidx.compose.foundation.lazy.a_2
                val position = (p1 as Number).toInt()
                val composer = p2 as GroupComposer
                val changed = (p3 as Number).toInt()
                // When bits 1–2 of changed are zero, the composer decides: 4 if it reports
                // itemScope changed, else 2. Bits 4–5 do the same for position with 32 or 16.
                var dirty = if ((changed and 6) == 0) {
                    (if (composer.changed(itemScope)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changedInt(position)) 32 else 16)
                }
                // Example: changed = 128 with both inputs reported unchanged gives dirty =
                // 128|2|16 = 146, so the second argument is false. changed = 0 gives 18, so it is
                // true.
                if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                    // position must be a valid index into calendar and the element must be an
                    // Entry, or the get or the cast throws.
                    val entry = (calendar as List<*>)[position] as Entry
                    composer.startReplaceGroup(42985681)
                    val contains = ((state as MutableValue<*>).value as Set<*>)
                        .contains(io.sentry.config.a_2.c(entry))
                    // The two endGroup calls below close this inner group first and the outer one
                    // second, in the reverse of the order they were opened.
                    composer.startReplaceGroup(-829892482)
                    // `or` instead of `||` runs every changedInstance call even after one returns
                    // true. A change in any input, or no stored value, builds a new
                    // EntryClickAction that replaces the remembered one.
                    val invalid = composer.changedInstance(date as CoroutineScope?) or
                        composer.changedInstance(repository) or
                        composer.changedInstance(preferences) or
                        composer.changedInstance(tracker) or
                        composer.changedInstance(entry)
                    var remembered = composer.rememberedValue()
                    if (invalid || remembered === ComposerSentinel.EMPTY) {
                        remembered = EntryClickAction(
                            entry,
                            date as CoroutineScope?,
                            state as MutableValue<*>?,
                            repository,
                            preferences,
                            tracker,
                            extraState as MutableValue<*>?,
                        )
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.endGroup(false)
                    // blockedAt is parsed first, and the result is formatted with key as the first
                    // argument of formatTime.
                    val time = DateFormatting.parseTime(entry.blockedAt)
                    io.sentry.config.a_2.a(
                        entry,
                        contains,
                        onClick,
                        DateFormatting.formatTime(key as String?, time),
                        composer,
                        0,
                    )
                    composer.endGroup(false)
                } else {
                    // No replace group is opened on this path, so the composer only skips to the
                    // end of the current group.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val itemScope = this_Settings as androidx.compose.foundation.lazy.a_2
                val position = (p1 as Number).toInt()
                val composer = p2 as GroupComposer
                val changed = (p3 as Number).toInt()
                val onSelect = callback as Function2<*, *, *>?
                val groups = date as List<*>?
                var dirty = if ((changed and 6) == 0) {
                    (if (composer.changed(itemScope)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changedInt(position)) 32 else 16)
                }
                if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                    // The dirty check matches the first branch. position must index calendar, and
                    // the element must be an EntryGroup.
                    val group = (calendar as List<*>)[position] as EntryGroup
                    composer.startReplaceGroup(429498954)
                    val detail = group.video
                    val shape = RoundedShapes.rounded(14f)
                    val color = (composer.consume(PaletteLocals.localPalette) as ColorPalette).containerColor
                    val fillModifier = androidx.compose.foundation.layout.c_2.e(ModifierRoot.empty, 1.0f)
                    // video may be null. The click target is enabled only when a video exists and
                    // is available, but the card content still receives a null detail.
                    val enabled = detail != null && detail.available
                    composer.startReplaceGroup(152407022)
                    // onSelect goes through changed, not changedInstance. A change in detail,
                    // groups or onSelect rebuilds DetailClickAction with the constant 1.
                    val invalid = composer.changedInstance(detail) or
                        composer.changedInstance(groups) or
                        composer.changed(onSelect)
                    var remembered = composer.rememberedValue()
                    if (invalid || remembered === ComposerSentinel.EMPTY) {
                        remembered = DetailClickAction(detail, groups, onSelect, 1)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.endGroup(false)
                    // The first argument wraps fillModifier together with enabled and the
                    // remembered onClick. The card body is a lambda remembered under 1048410397
                    // and built from EntryCardContent with the fields cast for this branch.
                    t0.s6_2.a(
                        androidx.compose.foundation.a_2.f(fillModifier, enabled, null, null, onClick, 6),
                        shape,
                        color,
                        0L,
                        0.0f,
                        0.0f,
                        null,
                        ComposableLambdas.remember(
                            1048410397,
                            EntryCardContent(
                                detail,
                                group,
                                model as String?,
                                data as CoroutineScope?,
                                key as EntryRepository?,
                                state as MutableValue<*>?,
                                extraState as MutableValue<*>?,
                            ),
                            composer,
                        ),
                        composer,
                        12582912,
                        120,
                    )
                    // Closes the group opened with 429498954; the inner group was already closed
                    // after the remember step.
                    composer.endGroup(false)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
