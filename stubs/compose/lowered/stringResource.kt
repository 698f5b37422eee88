// Stands for stringResource(id) and stringResource(id, formatArgs) in their lowered form (composer last),
// for compiled code that calls them by their real names. Hands on to n5.a_2.
@file:JvmName("LoweredStringResourcesKt")
@file:Suppress("unused")

package androidx.compose.ui.res

import androidx.compose.runtime.Composer

fun stringResource(id: Int, composer: Composer): String = n5.a_2.S(id, composer)

fun stringResource(id: Int, formatArgs: Array<out Any?>, composer: Composer): String = n5.a_2.T(id, formatArgs, composer)
