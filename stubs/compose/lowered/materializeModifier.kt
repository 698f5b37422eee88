// Stands for ui's Composer.materializeModifier(modifier) (the compiled form of the composed-modifier
// materializing the layout emitters call), for compiled code that calls it by its real name: the public
// Composer.materialize does the same.
@file:JvmName("LoweredMaterializeKt")
@file:Suppress("unused")

package androidx.compose.ui

import androidx.compose.runtime.Composer

fun Composer.materializeModifier(modifier: Modifier): Modifier = materialize(modifier)
