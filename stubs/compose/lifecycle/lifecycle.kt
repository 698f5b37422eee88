// Stands for androidx.lifecycle under the obfuscator's names: o_2 Lifecycle.State, c() Lifecycle.currentStateFlow.
@file:Suppress("unused", "ClassName")

package androidx.lifecycle

typealias o_2 = Lifecycle.State

fun Lifecycle.c(): kotlinx.coroutines.flow.StateFlow<Lifecycle.State> = currentStateFlow
