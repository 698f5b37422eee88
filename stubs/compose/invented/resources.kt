// Stands for androidx.compose.ui.res under the invented package `resources`: stringResource(id) in its
// lowered form (composer last), handing on to n5.a_2.S.
@file:Suppress("unused")

package resources

import androidx.compose.runtime.Composer

fun stringResource(id: Int, composer: Composer): String = n5.a_2.S(id, composer)

/** Strings.stringResource(id), the same lowered stringResource under an object. */
object Strings {
    @JvmStatic fun stringResource(id: Int, composer: Composer): String = n5.a_2.S(id, composer)
}
