// Stands for androidx.compose.runtime's mutableStateOf, called through the invented holder runtime.StateFactory.
package runtime

object StateFactory { fun <T> stateOf(value: T) = androidx.compose.runtime.mutableStateOf(value) }
