/*
 * Builds the composable bodies for several settings and dialog rows, with one class whose
 * caseIndex picks which body runs when the composer calls it with its changed flags. The five
 * untyped fields carry each case's captured values, such as states, sets, trackers or callbacks,
 * and each branch casts them to the types it needs. Every branch first decides whether to skip. It
 * then wraps each remembered callback in a balanced replace group, so the callback lives in the
 * composition's slot table across recompositions. Cases 0 and 1 emit their own layout node by
 * hand, and the others delegate to DropdownComponents, ScreenComponents2 or ButtonKt helpers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.ui

import android.content.Context
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import material.ButtonKt
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.common.ScheduleSelectAction
import app.common.SearchSubmitAction
import app.common.StateToggle
import app.data.EventTracker
import app.data.PrefsStore
import app.data.ScreenTimeSchedule
import app.data.Video
import app.parental.ChildAgeSelectAction
import app.parental.CustomizeAction
import app.search.SemanticsAction
import app.settings.ClickAction
import app.settings.IntStateCallback
import app.settings.StateCallback
import app.theme.Palette as AppColors
import app.ui2.ComposableSingletons
import app.ui2.DropdownComponents
import app.ui2.ScreenTimeUi2
import app.ui2.StateAction
import com.synerel.bombom.R

/**
 * Holds up to five captured values and a case selector; the meaning of arg1 to arg5 differs per
 * case, so a caller must pass them in the slots the chosen branch reads, or a cast in invoke fails
 * with ClassCastException.
 */
