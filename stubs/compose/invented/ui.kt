// Stands for androidx.compose.ui under the invented package `ui` of the compiled code: UiModifier,
// VerticalAlignment, HorizontalAlignment; Alignments/AlignmentCompanion the Alignment companion's values;
// BaseModifier.INSTANCE, ModifierCompanion.empty, ModifierRoot.empty the empty Modifier;
// ComposedModifiers/ComposedModifier/ModifierMaterializer.materialize the composed-modifier materializing.
@file:Suppress("unused")

package ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

typealias UiModifier = Modifier
typealias VerticalAlignment = Alignment.Vertical
typealias HorizontalAlignment = Alignment.Horizontal

object Alignments {
    @JvmField val topStart: Alignment = Alignment.TopStart
    @JvmField val top: Alignment.Vertical = Alignment.Top
    @JvmField val centerVertically: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val start: Alignment.Horizontal = Alignment.Start
}

object AlignmentCompanion {
    @JvmField val topStart: Alignment = Alignment.TopStart
    @JvmField val centerVertically: Alignment.Vertical = Alignment.CenterVertically
}

object BaseModifier {
    @JvmField val INSTANCE: Modifier = Modifier
}

object ModifierCompanion {
    @JvmField val empty: Modifier = Modifier
}

object ModifierRoot {
    @JvmField val empty: Modifier = Modifier
}

object ComposedModifiers {
    @JvmStatic fun materialize(modifier: Modifier, composer: Composer): Modifier = composer.materialize(modifier)
}

object ComposedModifier {
    @JvmStatic fun materialize(modifier: Modifier, composer: Composer): Modifier = composer.materialize(modifier)
}

object ModifierMaterializer {
    @JvmStatic fun materialize(modifier: Modifier, composer: Composer): Modifier = composer.materialize(modifier)
}
