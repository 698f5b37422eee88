// Stands for kotlinx.coroutines.channels under the obfuscator's names in package fc: a_2 BufferOverflow.
@file:Suppress("unused")

package fc

typealias a_2 = kotlinx.coroutines.channels.BufferOverflow
