// Stands for androidx.compose.runtime's State under the invented package `state` of the compiled code:
// BoolValueState a State<Boolean> (Thunk kind 11 reads two).
@file:Suppress("unused")

package state

typealias BoolValueState = androidx.compose.runtime.State<Boolean>
