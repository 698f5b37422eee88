/*
 * Renders the child-age block of a profile screen: a bordered box holding an age row and its date
 * picker, then a separator and a language row. The birth-date string becomes whole years, and that
 * age drives both the border animation and the row text. Handlers are kept in the composer's
 * remembered slots. Most are created once, but the submit handler is rebuilt whenever one of its
 * plain inputs changes.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui2

import com.synerel.bombom.R
import app.cast.coroutines.UiCallback as ValueAction
import animation.AnimateAsState
import animation.InfiniteTransitions
import androidx.compose.animation.core.RepeatMode
import app.data.ApiClient
import app.data.EventTracker
import app.data.PrefsStore
import graphics.ColorUtils
import layout.BoxPolicies
import modifiers.BorderKt
import node.UiNodeSetters as ComposeUiNode
import platform.ResourcesProvider
import resources.Strings
import app.ui.compose.BoxKt
import androidx.compose.runtime.Composer
import runtime.*
import androidx.compose.runtime.MutableState
import shape.RoundedCorners
import kotlinx.coroutines.CoroutineScope as TaskScope
import app.theme.AppColors
import ui.Alignments
import ui.ComposedModifier
import ui.ModifierCompanion
import java.time.LocalDate
import java.time.Period

class ChildAgeSection(
	val flags: Int,
	val context: TaskScope,
	val name: String,
	val languages: List<String?>,
	val ageDialog: EventTracker,
	val viewModel: PrefsStore,
	val settings: ApiClient,
	val birthDate: MutableState<String?>,
	val ageVisible: MutableState<Boolean>,
	val selectedAge: MutableState<Int?>,
	val availableLanguages: MutableState<List<*>>,
	val selectedLanguages: MutableState<Set<*>>,
	val searchQuery: MutableState<String?>,
	val showPicker: MutableState<Boolean?>,
	val languageQuery: MutableState<String?>,
	val errorState: MutableState<String?>,
	val titleState: MutableState<String?>,
	val weekdayState: MutableState<Boolean?>,
	val enabled: Boolean,
) :
	Function2<Composer, Int, Unit> {
	override fun invoke(composer: Composer, unused: Int) {
		val composer2 = composer
		val bitmask = unused
		// The body is skipped only when the low two bits of the change mask equal 2 and the
		// composer reports it may skip; any other mask runs everything again.
		if ((bitmask and 3) == 2 && composer2.canSkip()) {
			composer2.skipToGroupEnd()
			return
		}
		val birthDateValue = this.birthDate.value
		// An unparsable birth date counts as no age.
		val computedAge: Int? =
			if (birthDateValue != null) {
				// Only whole years count, so a birth date three years and eleven months back
				// yields 3; a malformed string makes parse throw, and runCatching turns that into
				// null.
				runCatching { Period.between(LocalDate.parse(birthDateValue), LocalDate.now()).years }.getOrNull()
			} else {
				null
			}
		// The border fades in and pulses while no age is set or the flag is on.
		val shouldReveal = !(computedAge != null && !this.ageVisible.value)
		var pulseAlpha = 1.0f
		// The target is 1 while revealing and 0 otherwise, so the border fades out smoothly
		// instead of vanishing once an age exists and the flag is off.
		val lureFadeState = AnimateAsState.animateFloat(
			if (shouldReveal) 1.0f else 0.0f, null, "ageLureFade", composer2, 3072, 22
		)
		// The replace group gives the conditional transition its own slot range, so adding or
		// dropping the pulse on a later pass does not shift the slots that follow.
		composer2.startReplaceGroup(-1788565858)
		if (shouldReveal) {
			val transition = InfiniteTransitions.rememberTransition("ageLure", composer2, 0)
			val repeatable = InfiniteTransitions.repeatable(InfiniteTransitions.tween(1100, 0, null, 6), RepeatMode.Reverse, 4)
			// The pulse swings between 0.45 and 1.0 and back; when not revealing, pulseAlpha stays
			// at 1.0, so only the fade acts.
			val childAge_trans = InfiniteTransitions.animateValue(transition, 0.45f, 1.0f, repeatable, "ageLurePulse", composer2, 29112, 0)
			pulseAlpha = (childAge_trans.value as Number).toFloat()
		}
		composer2.endGroup(false)
		// Border alpha is fade times pulse times 0.9. Fully faded in, this gives 0.405 at the
		// pulse's low and 0.9 at its peak; fully faded out it is 0 and the border is invisible.
		val highlight = ColorUtils.withAlpha((lureFadeState.value as Number).toFloat() * (pulseAlpha * 0.9f), AppColors.accent)
		val designShape = RoundedCorners.rounded(16f)
		val borderMod = BorderKt.border(ModifierCompanion.empty, 2f, highlight, designShape)
		val startAlignColumn = BoxPolicies.box(Alignments.topStart, false)
		val con1 = composer2.compoundKeyHash
		val mod1 = composer2.currentLocalMap()
		val compModifier = ComposedModifier.materialize(borderMod, composer2)
		val applierNode = ComposeUiNode.nodeFactory
		composer2.startReusableNode()
		if (composer2.inserting) composer2.createNode(applierNode) else composer2.useNode()
		BoxKt.set(startAlignColumn, ComposeUiNode.setMeasurePolicy, composer2)
		BoxKt.set(mod1, ComposeUiNode.setLocalMap, composer2)
		val conChecker = ComposeUiNode.setKeyHash
		if (composer2.inserting || composer2.rememberedValue() != con1) w0.b_2.u(con1, composer2, con1, conChecker)
		BoxKt.set(compModifier, ComposeUiNode.setModifier, composer2)
		composer2.startReplaceGroup(456554210)
		var datePickerVisible = composer2.rememberedValue()
		val empty = ComposerKt.empty
		// The picker-visibility state is created once and then returned from the same slot on
		// every recomposition, so its value survives redraws.
		if (datePickerVisible === empty) {
			datePickerVisible = BoxKt.mutableStateOf(false)
			composer2.updateRememberedValue(datePickerVisible)
		}
		val datePickerVisible_ = datePickerVisible as MutableState<Boolean>
		composer2.endGroup(false)
		val birthDateLabel = Strings.stringResource(R.string.child_age_title, composer2)
		val birthDateText: String
		val computedAge_ = computedAge
		// A null age shows the select prompt and zero shows the under-one text. Any other age
		// picks a plural form and is passed both as quantity and as format argument, so 1 uses the
		// singular form and 5 prints 5.
		if (computedAge_ == null) {
			composer2.startReplaceGroup(456560809)
			birthDateText = Strings.stringResource(R.string.child_age_select, composer2)
			composer2.endGroup(false)
		} else if (computedAge_ == 0) {
			composer2.startReplaceGroup(456563372)
			birthDateText = Strings.stringResource(R.string.child_age_under_one, composer2)
			composer2.endGroup(false)
		} else {
			composer2.startReplaceGroup(456565853)
			val res = R.plurals.child_age_years
			birthDateText = ResourcesProvider.resources(composer2).getQuantityString(res, computedAge_, *arrayOf<Any>(computedAge_))
			composer2.endGroup(false)
		}
		composer2.startReplaceGroup(456569494)
		var shouldPerlBurst = composer2.rememberedValue()
		if (shouldPerlBurst === empty) {
			// Built once around the picker-visibility state, so the age row receives the same
			// click handler instance on every pass.
			shouldPerlBurst = FlagSetterAction(datePickerVisible_, 29)
			composer2.updateRememberedValue(shouldPerlBurst)
		}
		val truthHighlight = shouldPerlBurst as Function0<Unit>
		composer2.endGroup(false)
		ProfileScreens.settingRow(birthDateLabel, birthDateText, truthHighlight, composer2, 384)
		val datePickerVisible__ = datePickerVisible_.value
		val colors = DropdownComponentsKt.options(composer2)
		composer2.startReplaceGroup(456580512)
		var preClamp = composer2.changed(computedAge_)
		var clamp = composer2.rememberedValue()
		val pre = this.ageVisible
		// Rebuilt whenever the computed age changes, so this handler always holds the current age
		// together with the ageVisible state.
		if (preClamp || clamp === empty) {
			clamp = ValueAction(16, computedAge_, pre)
			composer2.updateRememberedValue(clamp)
		}
		val feelTail_1 = clamp as Function1<Any?, Unit>
		var tailBand = u0.h0_2.e(456582615, composer2, false)
		if (tailBand === empty) {
			tailBand = FlagSetterAction(datePickerVisible_, 0)
			composer2.updateRememberedValue(tailBand)
		}
		val onClear = tailBand as Function0<Unit>
		composer2.endGroup(false)
		composer2.startReplaceGroup(456585604)
		// The checks are joined with or rather than ||, so every changed and changedInstance call
		// runs on each pass; short-circuiting would skip some comparisons and leave the composer's
		// recorded inputs out of step.
		preClamp =
			composer2.changed(computedAge_) or
					composer2.changedInstance(this.viewModel) or
					composer2.changedInstance(
						this.ageDialog
					) or
					composer2.changedInstance(
						this.context
					) or
					composer2.changedInstance(
						this.settings
					) or
					composer2.changedFlag(
						this.enabled
					) or
					composer2.changedInstance(
						this.languages
					) or
					composer2.changed(this.name) or
					composer2.changed(this.flags)
		clamp = composer2.rememberedValue()
		if (preClamp || clamp === empty) {
			// The submit handler receives the current age, the picker state and the form's state
			// holders, and is rebuilt only when the check above reports a change or the slot is
			// still empty.
			clamp = FormSubmitAction(
				computedAge_, this.viewModel, this.name, this.ageDialog, datePickerVisible_,
				this.ageVisible, this.birthDate, this.selectedAge, this.context, this.availableLanguages,
				this.selectedLanguages, this.searchQuery, this.showPicker, this.languageQuery,
				this.settings, this.flags, this.enabled, this.languages, this.errorState,
				this.titleState
			)
			composer2.updateRememberedValue(clamp)
		}
		val formSubmit = clamp as Function1<Any?, Unit>
		composer2.endGroup(false)
		DropdownComponentsKt.picker(
			datePickerVisible__,
			colors,
			feelTail_1,
			onClear,
			formSubmit,
			null,
			composer2,
			3072,
			32
		)
		// Closes the bordered box node, so the separator and the language row are placed after the
		// box rather than inside it.
		composer2.endGroup(true)
		ProfileScreens.rowSeparator(0, composer2)
		val languageLabel = Strings.stringResource(R.string.language, composer2)
		val langLabel: String
		// All languages is shown when nothing is selected, or when the available list is non-empty
		// and both sizes match. For example, two of two selected shows all, while one of two lists
		// the single selection.
		if (this.selectedLanguages.value.isEmpty() ||
			!(this.availableLanguages.value.isEmpty() ||
					this.selectedLanguages.value.size != this.availableLanguages.value.size)
		) {
			composer2.startReplaceGroup(392241907)
			langLabel = Strings.stringResource(R.string.all_languages, composer2)
			composer2.endGroup(false)
		} else {
			composer2.startReplaceGroup(392326382)
			val langArg = selectedLanguages.value as Iterable<*>
			composer2.startReplaceGroup(-1788458065)
			var codeMapper = composer2.rememberedValue()
			if (codeMapper === empty) {
				codeMapper = ComposeLambda(0)
				composer2.updateRememberedValue(codeMapper)
			}
			val codeMapper_ = codeMapper as Function1<Any?, CharSequence>
			composer2.endGroup(false)
			// Selected entries pass through the remembered mapper and are joined with a comma and
			// a space.
			langLabel = langArg.joinToString(", ", transform = codeMapper_)
			composer2.endGroup(false)
		}
		composer2.startReplaceGroup(-1788455143)
		var langClick = composer2.rememberedValue()
		val langDismiss = weekdayState
		if (langClick === empty) {
			// Remembered once and built around weekdayState, so the language row keeps a single
			// click handler across recompositions.
			langClick = FlagSetterAction(langDismiss, 1)
			composer2.updateRememberedValue(langClick)
		}
		val onLanguageClick = langClick as Function0<Unit>
		composer2.endGroup(false)
		ProfileScreens.settingRow(languageLabel, langLabel, onLanguageClick, composer2, 384)
	}
}