class SettingsScreenLambda(
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val arg4: Any?,
    val arg5: Any?,
    val caseIndex: Int,
) : Function2<Any?, Any?, Any> {

    /**
     * Takes the two MutableState values last but stores them as arg2 and arg3, so for example (a,
     * b, c, s1, s2, 0) yields arg1=a, arg2=s1, arg3=s2, arg4=b, arg5=c.
     */
    constructor(
        arg1: Any?,
        arg4: Any?,
        arg5: Any?,
        arg2: MutableState<*>,
        arg3: MutableState<*>,
        caseIndex: Int,
    ) : this(arg1, arg2, arg3, arg4, arg5, caseIndex)

    /**
     * Called as a composable with p1 the Composer and p2 the changed bit flags; each branch
     * returns Unit, and any caseIndex other than 0 to 4 falls to the else branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any = when (caseIndex) {
        // Block-video confirmation content: a rounded column with a title, two toggle rows and a
        // button row.
        0 -> {
            val composer = p1 as Composer
            // When the low two bits of the changed flags equal 2 and the composer is skipping,
            // nothing changed and the whole group is skipped; otherwise the body recomposes.
            if ((((p2 as Number).toInt()) and 3) != 2 || !composer.skipping) {
                // Clip comes before background so the surface colour fills only the 28dp rounded
                // shape, and padding comes last so it insets the children rather than the
                // background.
                val dialogModifier = Modifier
                    .clip(RoundedCornerShape(28.dp))
                    .background(composer.consume(LocalColorScheme).surface, RectangleShape)
                    .padding(24.dp)
                val arrangement = Arrangement.spacedBy(16.dp)
                val targetVideo = arg1 as Video
                val showBlockDialog = arg2 as MutableState<Boolean>
                val doNotAskAgainChecked = arg3 as MutableState<Boolean>
                val onDismiss = arg4 as Function0<Unit>
                val onConfirm = arg5 as Function2<Boolean, Boolean, Unit>
                // Column policy with 16dp spacing between children and start alignment; it is
                // computed before the node so it can be set on the node below.
                val measurePolicy = columnMeasurePolicy(arrangement, Alignment.Start, composer, 6)
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                // Resolves the modifier against the current composition locals so the node
                // receives a concrete modifier chain.
                val materialized = composer.materializeModifier(dialogModifier)
                // Emits the column layout node
                composer.startReusableNode()
                // On first composition a new layout node is created; on later passes the existing
                // node is reused, which keeps startReusableNode and endNode paired either way.
                if (composer.inserting) {
                    composer.createNode(ComposeUiNode.Constructor)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                // The last applied key hash is kept in a slot, so the hash is pushed to the node
                // only when inserting or when it differs from the stored one.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    composer.updateRememberedValue(compositeKeyHash)
                    composer.apply(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                val title = targetVideo.title
                // A null video title is replaced by an empty string before formatting into the
                // title resource.
                val confirmTitle = stringResource(
                    R.string.block_video_confirm_title,
                    arrayOf<Any>(ac.s_2.W0(28, title ?: "")),
                    composer
                )
                val titleStyle = composer.consume(LocalTypography).titleLarge
                // The title is drawn with the theme's titleLarge style; the trailing integers are
                // the Text call's flag arguments.
                Text(
                    confirmTitle, null, 0L, 0L, w2.j_2.j, null, 0L, null, null, 0L, 0, false, 0, 0,
                    titleStyle, composer, 196608, 0, 65502
                )
                val blockWholeChannel = showBlockDialog.value
                val blockChannelLabel = stringResource(R.string.block_whole_channel, composer)
                // Remembered with no keys, so the toggle keeps the state object seen on first
                // composition even if arg2 later refers to a different state.
                composer.startReplaceGroup(-1861726041)
                var onToggleChannel = composer.rememberedValue()
                if (onToggleChannel === Composer.Empty) {
                    onToggleChannel = StateToggle(showBlockDialog, 4)
                    composer.updateRememberedValue(onToggleChannel)
                }
                composer.endReplaceGroup()
                // The current value of arg2's state is passed as the row's checked value, and the
                // remembered toggle is its click handler.
                ScreenComponents2.toggleRow(
                    384, blockChannelLabel, onToggleChannel as Function0<Unit>, composer, blockWholeChannel
                )
                val doNotAskAgain = doNotAskAgainChecked.value
                val doNotAskAgainLabel = stringResource(R.string.block_do_not_ask_again, composer)
                // Same keyless remember pattern as the first toggle, bound to the do-not-ask-again
                // state.
                composer.startReplaceGroup(-1861719321)
                var onToggleDoNotAsk = composer.rememberedValue()
                if (onToggleDoNotAsk === Composer.Empty) {
                    onToggleDoNotAsk = StateToggle(doNotAskAgainChecked, 5)
                    composer.updateRememberedValue(onToggleDoNotAsk)
                }
                composer.endReplaceGroup()
                ScreenComponents2.toggleRow(
                    384, doNotAskAgainLabel, onToggleDoNotAsk as Function0<Unit>, composer, doNotAskAgain
                )
                // The button row gets a full-width modifier with 8dp top padding and a remembered
                // composable lambda; the true flag makes that lambda track recompositions, and the
                // lambda closes over both callbacks and both states.
                ScreenComponents2.buttonRow(
                    12,
                    Modifier.fillMaxWidth(1.0f).padding(top = 8.dp),
                    rememberComposableLambda(
                        614645945,
                        true,
                        BlockDialogButtons(onDismiss, onConfirm, showBlockDialog, doNotAskAgainChecked, 0),
                        composer
                    ),
                    composer,
                    438
                )
                // Closes the column node opened by startReusableNode; all child calls above must
                // run before this.
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        // Circular search submit button: a 52dp box with semantics, primary background and a click
        // action.
        1 -> {
            val composer = p1 as Composer
            val changed = (p2 as Number).toInt()
            val onSearch = arg5 as Function1<String, Unit>
            val onSave = arg4 as Function0<Unit>
            val query = arg3 as String
            val cancelLabel = arg1 as String
            if ((changed and 3) != 2 || !composer.skipping) {
                // The test tag gives UI tests a fixed handle on this button.
                val taggedModifier = Modifier.size(52.dp).testTag("home.search.submit")
                composer.startReplaceGroup(-11511619)
                // The semantics block is rebuilt only when the label string changes, and is
                // otherwise read back from the slot.
                val labelChanged = composer.changed(cancelLabel)
                var semanticsBlock = composer.rememberedValue()
                if (labelChanged || semanticsBlock === Composer.Empty) {
                    semanticsBlock = SemanticsAction(cancelLabel, 4)
                    composer.updateRememberedValue(semanticsBlock)
                }
                composer.endReplaceGroup()
                // Clipping to a circle before the background and click handler keeps both the fill
                // and the click indication inside the circle.
                val backgroundModifier = taggedModifier
                    .semantics(false, semanticsBlock as SemanticsPropertyReceiver.() -> Unit)
                    .clip(CircleShape)
                    .background(composer.consume(LocalColorScheme).primary, RectangleShape)
                val indication = composer.consume(LocalIndication)
                val interactionSource = arg2 as MutableInteractionSource
                val role = Role.Button
                composer.startReplaceGroup(-11495138)
                // Uses non-short-circuit or so every changed() call runs on each pass; each call
                // reads and writes its own slot, and skipping one would shift the slots that
                // follow.
                val inputsChanged = composer.changed(query) or composer.changed(onSave) or composer.changed(onSearch)
                var onClick = composer.rememberedValue()
                // The click action captures query, onSave and onSearch, so it must be rebuilt
                // whenever any of them changes or it would submit a stale query.
                if (inputsChanged || onClick === Composer.Empty) {
                    onClick = SearchSubmitAction(query, onSave, onSearch)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceGroup()
                val buttonModifier = backgroundModifier.clickable(
                    interactionSource = interactionSource,
                    indication = indication,
                    role = role,
                    onClick = onClick as Function0<Unit>
                )
                // Box policy that centres its single child; the false flag means child constraints
                // are not raised to the box's minimum.
                val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materializeModifier(buttonModifier)
                // Emits the box layout node
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(ComposeUiNode.Constructor)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    composer.updateRememberedValue(compositeKeyHash)
                    composer.apply(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                // The fixed string is the box's only child, drawn at a size from k7.e_2.D(20).
                Text(
                    "\ud83d\udd0d", null, 0L, k7.e_2.D(20), null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, composer, 3078, 0, 131062
                )
                // Ends the box node started by startReusableNode.
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        // Child age dropdown plus a hint line under it.
        2 -> {
            val eventTracker = arg3 as EventTracker
            val composer = p1 as Composer
            val changed = (p2 as Number).toInt()
            val childAgeValue = arg4 as MutableIntState
            if ((changed and 3) != 2 || !composer.skipping) {
                // A negative intValue means no age is chosen; for example 7 gives the age label
                // for 7, while -1 gives the select prompt. Each branch has its own group key so
                // switching branches replaces the group.
                val ageLabel = if (childAgeValue.intValue >= 0) {
                    composer.startReplaceGroup(-165966317)
                    val label = DropdownComponents.childAgeLabel(childAgeValue.intValue, composer)
                    composer.endReplaceGroup()
                    label
                } else {
                    composer.startReplaceGroup(-165898985)
                    val label = stringResource(R.string.child_age_select, composer)
                    composer.endReplaceGroup()
                    label
                }
                // A chosen age is drawn in the primary text colour and the prompt in the secondary
                // one.
                val textColor = if (childAgeValue.intValue >= 0) AppColors.TextPrimary else AppColors.TextSecondary
                val ageOptions = DropdownComponents.ageOptions(composer)
                composer.startReplaceGroup(-836623105)
                // The option callback is remembered without keys around the same age state.
                var optionCallback = composer.rememberedValue()
                if (optionCallback === Composer.Empty) {
                    optionCallback = IntStateCallback(1, childAgeValue)
                    composer.updateRememberedValue(optionCallback)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(-836621577)
                // changedInstance compares by identity, so a new Set instance with equal contents
                // still triggers a rebuild of the selection action.
                val inputsChanged = composer.changedInstance(arg1 as Set<*>) or
                    composer.changedInstance(arg2 as Set<*>) or
                    composer.changedInstance(eventTracker)
                // Reads arg4 again; it is the same object as childAgeValue.
                val ageState = arg4 as MutableIntState
                val firstSet = arg1 as Set<*>
                val secondSet = arg2 as Set<*>
                val otherAgeState = arg5 as MutableIntState
                var onOptionSelected = composer.rememberedValue()
                if (inputsChanged || onOptionSelected === Composer.Empty) {
                    val action = ChildAgeSelectAction(ageState, firstSet, secondSet, eventTracker, otherAgeState)
                    composer.updateRememberedValue(action)
                    onOptionSelected = action
                }
                composer.endReplaceGroup()
                // The dropdown receives the label, the options, both remembered callbacks and the
                // colour; the final two integers are the call's flag and default masks.
                DropdownComponents.dropdownField(
                    ageLabel,
                    ageOptions,
                    optionCallback as Function1<*, *>,
                    onOptionSelected as Function1<*, *>,
                    textColor,
                    null,
                    composer,
                    384,
                    32
                )
                // With age 7 the hint is the showing_videos_for_age string formatted with 7; with
                // -1 it is the generic age_field_hint.
                val hint = if (childAgeValue.intValue >= 0) {
                    composer.startReplaceGroup(-165104052)
                    val text = stringResource(
                        R.string.showing_videos_for_age,
                        arrayOf<Any>(childAgeValue.intValue),
                        composer
                    )
                    composer.endReplaceGroup()
                    text
                } else {
                    composer.startReplaceGroup(-164999303)
                    val text = stringResource(R.string.age_field_hint, composer)
                    composer.endReplaceGroup()
                    text
                }
                // The hint is shown below the dropdown on every non-skipped pass.
                DropdownComponents.headerText(hint, composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        // Screen-time dropdown with a schedule summary, minute options and a customize entry.
        3 -> {
            val composer = p1 as Composer
            val changed = (p2 as Number).toInt()
            val scheduleState = arg2 as MutableState<*>
            val eventTracker = arg5 as EventTracker
            val firstSet = arg4 as Set<*>
            val secondSet = arg1 as Set<*>
            if ((changed and 3) != 2 || !composer.skipping) {
                // The state's value must be a ScreenTimeSchedule; a value of any other type throws
                // here.
                val screenTimeSchedule = scheduleState.value as ScreenTimeSchedule
                val summary = ScreenTimeUi2.scheduleSummary(screenTimeSchedule, composer)
                composer.startReplaceGroup(-836316301)
                // Each minute count becomes a (label, minutes) pair, so an entry of 30 yields the
                // label for 30 paired with 30; the labels are composable calls, so the loop sits
                // inside its own group.
                val scheduleOptions = (DropdownComponents.screenTimeOptions as Iterable<Number>).map { number ->
                    val minutes = number.toInt()
                    Pair(DropdownComponents.screenTimeLabel(minutes, composer), minutes)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(-836313921)
                // Keyless remember: this callback stays bound to the first scheduleState it saw.
                var optionCallback = composer.rememberedValue()
                if (optionCallback === Composer.Empty) {
                    optionCallback = StateCallback(scheduleState, 17)
                    composer.updateRememberedValue(optionCallback)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(-836305432)
                // The select action depends on both sets and the tracker, so identity changes to
                // any of them replace it.
                val inputsChanged = composer.changedInstance(secondSet) or
                    composer.changedInstance(firstSet) or
                    composer.changedInstance(eventTracker)
                var onOptionSelected = composer.rememberedValue()
                if (inputsChanged || onOptionSelected === Composer.Empty) {
                    onOptionSelected = ScheduleSelectAction(scheduleState, secondSet, firstSet, eventTracker, 2)
                    composer.updateRememberedValue(onOptionSelected)
                }
                composer.endReplaceGroup()
                val customizeLabel = stringResource(R.string.screen_time_customize, composer)
                composer.startReplaceGroup(-836297798)
                // The customize action has the same three keys and writes into arg3's state rather
                // than the schedule state.
                val customizeInputsChanged = composer.changedInstance(secondSet) or
                    composer.changedInstance(firstSet) or
                    composer.changedInstance(eventTracker)
                val customizeState = arg3 as MutableState<*>
                var onCustomize = composer.rememberedValue()
                if (customizeInputsChanged || onCustomize === Composer.Empty) {
                    onCustomize = CustomizeAction(customizeState, secondSet, firstSet, eventTracker, 1)
                    composer.updateRememberedValue(onCustomize)
                }
                composer.endReplaceGroup()
                // Passes 0L as the colour, and a pair of the customize label and action as the
                // dropdown's extra entry.
                DropdownComponents.dropdownField(
                    summary,
                    scheduleOptions,
                    optionCallback as Function1<*, *>,
                    onOptionSelected as Function1<*, *>,
                    0L,
                    Pair(customizeLabel, onCustomize as Function0<Unit>),
                    composer,
                    384,
                    16
                )
                // The gentle hint text is always shown after the dropdown.
                DropdownComponents.headerText(
                    stringResource(R.string.screen_time_gentle_hint, composer),
                    composer,
                    0
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        // Language settings: a clickable field summarising the selected content languages, then
        // the app language row.
        4 -> {
            val composer = p1 as Composer
            val changed = (p2 as Number).toInt()
            val availableLanguages: State<*> = arg3 as MutableState<*>
            val selectedLanguages: State<*> = arg2 as MutableState<*>
            if ((changed and 3) != 2 || !composer.skipping) {
                val languagesLabel: String
                // Lists names only when the selection is non-empty and either the available list
                // is empty or the selection lacks some element of eb.o_2.E0's result; for example
                // an empty selection, or one covering all of that result, shows the all_languages
                // string.
                if (!(selectedLanguages.value as Set<*>).isEmpty() &&
                    ((availableLanguages.value as List<*>).isEmpty() ||
                        !(selectedLanguages.value as Set<*>).containsAll(
                            eb.o_2.E0(availableLanguages.value as List<*>) as Collection<*>
                        ))
                ) {
                    composer.startReplaceGroup(-1771602517)
                    // The current locale keys the name transform, so a locale change rebuilds it
                    // and the names follow the new locale.
                    val locale = LanguageSupport.currentLocale(composer)
                    val languageCodes = selectedLanguages.value as Set<*> as Iterable<Any?>
                    composer.startReplaceGroup(-749881803)
                    val localeChanged = composer.changedInstance(locale)
                    var nameTransform = composer.rememberedValue()
                    if (localeChanged || nameTransform === Composer.Empty) {
                        nameTransform = LanguageNameTransform(locale, 4)
                        composer.updateRememberedValue(nameTransform)
                    }
                    composer.endReplaceGroup()
                    // Each selected code is turned into text by the remembered transform and
                    // joined with a comma and a space.
                    languagesLabel = languageCodes.joinToString(
                        ", ",
                        transform = nameTransform as Function1<Any?, CharSequence>
                    )
                    // Closes the outer group opened for the non-empty branch after the inner
                    // remember group has closed.
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-1771696230)
                    languagesLabel = stringResource(R.string.all_languages, composer)
                    composer.endReplaceGroup()
                }
                composer.startReplaceGroup(-749878961)
                val languagePickerState = arg4 as MutableState<*>
                // Keyless remember; the click action stays bound to the first picker state.
                var onLanguagesClick = composer.rememberedValue()
                if (onLanguagesClick === Composer.Empty) {
                    onLanguagesClick = StateAction(languagePickerState, 22)
                    composer.updateRememberedValue(onLanguagesClick)
                }
                composer.endReplaceGroup()
                // The field shows the computed label and uses the remembered action as its click
                // handler.
                DropdownComponents.clickableField(
                    languagesLabel,
                    onLanguagesClick as Function0<Unit>,
                    false,
                    0L,
                    composer,
                    48,
                    12
                )
                val prefsStore = arg1 as PrefsStore
                // The app language code is read from the store on every non-skipped pass, not
                // remembered.
                val appLanguageCode = prefsStore.getAppLanguageCode()
                composer.startReplaceGroup(-749873715)
                val appLanguageState = arg5 as MutableState<*>
                // Same keyless pattern for the app language state.
                var onAppLanguageClick = composer.rememberedValue()
                if (onAppLanguageClick === Composer.Empty) {
                    onAppLanguageClick = StateAction(appLanguageState, 23)
                    composer.updateRememberedValue(onAppLanguageClick)
                }
                composer.endReplaceGroup()
                DropdownComponents.languageRow(
                    appLanguageCode,
                    onAppLanguageClick as Function0<Unit>,
                    composer,
                    48
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        else -> {
            // Button whose click action depends on a tracker, a name and a context, with shared
            // button content.
            val name = arg4 as String
            val eventTrackerCallback = arg1 as EventTracker
            val composer = p1 as Composer
            if (((p2 as Number).toInt() and 3) != 2 || !composer.skipping) {
                composer.startReplaceGroup(913757523)
                // The tracker and context are compared by identity and the name by equality; all
                // three are evaluated each pass to keep the slots in order.
                val inputsChanged = composer.changedInstance(eventTrackerCallback) or
                    composer.changed(name) or
                    composer.changedInstance(arg5 as Context)
                val context = arg5 as Context
                val firstState = arg2 as MutableState<*>
                val secondState = arg3 as MutableState<*>
                var onClick = composer.rememberedValue()
                // A new ClickAction captures the context, both states, the tracker and the name
                // whenever any key changes.
                if (inputsChanged || onClick === Composer.Empty) {
                    val action = ClickAction(context, firstState, eventTrackerCallback, name, secondState, 6)
                    composer.updateRememberedValue(action)
                    onClick = action
                }
                composer.endReplaceGroup()
                // The remembered action and ComposableSingletons.buttonContent are passed to
                // ButtonKt.g; the trailing integers are its flag and default masks.
                ButtonKt.g(
                    onClick as Function0<Unit>, null, false, null, null, null,
                    ComposableSingletons.buttonContent, composer, 805306368, 510
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
    }
}
