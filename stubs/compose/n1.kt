// Stands for androidx.compose.ui.focus under the obfuscator's names in package n1: o_2 FocusRequester, o_2.b(requester)
// its requestFocus().
@file:Suppress("unused")

package n1

import androidx.compose.ui.focus.FocusRequester

typealias o_2 = FocusRequester

fun FocusRequester.Companion.b(requester: FocusRequester) = requester.requestFocus()
